/* Stand-in for the StartApp SDK (not rebuilt): initialisation, which does nothing here. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
