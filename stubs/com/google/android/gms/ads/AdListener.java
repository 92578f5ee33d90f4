// Stand-in for the AdMob SDK's AdListener (no ad network is called here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
