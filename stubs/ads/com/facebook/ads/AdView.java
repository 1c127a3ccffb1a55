// Stand-in for the Facebook Audience Network SDK (no registry here serves it): only the members
// that the app calls. The banner is an empty view of no height: it shows nothing and asks no ad
// service.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
