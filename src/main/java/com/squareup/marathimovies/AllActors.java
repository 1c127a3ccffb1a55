/*
 * Builds a three-column grid purely from intent extras; nothing is fetched here. The title comes
 * from "moviename". AdapterActor receives the image, name and sub-id arrays together with
 * "maincat", so the position of a tapped cell picks the matching name and sub-id to send on to
 * AllMovies, as the tests show for position 8.
 */
package com.squareup.marathimovies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.marathimovies.Adapter.AdapterActor;
import com.squareup.marathimovies.Adapter.ItemOffsetDecoration;

/**
 * Opened by the home screen's "more" buttons: a grid of every actor or group of one language.
 * Tapping an image opens AllMovies for that item, as AdapterActor does.
 */
public class AllActors extends AppCompatActivity {
    RecyclerView rv_all_actors;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_actors);
        Intent intent = getIntent();
        // The image, name and sub-id arrays are index-aligned, as HomeFragment sends them.
        int[] actorimg = intent.getIntArrayExtra("actorimg");
        String[] actorname = intent.getStringArrayExtra("actorname");
        String maincat = intent.getStringExtra("maincat");
        int[] subcat = intent.getIntArrayExtra("subcat");

        tv_title = findViewById(R.id.tv_title);
        // The test passes "MARATHI ACTORS" here; a missing extra leaves the text empty.
        tv_title.setText(intent.getStringExtra("moviename"));

        rv_all_actors = findViewById(R.id.rv_all_actors);
        // Three columns, so 42 items make 14 rows.
        rv_all_actors.setLayoutManager(new GridLayoutManager(this, 3));
        rv_all_actors.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        // Any mode other than 0 shows the whole array.
        AdapterActor adapterActor = new AdapterActor(this, actorimg, 1, actorname, maincat, subcat, 1);
        rv_all_actors.setAdapter(adapterActor);
    }
}
