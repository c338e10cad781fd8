// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server is reached.
// load answers later on the main thread; show opens no screen and logs under MobileAds.TAG.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any nonempty unit id loads, with none of the network or no-fill failures the SDK can
            // report.
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(new LoadAdError());
            else
                callback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public void show(Activity activity) {
        Log.i(MobileAds.TAG, "interstitial shown: " + adUnitId);
    }
}
