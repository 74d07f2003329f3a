/* Stand-in for the Audience Network SDK (not rebuilt): why an ad did not load. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
