/*
 * Same screen pattern as the other tutorial pages, showing a fixed text about 4k video in a
 * scrollable TextView. When TutoSplash.link3 is "admob" at creation time, it loads a full-screen
 * ad that shows itself on load and a smart banner placed in the bannerad layout. onDestroy
 * destroys the banner if one was created, and the remaining overrides just call the superclass.
 */
package com.jalvonia.manage.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("ConstantConditions")
public class Tuto6 extends Activity implements
        View.OnClickListener {

    /**
     * Stays null unless the ad branch runs.
     */
    private InterstitialAd fullScreenAd;
    private AdRequest fullScreenRequest;

    /**
     * Non-null only when ads were set up; checked in onDestroy.
     */
    AdView adView;

    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto6);

        TextView tx = findViewById(R.id.text1);
        // Needed so text longer than the view can be scrolled inside the TextView.
        tx.setMovementMethod(new ScrollingMovementMethod());
        tx.setText(Html.fromHtml("<font><b>Some videos now " +
                "are with 4k quality, it's really a " +
                "very good quality, but you need to have " +
                "a high storage in your phone, also " +
                "a good player to watch because sometimes " +
                "many phones not charged to play it.</font>"));

        // Null until the splash screen's download succeeds with "admob", so a missing or different
        // value means no ads on this screen.
        if (TutoSplash.link3 != null) {

            if (TutoSplash.link3.equals("admob")) {

                fullScreenAd  = new InterstitialAd(this);
                fullScreenAd.setAdUnitId(TutoMenu.AD_INTERSTITIAL_UNIT_ID);
                fullScreenRequest = new AdRequest.Builder().build();
                fullScreenAd.loadAd(fullScreenRequest);
                // The ad is shown from onAdLoaded, so it pops up whenever loading completes rather
                // than at a chosen moment.
                fullScreenAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        fullScreenAd.show();
                    }
                });

                this.adView = new AdView(this);
                this.adView.setAdSize(AdSize.SMART_BANNER);
                this.adView.setAdUnitId(TutoMenu.AD_UNIT_ID);

                // Requires a LinearLayout with id bannerad in the tuto6 layout; without it
                // findViewById gives null and addView throws.
                LinearLayout layout = findViewById(R.id.bannerad);
                layout.addView(this.adView);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onClick(View v) {}


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Skips destroy when no banner exists; the interstitial is left alone.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
