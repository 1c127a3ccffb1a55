/*
 * Startup screen that shows a loader the user cannot cancel, asks the server whether version code
 * 1 is still current, and routes on the reply. A reply containing "no" brings up an update dialog.
 * Any other reply schedules a one-second jump to MainActivity through openMainActivity. onPause
 * removes that scheduled jump and onResume posts it again, so it fires only while the screen is in
 * front. A network error offers Retry, which restarts this activity. onDestroy dismisses the
 * loader and cancels and stops the request queue.
 */
package com.squareup.marathimovies;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    /**
     * A field so both response callbacks can reach the loader and dismiss it.
     */
    private Dialog dialogloader=null;
    private Runnable openMainActivity;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created in onCreate, so the handler runs its posts on the main thread.
        handler = new Handler();
        try {
            dialogloader = new Dialog(SplashActivity.this);
            dialogloader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogloader.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogloader.setContentView(R.layout.fb_int);
            // Only the two response callbacks and onDestroy close the loader, because back presses
            // and outside taps cannot.
            dialogloader.setCancelable(false);
            dialogloader.setCanceledOnTouchOutside(false);
            dialogloader.show();
            dialogloader.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        queue = Volley.newRequestQueue(this);
        // The file name is appended directly to server_url, so that resource must end with a path
        // separator. The version code sent is always 1.
        String url =getString(R.string.server_url)+"checkVersion.php?versioncode=1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialogloader.dismiss();
                // This is a substring match: a reply of "no" takes the update path, while "yes"
                // goes on to MainActivity.
                if (response.contains("no")){
                    new AlertDialog.Builder(SplashActivity.this)
                            .setTitle("Update")
                            .setMessage("New Version is rollout on play store!\nPlease update your app now!")
                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the store page for this package, in a browser when no
                                    // app handles the store link. The splash activity is not
                                    // finished here.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                    }
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Declining the update closes this screen without opening MainActivity.
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }else {
                    // openMainActivity is assigned only on this path. Before a successful reply it
                    // is null, and onResume then posts nothing.
                    openMainActivity = new Runnable() {
                        public void run() {
                            Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(mainActivity);
                            // + finish current activity
                            finish();
                        }
                    };
                    // Using handler with postDelayed called runnable run method after 1 sec
                    handler.postDelayed(openMainActivity, 1000);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogloader.dismiss();
                // Retry starts a fresh instance and finishes this one, so the whole check runs
                // again with a new loader and a new queue.
                new AlertDialog.Builder(SplashActivity.this)
                        .setTitle("Network Issue")
                        .setMessage("Please check your internet connection!")
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(SplashActivity.this,SplashActivity.class));
                                // + finish current activity
                                finish();
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });
        // Add the request to the RequestQueue. The tag lets onDestroy cancel it.
        stringRequest.setTag(this);
        queue.add(stringRequest);
    }

    // Remove the pending handler callback when leaving
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity, and removing the pending run keeps MainActivity from
        // opening after the user has left.
        handler.removeCallbacks(openMainActivity);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Pausing during the delay cancels the jump to MainActivity; onResume posts it again.
        handler.removeCallbacks(openMainActivity);
    }

    @Override
    protected void onResume(){
        super.onResume();
        if (openMainActivity != null) {
            handler.removeCallbacks(openMainActivity);
            // Removing before posting leaves a single pending jump, even after repeated resumes,
            // and restarts the full one-second delay.
            handler.postDelayed(openMainActivity, 1000);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // A reply that comes after this would show dialogs or start activities from a dead screen.
        dialogloader.dismiss();
        // This cancels exactly the requests tagged with this activity before they were added, so a
        // late reply never reaches the callbacks.
        queue.cancelAll(this);
        // Each instance creates its own queue, so stopping it here does not affect a retried
        // instance.
        queue.stop();
    }
}
