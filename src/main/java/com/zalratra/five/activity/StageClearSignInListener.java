/*
 * Sign-in callback for the stage-clear screen: on success it opens the achievements through that
 * activity's play service, and on failure it does nothing.
 */
package com.zalratra.five.activity;

import com.google.android.gms.common.ConnectionResult;
import com.zalratra.yellibplayservice.YELLibPlayService;

class StageClearSignInListener implements YELLibPlayService.OnSignInListener {
    final StageClearActivity mActivity;

    StageClearSignInListener(StageClearActivity activity) {
        this.mActivity = activity;
    }

    public void onSuccessful() {
        this.mActivity.mYELLibPlayService.showAchievements();
    }

    public void onFailed(ConnectionResult result) {
    }
}
