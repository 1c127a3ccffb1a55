/*
 * Holds one static loader dialog, so that FBAdManager can show it through FullScreen and later
 * dismiss it from a delayed callback. Each FullScreen call builds a new dialog and replaces the
 * static reference.
 */
package com.squareup.marathimovies.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.marathimovies.R;

public class FBInter {
    public static Dialog dialogloader=null;
    public static void FullScreen(final Context context){
        try {
            dialogloader = new Dialog(context);
            dialogloader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background and the missing title leave only the fb_int layout
            // visible.
            dialogloader.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogloader.setContentView(R.layout.fb_int);
            // A tap outside cancels the loader early, which is why the dismiss in FBAdManager
            // first checks isShowing.
            dialogloader.setCanceledOnTouchOutside(true);
            dialogloader.show();
            // The size is set after show, so the window wraps its content.
            dialogloader.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
