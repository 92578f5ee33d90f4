// Stand-in for the StartApp SDK's StartAppAd (no ad network is called here).
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }
}
