/*
 * Loads one category's movies from the server and shows them in a two-column grid titled with the
 * "actorname" extra. onCreate builds a GET URL from server_url and the "main_cat" and "sub_cat"
 * extras, then queues it on this screen's own Volley queue. Only the reply fills the name and
 * youtubeid fields and sets the adapter, so the grid has no adapter until then, and the tests wait
 * on that. onDestroy stops the queue.
 */
package com.squareup.marathimovies;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.marathimovies.Adapter.AdapterAllMovies;
import com.squareup.marathimovies.Adapter.ItemOffsetDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The movies of one main category and sub-category, asked from the server. Tapping one opens
 * PlayMovie with the whole lists, as AdapterAllMovies does.
 */
public class AllMovies extends AppCompatActivity {
    RecyclerView rv_all_movies;
    TextView tv_title;
    ArrayList<String> youtubeid;
    ArrayList<String> name;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_movies);
        String main_cat = getIntent().getStringExtra("main_cat");
        // A missing "sub_cat" becomes 0 in the query.
        int sub_cat = getIntent().getIntExtra("sub_cat", 0);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("actorname"));

        rv_all_movies = findViewById(R.id.rv_all_movies);
        rv_all_movies.setLayoutManager(new GridLayoutManager(this, 2));
        rv_all_movies.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        name = new ArrayList<>();
        youtubeid = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // For main_cat "marathi_movies" and sub_cat 199, the path ends in
        // getmovies.php?main_cat=marathi_movies&sub_cat=199.
        String url = getString(R.string.server_url) + "getmovies.php?main_cat=" + main_cat + "&sub_cat=" + sub_cat;
        // Volley delivers both listeners on the main thread, so they can touch the views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Rows as in HomeFragment's pager: name and youtubeid stay index-aligned.
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array still sets an adapter, which shows an empty grid with no
                    // message.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        name.add(jsonObject.getString("movie"));
                        youtubeid.add(jsonObject.getString("code"));
                    }
                    rv_all_movies.setAdapter(new AdapterAllMovies(AllMovies.this, name, youtubeid, 2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure ends in this one toast, from an unreachable server to an HTTP
                // error status.
                Toast.makeText(AllMovies.this, "Please Check Your Internet", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each screen has its own queue; its dispatcher threads end with the screen.
        requestQueue.stop();
    }
}
