/*
 * Robolectric tests of the start-up check, in which SplashActivity either opens MainActivity,
 * shows an Update dialog or shows a Network Issue dialog with a retry. The minimum passed to
 * startServer picks the branch: 1 lets this app through and 2 does not. Two tests pause or
 * recreate the screen while it waits, to check that MainActivity still opens and that only one
 * dialog appears.
 */
package com.squareup.marathimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void allowedVersionOpensMainActivityWithTheHomeScreen() throws Exception {
        server = TestSupport.startServer(1, TestSupport.DATA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself once it has started MainActivity.
        TestSupport.runUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a real MainActivity to check that it shows the home
        // fragment and the pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertNotNull(main.findViewById(R.id.vp_home));
    }

    @Test
    public void versionBelowTheLowestAllowedShowsTheUpdateDialog() throws Exception {
        server = TestSupport.startServer(2, TestSupport.DATA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // clickLatestDialog returns the dialog's title, so this line checks the title and taps
        // Update in one step.
        assertEquals("Update", TestSupport.clickLatestDialog(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store app link is tried first.
        assertEquals("market://details?id=com.squareup.marathimovies", store.getDataString());
    }

    @Test
    public void serverDownShowsNetworkIssueAndRetryStartsANewSplash() throws Exception {
        // No server, so the version check fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("Network Issue", TestSupport.clickLatestDialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Retry replaces the splash with a new one instead of asking again in place.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayStillOpensMainActivityOnReturn() throws Exception {
        server = TestSupport.startServer(1, TestSupport.DATA);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Right after setup the latest dialog is the loader, which shows while the check runs.
        Dialog loader = ShadowDialog.getLatestDialog();
        TestSupport.runUntil(() -> !loader.isShowing());

        // The screen is paused after the reply for two seconds of looper time; the test expects
        // MainActivity to open within one second of resuming.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReplyForARecreatedSplashReachesOnlyTheNewOne() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        server = TestSupport.startHeldServer(release);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Recreating while the server holds the request leaves the old instance's reply
        // outstanding.
        controller.recreate();
        release.countDown();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Extra time, so that a second dialog from the old instance would have appeared.
        TestSupport.runFor(500);

        // Only the new instance may react to the 500 reply, so exactly one alert.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    @Test
    public void updateWithoutAStoreAppOpensTheStorePageInABrowser() throws Exception {
        server = TestSupport.startServer(2, TestSupport.DATA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String page = "https://play.google.com/store/apps/details?id=com.squareup.marathimovies";
        // Only the https store page gets a resolving activity.
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market link therefore fails and the browser page must be
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        TestSupport.clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(page, shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
