package com.squareup.marathimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        TestSupport.runUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertNotNull(main.findViewById(R.id.vp_home));
    }

    @Test
    public void versionBelowTheLowestAllowedShowsTheUpdateDialog() throws Exception {
        server = TestSupport.startServer(2, TestSupport.DATA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("Update", TestSupport.clickLatestDialog(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.squareup.marathimovies", store.getDataString());
    }

    @Test
    public void serverDownShowsNetworkIssueAndRetryStartsANewSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("Network Issue", TestSupport.clickLatestDialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
