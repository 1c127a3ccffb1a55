// Stand-in for the Facebook Audience Network SDK (no registry here serves it): only the members
// that the app calls. loadAd() marks the ad loaded at once and tells the listener onAdLoaded;
// show() tells it onInterstitialDisplayed. No ad service is asked and nothing is drawn.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return loaded;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public class InterstitialLoadAdConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
