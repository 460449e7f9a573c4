/*
 * Runs a timed splash sequence for the game details page before returning to the main menu.
 * onCreate hides the account layout, starts a worker thread running SplashScreen, then loads a
 * banner ad and an interstitial ad. The thread sleeps between steps and posts each fade-in to its
 * view, so the UI thread never waits. Its last step runs on the UI thread and either shows the
 * interstitial or opens MainActivity. The ad listener opens MainActivity when the interstitial
 * closes, so both branches end on the main menu.
 */
package com.talvotix.www.aequitas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class GameDetails extends AppCompatActivity {
    AdView mAdView;
    /**
     * Assigned in onCreate after the splash thread has started; the thread reads it only in its
     * final step, about 6.5 seconds later, and the listener reloads it after each close.
     */
    private InterstitialAd mInterstitialAd;

    //displays the splash screen for the game details page
    //shows Aequitas logo, Smart Title Review, coming soon
    public Runnable SplashScreen = new Runnable() {
        @Override
        public void run() {
            //variables for the different text/pictures shown
            final ImageView AequitasLogo = findViewById(R.id.AequitasSplashScreenReview);
            final TextView SmartReview = findViewById(R.id.TitleDetails);
            final TextView ComingSoon = findViewById(R.id.ComingSoonSmartReview);

            //sets up the text/pictures to display for the screen
            AequitasLogo.setVisibility(View.INVISIBLE);
            SmartReview.setVisibility(View.INVISIBLE);
            ComingSoon.setVisibility(View.INVISIBLE);

            //loads the various texts/pictures for the splash screen with various timers
            //sets the timers and loading methods
            try {
                // The sleeps add up along the thread: the logo appears at 1.5 s, the title at 3 s,
                // coming soon at 4.5 s, and the final step runs at 6.5 s.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            AequitasLogo.post(new Runnable() {
                @Override
                public void run() {
                    // If the animation fails to load, the error is swallowed and the logo is still
                    // made visible below, just without a fade.
                    try {
                        AequitasLogo.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.fade_in));
                    } catch (Exception e) {
                        //don't do anything
                    }
                    AequitasLogo.setVisibility(View.VISIBLE);
                }
            });

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            SmartReview.post(new Runnable() {
                @Override
                public void run() {
                    // Same pattern as the logo: a failed animation still leaves the title visible.
                    try {
                        SmartReview.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.fade_in));
                    } catch (Exception e) {
                        //don't do anything
                    }
                    SmartReview.setVisibility(View.VISIBLE);
                }
            });

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ComingSoon.post(new Runnable() {
                @Override
                public void run() {
                    // Same pattern again for the coming-soon text.
                    try {
                        ComingSoon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.fade_in));
                    } catch (Exception e) {
                        //don't do anything
                    }
                    ComingSoon.setVisibility(View.VISIBLE);
                }
            });

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Starting an activity and showing an ad happen on the UI thread, so this step is
            // posted there rather than run on the worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //shows the ad with a one in three chance if loaded, otherwise returns to the main menu page
                    Random rand = new Random();
                    // nextInt(3) returns 0 to 2, so randomNumber is 1 to 3; for example, a draw of
                    // 0 gives 1 and shows the ad, giving a one-in-three chance.
                    int randomNumber = rand.nextInt(3) + 1;

                    // An ad that has not finished loading skips straight to the main menu whatever
                    // the roll.
                    if (mInterstitialAd.isLoaded() && randomNumber == 1) {
                        mInterstitialAd.show();
                    } else {
                        //returns to the main menu page
                        Intent mainIntent = new Intent(GameDetails.this, MainActivity.class);
                        startActivity(mainIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        //hide layout at beginning of Game Details page
        LinearLayout SmartReview = findViewById(R.id.SmartReviewAccountDisplay);
        SmartReview.setVisibility(View.INVISIBLE);

        // Runs on its own thread so the sleeps never block the UI thread.
        Thread thread = new Thread(SplashScreen);
        thread.start();

        //banner ad calls and code
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView6);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .build();
        mAdView.loadAd(adRequest);

        //interstitial ad calls and code
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        // Attached after loadAd but before any show, so every close is seen. Closing repeats the
        // main-menu path of the else branch above.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent mainIntent = new Intent(GameDetails.this, MainActivity.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                // Requests the next interstitial at once, so a later visit to this page can find
                // one already loaded.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                        .build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }
}
