/*
 * Follows what the game starts when a round ends: the answers list, the stage-clear screen, and
 * the meaning page for a tapped answer. Results that the system would deliver are handed to the
 * game with receiveResult. Each step's request code and result are checked before the next screen
 * is built from its intent.
 */
package com.zalratra.five.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.zalratra.five.R;
import com.zalratra.five.classes.Engine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class RoundEndTest extends AppTestBase {

    /**
     * Plays the first listed word, lets time run out, hands the game the time-out's result and
     * gives what the game starts next.
     */
    static IntentForResult endRound(GameActivity game) {
        // One find marks the first word found, then 61 seconds run the timer out.
        type(game, game.getEngine().mWordLists.get(0).mWord);
        idle(61000);
        IntentForResult timeOut = lastStarted();
        assertEquals(TimeOutScreenActivity.REQ_CODE, timeOut.requestCode);
        shadowOf(game).receiveResult(timeOut.intent, Activity.RESULT_OK, null);
        // The game's next start after the time-out result: the answers list, or the stage-clear
        // screen with request code 100 when answers are not revealed.
        return lastStarted();
    }

    static AnswersActivity answersAfterRound(GameActivity game) {
        IntentForResult answers = endRound(game);
        assertEquals(AnswersActivity.REQ_CODE, answers.requestCode);
        return Robolectric.buildActivity(AnswersActivity.class, answers.intent).setup().get();
    }

    @Test
    public void answersListMarksFoundWordsAndGoesOnToStageClear() throws Exception {
        GameActivity game = startGame(2).get();
        AnswersActivity answers = answersAfterRound(game);
        ListView list = answers.findViewById(R.id.lvWordLists);
        Engine engine = game.getEngine();
        // Every listed word gets a row. Of the first two rows, the found word has strike-through
        // and the accept icon; the other has plain text and the cancel icon.
        assertEquals(engine.mWordLists.size(), list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView word = row.findViewById(R.id.tvWord);
            assertEquals(engine.mWordLists.get(i).mWord, word.getText().toString());
            assertEquals(i == 0, (word.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            ImageView status = row.findViewById(R.id.ivStatus);
            assertEquals(i == 0 ? R.mipmap.ic_action_accept : R.mipmap.ic_action_cancel,
                    shadowOf(status.getDrawable()).getCreatedFromResId());
        }

        // Back is ignored on the answers list; only OK closes it with RESULT_OK, after which the
        // game starts request 100, the stage-clear screen.
        answers.onBackPressed();
        assertFalse(answers.isFinishing());
        click(answers, R.id.tvOK);
        assertTrue(answers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answers).getResultCode());
        shadowOf(game).receiveResult(answers.getIntent(), Activity.RESULT_OK, null);
        assertEquals(100, lastStarted().requestCode);
    }

    @Test
    public void tappingAnswerOpensItsMeaning() throws Exception {
        GameActivity game = startGame(1).get();
        AnswersActivity answers = answersAfterRound(game);
        ListView list = answers.findViewById(R.id.lvWordLists);
        // Tapping the first row starts the meaning page for that word, whose URL is the dictionary
        // address followed by the word.
        String word = (String) list.getItemAtPosition(0);
        list.performItemClick(null, 0, 0);

        Activity meaning = Robolectric.buildActivity(MeaningActivity.class, lastStarted().intent).setup().get();
        WebView page = meaning.findViewById(R.id.wvMeaning);
        assertEquals("https://en.wiktionary.org/wiki/" + word, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void stageClearAdvancesAndGoesOnToFreshRoundOrBackToMenu() throws Exception {
        // With answers not revealed, the round's end goes straight to stage clear.
        common.setRevealAnswer(false);
        GameActivity game = startGame(2).get();
        Engine engine = game.getEngine();
        IntentForResult stageClear = endRound(game);
        assertEquals(100, stageClear.requestCode);

        Activity clear = Robolectric.buildActivity(StageClearActivity.class, stageClear.intent).setup().get();
        // Stage clear draws the next word when created, and that draw must finish before the game
        // is checked.
        finishBackgroundWork();
        // The level starts at 0 and rises by one with each stage clear.
        assertEquals(1, common.GetLevel());
        assertEquals("Stage 1 cleared", text(clear, R.id.tvStage));
        assertEquals("Score: " + common.GetScore(), text(clear, R.id.tvTotal));
        click(clear, R.id.tvNext);
        assertEquals(Activity.RESULT_OK, shadowOf(clear).getResultCode());
        // RESULT_OK makes the game start a fresh round on the word already drawn: tiles of the new
        // search word, x1, +0 and no word marked found.
        shadowOf(game).receiveResult(stageClear.intent, Activity.RESULT_OK, null);
        assertEquals(sorted(engine.mSearchWord), tiles(game));
        assertEquals("x1", text(game, R.id.tvMultiplier));
        assertEquals("+0", text(game, R.id.tvScore));
        assertFalse(engine.mWordLists.get(0).mChecked);

        // A second stage clear from the same intent raises the level to 2; Menu then finishes
        // without RESULT_OK.
        clear = Robolectric.buildActivity(StageClearActivity.class, stageClear.intent).setup().get();
        finishBackgroundWork();
        assertEquals(2, common.GetLevel());
        click(clear, R.id.tvMenu);
        assertTrue(clear.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(clear).getResultCode());
        // A cancelled stage-clear result makes the game finish itself with RESULT_OK, back to the
        // menu.
        shadowOf(game).receiveResult(stageClear.intent, Activity.RESULT_CANCELED, null);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }
}
