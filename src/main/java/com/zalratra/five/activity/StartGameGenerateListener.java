/*
 * Word-generation callback for the main menu that opens the game screen with the slide transition
 * once generation finishes.
 */
package com.zalratra.five.activity;

import com.zalratra.five.R;
import com.zalratra.five.classes.Engine;

class StartGameGenerateListener implements Engine.OnGenerateWords {
    final MainActivity mActivity;

    StartGameGenerateListener(MainActivity activity) {
        this.mActivity = activity;
    }

    public void OnDone() {
        // This is the same launch and transition the start click performs inline.
        this.mActivity.mIntents.ShowGameScreen();
        this.mActivity.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }
}
