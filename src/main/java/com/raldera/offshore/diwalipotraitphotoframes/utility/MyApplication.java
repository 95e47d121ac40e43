/*
 * Initialises ConnectionBuddy with the application context when the process starts, and creates
 * the interstitial ad that other code reaches through the static field.
 */
package com.raldera.offshore.diwalipotraitphotoframes.utility;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;
import com.zplesac.connectionbuddy.ConnectionBuddy;

public class MyApplication extends Application {
    public static InterstitialAd interstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectionBuddy.getInstance().init(this);
        interstitial = new InterstitialAd(this);
    }
}
