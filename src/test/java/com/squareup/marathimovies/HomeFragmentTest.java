/*
 * Robolectric tests of the home screen. Each test builds MainActivity either against the
 * MovieServer that TestSupport starts on the app's port or with no server at all, then runs the
 * main looper until Volley's reply has been handled. openHome and page find the pager's pages by
 * their movie name, and tint rebuilds the colour filter the favourite heart should carry. The
 * @After method stops the server and the pager timer, because both would otherwise outlive the
 * test, and the server would still hold the port the next test binds.
 */
package com.squareup.marathimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.squareup.marathimovies.Adapter.FBAdManager;
import com.squareup.marathimovies.Adapter.FBInter;
import com.squareup.marathimovies.Adapter.SQLiteAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HttpServer server;
    private MainActivity activity;
    private HomeFragment home;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // home.timer stays null until the pages have arrived, as the test that waits on it shows,
        // hence the null check.
        if (home != null && home.timer != null) {
            home.timer.cancel();
        }
    }

    /** Opens the home screen and waits until the pager holds the server's pages. */
    private ViewPager openHome() throws Exception {
        // Minimum version 1 with the shared movie data, the same setup under which the splash
        // tests expect MainActivity to open.
        server = TestSupport.startServer(1, TestSupport.DATA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = activity.findViewById(R.id.vp_home);
        // Pages exist only after the reply is parsed, so a child count above zero marks that
        // point.
        TestSupport.runUntil(() -> pager.getChildCount() > 0);
        // The pages must stay put while the test taps them.
        home.timer.cancel();
        return pager;
    }

    /**
     * Searches only the pages the pager currently holds as children, not every adapter position. A
     * page outside that window fails with the AssertionError below.
     */
    private View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.movie_name)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * The filter is built from the resolved colour with SRC_ATOP, so the assertions compare the
     * heart's filter with this one by value.
     */
    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(ContextCompat.getColor(activity, color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void pagerShowsTheServersMarathiMoviesUnderTheBanner() throws Exception {
        ViewPager pager = openHome();
        // Four pages, one for each of the movies that appear in the PlayMovie intent checked
        // further down.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(page(pager, "Ashi Hi Banwa Banwi"));
        assertNotNull(page(pager, "Dhumdhadaka"));
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner ad view is expected as the container's first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void somethingWentWrongReplyShowsTheErrorDialog() throws Exception {
        // With a data file that does not exist, the server's reply is expected to end in the
        // ERROR! alert instead of pages.
        server = TestSupport.startServer(1, "stubs/server/no-such-file.tsv");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("ERROR!", TestSupport.title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void serverDownShowsTheInternetToast() throws Exception {
        // No server is started, so the request to the app's port fails and the error toast is
        // expected.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheHomeScreenStopsThePagerTimer() throws Exception {
        server = TestSupport.startServer(1, TestSupport.DATA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The timer exists only once the pages are shown, so the test waits for it before closing
        // the screen.
        TestSupport.runUntil(() -> home.timer != null);
        controller.pause().stop().destroy();
        // java.util.Timer rejects new tasks with IllegalStateException once it is cancelled, so
        // this proves that destroying the screen cancelled it.
        assertThrows(IllegalStateException.class, () -> home.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void closingTheHomeScreenBeforeTheReplyComesIsSafe() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        server = TestSupport.startHeldServer(release);
        // The screen is fully destroyed while the server still holds its request.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Releasing now makes the server answer 500 to a screen that no longer exists.
        release.countDown();
        // Runs the looper for a second so a late error reply would have been delivered; none may
        // produce a toast.
        TestSupport.runFor(1000);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void favouriteTogglesTheStoredMovieAndTheHeart() throws Exception {
        ViewPager pager = openHome();
        // Reads the stored favourites through SQLiteAdapter to check what the button wrote.
        SQLiteAdapter db = new SQLiteAdapter(activity);

        page(pager, "Ashi Hi Banwa Banwi").findViewById(R.id.favorite_btn).performClick();
        assertEquals("Added in Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getCount());
        // Column 0 holds the movie name and column 1 its youtube id; try-with-resources closes the
        // cursor.
        try (Cursor rows = db.showdata()) {
            rows.moveToFirst();
            assertEquals("Ashi Hi Banwa Banwi", rows.getString(0));
            assertEquals("mm00000001a", rows.getString(1));
        }
        // A rebuilt page shows the stored state again.
        pager.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View rebuilt = page(pager, "Ashi Hi Banwa Banwi");
        // Red marks a stored favourite.
        assertEquals(tint(R.color.red), ((ImageView) rebuilt.findViewById(R.id.fav_icon_viewpager)).getColorFilter());

        rebuilt.findViewById(R.id.favorite_btn).performClick();
        assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getCount());
        // The heart turns back to white on the same page, without a rebuild.
        assertEquals(tint(R.color.white), ((ImageView) rebuilt.findViewById(R.id.fav_icon_viewpager)).getColorFilter());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        ViewPager pager = openHome();
        page(pager, "Dhumdhadaka").findViewById(R.id.ll_vp_home_share).performClick();
        // getNextStartedActivity returns the chooser, which wraps the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.squareup.marathimovies"));
    }

    @Test
    public void pagerImageOpensPlayMovieWithBothListsAndThePosition() throws Exception {
        ViewPager pager = openHome();
        // Dhumdhadaka is the second movie, so position 1 is expected.
        page(pager, "Dhumdhadaka").findViewById(R.id.iv_vp_home).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMovie.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        // Both lists carry all four movies in server order and stay index-aligned, so PlayMovie
        // can list the others.
        assertEquals(Arrays.asList("Ashi Hi Banwa Banwi", "Dhumdhadaka", "Navri Mile Navryala", "Zapatlela"),
                play.getStringArrayListExtra("name"));
        assertEquals(Arrays.asList("mm00000001a", "mm00000002b", "mm00000003c", "mm00000004d"),
                play.getStringArrayListExtra("youtubeid"));
    }

    @Test
    public void homeRowShowsTenItemsAndOpensAllMoviesForTheTappedOne() throws Exception {
        openHome();
        RecyclerView marathi = activity.findViewById(R.id.rv_marathi);
        // The home row shows only ten items; the more button opens the whole list.
        assertEquals(10, marathi.getAdapter().getItemCount());
        // Position 1 of the Marathi row is ASHOK SARAF, and the tap should send that item's
        // sub-category as 199.
        View first = marathi.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("ASHOK SARAF", ((TextView) first.findViewById(R.id.tv_home_like)).getText().toString());
        first.findViewById(R.id.iv_quotes_home).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllMovies.class.getName(), intent.getComponent().getClassName());
        assertEquals("marathi_movies", intent.getStringExtra("main_cat"));
        assertEquals(199, intent.getIntExtra("sub_cat", -1));
        assertEquals("ASHOK SARAF", intent.getStringExtra("actorname"));
    }

    @Test
    public void moreButtonOpensAllActorsWithTheWholeLanguage() throws Exception {
        openHome();
        activity.findViewById(R.id.button_english_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllActors.class.getName(), intent.getComponent().getClassName());
        assertEquals("ENGLISH MOVIES", intent.getStringExtra("moviename"));
        assertEquals("english_movies", intent.getStringExtra("maincat"));
        // All twenty English items go to AllActors as index-aligned arrays.
        assertEquals(20, intent.getIntArrayExtra("actorimg").length);
        assertEquals("2018'S MOVIES", intent.getStringArrayExtra("actorname")[1]);
        int[] subcat = intent.getIntArrayExtra("subcat");
        // Only the ends are checked: index 0 carries 451 and index 19 carries 470.
        assertEquals(451, subcat[0]);
        assertEquals(470, subcat[19]);
    }

    @Test
    public void interstitialShowsTheLoaderOnceAnAdHasLoaded() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FBAdManager ads = new FBAdManager(activity);
        // The test expects an ad to count as loaded straight after construction.
        assertTrue(ads.isAdLoaded());
        ads.ShowFBAd();
        // Showing the ad first shows the shared static loader dialog.
        assertTrue(FBInter.dialogloader.isShowing());
        // After one second of looper time the loader must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(FBInter.dialogloader.isShowing());
    }

    @Test
    public void downloadImageTaskSetsTheBitmapReadFromAUrl() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = File.createTempFile("poster", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 7 by 5 PNG, so the decoded size proves the bitmap came from this file.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        // A file URL lets the task read the image without a network.
        new HomeFragment.DownloadImageTask(view).execute(file.toURI().toURL().toString());
        // runUntil keeps the main looper running until the drawable appears.
        TestSupport.runUntil(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());
    }
}
