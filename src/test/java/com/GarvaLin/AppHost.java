package com.GarvaLin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.stub.Start;
import com.GarvaLin.util.Constant;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the app against the stub server, on the sample data with the settings a test gives. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * The stub server reads this file. Each settings() or serve() call rewrites it.
     */
    static final String DATA = "target/test-data.json";

    /**
     * Static, so endApp can destroy what the test launched.
     */
    static ActivityController<MainActivity> launched;

    @Before
    public void resetApp() throws Exception {
        // Writes fresh sample data before the server starts, so a previous test's changes are not
        // served.
        settings();
        Start.startServer(DATA);
        // The app's statics outlive a test in Robolectric's sandbox; a new launch starts them as a new process would.
        MainActivity.nativeAds.clear();
        HomeFragment.rvLatest = null;
        HomeFragment.CountADS = 0;
        HomeFragment.idcat = 1;
        Constant.AD_COUNT = 0;
    }

    /** Ends the app as its process would end, so no paused screen's timer outlives the test. */
    @After
    public void endApp() {
        // A test may have destroyed it already.
        if (launched != null && !launched.get().isDestroyed()) {
            launched.destroy();
        }
        launched = null;
    }

    /** Serves the sample data with these settings changed: name, value, name, value... */
    static void settings(Object... pairs) throws Exception {
        JSONObject data = data("stubs/sample.json");
        // Pairs must come as name then value, with names as Strings. settings("AD_COUNT_SHOW", 2)
        // puts 2 under settings.
        for (int i = 0; i < pairs.length; i += 2) {
            data.getJSONObject("settings").put((String) pairs[i], pairs[i + 1]);
        }
        serve(data);
    }

    /** The data in this file, DATA being what the stub server reads. */
    static JSONObject data(String file) throws Exception {
        // The path is relative to the working directory.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Has the stub server answer from this data from now on. */
    static void serve(JSONObject data) throws Exception {
        Files.write(Paths.get(DATA), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Launches the app and waits for the home screen, its native ads included. */
    static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched = controller;
        // When app_in_play is not "yes", there are no native ads to wait for.
        Start.idleUntil(() -> shown(controller.get()) instanceof HomeFragment
                && (!"yes".equals(Constant.app_in_play) || MainActivity.nativeAds.size() >= 26));
        return controller;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a row of the category strip, as a tap of its own, and waits for the grid that it loads. */
    static void tapCategory(int position) throws Exception {
        // Waiting out the double-tap timeout keeps this tap from counting as the second of a
        // double tap, which would give no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        RecyclerView.Adapter<?> before = HomeFragment.rvLatest.getAdapter();
        View row = HomeFragment.rvCategory.getLayoutManager().findViewByPosition(position);
        // The row's position relative to rvCategory, which is the coordinate system
        // dispatchTouchEvent takes.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        HomeFragment.rvCategory.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so it reads as a
        // tap.
        HomeFragment.rvCategory.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // This relies on each load setting a new adapter rather than changing the old one.
        Start.idleUntil(() -> HomeFragment.rvLatest.getAdapter() != before);
    }

    /** The row of a grid that shows this text. */
    static View row(RecyclerView grid, String text) {
        // The text's index is used as a child index. Returns null when no row shows the text.
        int i = Start.texts(grid).indexOf(text);
        return i < 0 ? null : grid.getChildAt(i);
    }
}
