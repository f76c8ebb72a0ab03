package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad banner: the ad service is not rebuilt here. It is a plain view that takes
 * the request and shows no ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad: takes the request; no ad is fetched. */
    public void loadAd(AdRequest request) {
    }
}
