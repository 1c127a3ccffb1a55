/*
 * Adds the same gap on all four sides of every RecyclerView item. The gap is given directly in
 * pixels, or as a dimension resource converted to pixels. Neighbouring items therefore end up two
 * offsets apart, and edge items one offset from the edge.
 */
package com.squareup.marathimovies.Adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public  class ItemOffsetDecoration extends  RecyclerView.ItemDecoration {

    private int mItemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize converts the resource to whole pixels. For example, 4dp on a
        // screen with density 2 gives 8.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
            // All four sides are overwritten, so whatever the superclass call put in outRect is
            // replaced.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);

    }

}
