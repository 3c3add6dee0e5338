/*
 * Checks MainActivity's launch flow against the stub server. Settings served as JSON must land in
 * Constant and decide whether the home lists fill. Category taps must count toward the
 * interstitial, and the count must reset once it shows. The two-stage rating prompt must come on
 * the fifth launch and lead to the store or to feedback by the stars given. The rating helpers
 * seed the stored launch data so each launch passes for a chosen launch number.
 */
package com.GarvaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.stub.Start;
import com.GarvaLin.util.Constant;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppHost {

    @Test
    public void settingsComeFromTheServerAndGateTheHomeScreen() throws Exception {
        // The served values must reach Constant before the home screen fills, along with the four
        // categories.
        settings("adMobBannerId", "banner-7", "AD_COUNT_SHOW", 4);
        launch();
        assertEquals("banner-7", Constant.adMobBannerId);
        assertEquals(4, Constant.AD_COUNT_SHOW);
        assertEquals(4, HomeFragment.rvCategory.getAdapter().getItemCount());

        // With app_in_play "no" both lists stay without adapters. AppHost's launch check skips
        // waiting for native ads in this case.
        settings("app_in_play", "no");
        launch();
        assertNull(HomeFragment.rvCategory.getAdapter());
        assertNull(HomeFragment.rvLatest.getAdapter());
    }

    @Test
    public void interstitialShowsAtTheSetCountThenResetsAndLoadsAgain() throws Exception {
        settings("AD_COUNT_SHOW", 2);
        launch();
        // Each category tap counts one step, so with AD_COUNT_SHOW at 2 the first tap leaves the
        // count at 1.
        tapCategory(1);
        assertEquals(1, Constant.AD_COUNT);
        // The second tap reaches 2, so the interstitial shows. Afterwards the count is back to 0,
        // interload is 1 and a newly loaded interstitial is ready.
        tapCategory(2);
        Start.idleUntil(() -> MainActivity.interload == 1);
        assertEquals(0, Constant.AD_COUNT);
        assertTrue(MainActivity.mInterstitial.isLoaded());
        // The shared builder now carries the AdMob extra npa set to "1", which asks for
        // non-personalized ads.
        assertEquals("1", MainActivity.builder.build().networkExtras.getBundle(AdMobAdapter.class.getName()).getString("npa"));
    }

    static SharedPreferences rating() {
        // This is the preferences file the rating prompt keeps its launch data in, and 0 is
        // private mode.
        return RuntimeEnvironment.getApplication().getSharedPreferences("two_stage_rate", 0);
    }

    /** Launches the app as the nth launch since the first, a day back, and answers the star rating. */
    static AlertDialog rate(int launch, float stars) throws Exception {
        // 25 hours back puts the first launch more than a day ago. launches is stored one short
        // because this launch adds one, so rate(5, …) stores 4 and makes this the fifth launch.
        rating().edit().putLong("first_launch", System.currentTimeMillis() - 25 * 3600 * 1000L)
                .putInt("launches", launch - 1).apply();
        // Cleared so that a dialog left over from an earlier launch is not read as this launch's
        // dialog.
        ShadowAlertDialog.reset();
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With stars above 0, the prompt is answered and the dialog that follows is returned.
        // Otherwise the prompt itself is returned, or null if none came.
        if (dialog != null && stars > 0) {
            ((RatingBar) shadowOf(dialog).getView()).setRating(stars);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowAlertDialog.getLatestAlertDialog();
        }
        return dialog;
    }

    @Test
    public void ratingPromptComesOnTheFifthLaunchAndLeadsOnByTheRating() throws Exception {
        // A fourth launch is too early, so no dialog appears.
        assertNull(rate(4, 5));

        AlertDialog store = rate(5, 5);
        assertEquals("Please rate us on the store", shadowOf(store).getTitle());
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page for the app's own package.
        assertEquals("market://details?id=com.nfl.usa2019",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Clearing "done" lets the prompt come again after it was settled through the store.
        rating().edit().remove("done").apply();
        AlertDialog feedback = rate(5, 2);
        assertEquals("What could we do better?", shadowOf(feedback).getTitle());
        feedback.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining feedback starts the launch count over at 0.
        assertEquals(0, rating().getInt("launches", -1));

        // Stars 0 leaves the prompt unanswered. Cancelling it also resets the count to 0 but does
        // not mark the prompt done.
        rate(6, 0).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rating().getInt("launches", -1));
        assertTrue(!rating().getBoolean("done", false));
    }
}
