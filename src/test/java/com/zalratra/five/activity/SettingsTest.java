/*
 * Checks that the settings screen saves its switches and volume only through OK. Every switch
 * starts on and the volume at 50; changeAll turns them all off and sets the volume to 30. Back
 * must leave the saved defaults in place, while OK must store every change.
 */
package com.zalratra.five.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.Switch;

import com.zalratra.five.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTestBase {

    static SettingsActivity changeAll() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int id : new int[]{R.id.tvSwitch, R.id.swRevealAnswer, R.id.swShowHint, R.id.swEasyMode}) {
            Switch option = settings.findViewById(id);
            assertTrue(option.isChecked());
            option.setChecked(false);
        }
        SeekBar volume = settings.findViewById(R.id.sbVolume);
        // Progress maps to the saved volume as progress / 100: 50 gives 0.5 and 30 gives 0.3.
        assertEquals(50, volume.getProgress());
        volume.setProgress(30);
        return settings;
    }

    @Test
    public void okSavesEverySettingAndBackNone() {
        SettingsActivity settings = changeAll();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertTrue(common.isSoundON() && common.getRevealAnswer() && common.getShowHint() && common.isEasyMode());
        assertEquals(0.5f, common.getSoundVolume(), 0.001f);

        settings = changeAll();
        click(settings, R.id.tvOK);
        assertTrue(settings.isFinishing());
        assertFalse(common.isSoundON());
        assertFalse(common.getRevealAnswer());
        assertFalse(common.getShowHint());
        assertFalse(common.isEasyMode());
        assertEquals(0.3f, common.getSoundVolume(), 0.001f);
    }
}
