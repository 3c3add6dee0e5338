/*
 * Starts the app. onCreate fetches the settings JSON at Constant.update and copies its fields into
 * the static Constant values. When that request ends, its onFinish builds and loads the
 * interstitial and puts HomeFragment into the content area. The interstitial takes its unit id
 * from Constant, so it is built only after the response has been handled. A submitted search
 * replaces the content with a SearchFragment that Back can undo. navigationItemSelected counts
 * steps toward showing the interstitial.
 */
package com.GarvaLin.Ismail096;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.fragment.SearchFragment;
import com.GarvaLin.util.Constant;
import com.GarvaLin.util.IsRTL;
import com.GarvaLin.util.PopUpAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.morsebyte.shailesh.twostagerating.TwoStageRate;
import com.nfl.usa2019.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the runtime settings from the server, then shows the home screen; the action bar's search
 * box shows the search results.
 */
public class MainActivity extends FragmentActivity {

    /**
     * These fields are static, so they last as long as the process and other classes reach them
     * without an activity. Each new MainActivity replaces twoStageRate and mInterstitial, but
     * nativeAds keeps its contents.
     */
    public static TwoStageRate twoStageRate;
    public static ArrayList<UnifiedNativeAd> nativeAds = new ArrayList<>();
    public static InterstitialAd mInterstitial;
    /**
     * One builder serves every request, so any extras added to it elsewhere go into each request
     * built from it, the interstitial's in onFinish included.
     */
    public static AdRequest.Builder builder = new AdRequest.Builder();
    public static int interload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IsRTL.ifSupported(this);
        twoStageRate = TwoStageRate.with(this);

        // false leaves certificate handling at the library's default, and 80 and 443 are the HTTP
        // and HTTPS ports. The handler is created on the main thread, so its callbacks run there.
        new AsyncHttpClient(false, 80, 443).get(Constant.update, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The getters throw on the first missing or mistyped key, so fields before it
                    // take the new values and those after it keep their old ones. For example,
                    // with "nat" missing, the five strings before it are updated but isBanner
                    // onward are not. A body that is not JSON changes nothing.
                    JSONObject obj = new JSONObject(new String(responseBody));
                    Constant.app_in_play = obj.getString("app_in_play");
                    Constant.privacy_url = obj.getString("privacy_url");
                    Constant.adMobPublisherId = obj.getString("adMobPublisherId");
                    Constant.adMobBannerId = obj.getString("adMobBannerId");
                    Constant.adMobInterstitialId = obj.getString("adMobInterstitialId");
                    Constant.nat = obj.getString("nat");
                    Constant.isBanner = obj.getBoolean("isBanner");
                    Constant.isInterstitial = obj.getBoolean("isInterstitial");
                    Constant.AD_COUNT_SHOW = obj.getInt("AD_COUNT_SHOW");
                    Constant.MAX_ACTIVITY_TRANSITION_TIME_MS = obj.getLong("MAX_ACTIVITY_TRANSITION_TIME_MS");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves every Constant setting at its previous value.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            // The home screen is shown whether or not the settings came; it checks them itself.
            @Override
            public void onFinish() {
                // This is built here rather than in onCreate so that setAdUnitId gets the id from
                // the response. An InterstitialAd's unit id can be set only once, so each launch
                // makes a new one.
                mInterstitial = new InterstitialAd(MainActivity.this);
                mInterstitial.setAdUnitId(Constant.adMobInterstitialId);
                mInterstitial.loadAd(builder.build());
                // false makes home the bottom of the stack, so Back from it leaves the activity.
                show(new HomeFragment(), false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(this);
        // The search box is an action view built in code, and SHOW_AS_ACTION_ALWAYS keeps it in
        // the bar rather than the overflow.
        menu.add(R.string.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true below marks the submit as handled, so SearchView fires no search
                // intent of its own. Each submit stacks a new SearchFragment holding the query
                // under "search", so Back walks through earlier searches to home.
                Bundle args = new Bundle();
                args.putString("search", query);
                SearchFragment fragment = new SearchFragment();
                fragment.setArguments(args);
                show(fragment, true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // false keeps SearchView's usual behavior on each keystroke, so results change
                // only on submit.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces whatever fragment fills the activity's root content view. With back true, the
     * change is recorded so Back restores the previous fragment. commit() applies the change later
     * on the main thread, not at once.
     */
    private void show(Fragment fragment, boolean back) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Counts a step toward the interstitial, which shows once the count reaches AD_COUNT_SHOW.
     */
    public void navigationItemSelected(int id) {
        // Constant.AD_COUNT is static, so the count carries across screens. With AD_COUNT_SHOW at
        // 2, the first call makes AD_COUNT 1 and shows nothing, and the second makes it 2 and
        // calls PopUpAds. With AD_COUNT_SHOW at 0 or below, every call does.
        Constant.AD_COUNT++;
        if (Constant.AD_COUNT >= Constant.AD_COUNT_SHOW) {
            PopUpAds.ShowInterstitialAds(this);
        }
    }
}
