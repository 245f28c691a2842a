/*
 * Main screen that keeps a list of hyperlinks. It loads HyperLinkItem objects from stored JSON and
 * shows them through HyperLinkAdapter. It offers add, edit, delete, open, share, title search,
 * filtering by creation day, and export or import as JSON text files. The package's listener
 * classes read and change this activity's package-private fields, so the list, the adapter and the
 * empty-state layout are shared state. Add and edit both go through validateInput, whose
 * background page fetch decides later whether the change runs. Add, edit, delete and import save
 * the whole list under one storage key, which loadItems reads back.
 */
package com.zentevia.maker.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.ui.HyperLinkAdapter;

import com.zentevia.maker.R;
import com.zentevia.maker.calendar.CalendarController;

import utils.AdInitCallback;
import utils.AppUtils;

import callbacks.DayLongClickCallback;

import utils.CalendarUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zentevia.maker.model.HyperLinkItem;
import com.rey.material.widget.FloatingActionButton;

import org.apache.commons.io.comparator.NameFileComparator;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * hyperLinkItems is a raw ArrayList of HyperLinkItem objects, so every read casts the element. The
 * listener classes in this package read it and the adapter directly.
 */
@SuppressWarnings("all")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /****
     * list
     */
    ArrayList hyperLinkItems = new ArrayList<>();
    /****
     * adapter
     */
    HyperLinkAdapter adapter;


    /**
     * Full-screen layer shown behind the more menu; touching it or pressing back hides both.
     */
    private FrameLayout overlayLayout;
    private LinearLayout overlayMenu, importLayout, exportLayout;
    private RecyclerView recyclerView;
    /***
     * Context
     */
    private final Context context = this;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Request code for the all-files access settings screen; onActivityResult rechecks access when
     * that screen returns.
     */
    private final int activityRequestCode = 558;

    /**
     * Set to "Import" or "Export" before storage access is requested. onPermissionsGranted treats
     * "Export" as export, and treats any other value, including the initial empty string, as
     * import.
     */
    private String pendingAction = "";
    /**
     * Request code matched in onRequestPermissionsResult for the storage permission prompt.
     */
    private final int permissionRequestCode = 8810;

    private FloatingActionButton addButton;

    //Toast
    private Toast toast;

    private LinearLayout calendarLayout;
    CalendarController calendar;
    /**
     * Becomes true the first time the calendar's onReady runs ShowCalendarRunnable. After that,
     * opening the calendar enables filtering at once.
     */
    boolean calendarReady = false;
    /**
     * When true, picking a day filters the list, and search is limited to the selected day.
     */
    boolean calendarFilterActive = false;


    private ImageView clearButton, calendarToggle, menuButton;
    private EditText searchField;
    private CardView cardView;
    /**
     * Empty-state layout, shown when the displayed list has no items.
     */
    LinearLayout emptyLayout;
    private TextView titleText, monthText;
    /**
     * Item of the latest adapter action, set before that action runs. EditValidationCallback
     * writes it back into the list, and DeleteConfirmListener logs its title.
     */
    HyperLinkItem selectedItem;
    /**
     * Kept so that EditValidationCallback can cancel this dialog after an update.
     */
    Dialog editDialog;
    /**
     * Base name of the last export file, without the .txt extension.
     */
    private String fileName;

    /****
     * Override Methods
     */
    final Activity activity = this;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings-screen request code is handled, and resultCode is ignored. Whatever
        // the user did there, requestStorageAccess checks again and either continues or reopens
        // the screen.
        switch (requestCode) {
            case activityRequestCode:
                requestStorageAccess();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the overlay menu; the activity handles back normally only when the
        // overlay is hidden.
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        // Each button runs its action through AppUtils.runAction with this activity.
        switch (view.getId()) {
            case R.id.btn_add:

                AppUtils.runAction(activity, this::onAddClicked);

                break;
            case R.id.btn_calendar:
                AppUtils.runAction(activity, this::toggleCalendar);
                break;
            case R.id.btn_more:
                AppUtils.runAction(activity, this::showOverlay);
                break;
            case R.id.re_import:

                AppUtils.runAction(activity, this::onImportClicked);

                break;
            case R.id.rlExport:

                AppUtils.runAction(activity, this::onExportClicked);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Views must be bound first; bindViews also builds the calendar.
        bindViews();
        CalendarUtils.hideKeyboard(activity);
        initAds();
        // Items load before the adapter is created, so the adapter starts with the stored list.
        loadItems();
        setupRecyclerView();
        emptyLayout.setVisibility(hyperLinkItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Listeners come after setupRecyclerView, because setupListeners calls adapter.setListener
        // and adapter would still be null earlier.
        setupListeners();
        // The screen starts with the overlay, the menu and the calendar panel hidden.
        hideOverlay();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted;
        switch (requestCode) {

            case permissionRequestCode: {
                // Below Build.VERSION_CODES.M this block does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    allGranted = true;
                    // Each permission is checked again with checkSelfPermission instead of reading
                    // grantResults. Any missing permission leads to another request with the same
                    // code.
                    for (int i = 0; i < permissions.length; i++) {
                        int granted = checkSelfPermission(permissions[i]);
                        if (granted != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                    if (!allGranted) {
                        requestPermissions(permissions, permissionRequestCode);
                    } else {

                        onPermissionsGranted();
                    }
                }
                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the stored JSON again and assigns it to hyperLinkItems as a new list.
        loadItems();
    }



    /****
     * Interface & Static
     */

    public static boolean isValidUrl(String url) {
        String regex = "((http|https)://)(www.)?"
                + "[a-zA-Z0-9@:%._\\+~#?&//=]"
                + "{2,256}\\.[a-z]"
                + "{2,6}\\b([-a-zA-Z0-9@:%"
                + "._\\+~#?&//=]*)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /*** Methods */

    private void bindViews() {
        importLayout = findViewById(R.id.re_import);
        exportLayout = findViewById(R.id.rlExport);
        // A single Toast object is reused by showToast for every message, so a new message
        // replaces the text of the one before.
        toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
        addButton = findViewById(R.id.btn_add);
        cardView = findViewById(R.id.cv_search);
        searchField = findViewById(R.id.ed_search);
        clearButton = findViewById(R.id.btn_clear);
        monthText = findViewById(R.id.tv_month);
        calendarLayout = findViewById(R.id.ll_calendar);
        titleText = findViewById(R.id.tv_title);
        overlayLayout = findViewById(R.id.ov_view);
        emptyLayout = findViewById(R.id.re_empty);
        coordinatorLayout = findViewById(R.id.cl_coordinator);
        overlayMenu = findViewById(R.id.more_menu);
        calendarToggle = findViewById(R.id.btn_calendar);
        menuButton = findViewById(R.id.btn_more);
        recyclerView = findViewById(R.id.rv_list);
        // The calendar is built last, after monthText is bound, because setupCalendar writes the
        // month label.
        setupCalendar();

    }

    /****
     * Delete Confirm Button
     */

    private void showDeleteConfirm(final HyperLinkItem item) {
        // Yes goes to DeleteConfirmListener with the chosen item; no goes to CancelDialogListener.
        new MaterialDialog.Builder(activity)
                .title(R.string.dialog_delete_title)
                .content(R.string.dialog_delete_content)
                .positiveText(R.string.dialog_delete_positive)
                .negativeText(R.string.dialog_delete_negative)
                .onPositive(new DeleteConfirmListener(this, item))
                .onNegative(new CancelDialogListener(this))
                .build()
                .show();
    }

    /****
     * Show Dialog Screen
     */
    private void onAddClicked() {
        hideOverlay();
        showAddDialog();
        CalendarUtils.hideKeyboard(activity);

    }

    /**
     * Builds a new add sheet on each call and adds paste-on-icon touch handlers to both fields. It
     * then finds the highest existing id and passes it, the fields and the sheet to
     * AddClickListener for saving.
     */
    private void showAddDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.add_dialog);


        final EditText edTitle = bottomSheetDialog.findViewById(R.id.ed_title);
        final EditText edHyperlink = bottomSheetDialog.findViewById(R.id.ed_hyperlink);
        edTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left,
                // top, right, bottom. A release whose raw x is at or beyond the field's right edge
                // minus that drawable's width counts as a tap on the icon.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edTitle.getRight() - edTitle.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        String _string = CalendarUtils.readClipboard(activity);

                        // An empty clipboard leaves the title as it was and shows a hint instead.
                        if (!_string.equals("")) {
                            edTitle.setText(_string);


                        } else {
                            Toast.makeText(context, "" +
                                    "Please Copy Link", Toast.LENGTH_SHORT).show();
                        }
                        // Returning true consumes the tap, so the field's own touch handling does
                        // not run for it.
                        return true;
                    }
                }
                return false;
            }
        });

        edHyperlink.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edTitle.getRight() - edTitle.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        String _string = CalendarUtils.readClipboard(activity);

                        if (!_string.equals("")) {
                            edHyperlink.setText(_string);



                        } else {
                            Toast.makeText(context, "" +
                                    "Please Copy Link", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                }
                return false;
            }
        });


        // Ids are decimal strings, and this loop finds the largest. For example, ids "3", "7" and
        // "5" give 7, and an empty list leaves 0. Integer.parseInt throws on an id that is not a
        // number.
        int nextId = 0;
        for (int i = 0; i < hyperLinkItems.size(); i++) {
            if (nextId < Integer.parseInt(((HyperLinkItem) hyperLinkItems.get(i)).getId())) {
                nextId = Integer.parseInt(((HyperLinkItem) hyperLinkItems.get(i)).getId());
            }
        }
        final int _nextID = nextId;


        ImageView btnAdd = bottomSheetDialog.findViewById(R.id.btn_save);
        btnAdd.setOnClickListener(new AddClickListener(this, edTitle, edHyperlink, _nextID, bottomSheetDialog));
        // However the sheet closes, the keyboard is hidden.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {


                CalendarUtils.hideKeyboard(activity);

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Checks the title, then the URL text, then the URL itself by fetching it in UrlCheckTask.
     * Only that last, asynchronous path calls callback.onValidated. An empty title or URL sets an
     * error on the field and returns without calling the callback.
     */
    void validateInput(final EditText edTitle, final EditText edHyperlink, final ValidationCallback callback) {

        if (!TextUtils.isEmpty(edTitle.getText().toString())) {

            CalendarUtils.focusField(this, edHyperlink);

            if (!TextUtils.isEmpty(edHyperlink.getText().toString())) {


                // Called on the UI thread from onPostExecute. The input is valid only when the
                // page fetch succeeded and the possibly prefixed URL also passes isValidUrl. Both
                // kinds of failure set the same error on the URL field.
                UrlCheckCallback urlCheckCallback = new UrlCheckCallback() {
                    @Override
                    public void onUrlChecked(boolean result, String currentUrl) {
                        Log.w("msg", "myMethod result: " + result + "  currentUrl: " + currentUrl);
                        if (result) {
                            if (isValidUrl(currentUrl)) {
                                Log.w("msg", "myMethod isValidUrl: " + result);

                                CalendarUtils.clearField(activity, edHyperlink);
                                callback.onValidated(true);

                            } else {
                                Log.w("msg", "myMethod isValidUrl else : " + result);
                                edHyperlink.setError("Please Enter Valid Url");
                                CalendarUtils.focusField(activity, edHyperlink);
                                callback.onValidated(false);

                            }


                        } else {
                            Log.w("msg", "myMethod result else : " + result);
                            edHyperlink.setError("Please Enter Valid Url");
                            CalendarUtils.focusField(activity, edHyperlink);
                            callback.onValidated(false);
                        }
                    }


                };
                // An AsyncTask can run only once, so a new task is made for each validation.
                UrlCheckTask urlCheckTask = new UrlCheckTask(edHyperlink.getText().toString(), urlCheckCallback);
                urlCheckTask.execute();


            } else {
                edHyperlink.setError("Please Enter Url!");
                CalendarUtils.focusField(this, edHyperlink);


            }
        } else {

            edTitle.setError("Please Enter Title!");
            CalendarUtils.focusField(this, edTitle);
        }
    }

    /**
     * Implemented by AddValidationCallback and EditValidationCallback. An isValid of false means
     * the URL failed either the fetch or the pattern check.
     */
    public interface ValidationCallback {
        void onValidated(boolean isValid);
    }


    /**
     * Declared static, so the task holds no implicit reference to the activity; only its callback
     * does.
     */
    public static class UrlCheckTask extends AsyncTask<Void, Void, Boolean> {

        private final UrlCheckCallback callback;
        private String url;

        public UrlCheckTask(String url, UrlCheckCallback callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Any exception, such as a network failure, an HTTP error status or a malformed URL,
            // ends in false.
            try {
                // The prefixed url is also what the callback receives
                if (!url.contains("http")) {
                    // The check uses contains, so a URL with "http" anywhere in it is left without
                    // a prefix.
                    url = "http://" + url;
                }
                Document document;
                // Downloads and parses the page on the background thread.
                document = Jsoup.connect(url).get();

                Log.w("msg", "isURLValid: " + document.title());
                // True only when the fetched page's title is non-empty.
                if (!document.title().isEmpty()) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                Log.e("msg", "Exception " + e.getMessage());
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Passes back the URL that was actually fetched, which the validation callback then
            // tests with isValidUrl.
            if (callback != null) {
                callback.onUrlChecked(result, url);
            }
        }
    }


    /**
     * Receives the fetch verdict together with the URL that was fetched.
     */
    public interface UrlCheckCallback {
        void onUrlChecked(boolean result, String url);
    }


    private void confirmDelete(final HyperLinkItem item) {

        AppUtils.runAction(activity, () -> showDeleteConfirm(item));

    }


    /****
     * Edit Button with Dialog
     */
    private void showEditDialog(final HyperLinkItem item) {

        // A new dialog is made for each edit and stored in editDialog, so EditValidationCallback
        // can cancel it once the update is written.
        editDialog = new Dialog(this);
        editDialog.setContentView(R.layout.edit_dialog);
        editDialog.setCancelable(true);
        Window window = editDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Removes the window background, leaving only what the layout draws.
        editDialog.getWindow().setBackgroundDrawable(null);
        editDialog.show();

        final EditText edTitle = (EditText) editDialog.findViewById(R.id.ed_title);
        final EditText edHyperlink = (EditText) editDialog.findViewById(R.id.ed_hyperlink);
        // The fields start with the item's values, with the cursor at the end of each.
        edTitle.setText(item.getTitle());
        edHyperlink.setText(item.getUrl());
        edTitle.setSelection(edTitle.length());
        edHyperlink.setSelection(edHyperlink.length());
        edTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edTitle.getRight() - edTitle.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // Unlike the add sheet, this sets the field to whatever readClipboard
                        // returns, without checking for empty text.
                        edTitle.setText(CalendarUtils.readClipboard(activity));
                        return true;
                    }
                }
                return false;
            }
        });

        edHyperlink.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edTitle.getRight() - edTitle.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        edHyperlink.setText(CalendarUtils.readClipboard(activity));
                        return true;
                    }
                }
                return false;
            }
        });

        final ImageView btnUpdate = (ImageView) editDialog.findViewById(R.id.btn_save);
        // The listener keeps the item so the update can find it again by id.
        btnUpdate.setOnClickListener(new EditClickListener(this, edTitle, edHyperlink, item));
        editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                CalendarUtils.hideKeyboard(activity);
            }
        });

    }

    /**
     * The file name is the seconds field of the current time (0 to 59) followed by
     * "zenteVia.txt", e.g. "7quickHyperLink.txt". There are only 60 distinct names, so an
     * export in the same second of another minute writes to the same file.
     */
    private void exportToFile() {
        Time today = new Time();
        today.setToNow();
        int sec_time = today.second;
        // Export files go to the root of external storage.
        File storageDirectory = new File(Environment.getExternalStorageDirectory(), "");
        fileName = sec_time+"zenteVia";
        File exportFile = new File(storageDirectory, fileName + ".txt");
        // A failure here is only logged; the FileWriter below still tries, and it creates the file
        // itself if it can.
        try {
            exportFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileWriter writer = null;
        try {
            // FileWriter replaces any earlier content of the file.
            writer = new FileWriter(exportFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a writer, the export ends silently, with no toast.
        if (writer == null) {
            return;
        }

        Gson gson = new GsonBuilder().create();
        // Gson writes the list as one compact line, which is the form importFromFiles parses line
        // by line.
        String tasksJson = gson.toJson(hyperLinkItems);

        try {

            writer.write(tasksJson);


            writer.close();
            // The toast appears only after both the write and the close succeed.
            showToast("Exported successfully!", Toast.LENGTH_LONG);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Yes exports the current list; no just closes the dialog.
     */
    private void showExportConfirm() {
        new MaterialDialog.Builder(activity)
                .title(R.string.export_title)
                .content(R.string.export_content)
                .positiveText(R.string.action_yes)
                .negativeText(R.string.action_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        exportToFile();

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Both buttons import. Yes first exports the current list to a file, while no imports straight
     * away.
     */
    private void showImportConfirm() {
        new MaterialDialog.Builder(activity)
                .title(R.string.import_title)
                .content(R.string.import_content)
                .positiveText(R.string.action_yes)
                .negativeText(R.string.action_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        exportToFile();
                        importFromFiles();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        importFromFiles();
                    }
                })
                .build()
                .show();
    }

    private void onImportClicked() {
        hideOverlay();
        // Remembered for onPermissionsGranted, which may run later, after a permission prompt or
        // the settings screen.
        pendingAction = "Import";
        requestStorageAccess();
    }

    private void onExportClicked() {
        hideOverlay();
        pendingAction = "Export";
        requestStorageAccess();
    }

    /**
     * Reached directly when access is already granted, or later from onRequestPermissionsResult,
     * or through requestStorageAccess from onActivityResult.
     */
    public void onPermissionsGranted() {
        if (pendingAction.equals("Export")) {
            showExportConfirm();
        } else {
            showImportConfirm();
        }
    }

    private void loadItems() {
        Gson gson = new Gson();
        // An empty default makes Gson return null, which is handled below. The field gets a new
        // list object on each call.
        String json = CalendarUtils.getStoredString(this, "sHYPERLINKS_OBJECT", "");
        hyperLinkItems = gson.fromJson(json, new TypeToken<ArrayList<HyperLinkItem>>() {
        }.getType());
        if (hyperLinkItems == null) {
            hyperLinkItems = new ArrayList<>();
        }
    }

    private void requestStorageAccess() {
        // From Android 11 on, the export folder needs all-files access, given on its settings
        // screen; before that, the storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                onPermissionsGranted();
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName())), activityRequestCode);
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    /**
     * Created dates are stored as dd-MMM-yyyy HH:mm, and selectedDate is dd-MMM-yyyy, so contains
     * picks the items created on that day. An empty selectedDate shows the whole list and leaves
     * the empty-state layout as it was.
     */
    private void filterByDate(String selectedDate) {
        ArrayList dateItems = new ArrayList();
        int filterItemsCount = 0;
        if (!TextUtils.isEmpty(selectedDate)) {
            for (int i = 0; i < hyperLinkItems.size(); i++) {
                if (((HyperLinkItem) hyperLinkItems.get(i)).getCreatedDate().contains(selectedDate)) {
                    dateItems.add(hyperLinkItems.get(i));
                    filterItemsCount++;
                }
            }
            if (filterItemsCount > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // The adapter gets a new list; hyperLinkItems itself is not filtered.
            adapter.replaceItems(dateItems);
        } else {
            adapter.replaceItems(hyperLinkItems);
        }
    }

    private void filterBySearch(String queryText) {

        // Uses the same day format as filterByDate, so the created-date match below works the same
        // way.
        String currentSelection = DateFormat.format("dd-MMM-yyyy", calendar.getSelectedDate()).toString();
        Date cdate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String todayDate = sdf.format(cdate);



        if (calendarFilterActive) {
            Log.e("IS OPEN CAL", "" + currentSelection);
            ArrayList titleItems = new ArrayList();
            if (!TextUtils.isEmpty(queryText)) {
                for (int i = 0; i < hyperLinkItems.size(); i++) {
                    // Both conditions must hold. The title must contain the query ignoring case
                    // (both sides are lowercased, so "Doc" finds "my docs"), and the item must be
                    // created on the selected day.
                    if (((HyperLinkItem) hyperLinkItems.get(i)).getTitle().toLowerCase().contains(queryText.toLowerCase()) && ((HyperLinkItem) hyperLinkItems.get(i)).getCreatedDate().contains(currentSelection)) {
                        titleItems.add(hyperLinkItems.get(i));

                    }
                }
                // The empty-state layout follows the matches, not the whole list.
                if (titleItems.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);

                }
                adapter.replaceItems(titleItems);

            } else {
                // An empty query with today selected shows every item; any other selected day
                // shows the items created on it.
                if (currentSelection.equals(todayDate)) {
                    if (hyperLinkItems.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    adapter.replaceItems(hyperLinkItems);


                } else {
                    filterByDate(currentSelection);
                }


            }
        } else {
            Log.e("IS CLOSE CAL", "" + currentSelection);
            // With the calendar closed, only the title is matched, and an empty query restores the
            // full list.
            if (!TextUtils.isEmpty(queryText)) {
                ArrayList titleItems = new ArrayList();

                for (int i = 0; i < hyperLinkItems.size(); i++) {
                    if (((HyperLinkItem) hyperLinkItems.get(i)).getTitle().toLowerCase().contains(queryText.toLowerCase())) {
                        titleItems.add(hyperLinkItems.get(i));

                    }
                }
                if (titleItems.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

                adapter.replaceItems(titleItems);
            } else {
                if (hyperLinkItems.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.replaceItems(hyperLinkItems);
            }
        }
    }

    private void openLink(final HyperLinkItem item) {

        String url = item.getUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
        startActivity(i);
    }

    /**
     * Shares the text "This is the Url" with the URL on the next line, as plain text through the
     * system chooser.
     */
    private void shareItem(final HyperLinkItem item) {
        String currentUrl;
        currentUrl = item.getUrl();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String shareBody = "This is the Url\n" + currentUrl;
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Result"));
    }

    /**
     * Hides the menu, the overlay and the calendar panel and resets the calendar icon to closed.
     * It serves as a reset before add, import, export and showOverlay.
     */
    private void hideOverlay() {

        calendarToggle.setImageResource(R.drawable.ic_calendar_closed);
        overlayMenu.setVisibility(View.INVISIBLE);
        overlayLayout.setVisibility(View.GONE);
        calendarLayout.setVisibility(View.GONE);
    }

    private void showOverlay() {
        // Resetting first means the calendar panel is closed while the menu is open.
        hideOverlay();
        coordinatorLayout.setEnabled(false);
        overlayLayout.setVisibility(View.VISIBLE);
        overlayMenu.setVisibility(View.VISIBLE);


        CalendarUtils.hideKeyboard(activity);

    }

    /*** Saving Items **/
    void saveItems() {
        // The whole list is written as one JSON string under the key that loadItems reads.
        CalendarUtils.storeString(this ,"sHYPERLINKS_OBJECT",new Gson().toJson(hyperLinkItems));
    }

    public void showToast(final String str_show, final int duration) {

        // Posted to the UI thread, so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast.setText(str_show);
                toast.setDuration(duration);

                toast.show();

            }
        });

    }

    /**
     * Compares ids rather than object identity and returns the first match. With duplicate ids,
     * which an import can bring, the earliest one wins; -1 means none matched.
     */
    int indexOfItem(HyperLinkItem item) {
        for (int i = 0; i < hyperLinkItems.size(); i++) {
            if (((HyperLinkItem) hyperLinkItems.get(i)).getId().equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /****
     * Import & Export from File
     */


    private File findImportDirectory() {
        // Returns the first readable directory under /storage other than the primary external
        // storage directory, in the unspecified order that listFiles gives. With none found, or on
        // an exception, it falls back to the primary external storage directory.
        try {
            File storage = new File("/storage");
            File[] sub = storage.listFiles();
            if (sub != null && sub.length > 0) {
                for (File f : sub) {
                    if (!f.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        if (f.isDirectory() && f.canRead()) {
                            return f;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory();
    }




    /**
     * Only .txt files whose names contain "zenteVia" are read. A line that is not a complete
     * JSON array of items is skipped, and all arrays from all files are merged, so importing
     * several exports combines their items, ids included.
     */
    private void importFromFiles() {
        this.hideOverlay();
        ArrayList jsonStrings = new ArrayList();
        // Only the extension is tested here, ignoring case; the name check comes in the loop.
        FilenameFilter textFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                String lowercaseName = name.toLowerCase();
                return lowercaseName.endsWith(".txt");
            }
        };
        File directoryFolderFiles = this.findImportDirectory();
        File[] folderFiles = directoryFolderFiles.listFiles(textFilter);
        // listFiles returns null when the path is not a directory or an I/O error occurs. The
        // empty array then means nothing is imported and no toast appears.
        if (folderFiles == null) {
            folderFiles = new File[0];
        }
        // Name order sets the order of the merged items: "12zenteVia.txt" sorts before
        // "7zenteVia.txt" because '1' comes before '7'.
        Arrays.sort(folderFiles, NameFileComparator.NAME_COMPARATOR);
        int fileCount = folderFiles.length;

        for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
            File file = folderFiles[fileIndex];
            // One toast is shown per .txt file: success for each matching file, and "There are no
            // Files!" for each other one.
            if (file.isFile() && file.getAbsoluteFile().getName().contains("zenteVia")) {
                BufferedReader br = null;

                try {
                    String line = "";
                    br = new BufferedReader(new FileReader(file));
                    // Each line is kept as a separate JSON candidate; an export file holds its
                    // whole array on one line.
                    while ((line = br.readLine()) != null) {
                        System.out.println(line);
                        jsonStrings.add(line);
                    }
                } catch (IOException readError) {
                    readError.printStackTrace();
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                }
                showToast("Imported successfully!", Toast.LENGTH_LONG);
            } else {
                showToast("There are no Files!", Toast.LENGTH_SHORT);
            }
        }

        ArrayList importedItems = new ArrayList();

        for (int index = 0; index < jsonStrings.size(); ++index) {
            Type collectionType = (new TypeToken<Collection<HyperLinkItem>>() {
            }).getType();
            Collection parsed;
            try {
                parsed = (Collection) (new Gson()).fromJson((String) jsonStrings.get(index), collectionType);
            } catch (JsonParseException parseError) {
                continue;
            }
            // Lines that parse to null, such as empty ones, add nothing.
            if (parsed != null) {
                importedItems.addAll(parsed);
            }
        }
        if (importedItems.isEmpty()) {
            return;
        }

        // The imported items replace the current list completely rather than being added to it;
        // with no item read, the list stays as it is.
        this.hyperLinkItems.clear();
        this.hyperLinkItems = new ArrayList();

        for (int itemIndex = 0; itemIndex < importedItems.size(); ++itemIndex) {
            this.hyperLinkItems.add((HyperLinkItem) importedItems.get(itemIndex));
        }

        // The new list goes to the adapter and to storage. loadItems then replaces the field with
        // the copy read back from storage.
        this.adapter.replaceItems(this.hyperLinkItems);
        this.saveItems();
        this.loadItems();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with the list object that hyperLinkItems holds at this moment.
        adapter = new HyperLinkAdapter(context, hyperLinkItems);
        recyclerView.setAdapter(adapter);
    }

    private void setupCalendar() {
        Calendar startMonth = Calendar.getInstance();
        // The range runs from two months before to two months after the current month.
        startMonth.add(Calendar.MONTH, -2);
        Calendar endMonth = Calendar.getInstance();
        endMonth.add(Calendar.MONTH, 2);
        Calendar currentDate = Calendar.getInstance();
        // Today is preselected, and the month label below shows it as MMM - yyyy.
        calendar = new CalendarController.CalendarViewBuilder(this, R.id.calendar_view)
                .setRange(startMonth, endMonth)
                .setVisibleItemCount(5)
                .withDefaults()
                .setMonthFormat("MMM")
                .setDayFormat("dd")
                .setWeekdayFormat("EEE")
                .setShowMonth(false)
                .setShowWeekdays(true)
                .setSelectedBackgroundColor(Color.BLUE)
                .setTextColors(Color.BLACK, Color.WHITE)
                .setDisabledColors(Color.LTGRAY, Color.WHITE)
                .enableSelection()
                .setSelectedDate(currentDate)
                .build();

        monthText.setText(DateFormat.format("MMM - yyyy", currentDate).toString());
        // Every selected day updates the month label, but the list is filtered only while
        // calendarFilterActive is true.
        calendar.setOnDateSelectedListener(new DayLongClickCallback() {
            @Override
            public void onDateSelected(Calendar calendar, int i) {
                String selectedDate = DateFormat.format("dd-MMM-yyyy", calendar).toString();
                monthText.setText(DateFormat.format("MMM - yyyy", calendar).toString());

                Log.i("onDateSelected", selectedDate + " - Position = " + i);

                if (calendarFilterActive) {
                    filterByDate(selectedDate);
                }
            }
        });
    }

    private void setupListeners() {
        // All five buttons dispatch to this activity's onClick.
        addButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        calendarToggle.setOnClickListener(this);
        exportLayout.setOnClickListener(this);
        importLayout.setOnClickListener(this);
        // Each handler records the item in selectedItem before acting.
        adapter.setListener(new HyperLinkAdapter.OnHyperLinkActionListener() {
            @Override
            public void onOpenClicked(HyperLinkItem item) {
                selectedItem = item;

                AppUtils.runAction(activity, () -> openLink(item));


            }

            @Override
            public void onDeleteClicked(HyperLinkItem item) {
                selectedItem = item;
                // Delete goes through confirmDelete, which shows the confirmation dialog via
                // AppUtils.runAction.
                confirmDelete(item);
            }

            @Override
            public void onEditClicked(HyperLinkItem item) {
                selectedItem = item;

                AppUtils.runAction(activity, () -> {
                    showEditDialog(item);
                    CalendarUtils.hideKeyboard(activity);
                });


            }

            @Override
            public void onShareClicked(HyperLinkItem item) {
                selectedItem = item;
                AppUtils.runAction(activity, () -> shareItem(item));
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged filters non-empty text. afterTextChanged then filters again for
                // every edit, so clearing the field also rebuilds the list.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                    filterBySearch(s.toString());
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterBySearch(s.toString());
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which restores the unfiltered or
                // day-filtered list.
                searchField.setText("");
                CalendarUtils.hideKeyboard(activity);
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.requestFocus();
            }
        });
        overlayLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so the touch is not consumed by this listener.
                if (overlayLayout.getVisibility() == View.VISIBLE) {
                    hideOverlay();
                }
                return false;
            }
        });
    }

    private void initAds() {
        // Initializes the ad service and prepares it on success; errors are ignored.
        AppUtils.initializeAds(this, new AdInitCallback() {
            @Override
            public void onResult(boolean success) {
                // AppUtils.prepare is called whatever value success has.
                AppUtils.prepare(context);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void toggleCalendar() {
        Log.d("Current Selected", DateFormat.format("dd-MMM-yyyy", calendar.getSelectedDate()).toString());
        // Closing turns the filter off and hands the adapter the full list again.
        if (calendarLayout.getVisibility() == View.VISIBLE) {
            calendarFilterActive = false;
            calendarLayout.setVisibility(View.GONE);
            if (hyperLinkItems.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            adapter.replaceItems(hyperLinkItems);
            calendarToggle.setImageResource(R.drawable.ic_calendar_closed);
        } else {
            calendarToggle.setImageResource(R.drawable.ic_calendar_open);
            calendarLayout.setVisibility(View.VISIBLE);
            // The first open waits for the calendar's onReady, where ShowCalendarRunnable sets
            // both flags; later opens enable filtering at once.
            if (!calendarReady) {
                calendar.onReady(new ShowCalendarRunnable(this));
            } else {
                calendarFilterActive = true;
                calendar.setFilterEnabled(true);
            }
        }


        CalendarUtils.hideKeyboard(activity);

    }


}
