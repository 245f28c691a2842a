/*
 * Drives MainActivity's export and import menu items under Robolectric, with all-files storage
 * access granted or refused through the AppOps shadow, and checks the files in external storage,
 * the toasts, the list on screen and what a new activity loads. Export writes one file ending in
 * zenteVia.txt with the links as JSON on one line; import replaces the list with the links read
 * from every such file, and answering yes in the import dialog exports the current links first. A
 * failed write or listing leaves the links unchanged.
 */
package com.zentevia.maker.activity;

import static com.zentevia.maker.activity.Screens.click;
import static com.zentevia.maker.activity.Screens.idle;
import static com.zentevia.maker.activity.Screens.link;
import static com.zentevia.maker.activity.Screens.startMain;
import static com.zentevia.maker.activity.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import com.zentevia.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    /**
     * Sets the all-files storage app op for this app's uid and package, so a test can grant it
     * with MODE_ALLOWED or refuse it with MODE_ERRORED.
     */
    private static void allowStorage(int mode) {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    private static MainActivity startWithTwoLinks() {
        allowStorage(AppOpsManager.MODE_ALLOWED);
        return startMain(link("1", "First", "first.example.org/a.html", "01-Jan-2026 10:00"),
                link("2", "Second", "second.example.org/b.html", "02-Jan-2026 10:00"));
    }

    /** Opens the menu, picks the item and answers the dialog with the button. */
    private static void choose(MainActivity activity, int menuItem, int button) {
        activity.findViewById(R.id.btn_more).performClick();
        activity.findViewById(menuItem).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static File[] exports() {
        // Only names ending in zenteVia.txt count as exports, the same files import picks up.
        return Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("zenteVia.txt"));
    }

    private static void write(String name, String content) throws IOException {
        try (FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), name))) {
            writer.write(content);
        }
    }

    @Test
    public void exportThenImportBringsADeletedLinkBack() throws Exception {
        MainActivity activity = startWithTwoLinks();
        choose(activity, R.id.rlExport, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Exported successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, exports().length);
        // The whole list is one JSON line that includes the second link's url.
        String json = new String(Files.readAllBytes(exports()[0].toPath()));
        assertEquals(1, json.split("\n").length);
        assertTrue(json.contains("second.example.org/b.html"));

        // Deleting the first link leaves only Second, so the import below has something to
        // restore.
        click(activity, 0, R.id.ivItemDeleteButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Second"), titles(activity));

        // No skips the export before importing, so the list comes from the earlier export alone
        // and both links return in their old order.
        choose(activity, R.id.re_import, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("First", "Second"), titles(activity));
        assertEquals("Imported successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Screens.list(activity).getChildCount());
    }

    @Test
    public void noInTheExportDialogWritesNothing() {
        choose(startWithTwoLinks(), R.id.rlExport, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, exports().length);
    }

    @Test
    public void importMergesEveryExportFileAndSkipsOtherTextFiles() throws Exception {
        MainActivity activity = startWithTwoLinks();
        // Two export files, each with one link in the stored form of id, title, url and
        // createdDate, and a text file whose name lacks the suffix.
        write("1zenteVia.txt", "[{\"id\":\"7\",\"title\":\"From one\",\"url\":\"one.example.org/a.html\",\"createdDate\":\"01-Jan-2026 10:00\"}]");
        write("2zenteVia.txt", "[{\"id\":\"8\",\"title\":\"From two\",\"url\":\"two.example.org/a.html\",\"createdDate\":\"01-Jan-2026 10:00\"}]");
        write("notes.txt", "not links");
        choose(activity, R.id.re_import, AlertDialog.BUTTON_NEGATIVE);
        // The list becomes one link from each export file, replacing First and Second, and
        // notes.txt adds nothing.
        assertEquals(List.of("From one", "From two"), titles(activity));
        assertEquals("There are no Files!", ShadowToast.getTextOfLatestToast());
        // A new activity shows the same two links, so the imported list was also saved.
        assertEquals(List.of("From one", "From two"), titles(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void yesInTheImportDialogExportsTheCurrentLinksFirst() throws Exception {
        MainActivity activity = startWithTwoLinks();
        write("olderzenteVia.txt", "[{\"id\":\"9\",\"title\":\"Older\",\"url\":\"old.example.org/a.html\",\"createdDate\":\"01-Jan-2026 10:00\"}]");
        choose(activity, R.id.re_import, AlertDialog.BUTTON_POSITIVE);
        // Yes first writes First and Second to a new export file, so the import reads that file
        // and the older one and finds three links.
        assertEquals(3, titles(activity).size());
        assertTrue(titles(activity).containsAll(List.of("Older", "First", "Second")));
    }

    @Test
    public void exportAndImportKeepTheLinksWhenTheFolderCantBeWrittenOrListed() throws Exception {
        MainActivity activity = startWithTwoLinks();
        File folder = Environment.getExternalStorageDirectory();
        // Replacing the storage folder with a plain file makes both writing into it and listing it
        // fail.
        assertTrue(folder.delete() && folder.createNewFile());
        choose(activity, R.id.rlExport, AlertDialog.BUTTON_POSITIVE);
        choose(activity, R.id.re_import, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("First", "Second"), titles(activity));
        assertEquals(List.of("First", "Second"), titles(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void withoutStorageAccessItAsksAndGoesOnOnceGiven() {
        MainActivity activity = startWithTwoLinks();
        // With access refused, export opens no dialog but starts the system screen for all-files
        // access and waits for its result.
        allowStorage(AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.btn_more).performClick();
        activity.findViewById(R.id.rlExport).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.getAction());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        allowStorage(AppOpsManager.MODE_ALLOWED);
        // Once access is granted and the screen returns RESULT_OK, the activity goes on to the
        // export dialog it held back.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, exports().length);
    }
}
