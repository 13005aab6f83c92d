// Type-only stand-in for Play Games' quest buffer (play-services-games is not served).
package com.google.android.gms.games.quest;

public class QuestBuffer {
}
