// Stand-in for the maker's ad controller: no ad network is reached and no ad is shown. It reads
// the device's real connectivity, and every interstitial request fails to load, so the caller
// goes on at once.
package com.zalratra.yourelinkapplication.classes;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalratra.yourelinkapplication.interfaces.YELOnInterstitialListener;

public class YELAdController {

    /** The "no fill" error code of an ad that could not be loaded. */
    public static final int ERROR_NO_FILL = 3;

    public void initializeBanner(Activity activity, String bannerId) {
    }

    public void initializeInterstitial(Activity activity, String interstitialId) {
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showInterstitial(YELOnInterstitialListener listener) {
        listener.onAdFailedToLoad(ERROR_NO_FILL);
    }
}
