/*
 * Shows MainActivity's shared interstitial when Constant.isInterstitial is on, then sets a
 * listener on it. The listener tracks load state in MainActivity.interload, resets
 * Constant.AD_COUNT, and requests the next ad after a close or a failed load. The listener is set
 * after show and replaces the earlier one on each call. Reload requests add the npa extra when
 * GDPRChecker reports non-personalized consent.
 */
package com.GarvaLin.util;

import android.content.Context;
import android.os.Bundle;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.Ismail096.player;
import com.GarvaLin.fragment.HomeFragment;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ixidev.gdpr.GDPRChecker;

public class PopUpAds {
    public static void ShowInterstitialAds(Context context) {

        if (Constant.isInterstitial) {
            MainActivity.mInterstitial.show();
        }
        MainActivity.mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                MainActivity.interload = 1;
            }

            @Override
            public void onAdClosed() {
                // Position 0 scrolls to 0 and positions above 1 scroll one further, so 3 scrolls
                // to 4; position 1 leaves the list where it is.
                if (HomeFragment.currentItemPos == 0) {
                    HomeFragment.rvCategory.smoothScrollToPosition(HomeFragment.currentItemPos);
                }
                if (HomeFragment.currentItemPos > 1) {
                    HomeFragment.rvCategory.smoothScrollToPosition(HomeFragment.currentItemPos + 1);
                }
                Constant.AD_COUNT = 0;
                MainActivity.interload = 0;
                GDPRChecker.Request status = GDPRChecker.getRequest();
                if (status==GDPRChecker.Request.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    // npa=1 is AdMob's network extra for non-personalized ads; it is added to
                    // MainActivity's shared builder, so later requests built from it carry it too.
                    extras.putString("npa", "1");
                    MainActivity.builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                MainActivity.mInterstitial.loadAd(MainActivity.builder.build());
                // isLoaded is checked right after the request; when false, a second request goes
                // out from a fresh builder carrying the same npa extra.
                if (!MainActivity.mInterstitial.isLoaded()) {
                    AdRequest.Builder AdRequestbuil = new AdRequest.Builder();
                    if (status==GDPRChecker.Request.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequestbuil.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    }
                    MainActivity.mInterstitial.loadAd(AdRequestbuil.build());
                }

            }

            @Override
            public void onAdFailedToLoad(int adError) {
                // A failure resets the counter as a close does, and the reload below follows the
                // same two-step pattern as onAdClosed.
                Constant.AD_COUNT = 0;
                super.onAdFailedToLoad(adError);
                player.val = 2;
                GDPRChecker.Request status = GDPRChecker.getRequest();
                if (status==GDPRChecker.Request.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    MainActivity.builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                MainActivity.mInterstitial.loadAd(MainActivity.builder.build());
                if (!MainActivity.mInterstitial.isLoaded()) {
                    AdRequest.Builder AdRequestbuil = new AdRequest.Builder();
                    if (status==GDPRChecker.Request.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequestbuil.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    }
                    MainActivity.mInterstitial.loadAd(AdRequestbuil.build());
                }
            }

        });
    }
}
