/*
 * Common base for the game's screens. On creation it sets up banner and interstitial ads from
 * resource IDs and paints an opaque status bar in the primary color. Its getters hand subclasses
 * the shared sound, config, engine and ad objects held by the application singleton.
 * showInterstitial wraps the ad flow so the caller gets one onDone callback whether the ad is
 * skipped, fails to load or is closed.
 */
package com.zalratra.five.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.zalratra.five.R;
import com.zalratra.five.app.FiveApplication;
import com.zalratra.five.classes.Engine;
import com.zalratra.yellibbaselibrary.YELSounds;
import com.zalratra.yellibbaselibrary.YELTools;
import com.zalratra.yellibmyapps.YELLibMyApps;
import com.zalratra.yourelinkapplication.activity.ZalraTraActivity;
import com.zalratra.yourelinkapplication.classes.YELAdController;
import com.zalratra.yourelinkapplication.interfaces.YELOnInterstitialListener;

public class FiveActivity extends ZalraTraActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad units are set up here, so subclasses that call super.onCreate first can use
        // showInterstitial straight away.
        getAdsController().initializeBanner(this, getResources().getString(R.string.bannerID));
        getAdsController().initializeInterstitial(this, getResources().getString(R.string.interstitialID));

        // Opaque status bar drawn by the window in the primary color
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep their default bar
        // color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    public YELLibMyApps getMyApps(){
        return FiveApplication.getInstance().getMyApps(this);
    }

    public YELTools getConfig(){
        return FiveApplication.getInstance().getConfig(this);
    }

    @Override
    public YELAdController getAdsController(){
        return FiveApplication.getInstance().getAdsController();
    }

    /**
     * Callback for code that must run after the interstitial step, whether or not an ad was shown.
     */
    public interface OnInterstitial {
        void onDone();
    }

    public void showInterstitial(final OnInterstitial onInterstitial){
        // When offline, no ad is tried and the callback runs at once. The null checks let callers
        // pass null when nothing needs to follow.
        if (!getAdsController().isOnline(this)){
            if (onInterstitial !=null)
                onInterstitial.onDone();
        }else{
            getAdsController().showInterstitial(new YELOnInterstitialListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load counts as done, so the caller's next step still runs without
                    // an ad.
                    if (onInterstitial !=null)
                        onInterstitial.onDone();
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    if (onInterstitial !=null)
                        onInterstitial.onDone();
                }

                @Override
                public void onAdLeftApplication() {

                }
            });
        }
    }

    public Engine getEngine(){
        return FiveApplication.getInstance().getEngine(this);
    }

    public YELSounds getYehey(){
        return FiveApplication.getInstance().getYehey();
    }
}
