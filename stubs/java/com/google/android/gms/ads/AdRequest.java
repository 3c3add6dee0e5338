package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for the ad network SDK's ad request; it keeps the extras added for each adapter. */
public final class AdRequest {

    /**
     * Read as a field here; the real request gives these through getNetworkExtrasBundle.
     */
    public final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static final class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(networkExtras));
        }
    }
}
