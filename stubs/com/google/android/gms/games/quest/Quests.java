// Type-only stand-in for Play Games' quests API (play-services-games is not served).
package com.google.android.gms.games.quest;

import com.google.android.gms.common.api.Result;

public interface Quests {
    interface ClaimMilestoneResult extends Result {
    }
}
