package com.google.android.gms.ads.formats;

/** Stand-in for the ad network SDK's native ad: a placeholder with a headline. */
public class UnifiedNativeAd {

    public String getHeadline() {
        // Fixed here; the real headline comes from the ad that loaded.
        return "Ad";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
