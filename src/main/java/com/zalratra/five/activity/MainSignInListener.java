/*
 * Sign-in callback that switches the main screen's layout: success shows the signed-in container,
 * and failure shows the signed-out one.
 */
package com.zalratra.five.activity;

import com.google.android.gms.common.ConnectionResult;
import com.zalratra.yellibplayservice.YELLibPlayService;

class MainSignInListener implements YELLibPlayService.OnSignInListener {
    final MainActivity mActivity;

    MainSignInListener(MainActivity activity) {
        this.mActivity = activity;
    }

    public void onSuccessful() {
        this.mActivity.showSignIn();
    }

    public void onFailed(ConnectionResult result) {
        this.mActivity.showSignOut();
    }
}
