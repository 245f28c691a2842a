/*
 * Shows the splash layout full screen, waits 500 ms, then opens onboarding or MainActivity. When
 * online it first writes an ads application id into the package meta-data bundle and starts ad
 * setup through AppUtils; offline it skips both. The next screen depends on
 * "isIntroductionVisible", which defaults to true and is set false by OnBoardingActivity.
 */
package com.zentevia.maker.activity;

import utils.AdInitCallback;
import utils.AppUtils;
import utils.PreferenceUtils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.maker.R;

public class SplashActivity extends AppCompatActivity {
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // new Handler() binds to this thread's looper, the main thread here, so the delayed run
        // happens on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                initAdsAndNavigate();
            }
        }, 500L);
    }

    private void initAdsAndNavigate() {
        if (!AppUtils.isOnline(this)) {
            navigateToNextScreen();
            return;
        }
        try {
            // sets the ads application id in the manifest meta-data at runtime
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, which lands in the
            // NullPointerException branch; either failure is only logged and startup goes on.
            applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", "YOUR_ADMOB_APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("TAG", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        AppUtils.initializeAds(this, new AdInitCallback() {
            @Override // utils.AdInitCallback
            public void onResult(boolean initialized) {
            }

            @Override // utils.AdInitCallback
            public void onFailure(String error) {
            }
        });
        // Runs right after initializeAds returns; both callbacks are empty, so navigation never
        // waits for the ad result.
        navigateToNextScreen();
    }

    public void navigateToNextScreen() {
        if (PreferenceUtils.getBoolean(this, "isIntroductionVisible", true)) {
            startActivity(new Intent(this, OnBoardingActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
