package com.GarvaLin.stub;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.util.Constant;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start. Robolectric is the app's host here: this starts the stub server with the data file
 * named by -Ddata, launches MainActivity, waits for the home screen, prints what it shows and
 * saves it as target/screen.png. It is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        List<Failure> failures = JUnitCore.runClasses(Start.class).getFailures();
        for (Failure failure : failures) {
            System.out.println(failure.getTrace());
        }
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    /** Starts the stub server, once, and points the app at it. */
    public static void startServer(String data) throws Exception {
        if (StubServer.server == null) {
            StubServer.main(new String[]{data, "0"});
            System.setProperty("sports.server", "http://127.0.0.1:" + StubServer.server.getAddress().getPort());
        }
    }

    /** Runs the main thread's tasks until the condition holds, for at most twenty seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 20000);
    }

    public static void idleUntil(BooleanSupplier condition, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 40 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of a list's rows on the screen. */
    public static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void show() throws Exception {
        startServer(System.getProperty("data"));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> HomeFragment.rvLatest != null
                && (HomeFragment.rvLatest.getAdapter() != null || !"yes".equals(Constant.app_in_play)));
        View screen = activity.getWindow().getDecorView();
        if (HomeFragment.rvLatest != null) {
            System.out.println("Categories: " + texts(HomeFragment.rvCategory));
            System.out.println("Channels: " + texts(HomeFragment.rvLatest));
            if (screen.findViewById(com.nfl.usa2019.R.id.lyt_not_found).getVisibility() == View.VISIBLE) {
                System.out.println("Not found: the reload button is shown");
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
