/*
 * Plays the URL from the "url" extra in a VideoView and hands the container to BannerAds for the
 * banner. The close button hides both the container and itself.
 */
package com.GarvaLin.Ismail096;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.GarvaLin.util.BannerAds;
import com.nfl.usa2019.R;

/**
 * Plays the channel whose URL comes in the "url" extra, with the shared banner below it.
 */
public class player extends Activity {

    /**
     * close is static, so it holds the close button of the most recently created player and can be
     * reached without a reference to that screen.
     */
    public static View close;
    public static int val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        VideoView videoView = findViewById(R.id.video);
        // Callers must put a "url" extra, since Uri.parse throws on null.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();

        final LinearLayout adView = findViewById(R.id.adView);
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only hides the banner container and the button; the banner view stays
                // inside the container.
                adView.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        });
        BannerAds.ShowBannerAds(this, adView);
    }
}
