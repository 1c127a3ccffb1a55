// Stand-in for the Facebook Audience Network SDK (no registry here serves it): only the members
// that the app calls. A banner's size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
