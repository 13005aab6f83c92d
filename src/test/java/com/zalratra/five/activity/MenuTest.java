/*
 * Checks the main menu after launch and the screens and intents its buttons lead to. These include
 * the first-launch instructions and the rate-us prompt, whose timing rests on the launch count and
 * first-launch date in Common's preferences. Each launch() builds a new MainActivity on the same
 * test application, so preferences build up across launches within one test.
 */
package com.zalratra.five.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratra.five.R;
import com.zalratra.five.app.FiveApplication;
import com.zalratra.yellibbaselibrary.YELSounds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class MenuTest extends AppTestBase {

    static boolean playing(YELSounds sounds) throws Exception {
        // Reads the private player by reflection; true only when a player exists and reports that
        // it is playing.
        Field player = YELSounds.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        return player.get(sounds) != null && ((android.media.MediaPlayer) player.get(sounds)).isPlaying();
    }

    /** Also the README's start: prints what the main menu shows. */
    @Test
    public void launchShowsMenuAfterSplash() throws Exception {
        MainActivity main = launch();

        assertNotNull(FiveApplication.getInstance().getAdsController());
        // The first launch records a launch count of 1.
        assertEquals(1, common.GetPref().getLong("launch_count", 0));
        assertTrue(started(InstructionsActivity.class));
        // The menu's sound is already playing when launch returns.
        assertTrue(playing(main.mSounds));
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.tvStart).getParent();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof TextView && menu.getChildAt(i).getVisibility() == View.VISIBLE)
                System.out.println(((TextView) menu.getChildAt(i)).getText());
    }

    @Test
    public void instructionsOpenOnFirstLaunchOnlyAndClose() {
        // The first launch opens the instructions and saves the Instructions setting as "1"; the
        // second launch sees it and opens none.
        launch();
        assertTrue(started(InstructionsActivity.class));
        assertEquals("1", common.GetSettings("Instructions"));
        launch();
        assertFalse(started(InstructionsActivity.class));

        Activity instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        click(instructions, R.id.tvClose);
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void shareOpensMailChooserOrToastsWithoutMailApp() {
        MainActivity main = launch();
        // Drains the starts made by launch so the next lastStarted sees only the share tap's.
        lastStarted();
        click(main, R.id.tvShare);
        Intent chooser = lastStarted().intent;
        // Share wraps a message/rfc822 send intent in a chooser, so subject and body are read from
        // the wrapped intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Play Five with me", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_URL)));

        // With activity checking on, a start that no installed activity can handle fails, so the
        // second tap takes the path with no mail client.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.tvShare);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensStoreListing() {
        MainActivity main = launch();
        click(main, R.id.tvMoreApps);
        Intent store = lastStarted().intent;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:ZalraTra", store.getDataString());
    }

    @Test
    public void rateUsOpensOnSeventhLaunchAfterThreeDaysUntilStopped() {
        launch();
        long firstLaunch = common.GetPref().getLong("date_firstlaunch", 0);
        // Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259200000.
        long threeDays = 3L * 24 * 60 * 60 * 1000;
        // Backdates the first launch, so only the launch count holds back the prompt.
        common.GetPref().edit().putLong("date_firstlaunch", firstLaunch - threeDays).commit();
        // Launches two to six do not prompt; the seventh does.
        for (int launchCount = 2; launchCount < 7; launchCount++) {
            launch();
            assertFalse(started(RateUsActivity.class));
        }
        launch();
        assertTrue(started(RateUsActivity.class));

        // Not yet three days since the first launch
        common.GetPref().edit().putLong("date_firstlaunch", firstLaunch).commit();
        // With the real first-launch date back, the eighth launch does not prompt, so both the
        // count and the three days are needed.
        launch();
        assertFalse(started(RateUsActivity.class));
        // Backdated again for the button checks that follow.
        common.GetPref().edit().putLong("date_firstlaunch", firstLaunch - threeDays).commit();

        Activity rateUs = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        // Remind again closes with RESULT_OK and leaves the prompt due, so the next launch shows
        // it again.
        click(rateUs, R.id.tvRemindAgain);
        assertEquals(Activity.RESULT_OK, shadowOf(rateUs).getResultCode());
        assertTrue(rateUs.isFinishing());
        launch();
        assertTrue(started(RateUsActivity.class));

        rateUs = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        // Rate now opens the app's store page and stops later prompts.
        click(rateUs, R.id.tvRateNow);
        assertEquals("market://details?id=com.zalratra.five", lastStarted().intent.getDataString());
        launch();
        assertFalse(started(RateUsActivity.class));

        common.setShowRateUs(false);
        // With ShowRateUs off, Dismiss leaves the prompt off at the next launch.
        rateUs = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        click(rateUs, R.id.tvDismiss);
        launch();
        assertFalse(started(RateUsActivity.class));
    }
}
