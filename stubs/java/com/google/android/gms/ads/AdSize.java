package com.google.android.gms.ads;

/** Stand-in for the ad network SDK's banner size. */
public final class AdSize {
    /**
     * Holds no width or height here, unlike the SDK's sizes.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
