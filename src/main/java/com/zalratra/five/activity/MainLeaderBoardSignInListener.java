/*
 * Sign-in callback for the leaderboard: on success it opens the leaderboard identified by the
 * leaderboard_id string resource, and on failure it does nothing.
 */
package com.zalratra.five.activity;

import com.google.android.gms.common.ConnectionResult;
import com.zalratra.five.R;
import com.zalratra.yellibplayservice.YELLibPlayService;

class MainLeaderBoardSignInListener implements YELLibPlayService.OnSignInListener {
    final MainActivity mActivity;

    MainLeaderBoardSignInListener(MainActivity activity) {
        this.mActivity = activity;
    }

    public void onSuccessful() {
        this.mActivity.getPlayService().showLeaderBoard(this.mActivity.getString(R.string.leaderboard_id));
    }

    public void onFailed(ConnectionResult result) {
    }
}
