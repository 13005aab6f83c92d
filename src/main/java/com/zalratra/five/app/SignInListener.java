/*
 * Play-services listener that acts only on a failed connection, where it saves "0" under the
 * AutoSignin setting through the application's shared YELTools; the connection, suspension, quest
 * and milestone callbacks do nothing.
 */
package com.zalratra.five.app;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.Quests;
import com.zalratra.yellibplayservice.YELLibPlayService;

class SignInListener implements YELLibPlayService.OnYELLibPlayServiceListener {

    final FiveApplication application;
    final Context context;

    SignInListener(FiveApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The context given at construction matters only if this call is the first to create the
        // shared YELTools; otherwise the existing one is used.
        application.getConfig(context).SetSettings("AutoSignin", "0");
    }

    @Override
    public void onQuestCompleted(Quest quest) {

    }

    @Override
    public void onQuestCallbackResult(Result result, QuestBuffer questBuffer) {

    }

    @Override
    public void onMilestoneClaimed(Quests.ClaimMilestoneResult claimMilestoneResult, String s) {

    }
}
