// Stand-in for the StartApp SDK's StartAppSDK (no ad network is called here).
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    /**
     * Does nothing; StartApp's init sets up its SDK.
     */
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
