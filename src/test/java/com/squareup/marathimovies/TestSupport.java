/*
 * Helpers shared by the Robolectric tests. startServer and startHeldServer both bind the app's
 * server port, so each test must stop its server before the next one binds again. runUntil and
 * runFor interleave short stretches of main-looper time with real sleeps, so replies from Volley's
 * own threads get delivered.
 */
package com.squareup.marathimovies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.server.MovieServer;

/** Starts the server replacement and runs the main looper until a reply has been handled. */
final class TestSupport {
    /**
     * Resolved against the working directory the tests run in.
     */
    static final String DATA = "stubs/server/movies.tsv";

    private TestSupport() {
    }

    static HttpServer startServer(int minVersion, String dataFile) throws IOException {
        return MovieServer.start(MovieServer.PORT, minVersion, Paths.get(dataFile));
    }

    /** A server on the app's port that holds every request until the latch opens, then answers 500. */
    static HttpServer startHeldServer(CountDownLatch release) throws IOException {
        // Binds the loopback address on MovieServer.PORT, so the app's requests reach this server
        // instead.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", MovieServer.PORT), 0);
        // A cached pool gives each held request its own thread, so one blocked handler does not
        // stop the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers anyway.
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper for the given wall-clock time, so replies on their way are handled. */
    static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 seconds of real time with an AssertionError.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each pass moves looper time on by 20 ms and runs due tasks and replies already
            // posted. It then sleeps 10 ms of real time so background threads can post more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Taps a button of the latest alert dialog; the dialog hands the tap on through the looper. */
    static String clickLatestDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // Without this idle, the button's listener would not yet have run when the test checks the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return title(dialog);
    }

    static String title(Dialog dialog) {
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }
}
