/*
 * Word-generation callback whose OnDone does nothing, for callers that need generation without a
 * follow-up step.
 */
package com.zalratra.five.activity;

import com.zalratra.five.classes.Engine;

class NoOpGenerateWordsListener implements Engine.OnGenerateWords {
    final StageClearActivity mActivity;

    NoOpGenerateWordsListener(StageClearActivity stageClearActivity) {
        this.mActivity = stageClearActivity;
    }

    public void OnDone() {
    }
}
