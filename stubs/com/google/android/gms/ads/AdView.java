// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server is reached.
// A banner that loads logs that it did, under the tag MobileAds.TAG, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No ad server: there is nothing to size or to address.
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Needs no size or unit id first, unlike the SDK, which throws when either is unset.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i(MobileAds.TAG, "banner loaded");
    }
}
