/*
 * Application subclass that keeps process-wide shared objects in static fields. The instance
 * itself and an ad controller are set in onCreate. A settings helper, an app-listing helper, the
 * game Engine and a success sound are each created on the first getter call and then reused.
 * getInstance returns null until onCreate has run, and the lazy getters keep the context from
 * their first call and ignore the argument afterwards.
 */
package com.zalratra.five.app;

import android.content.Context;

import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.five.classes.Engine;
import com.zalratra.yellibbaselibrary.YELSounds;
import com.zalratra.yellibbaselibrary.YELTools;
import com.zalratra.yellibmyapps.YELLibMyApps;
import com.zalratra.yourelinkapplication.ZalraTraApplication;
import com.zalratra.yourelinkapplication.classes.YELAdController;

public class FiveApplication extends ZalraTraApplication {

    private static FiveApplication mInstance;
    private static YELAdController mAdController;

    public FiveApplication() { }

    @Override
    public void onCreate() {
        super.onCreate();

        FiveApplication.mInstance = this;

        // Built once per process from the appAdmobID string resource and returned by
        // getAdsController.
        mAdController = createAdsController(this, getResources().getString(R.string.appAdmobID), false);
    }

    public static FiveApplication getInstance() {
        return FiveApplication.mInstance;
    }

    @Override
    public YELAdController getAdsController() {
        return mAdController;
    }

    /* My Google Play */
    private static YELLibMyApps myApps;
    public YELLibMyApps getMyApps(Context context)
    {
        if (myApps == null)
            myApps = new YELLibMyApps(context);

        return myApps;
    }

    /* Load Settings */
    private static YELTools yelTools;

    public YELTools getConfig(Context context)
    {
        if (yelTools == null)
            yelTools = new YELTools(context);

        return yelTools;
    }

    /* Engine */
    private static Engine mEngine;

    public Engine getEngine(Context context) {
        // Built on the application's context, so the process keeps no finished activity.
        if (mEngine == null)
            mEngine = new Engine(context.getApplicationContext());

        return mEngine;
    }

    /* Sounds */
    private static YELSounds mYehey;

    public YELSounds getYehey() {

        // The stored volume is read only at creation, so a volume saved later does not reach this
        // cached sound.
        if (mYehey == null) {
            Common lCommon = new Common(this);
            mYehey = new YELSounds(this, "tada.mp3", false);
            mYehey.SetVolume(lCommon.getSoundVolume());
        }

        return mYehey;
    }

}
