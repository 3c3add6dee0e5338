/*
 * Drives HomeFragment through a real launch against the stub server and checks what its two lists
 * show. The category strip holds the categories, and the channel grid puts a native ad before each
 * run of six channels. Other tests cover a category tap and its highlight, a failed load and its
 * reload button, a feed answer that arrives after the screen is gone, and the reload after a long
 * pause. Each test reads the fragment's static fields, which AppHost resets first.
 */
package com.GarvaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.stub.Start;
import com.GarvaLin.stub.StubServer;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nfl.usa2019.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeFragmentTest extends AppHost {

    @Test
    public void homeFeedListsCategoriesAndChannelsWithAdsEverySeventhSlot() throws Exception {
        launch();
        // The strip shows the four sample categories in the order served.
        assertEquals(Arrays.asList("Football", "Basketball", "Tennis", "Motorsport"), Start.texts(HomeFragment.rvCategory));
        // The grid holds the first category's ten channels with an ad in slots 0 and 7, so each ad
        // comes before a run of six channels.
        assertEquals(Arrays.asList("Ad", "NFL Network", "ESPN", "Fox Sports", "CBS Sports", "NBC Sports", "Sky Sports",
                "Ad", "beIN Sports", "DAZN", "Télé Foot", "Eleven Sports"), Start.texts(HomeFragment.rvLatest));
        // The shared list ends at exactly 30 native ads, more than the 26 that launch waits for.
        assertEquals(30, MainActivity.nativeAds.size());
    }

    @Test
    public void aLongGridGetsEachAdOnce() throws Exception {
        JSONObject data = data(DATA);
        // Each copy of the first channel is made through its JSON text, so each is a separate
        // object. The copies make the grid long enough to need many ad slots.
        for (int i = 0; i < 100; i++) {
            data.getJSONArray("channels").put(new JSONObject(data.getJSONArray("channels").getJSONObject(0).toString()));
        }
        serve(data);
        launch();
        List<Object> ads = HomeFragment.mLatestList.stream().filter(o -> o instanceof UnifiedNativeAd).collect(Collectors.toList());
        // A distinct count equal to the size means no ad object fills two slots.
        assertEquals(ads.size(), ads.stream().distinct().count());
    }

    @Test
    public void leavingBeforeTheFeedAnswersIsNoCrash() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // A context on the feed's path is more specific than the server's others, so it takes this
        // request. It holds the request until the screen has been destroyed, then answers 503 with
        // no body.
        StubServer.server.createContext("/Allsource/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            Start.idleUntil(() -> shown(controller.get()) instanceof HomeFragment);
            // The whole lifecycle ends while the feed request is still held.
            controller.pause().stop().destroy();
        } finally {
            // Released in finally so the handler thread is never left waiting, and the context is
            // removed.
            left.countDown();
            StubServer.server.removeContext("/Allsource/");
        }
        // The condition never holds, so this only lets time pass while the late 503 reaches a
        // destroyed screen. The test passes if nothing throws.
        Start.idleUntil(() -> false, 1000);
    }

    @Test
    public void categoryTapShowsItsChannelsAndHighlightsIt() throws Exception {
        launch();
        // Position 2 is Tennis, shown as an ad followed by its two channels.
        tapCategory(2);
        assertEquals(Arrays.asList("Ad", "Tennis Channel", "Eurosport"), Start.texts(HomeFragment.rvLatest));
        for (int i = 0; i < HomeFragment.rvCategory.getChildCount(); i++) {
            TextView row = HomeFragment.rvCategory.getChildAt(i).findViewById(R.id.textt);
            boolean chosen = HomeFragment.rvCategory.getChildAdapterPosition(row) == 2;
            // The chosen row is white text on black, and every other row is black text on white.
            assertEquals(chosen ? Color.BLACK : Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
            assertEquals(chosen ? Color.WHITE : Color.BLACK, row.getCurrentTextColor());
        }
    }

    @Test
    public void failedLoadShowsNotFoundAndReloadLoadsTheCategoryAgain() throws Exception {
        MainActivity activity = launch().get();
        View notFound = activity.findViewById(R.id.lyt_not_found);
        // The port is kept so the server can come back at the same address the app calls.
        int port = StubServer.server.getAddress().getPort();
        StubServer.server.stop(0);
        try {
            // With the server down the load fails. tapCategory still returns, so the failed load
            // must also install a new adapter.
            tapCategory(1);
            assertEquals(View.VISIBLE, notFound.getVisibility());
        } finally {
            // Restarted in finally so the later steps, and later tests, have a server.
            StubServer.main(new String[]{DATA, String.valueOf(port)});
        }
        Object failed = HomeFragment.rvLatest.getAdapter();
        activity.findViewById(R.id.reload).performClick();
        Start.idleUntil(() -> HomeFragment.rvLatest.getAdapter() != failed);
        // The not-found view goes back to INVISIBLE, not GONE, and the grid holds category 1's
        // channels after an ad.
        assertEquals(View.INVISIBLE, notFound.getVisibility());
        assertEquals(Arrays.asList("Ad", "NBA TV", "ESPN 2", "TNT Sports"), Start.texts(HomeFragment.rvLatest));
    }

    @Test
    public void reloadAfterAFailedFirstLoadBringsTheCategories() throws Exception {
        JSONObject data = data(DATA);
        // A cid of "0" on the first category makes the first load end in the not-found view.
        data.getJSONArray("categories").getJSONObject(0).put("cid", "0");
        serve(data);
        MainActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());

        // Serves the unchanged sample again before pressing reload, and allows up to 3 s for the
        // strip to fill.
        settings();
        activity.findViewById(R.id.reload).performClick();
        Start.idleUntil(() -> HomeFragment.rvCategory.getChildCount() > 0, 3000);
        assertEquals(Arrays.asList("Football", "Basketball", "Tennis", "Motorsport"), Start.texts(HomeFragment.rvCategory));
        // Slot 0 is the ad, so the first channel sits at 1.
        assertEquals("NFL Network", Start.texts(HomeFragment.rvLatest).get(1));
    }

    @Test
    public void backAfterALongPauseReloadsTheChosenCategory() throws Exception {
        // Any pause longer than 300 ms counts as long.
        settings("MAX_ACTIVITY_TRANSITION_TIME_MS", 300);
        ActivityController<MainActivity> controller = launch();
        tapCategory(3);
        List<Object> shown = HomeFragment.mLatestList;
        // After a short pause, a full second passes with the same list object, so nothing was
        // reloaded.
        controller.pause().resume();
        Start.idleUntil(() -> HomeFragment.mLatestList != shown, 1000);
        assertSame(shown, HomeFragment.mLatestList);

        controller.pause();
        // 600 ms is twice the limit, and Thread.sleep passes real time.
        Thread.sleep(600);
        controller.resume();
        Start.idleUntil(() -> HomeFragment.mLatestList != shown);
        assertNotSame(shown, HomeFragment.mLatestList);
        // The reload keeps the chosen category, Motorsport, rather than going back to the first.
        assertEquals(Arrays.asList("Ad", "F1 TV", "Motorsport TV"), Start.texts(HomeFragment.rvLatest));
    }
}
