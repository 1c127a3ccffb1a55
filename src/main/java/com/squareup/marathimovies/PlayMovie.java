/*
 * Needs the "name" and "youtubeid" lists and a "position" in the intent. Both lists must be
 * present and index-aligned, and position, which defaults to 0, must lie inside them, or
 * ArrayList.get throws. The same two whole lists are passed on to AdapterAllMovies in mode 1 for
 * the vertical list.
 */
package com.squareup.marathimovies;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.marathimovies.Adapter.AdapterAllMovies;

import java.util.ArrayList;

/**
 * Plays youtubeid[position] in a WebView and lists all the movies it was given below. Tapping one
 * of them starts a new PlayMovie for it, as AdapterAllMovies does.
 */
public class PlayMovie extends AppCompatActivity {
    WebView wv_play_movie;
    TextView tv_movie_name;
    RecyclerView rv_more_movies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_movie);
        ArrayList<String> name = getIntent().getStringArrayListExtra("name");
        ArrayList<String> youtubeid = getIntent().getStringArrayListExtra("youtubeid");
        int position = getIntent().getIntExtra("position", 0);

        wv_play_movie = findViewById(R.id.wv_play_movie);
        // The YouTube embed page runs on JavaScript, so it is switched on before loading.
        wv_play_movie.getSettings().setJavaScriptEnabled(true);
        wv_play_movie.setWebChromeClient(new WebChromeClient());
        wv_play_movie.loadUrl("https://www.youtube.com/embed/" + youtubeid.get(position));

        tv_movie_name = findViewById(R.id.tv_movie_name);
        tv_movie_name.setText(name.get(position));

        rv_more_movies = findViewById(R.id.rv_more_movies);
        rv_more_movies.setLayoutManager(new LinearLayoutManager(this));
        rv_more_movies.setAdapter(new AdapterAllMovies(this, name, youtubeid, 1));
    }
}
