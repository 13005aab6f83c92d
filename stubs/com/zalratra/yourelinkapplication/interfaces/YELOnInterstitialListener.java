// Stand-in for the maker's interstitial callbacks (see YELAdController).
package com.zalratra.yourelinkapplication.interfaces;

public interface YELOnInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
