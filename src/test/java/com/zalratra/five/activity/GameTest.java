/*
 * Plays rounds on the game screen end to end: the round is started from the menu, words are typed
 * by tapping tiles, and time is run with idle. Each test then checks the score, multiplier, timer,
 * hint or the time-out screen the game starts. Expected scores come from the tiles' shown values
 * and Common's saved total, not from a letter table, so the tests follow whatever scores the tiles
 * display.
 */
package com.zalratra.five.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalratra.five.R;
import com.zalratra.five.classes.Engine;
import com.zalratra.five.classes.WordPair;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

public class GameTest extends AppTestBase {

    @Test
    public void startOpensGameWithShuffledTilesOfDrawnWord() throws Exception {
        GameActivity game = startGame(1).get();
        Engine engine = game.getEngine();

        // Shuffling does not matter, because the tiles are compared with the drawn word through
        // their sorted letters.
        assertEquals(5, engine.mSearchWord.length());
        assertEquals(sorted(engine.mSearchWord), tiles(game));
        for (int i = 0; i < LETTERS.length; i++)
            assertTrue(text(game, SCORES[i]).matches("\\+\\d+"));
        // Allows for one tick having passed since setup.
        assertTrue(seconds(game) >= 59);
        assertEquals("x1", text(game, R.id.tvMultiplier));
        assertEquals("+0", text(game, R.id.tvScore));
        assertEquals(View.VISIBLE, game.findViewById(R.id.tvHint).getVisibility());
    }

    @Test
    public void playScoresListedWordsOnceTimesMultiplier() throws Exception {
        // Three words or more, so that the second one found does not end the round
        GameActivity game = startGame(3).get();
        String word = game.getEngine().mWordLists.get(0).mWord;
        // The first find is scored at x1, so this plain tile sum is what it should add to the
        // total.
        int score = tileScore(game, word);

        // Two letters fill the first two answer slots and the running score shows their tile sum;
        // tapping the first slot then clears the whole answer.
        type(game, word.substring(0, 2));
        assertEquals(word.substring(0, 1), text(game, R.id.tvAns1));
        assertEquals(word.substring(1, 2), text(game, R.id.tvAns2));
        assertEquals("+" + tileScore(game, word.substring(0, 2)), text(game, R.id.tvScore));
        click(game, R.id.tvAns1);
        assertEquals("_", text(game, R.id.tvAns1));
        assertEquals("_", text(game, R.id.tvAns2));

        // Wrong: a word not on the list
        type(game, word.substring(0, 1).repeat(5));
        assertEquals(0, common.GetScore());
        click(game, R.id.tvAns1);

        // Ten seconds pass so that time added by a correct find can be seen: after the find, the
        // timer must read more than five seconds above this reading.
        idle(10000);
        int secondsLeft = seconds(game);
        assertTrue(secondsLeft <= 50);
        type(game, word);
        // Gives the find's posted steps time to run before the saved total is read.
        idle(2000);
        assertEquals(score, common.GetScore());
        assertEquals("" + score, text(game, R.id.tvTotal));
        // One find raises the multiplier from x1 to x2.
        assertEquals("x2", text(game, R.id.tvMultiplier));
        assertTrue(seconds(game) > secondsLeft + 5);

        // Repeated
        type(game, word);
        // A word already found changes neither the total nor the multiplier.
        idle(2000);
        assertEquals(score, common.GetScore());
        assertEquals("x2", text(game, R.id.tvMultiplier));

        click(game, R.id.tvAns1);
        // The second word scores at x2, so the total becomes score + 2 × its tile sum; for
        // example, 7 + 2 × 6 = 19.
        String second = game.getEngine().mWordLists.get(1).mWord;
        type(game, second);
        idle(2000);
        assertEquals(score + 2 * tileScore(game, second), common.GetScore());
    }

    @Test
    public void allWordsFoundAddsBonusShownOnTimeOutScreen() throws Exception {
        GameActivity game = startGame(1).get();
        ArrayList<WordPair> words = game.getEngine().mWordLists;
        int total = 0;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i).mWord;
            // The i-th find is multiplied by i + 1 as the multiplier rises: words with tile sums 5
            // and 8 add 1 × 5 + 2 × 8 = 21.
            total += (i + 1) * tileScore(game, word);
            type(game, word);
            idle(2000);
        }
        // Ten times one more than the word count, on top of the finds: three words give 10 × 4 =
        // 40.
        int bonus = 10 * (words.size() + 1);
        assertEquals(total + bonus, common.GetScore());

        // Finding the last word ends the round early and starts the time-out screen, built here
        // from that started intent.
        Activity timeOut = Robolectric.buildActivity(TimeOutScreenActivity.class, lastStarted().intent).setup().get();
        assertEquals("All words found!\nBonus +" + bonus, text(timeOut, R.id.tvMessage));
    }

    @Test
    public void timeRunningOutShowsTimesUpThenCloses() throws Exception {
        GameActivity game = startGame(1).get();
        // 61 seconds outrun the round's timer.
        idle(61000);
        assertEquals("0", text(game, R.id.tvTimer));
        Activity timeOut = Robolectric.buildActivity(TimeOutScreenActivity.class, lastStarted().intent).setup().get();
        assertEquals("Time's up!", text(timeOut, R.id.tvMessage));
        // Back is ignored on the time-out screen; it closes by itself within the next 2000 ms with
        // RESULT_OK.
        timeOut.onBackPressed();
        assertTrue(!timeOut.isFinishing());
        idle(2000);
        assertTrue(timeOut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timeOut).getResultCode());

        // A screen recreated while it shows closes itself as well
        Activity rotated = Robolectric.buildActivity(TimeOutScreenActivity.class, timeOut.getIntent())
                .setup().recreate().get();
        // recreate() destroys and rebuilds the screen, and the rebuilt one still closes itself
        // after the idle.
        idle(2000);
        assertTrue(rotated.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rotated).getResultCode());
    }

    @Test
    public void backReturnsToMenuWithResultOk() throws Exception {
        GameActivity game = startGame(1).get();
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }

    @Test
    public void recreationKeepsRoundAndTimer() throws Exception {
        // At least three words, so the round survives two finds.
        ActivityController<GameActivity> controller = startGame(3);
        GameActivity game = controller.get();
        String word = game.getEngine().mWordLists.get(0).mWord;
        type(game, word);
        idle(2000);
        // One letter is left in the answer row to check that recreation restores partial input.
        type(game, word.substring(0, 1));
        idle(10000);
        String total = text(game, R.id.tvTotal);
        int secondsLeft = seconds(game);

        // A pause with no recreation keeps the round as it is
        controller.pause().resume();
        // idle(0) runs only what resume posted, with no time passing.
        idle(0);
        assertEquals(word.substring(0, 1), text(game, R.id.tvAns1));
        assertEquals("x2", text(game, R.id.tvMultiplier));
        assertTrue(seconds(game) <= secondsLeft);

        // recreate() gives a new GameActivity, so game is read again. The tiles, the partial
        // answer, the multiplier, the total, the timer and the found marks must all come back.
        game = controller.recreate().get();
        idle(0);
        assertEquals(sorted(game.getEngine().mSearchWord), tiles(game));
        assertEquals(word.substring(0, 1), text(game, R.id.tvAns1));
        assertEquals("x2", text(game, R.id.tvMultiplier));
        assertEquals(total, text(game, R.id.tvTotal));
        assertTrue(seconds(game) <= secondsLeft);
        assertTrue(game.getEngine().mWordLists.get(0).mChecked);

        // A later pause does not bring back the multiplier saved before the recreation
        click(game, R.id.tvAns1);
        // A second find takes the multiplier to x3, which must still show after the next pause and
        // resume.
        type(game, game.getEngine().mWordLists.get(1).mWord);
        idle(2000);
        controller.pause().resume();
        idle(0);
        assertEquals("x3", text(game, R.id.tvMultiplier));
    }

    @Test
    public void hintCountsWordsLeftWithModeLineOrHides() throws Exception {
        GameActivity game = startGame(1).get();
        Engine engine = game.getEngine();
        // The word list is replaced directly, and StartGame(null) redraws the round from the
        // engine so the hint can be checked for chosen counts and found marks.
        engine.mWordLists = new ArrayList<>(Arrays.asList(new WordPair("crane", false)));
        game.StartGame(null);
        // Easy mode is the starting difficulty, as SettingsTest also finds.
        assertEquals("Only one word to find\nEasy mode", text(game, R.id.tvHint));

        common.setDifficulty(false);
        engine.mWordLists = new ArrayList<>(Arrays.asList(new WordPair("crane", false),
                new WordPair("nacre", false), new WordPair("caner", false)));
        game.StartGame(null);
        // With no word found the full count shows; each found mark lowers "Words left", from 3 to
        // 2 to 1.
        assertEquals("Find all 3 words\nDifficult mode", text(game, R.id.tvHint));
        engine.mWordLists.get(0).mChecked = true;
        game.StartGame(null);
        assertEquals("Words left: 2\nDifficult mode", text(game, R.id.tvHint));
        engine.mWordLists.get(1).mChecked = true;
        game.StartGame(null);
        assertEquals("Words left: 1\nDifficult mode", text(game, R.id.tvHint));

        common.setShowHint(false);
        game.StartGame(null);
        // Hints off hides the view as GONE rather than emptying it.
        assertEquals(View.GONE, game.findViewById(R.id.tvHint).getVisibility());
    }
}
