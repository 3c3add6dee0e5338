/*
 * Opens the player the way a user does, by tapping a channel on the home grid. Checks that the
 * VideoView plays the tapped channel's URL and that the banner and close button follow the
 * isBanner setting.
 */
package com.GarvaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.Ismail096.player;
import com.GarvaLin.fragment.HomeFragment;
import com.nfl.usa2019.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayerTest extends AppHost {

    /** Taps the channel in the home grid and opens the player that the tap asks for. */
    static player play(String channel) throws Exception {
        MainActivity activity = launch().get();
        row(HomeFragment.rvLatest, channel).performClick();
        // Robolectric only records started activities, so the player is built here from the Intent
        // that the tap produced.
        return Robolectric.buildActivity(player.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tappedChannelPlaysWithTheBannerUntilClosed() throws Exception {
        player screen = play("ESPN");
        // This is ESPN's URL in the sample data.
        assertEquals("https://streams.example/live/2.m3u8",
                shadowOf((VideoView) screen.findViewById(R.id.video)).getVideoURIString());
        LinearLayout banner = screen.findViewById(R.id.adView);
        // The banner in the player is the very view the home screen holds, placed into this
        // container.
        assertSame(HomeFragment.mAdView, banner.getChildAt(0));
        assertEquals(View.VISIBLE, HomeFragment.mAdView.getVisibility());
        assertEquals(View.VISIBLE, player.close.getVisibility());

        // Closing hides the container, so the test checks the container rather than the banner
        // view inside it.
        player.close.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void withBannersOffTheContainerIsHidden() throws Exception {
        // With banners off, the container and the close button are hidden from the start.
        settings("isBanner", false);
        player screen = play("DAZN");
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, player.close.getVisibility());
    }
}
