/*
 * Boots the app under Robolectric for the activity tests and drives its real menu, game and
 * follow-up screens by clicking views. Results are read back from view texts and from the
 * preferences that Common reads and writes. The idle helpers move the main looper's clock on,
 * which is how tests let the round timer and delayed closes run. resetProcessState runs before
 * every test and clears static app state before any launch. startGame is built from launch, click,
 * finishBackgroundWork and lastStarted, called in that order.
 */
package com.zalratra.five.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.zalratra.five.R;
import com.zalratra.five.app.FiveApplication;
import com.zalratra.five.classes.Common;
import com.zalratra.five.classes.Engine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Runs the app from its own start: FiveApplication, then MainActivity as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Tile, tile-score and answer-slot view ids in slot order; tileScore relies on SCORES[i]
     * belonging to the tile LETTERS[i].
     */
    static final int[] LETTERS = {R.id.tvLetter1, R.id.tvLetter2, R.id.tvLetter3, R.id.tvLetter4, R.id.tvLetter5};
    static final int[] SCORES = {R.id.tvScore1, R.id.tvScore2, R.id.tvScore3, R.id.tvScore4, R.id.tvScore5};
    static final int[] ANSWERS = {R.id.tvAns1, R.id.tvAns2, R.id.tvAns3, R.id.tvAns4, R.id.tvAns5};

    /**
     * Rebuilt for each test on the test application, so assertions read the same saved preferences
     * the app writes.
     */
    Common common;

    @Before
    public void resetProcessState() throws Exception {
        // FiveApplication keeps its helpers in static fields, which outlive one test's application.
        for (String name : new String[]{"mEngine", "myApps", "yelTools", "mYehey"}) {
            // Each named static field is set to null through reflection; if a name no longer
            // exists, getDeclaredField throws and every test fails before it starts.
            Field field = FiveApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Clears animations still registered from an earlier test.
        ValueAnimator.clearAllAnimations();
        // Reports every MediaPlayer data source as 600000 ms long with no preparation delay;
        // without registered media info the shadow player rejects the data source, and sounds such
        // as the menu's could not start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        common = new Common(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the main looper's clock on by millis and runs every task that falls due in that span.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs whatever the click posted to the main thread before returning.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The timer text parsed as whole seconds; any non-numeric text throws NumberFormatException.
     */
    static int seconds(Activity game) {
        return Integer.parseInt(text(game, R.id.tvTimer));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets a drawn word's background read finish and hands its result to the main thread. */
    static void finishBackgroundWork() throws InterruptedException {
        // The serial executor runs its tasks one at a time in order, so once this countdown runs,
        // the draw's background step queued before it has finished. The idle then delivers its
        // result on the main thread. The wait gives up after 10 seconds without failing.
        CountDownLatch latch = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        latch.await(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    /** The activity most recently started, dropping those started before it. */
    static IntentForResult lastStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first record handed back is kept and the loop below discards the rest, so a later
        // call sees only starts made after this one; with nothing started it returns null.
        IntentForResult last = app.getNextStartedActivityForResult();
        while (app.getNextStartedActivityForResult() != null) ;
        return last;
    }

    static boolean started(Class<?> activity) {
        IntentForResult last = lastStarted();
        // Also drains the queue, so two calls in a row cannot both see the same start.
        return last != null && activity.getName().equals(last.intent.getComponent().getClassName());
    }

    static MainActivity launch() {
        // setup() creates, starts and resumes the activity as a launcher start would; the idle
        // then runs the work it posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** From the menu's Start, draws words until one lists at least minWords, then opens its game. */
    static ActivityController<GameActivity> startGame(int minWords) throws InterruptedException {
        MainActivity main = launch();
        Engine engine = main.getEngine();
        // Each Start tap draws a word, and finishBackgroundWork completes the draw before the list
        // size is checked; a word with fewer than minWords entries makes the loop tap Start again.
        // The game is then built from the intent of the last start.
        do {
            click(main, R.id.tvStart);
            finishBackgroundWork();
        } while (engine.mWordLists.size() < minWords);
        return Robolectric.buildActivity(GameActivity.class, lastStarted().intent).setup();
    }

    static String sorted(String word) {
        // Letters in ascending char order, so two words are anagrams when their sorted forms are
        // equal.
        char[] letters = word.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    /** The letters on the tiles, sorted. */
    static String tiles(Activity game) {
        StringBuilder letters = new StringBuilder();
        for (int id : LETTERS)
            letters.append(text(game, id));
        return sorted(letters.toString());
    }

    /**
     * The first tile showing exactly that letter; if a letter repeats, the same tile comes back
     * each time.
     */
    static TextView tile(Activity game, char letter) {
        for (int id : LETTERS) {
            TextView tile = game.findViewById(id);
            if (tile.getText().toString().equals("" + letter))
                return tile;
        }
        throw new AssertionError("no tile " + letter);
    }

    /** The word's score as its tiles show it. */
    static int tileScore(Activity game, String word) {
        // For each letter, the first tile showing it adds its score with the leading + dropped:
        // tiles showing a +1 and b +3 give "ab" a score of 4. A letter on no tile adds nothing.
        int score = 0;
        for (char letter : word.toCharArray())
            for (int i = 0; i < LETTERS.length; i++)
                if (text(game, LETTERS[i]).equals("" + letter)) {
                    score += Integer.parseInt(text(game, SCORES[i]).substring(1));
                    break;
                }
        return score;
    }

    static void type(Activity game, String word) {
        // Idles after each tap so the answer row updates before the next letter.
        for (char letter : word.toCharArray()) {
            tile(game, letter).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }
}
