/*
 * Placeholder shown by loadAd; the size, unit and request are ignored, unlike the SDK's banner.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the ad network SDK's banner: a plain placeholder, shown once an ad is requested. */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(View.GONE);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setVisibility(View.VISIBLE);
    }

    public boolean isLoading() {
        return false;
    }
}
