// Stand-in for the maker's Play Games sign-in library: no sign-in service is reached and nobody
// signs in, so the leaderboard and achievements are never shown.
package com.zalratra.yellibplayservice;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.Quests;

public class YELLibPlayService {

    public interface OnSignInListener {
        void onSuccessful();

        void onFailed(ConnectionResult result);
    }

    public interface OnYELLibPlayServiceListener {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);

        void onConnectionFailed(ConnectionResult connectionResult);

        void onQuestCompleted(Quest quest);

        void onQuestCallbackResult(Result result, QuestBuffer questBuffer);

        void onMilestoneClaimed(Quests.ClaimMilestoneResult claimMilestoneResult, String questId);
    }

    public void showLeaderBoard(String leaderBoardId) {
    }

    public void showAchievements() {
    }
}
