/*
 * Shows a three-page introduction in a ViewPager2 and, when Next is tapped on the last page,
 * records that it was seen and opens MainActivity. onCreate inflates the binding, fills
 * pagerItems, hands them to OnBoardingAdapter, then wires the page callback, the dot indicator,
 * the status bar and both buttons. currentPosition is shared state: the buttons step it and call
 * setCurrentItem, while onPageSelected overwrites it with the page actually settled on, so swipes
 * and clicks stay in step. addPagerItems has to run before setupViewPager, because setupIndicator
 * takes the page count from pagerItems.size().
 */
package com.zentevia.maker.activity;

import app.ui.OnBoardingAdapter;

import utils.AppUtils;
import utils.PreferenceUtils;

import databinding.ActivityOnboardingBinding;

import com.zhpan.indicator.option.IndicatorOptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.maker.R;
import com.zentevia.maker.model.OnBoardingPagerItemModel;

import java.util.ArrayList;

public class OnBoardingActivity extends AppCompatActivity {
    private ActivityOnboardingBinding binding;
    /**
     * Index of the page shown, written by both button handlers and by onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * Filled once in onCreate; its size sets the indicator's page count and the Next button's
     * last-page test.
     */
    ArrayList<OnBoardingPagerItemModel> pagerItems = new ArrayList<>();

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The items must exist before adapter.setItems and before setupViewPager reads their count
        // for the indicator.
        addPagerItems();
        setupNextButton();
        OnBoardingAdapter adapter = new OnBoardingAdapter(this);
        adapter.setItems(this.pagerItems);
        this.binding.viewPager.setAdapter(adapter);
        setupViewPager();
        setupStatusBar();
        setupPreviousButton();
    }

    private void addPagerItems() {
        this.pagerItems.add(new OnBoardingPagerItemModel("Save your URL", "You can easily save the link and open\nit with a single click as well as search\nwith the saved title name.", ContextCompat.getDrawable(this, R.drawable.img_introduction_01)));
        this.pagerItems.add(new OnBoardingPagerItemModel("Link open it easily", "Your custom link save as you need or\nstore your all link in one place. open it\neasily with a single click.", ContextCompat.getDrawable(this, R.drawable.img_introduction_03)));
        this.pagerItems.add(new OnBoardingPagerItemModel("Save Date wise", "Easily save the link and open it with a\ndate wise search, saved link date wise\nor you can also edit the title and link.", ContextCompat.getDrawable(this, R.drawable.img_introduction_02)));
    }

    private void setupStatusBar() {
        AppUtils.applyStatusBar(this, this.binding.statusBarView);
    }

    private void setupPreviousButton() {
        this.binding.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Every page index 0..2 is below pagerItems.size(), so each click steps back one
                // page, e.g. from 2 to 1, and onPageSelected then confirms the value.
                if (OnBoardingActivity.this.currentPosition < OnBoardingActivity.this.pagerItems.size()) {
                    OnBoardingActivity.this.currentPosition = OnBoardingActivity.this.currentPosition - 1;
                    OnBoardingActivity.this.binding.viewPager.setCurrentItem(OnBoardingActivity.this.currentPosition);
                }
            }
        });
    }

    private void setupViewPager() {
        this.binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Forwarding each scroll frame lets the dots follow the drag instead of jumping.
                OnBoardingActivity.this.binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                OnBoardingActivity.this.binding.nextButton.setText(OnBoardingActivity.this.getResources().getString(R.string.string_on_boarding_txt_next));
                if (position != 0) {
                    if (position == 1) {
                        OnBoardingActivity.this.binding.previousButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Reached only for positions other than 0 and 1, which here is the third page.
                    OnBoardingActivity.this.binding.nextButton.setText(OnBoardingActivity.this.getResources().getString(R.string.string_final_button));
                    OnBoardingActivity.this.binding.previousButton.setVisibility(View.VISIBLE);
                    return;
                }
                // INVISIBLE keeps the layout space. Hiding Previous on the first
                // page keeps currentPosition from dropping below zero.
                OnBoardingActivity.this.binding.previousButton.setVisibility(View.INVISIBLE);
            }

            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The settled page overwrites the counter, so a swipe leaves the buttons stepping
                // from the right page.
                OnBoardingActivity.this.currentPosition = position;
            }
        });
        setupIndicator();
    }

    private void setupIndicator() {
        IndicatorOptions options = new IndicatorOptions();
        options.setSliderColor(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.text_indictor_active));
        options.setSliderWidth(getResources().getDimension(R.dimen.dp8));
        options.setSliderGap(getResources().getDimension(R.dimen.dp8));
        options.setSlideMode(2);
        options.setIndicatorStyle(0);
        options.setPageSize(this.pagerItems.size());
        this.binding.indicator.setIndicatorOptions(options);
        this.binding.indicator.notifyDataChanged();
    }

    private void setupNextButton() {
        this.binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // On the last page, index 2 of three, Next ends onboarding instead of advancing:
                // storing false under "isIntroductionVisible" makes SplashActivity open
                // MainActivity directly on later launches, and finish() drops this screen so Back
                // does not return to it.
                if (OnBoardingActivity.this.currentPosition >= OnBoardingActivity.this.pagerItems.size() - 1) {
                    PreferenceUtils.putBoolean(OnBoardingActivity.this, "isIntroductionVisible", false);
                    OnBoardingActivity.this.startActivity(new Intent(OnBoardingActivity.this, MainActivity.class));
                    OnBoardingActivity.this.finish();
                    return;
                }
                OnBoardingActivity.this.currentPosition = OnBoardingActivity.this.currentPosition + 1;
                OnBoardingActivity.this.binding.viewPager.setCurrentItem(OnBoardingActivity.this.currentPosition);
            }
        });
    }
}
