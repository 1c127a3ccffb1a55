/*
 * Robolectric tests of AllActors, AllMovies and PlayMovie, each started directly with the extras
 * its caller would send. label forces a measure and layout at a fixed 1080 by 1920 so that the row
 * it scrolled to is bound. tap clicks a row's image and returns the intent that click started.
 * AllMovies talks to the MovieServer from TestSupport; the other two screens need no server.
 */
package com.squareup.marathimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static String label(RecyclerView list, int position) {
        // Scrolling only asks for the position. The explicit measure and layout that follow bind
        // its holder, so findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_home_like)).getText().toString();
    }

    private static Intent tap(Activity activity, RecyclerView list, int position) {
        // Needs a bound holder, so the position must have been shown through label first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_quotes_home).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void allActorsShowsTheWholeLanguageAndOpensAllMovies() {
        // Sub-ids run from 198 to 239, so position i carries 198 plus i.
        int[] subcat = new int[42];
        for (int i = 0; i < subcat.length; i++) {
            subcat[i] = i + 198;
        }
        // img_marathi is read from a fresh HomeFragment, the image array the home screen itself
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllActors.class)
                .putExtra("actorimg", new HomeFragment().img_marathi)
                .putExtra("moviename", "MARATHI ACTORS")
                .putExtra("actorname", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.marathi_actors))
                .putExtra("maincat", "marathi_movies")
                .putExtra("subcat", subcat);
        AllActors activity = Robolectric.buildActivity(AllActors.class, intent).setup().get();

        assertEquals("MARATHI ACTORS", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_all_actors);
        // One cell per actor: 42 items.
        assertEquals(42, grid.getAdapter().getItemCount());
        // Position 41 is the last item and is reachable only after scrolling.
        assertEquals("DADA KONDKE", label(grid, 41));
        assertEquals("BHARAT JADHAV", label(grid, 8));
        Intent next = tap(activity, grid, 8);
        assertEquals(AllMovies.class.getName(), next.getComponent().getClassName());
        assertEquals("marathi_movies", next.getStringExtra("main_cat"));
        // Position 8 gives 198 plus 8, which is 206.
        assertEquals(206, next.getIntExtra("sub_cat", -1));
        assertEquals("BHARAT JADHAV", next.getStringExtra("actorname"));
    }

    private static Intent allMovies(String mainCat, int subCat) {
        return new Intent(RuntimeEnvironment.getApplication(), AllMovies.class)
                .putExtra("main_cat", mainCat).putExtra("sub_cat", subCat).putExtra("actorname", "ASHOK SARAF");
    }

    @Test
    public void allMoviesListsTheCategoryFromTheServerAndOpensPlayMovie() throws Exception {
        server = TestSupport.startServer(1, TestSupport.DATA);
        AllMovies activity = Robolectric.buildActivity(AllMovies.class, allMovies("marathi_movies", 199)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_all_movies);
        // AllMovies sets its adapter only when the reply is parsed, so a non-null adapter marks
        // that moment.
        TestSupport.runUntil(() -> grid.getAdapter() != null);

        assertEquals("ASHOK SARAF", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Of the data file's movies, only two belong to marathi_movies with sub-category 199.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Dhumdhadaka", label(grid, 0));
        assertEquals("Navri Mile Navryala", label(grid, 1));
        Intent play = tap(activity, grid, 1);
        assertEquals(PlayMovie.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        // The intent carries only this category's two movies, not the four the home pager holds.
        assertEquals(Arrays.asList("Dhumdhadaka", "Navri Mile Navryala"), play.getStringArrayListExtra("name"));
        assertEquals(Arrays.asList("mm00000002b", "mm00000003c"), play.getStringArrayListExtra("youtubeid"));
        // The tap is expected to finish AllMovies as it opens PlayMovie.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allMoviesWithTheServerDownShowsTheInternetToast() throws Exception {
        // No server is started here, so the request fails and the toast shows.
        Robolectric.buildActivity(AllMovies.class, allMovies("marathi_movies", 199)).setup();
        TestSupport.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playMoviePlaysThePositionAndSwitchesToATappedMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayMovie.class)
                .putExtra("name", new ArrayList<>(Arrays.asList("One", "Two", "Three")))
                .putExtra("youtubeid", new ArrayList<>(Arrays.asList("id1", "id2", "id3")))
                .putExtra("position", 1);
        PlayMovie activity = Robolectric.buildActivity(PlayMovie.class, intent).setup().get();

        WebView player = activity.findViewById(R.id.wv_play_movie);
        // Position 1 of three ids plays id2.
        assertEquals("https://www.youtube.com/embed/id2", shadowOf(player).getLastLoadedUrl());
        assertEquals("Two", ((TextView) activity.findViewById(R.id.tv_movie_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_more_movies);
        assertEquals("Three", label(list, 2));
        Intent next = tap(activity, list, 2);
        assertEquals(PlayMovie.class.getName(), next.getComponent().getClassName());
        // The tapped row's position is sent on, and this PlayMovie is expected to finish.
        assertEquals(2, next.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }
}
