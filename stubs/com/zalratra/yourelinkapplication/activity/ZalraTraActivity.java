// Stand-in for the maker's activity library, which no registry serves. Its splash screen shows
// nothing: it hands the activity onActivityResult(9999, RESULT_OK) on the next turn of the main
// loop, as the finished splash would. Its play service signs nobody in.
package com.zalratra.yourelinkapplication.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalratra.yellibplayservice.YELLibPlayService;
import com.zalratra.yourelinkapplication.classes.YELAdController;

public abstract class ZalraTraActivity extends Activity {

    public static final int SPLASH_REQUEST = 9999;

    private YELLibPlayService mPlayService;

    public abstract YELAdController getAdsController();

    public void showSplashScreen(String title) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onActivityResult(SPLASH_REQUEST, RESULT_OK, null);
            }
        });
    }

    public YELLibPlayService getPlayService() {
        if (mPlayService == null)
            mPlayService = new YELLibPlayService();
        return mPlayService;
    }
}
