/*
 * Shared helpers for the Robolectric screen tests. startMain stores the given links as JSON under
 * sHYPERLINKS_OBJECT before launching MainActivity, so the activity starts with that list. The row
 * helpers idle the main looper before each read of rv_list, so posted adapter and layout work has
 * run first. waitFor polls a condition while idling, and pageServer serves a titled and an
 * untitled HTML page on a local port.
 */
package com.zentevia.maker.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zentevia.maker.R;
import com.zentevia.maker.model.HyperLinkItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import utils.CalendarUtils;

/**
 * Helpers of the screen tests: saved links, the main screen started on them, rows, waiting.
 */
final class Screens {
    /**
     * The modified date is set to the created date, as for a link that was never edited.
     */
    static HyperLinkItem link(String id, String title, String url, String createdDate) {
        HyperLinkItem item = new HyperLinkItem();
        item.setId(id);
        item.setTitle(title);
        item.setUrl(url);
        item.setCreatedDate(createdDate);
        item.setModifiedDate(createdDate);
        return item;
    }

    static MainActivity startMain(HyperLinkItem... items) {
        // Written before setup() runs the activity's lifecycle, so the list is already stored when
        // the activity starts.
        CalendarUtils.storeString(RuntimeEnvironment.getApplication(), "sHYPERLINKS_OBJECT", new Gson().toJson(Arrays.asList(items)));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static RecyclerView list(MainActivity activity) {
        idle();
        return activity.findViewById(R.id.rv_list);
    }

    static View row(MainActivity activity, int position) {
        // Scrolling makes the RecyclerView bind the row; the second list() call idles again so
        // that the scroll is laid out before the holder lookup, which would be null for an unbound
        // position.
        list(activity).scrollToPosition(position);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(MainActivity activity, int position, int viewId) {
        row(activity, position).findViewById(viewId).performClick();
        // Idles so whatever the click posted has run before the caller checks the result.
        idle();
    }

    static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items rather than the rows on screen, so items scrolled out of view
        // are included.
        for (HyperLinkItem item : activity.adapter.items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries 25 ms apart, about five seconds; each round idles the main looper so
        // callbacks posted from other threads can run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checks once more so a timeout fails the test rather than returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A page server on this machine: /titled.html has a title, /untitled.html has none.
     */
    static HttpServer pageServer() throws IOException {
        // Port 0 lets the system pick a free port, which callers read from the server's address; a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any path starting with /titled gets the titled page; every other path gets the page
            // without a title element.
            String body = exchange.getRequestURI().getPath().startsWith("/titled")
                    ? "<html><head><title>A page</title></head><body>text</body></html>"
                    : "<html><body>no title</body></html>";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // Sends the exact byte length as the content length; closing the body stream then
            // completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // The server keeps running until the caller stops it.
        server.start();
        return server;
    }
}
