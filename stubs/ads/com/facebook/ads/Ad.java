// Stand-in for the Facebook Audience Network SDK (no registry here serves it): only the members
// that the app calls. An ad as the listeners see it.
package com.facebook.ads;

public interface Ad {
}
