/*
 * Wraps one Facebook Audience Network interstitial per instance. The constructor creates the ad
 * for a placement id and starts loading it at once, using a listener whose callbacks are empty.
 * ShowFBAd acts only when an ad has loaded: it puts up FBInter's shared loader dialog, then after
 * one second shows the ad, requests the next one and dismisses the loader. isAdLoaded exposes the
 * same readiness check.
 */
package com.squareup.marathimovies.Adapter;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FBAdManager {
    Context ctx;
    private InterstitialAd interstitialAd;
    public FBAdManager(Context ctx) {
        this.ctx = ctx;
        this.interstitialAd = new InterstitialAd(ctx,"YOUR_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Loading is asynchronous. A ShowFBAd call that comes before the ad arrives simply does
        // nothing.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    public void ShowFBAd()
    {
        if (interstitialAd.isAdLoaded())
        {
            // The loader dialog is shown first. The ad is shown one second later, the next ad is
            // loaded, and then the loader is dismissed.
            FBInter.FullScreen(ctx);

            // The no-argument Handler binds to the calling thread's looper, so ShowFBAd must be
            // called on a thread that has one. The UI thread, where the adapters' clicks arrive,
            // has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.show();
                    // The next ad is requested right after the current one is shown, so a later
                    // tap can find one ready.
                    interstitialAd.loadAd();
                    try {
                        // The loader may already be gone, because tapping outside it cancels it.
                        // Hence the null and isShowing checks before dismissing.
                        if (FBInter.dialogloader != null && FBInter.dialogloader.isShowing()) {
                            FBInter.dialogloader.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
            }, 1000);
        }
    }

    public boolean isAdLoaded() {
        return interstitialAd.isAdLoaded();
    }
}
