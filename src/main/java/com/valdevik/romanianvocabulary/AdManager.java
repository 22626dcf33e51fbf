/*
 * Shows an interstitial ad between a quiz section and its result screen, then hands the screen
 * back to the result. The constructor starts the Mobile Ads SDK and builds one request that every
 * later load reuses. loadInterstitialAd picks the test or live unit id from testingMode and loads
 * asynchronously. Every outcome ends with the result view visible and the ad view gone: right away
 * if loading fails, or 3000 ms after the ad is shown.
 */
package com.valdevik.romanianvocabulary;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager{

    /**
     * Built once in the constructor and passed to every load call, so it is null only before
     * construction finishes.
     */
    AdRequest adRequest;

    final String ad_app_id = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Unit id used when testingMode is false.
     */
    final String ad_interstitial_unit_id = "ca-app-pub-0000000000000000/0000000000";

    final String ad_testing_app_id = "ca-app-pub-3940256099942544~3347511713";
    /**
     * Unit id used when testingMode is true.
     */
    final String ad_testing_interstitial_unit_id = "ca-app-pub-3940256099942544/1033173712";

    /**
     * This flag only chooses between the two unit ids. The two branches of loadInterstitialAd are
     * otherwise identical, so a change to one must be copied to the other.
     */
    boolean testingMode = false;

    /**
     * MainActivity.context must already be set, because both initialize here and every later load
     * read it. The completion listener is empty, so nothing waits for initialization and
     * loadInterstitialAd can be called straight away.
     */
    public AdManager() {

        MobileAds.initialize(MainActivity.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //Initialize ad request
        adRequest = new AdRequest.Builder().build();
    }

    /**
     * The caller is expected to show sectionAds while the load runs. activity is the screen the ad
     * is shown over. Neither callback can return a value, so the result is seen only through the
     * two views' visibility.
     */
    public void loadInterstitialAd(final Activity activity, final View sectionAds, final View sectionResult){

        if(testingMode){

            // The load is asynchronous and ends in exactly one of the two callbacks below.
            InterstitialAd.load(MainActivity.context,ad_testing_interstitial_unit_id,adRequest, new InterstitialAdLoadCallback(){
                // The ad is shown as soon as it loads. After a fixed 3000 ms the sections are
                // swapped whether or not the user has dismissed the ad. The Handler posts to the
                // looper of the thread running this callback.
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    //show it
                    interstitialAd.show(activity);

                    // Each override only calls super, so this callback adds no behaviour of its
                    // own.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });

                    //switch back to the result section after a certain amount of time
                    new Handler().postDelayed(() -> {

                        //show the correct or incorrect layout
                        sectionResult.setVisibility(View.VISIBLE);
                        //then hide the adSection
                        sectionAds.setVisibility(View.GONE);

                    },3000);
                }

                // On failure the sections are swapped at once, so the user is never left on the ad
                // section waiting for an ad that will not come.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    //show the correct or incorrect layout
                    sectionResult.setVisibility(View.VISIBLE);
                    //then hide the adSection
                    sectionAds.setVisibility(View.GONE);

                }
            });


        }else{

            // Same flow as the testing branch, but with the live unit id.
            InterstitialAd.load(MainActivity.context,ad_interstitial_unit_id,adRequest, new InterstitialAdLoadCallback(){
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    //show it
                    interstitialAd.show(activity);

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });

                    //switch back to the result section after a certain amount of time
                    new Handler().postDelayed(() -> {

                        //show the correct or incorrect layout
                        sectionResult.setVisibility(View.VISIBLE);
                        //then hide the adSection
                        sectionAds.setVisibility(View.GONE);

                    },3000);
                }

                // Same immediate swap as the testing branch when no ad could be loaded.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    //show the correct or incorrect layout
                    sectionResult.setVisibility(View.VISIBLE);
                    //then hide the adSection
                    sectionAds.setVisibility(View.GONE);

                }
            });


        }



    }


}
