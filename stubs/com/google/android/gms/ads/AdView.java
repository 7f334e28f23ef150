/*
 * Stand-in for the banner of the ad service: a plain view in the banner's place. It never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, while the real banner requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
