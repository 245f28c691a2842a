/*
 * Exercises MainActivity's list of saved links under Robolectric: rows and the empty view, the add
 * dialog's checks, saving, editing, deleting, opening, sharing, searching and the more menu. Each
 * test runs its own local HTTP server from Screens.pageServer, whose pages serve as urls in the
 * add and edit dialogs, and stops it afterwards. What was saved is read back from the
 * sHYPERLINKS_OBJECT string through CalendarUtils.getStoredString or by starting a new activity.
 */
package com.zentevia.maker.activity;

import static com.zentevia.maker.activity.Screens.click;
import static com.zentevia.maker.activity.Screens.idle;
import static com.zentevia.maker.activity.Screens.link;
import static com.zentevia.maker.activity.Screens.list;
import static com.zentevia.maker.activity.Screens.row;
import static com.zentevia.maker.activity.Screens.startMain;
import static com.zentevia.maker.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zentevia.maker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.CalendarUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private HttpServer server;
    private String pages;

    @Before
    public void startServer() throws Exception {
        server = Screens.pageServer();
        // The server listens on the loopback address at the port it was given, and pages holds
        // that base url for the tests.
        pages = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once without waiting for exchanges still open.
        server.stop(0);
    }

    private MainActivity startWithTwoLinks() {
        // The first url has no scheme and the second starts with https, which the open test relies
        // on; the ids 1 and 4 leave a gap that the add test uses.
        return startMain(link("1", "Git notes", "git.example.org/notes.html", "01-Jan-2026 10:00"),
                link("4", "Recipes", "https://food.example.org/list.html", "02-Jan-2026 11:30"));
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    private static Dialog openAddDialog(MainActivity activity) {
        activity.findViewById(R.id.btn_add).performClick();
        idle();
        // The add button shows a plain Dialog, so it is taken from ShadowDialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void save(Dialog dialog, String title, String url) {
        ((EditText) dialog.findViewById(R.id.ed_title)).setText(title);
        EditText hyperlink = dialog.findViewById(R.id.ed_hyperlink);
        hyperlink.setText(url);
        // Clearing the error first means any error seen after this save was set by this save, not
        // by an earlier attempt.
        hyperlink.setError(null);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void listShowsEachSavedLinkAndTheEmptyViewWhenThereAreNone() {
        MainActivity activity = startWithTwoLinks();
        assertEquals(2, list(activity).getChildCount());
        View second = row(activity, 1);
        // The index column shows the position counted from 1, so the second row reads 2, and the
        // description shows createdDate as stored.
        assertEquals("2", text(second, R.id.tvItemListIndex));
        assertEquals("Recipes", text(second, R.id.tvItemListTitle));
        assertEquals("https://food.example.org/list.html", text(second, R.id.tvItemListSubtitle));
        assertEquals("02-Jan-2026 11:30", text(second, R.id.tvItemListDescription));
        assertEquals(View.GONE, activity.findViewById(R.id.re_empty).getVisibility());

        // A screen started with no links shows the empty view.
        assertEquals(View.VISIBLE, startMain().findViewById(R.id.re_empty).getVisibility());
    }

    @Test
    public void aRowBoundBeforeItIsLaidOutShowsTheLinkAtItsPosition() {
        MainActivity activity = startWithTwoLinks();
        // A holder created and bound by hand, outside layout, is still filled from the adapter's
        // item at that position.
        RecyclerView.ViewHolder holder = activity.adapter.onCreateViewHolder(list(activity), 0);
        activity.adapter.onBindViewHolder(holder, 1);
        assertEquals("2", text(holder.itemView, R.id.tvItemListIndex));
        assertEquals("Recipes", text(holder.itemView, R.id.tvItemListTitle));
    }

    @Test
    public void addRejectsAnEmptyTitleOrLink() {
        Dialog dialog = openAddDialog(startWithTwoLinks());
        save(dialog, "", "");
        assertEquals("Please Enter Title!", ((EditText) dialog.findViewById(R.id.ed_title)).getError().toString());
        save(dialog, "Title", "");
        assertEquals("Please Enter Url!", ((EditText) dialog.findViewById(R.id.ed_hyperlink)).getError().toString());
    }

    @Test
    public void addRejectsALinkThatCantBeFetchedHasNoTitleOrIsNoValidUrl() throws Exception {
        MainActivity activity = startWithTwoLinks();
        Dialog dialog = openAddDialog(activity);
        EditText hyperlink = dialog.findViewById(R.id.ed_hyperlink);
        // Each url must be refused with the same message: one on port 1 of the loopback and two
        // paths on the test server.
        for (String url : new String[]{"http://127.0.0.1:1/gone.html", pages + "/untitled.html", pages + "/titled"}) {
            save(dialog, "Title", url);
            // The error appears only after the url is checked, so the test polls with waitFor
            // rather than asserting straight after the click.
            waitFor(() -> hyperlink.getError() != null);
            assertEquals(url, "Please Enter Valid Url", hyperlink.getError().toString());
        }
        // None of the refused urls was added, and the dialog stays open for another try.
        assertEquals(2, activity.hyperLinkItems.size());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void addSavesAValidLinkWithTheNextIdAndKeepsItAfterARestart() throws Exception {
        MainActivity activity = startWithTwoLinks();
        Dialog dialog = openAddDialog(activity);
        save(dialog, "A page", pages + "/titled.html");
        waitFor(() -> activity.hyperLinkItems.size() == 3);
        // The new link's id is 5, one above the highest id 4, not the count of 2 plus one.
        assertTrue(CalendarUtils.getStoredString(activity, "sHYPERLINKS_OBJECT", "").contains("\"id\":\"5\""));
        // The new row is stamped with the current time in dd-MMM-yyyy HH:mm form.
        assertEquals(CalendarUtils.currentDate("dd-MMM-yyyy HH:mm"), text(row(activity, 2), R.id.tvItemListDescription));
        assertEquals("A page", text(row(activity, 2), R.id.tvItemListTitle));

        // A new activity loads the links from storage, so the url at position 2 shows the new link
        // was saved.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(pages + "/titled.html", restarted.adapter.items.get(2).getUrl());
    }

    @Test
    public void theFieldsIconPastesTheClipboard() {
        MainActivity activity = startWithTwoLinks();
        Dialog dialog = openAddDialog(activity);
        EditText hyperlink = dialog.findViewById(R.id.ed_hyperlink);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "copied.example.org"));
        // An ACTION_UP at the field's right edge lands on its end icon, which pastes the clipboard
        // text into the field.
        hyperlink.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, hyperlink.getRight(), 1, 0));
        assertEquals("copied.example.org", hyperlink.getText().toString());
    }

    @Test
    public void editChangesTheRowAndStorage() throws Exception {
        MainActivity activity = startWithTwoLinks();
        click(activity, 0, R.id.ivItemEditButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Git notes", ((EditText) dialog.findViewById(R.id.ed_title)).getText().toString());
        assertEquals("git.example.org/notes.html", ((EditText) dialog.findViewById(R.id.ed_hyperlink)).getText().toString());
        save(dialog, "Renamed", pages + "/titled.html");
        // Editing also checks the url, so the test waits for the dialog to close before reading
        // the row.
        waitFor(() -> !dialog.isShowing());
        assertEquals("Renamed", text(row(activity, 0), R.id.tvItemListTitle));
        assertTrue(CalendarUtils.getStoredString(activity, "sHYPERLINKS_OBJECT", "").contains("Renamed"));
    }

    @Test
    public void anEditAfterComingBackToTheScreenIsSaved() throws Exception {
        startWithTwoLinks();
        // A second activity over the same stored links is taken through pause, stop, restart,
        // start and resume, so the edit happens after the screen has come back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        MainActivity activity = controller.get();
        click(activity, 1, R.id.ivItemEditButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(dialog, "Renamed", pages + "/titled.html");
        waitFor(() -> !dialog.isShowing());
        assertTrue(CalendarUtils.getStoredString(activity, "sHYPERLINKS_OBJECT", "").contains("Renamed"));
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyOnYes() {
        MainActivity activity = startWithTwoLinks();
        click(activity, 0, R.id.ivItemDeleteButton);
        // No keeps both rows; yes then removes the first, shows a toast and drops it from storage.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list(activity).getChildCount());

        click(activity, 0, R.id.ivItemDeleteButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list(activity).getChildCount());
        assertEquals("Recipes", text(row(activity, 0), R.id.tvItemListTitle));
        assertEquals("Hyperlink deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(!CalendarUtils.getStoredString(activity, "sHYPERLINKS_OBJECT", "").contains("Git notes"));
    }

    @Test
    public void openViewsTheLinkWithHttpInFront() {
        MainActivity activity = startWithTwoLinks();
        click(activity, 0, R.id.tvOpenLink);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://git.example.org/notes.html", intent.getDataString());
        click(activity, 1, R.id.tvOpenLink);
        assertEquals("https://food.example.org/list.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheLinkAsText() {
        MainActivity activity = startWithTwoLinks();
        click(activity, 1, R.id.ivItemListShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing wraps an intent in a chooser, and the link's url is in the wrapped intent's
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://food.example.org/list.html"));
    }

    @Test
    public void searchFiltersByTitleInAnyCaseAndClearBringsAllBack() {
        MainActivity activity = startWithTwoLinks();
        ((EditText) activity.findViewById(R.id.ed_search)).setText("rECIP");
        // rECIP matches Recipes because the title filter ignores case.
        assertEquals(1, list(activity).getChildCount());
        assertEquals("Recipes", text(row(activity, 0), R.id.tvItemListTitle));
        ((EditText) activity.findViewById(R.id.ed_search)).setText("nothing like it");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_empty).getVisibility());

        // The clear button empties the search field, which brings back both rows and hides the
        // empty view.
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.ed_search)).getText().toString());
        assertEquals(2, list(activity).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.re_empty).getVisibility());
    }

    @Test
    public void menuOpensAndClosesOnATapOnTheOverlayOrBack() {
        MainActivity activity = startWithTwoLinks();
        View overlay = activity.findViewById(R.id.ov_view);
        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_menu).getVisibility());
        // A touch down on the overlay closes the menu and hides the overlay.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, overlay.getVisibility());

        activity.findViewById(R.id.btn_more).performClick();
        // Back with the menu open only closes the menu, and the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
