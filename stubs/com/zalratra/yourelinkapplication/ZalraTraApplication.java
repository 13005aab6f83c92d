// Stand-in for the maker's application library, which no registry serves: it hands out the ad
// stand-in (YELAdController) and leaves the rest to the app.
package com.zalratra.yourelinkapplication;

import android.app.Application;
import android.content.Context;

import com.zalratra.yourelinkapplication.classes.YELAdController;

public abstract class ZalraTraApplication extends Application {

    public YELAdController createAdsController(Context context, String appId, boolean testMode) {
        return new YELAdController();
    }

    public abstract YELAdController getAdsController();
}
