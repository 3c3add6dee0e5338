/*
 * Puts the shared banner AdView from HomeFragment into the given layout when banners are enabled,
 * or hides that layout otherwise. mAdViewf tracks the view last placed, so it can be detached
 * before being added again.
 */
package com.GarvaLin.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.GarvaLin.Ismail096.player;
import com.GarvaLin.fragment.HomeFragment;
import com.google.android.gms.ads.AdRequest;

public class BannerAds {
    public static void ShowBannerAds(Context context, LinearLayout ad_layout) {

        if (Constant.isBanner) {
            // A View can have only one parent, so it is removed from its old container first;
            // addView would otherwise throw.
            if (HomeFragment.mAdViewf.getParent() != null) {
                ((ViewGroup) HomeFragment.mAdViewf.getParent()).removeView(HomeFragment.mAdViewf);
            }
            HomeFragment.mAdView.loadAd(new AdRequest.Builder().build());
            if (!HomeFragment.mAdView.isLoading()) {
                HomeFragment.mAdView.loadAd(new AdRequest.Builder().build());
            }
            HomeFragment.mAdViewf = HomeFragment.mAdView;
            ad_layout.addView(HomeFragment.mAdViewf);
            // In the player activity the close control is shown along with the banner.
            if (context instanceof player) {
                player.close.setVisibility(View.VISIBLE);
            }
        } else {
            ad_layout.setVisibility(View.GONE);
        }
    }
}
