/* Stand-in for the StartApp SDK (not rebuilt): a full-screen ad that never has anything to show. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void showAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
