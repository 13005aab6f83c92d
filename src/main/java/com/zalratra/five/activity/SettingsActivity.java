/*
 * Edits sound, volume, reveal-answer, hint and difficulty settings. The sound switch and the
 * volume bar change the playing music at once, as a preview. Nothing is stored until OK is
 * pressed, and then all five values are written through Common at the same time. Back just
 * finishes and stops the music, so unsaved changes are dropped.
 */
package com.zalratra.five.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.yellibbaselibrary.YELSounds;

public class SettingsActivity extends FiveActivity
{
    Common mCommon  ;

    YELSounds mSounds ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Initialize();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //********************************************************************************
    private void Initialize()
    //********************************************************************************
    {
        mCommon = new Common(this);

        // A separate player for this screen, loaded with the same track and stored volume as the
        // main menu.
        mSounds = new YELSounds(this,"fresh-sparks-01.mp3",true) ;
        mSounds.SetVolume(mCommon.getSoundVolume());

        if (mCommon.isSoundON())
        {
            mSounds.Play();

        }

        final Switch tvSwitch           = findViewById(R.id.tvSwitch);

        // Toggling plays or stops the music right away; the new value is only stored on OK.
        tvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    mSounds.Play();
                }
                else
                {
                    mSounds.Stop();
                }
            }
        }) ;

        final Switch swRevealAnswer = findViewById(R.id.swRevealAnswer);
        swRevealAnswer.setChecked(mCommon.getRevealAnswer());

        final Switch swShowHint = findViewById(R.id.swShowHint);
        swShowHint.setChecked(mCommon.getShowHint());

        final Switch swEasyMode = findViewById(R.id.swEasyMode);
        swEasyMode.setChecked(mCommon.isEasyMode());



        final SeekBar sbVolume = findViewById(R.id.sbVolume);

        // A range of 0 to 100 maps to volume 0.0 to 1.0.
        sbVolume.setMax(100);
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // A progress of 0 leaves the preview volume unchanged. OK still stores 0.0 in that
                // case.
                if(progress > 0)
                {
                    // For example, progress 40 gives a volume of 0.4.
                    float lVolume = progress * 0.01f;
                    mSounds.SetVolume(lVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        TextView tvOK = findViewById(R.id.tvOK);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // All values are read back from the widgets at the moment OK is pressed.
                mCommon.SaveSoundStatus(tvSwitch.isChecked());

                mCommon.SetSoundVolume(sbVolume.getProgress() * 0.01f);
                mCommon.setRevealAnswer(swRevealAnswer.isChecked());
                mCommon.setShowHint(swShowHint.isChecked());

                // The easy-mode switch state is passed to setDifficulty.
                mCommon.setDifficulty(swEasyMode.isChecked());

                finish();
            }
        });

        // These run after the listeners are attached, so restoring the stored state also fires
        // them. A stored sound-on value plays the music, and the stored volume is applied to the
        // preview.
        tvSwitch.setChecked(mCommon.isSoundON());
        // For example, a stored volume of 0.5 sets progress 50.
        sbVolume.setProgress((int) (mCommon.getSoundVolume()*100)) ;


    }

    @Override
    public void onResume()
    {

        super.onResume();

        // This uses mCommon.isSoundON(), not the switch, so an unsaved toggle does not affect
        // resuming.
        if (mCommon.isSoundON())
        {
            mSounds.Play();


        }

    }

    public void onPause()
    {
        super.onPause();
        mSounds.Stop();

    }


    @Override
    public void onBackPressed() {

        finish();

        // Stops the preview music on the way out; nothing is saved here.
        mSounds.Stop();

    }
}
