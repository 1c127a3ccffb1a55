// Stand-in for the Facebook Audience Network SDK (no registry here serves it): only the members
// that the app calls. The error a failed ad reports; the stand-in never fails.
package com.facebook.ads;

public class AdError {
}
