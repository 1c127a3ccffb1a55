/*
 * Inflates activity_main and, only on a first creation, commits a replace of R.id.container with a
 * new HomeFragment. The tests find that fragment again through findFragmentById on the same id.
 */
package com.squareup.marathimovies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen opened by SplashActivity. It holds HomeFragment in its container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HomeFragment())
                    .commit();
        }
    }
}
