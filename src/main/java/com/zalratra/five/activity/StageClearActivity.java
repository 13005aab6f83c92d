package com.zalratra.five.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.yellibplayservice.YELLibPlayService;

/**
 * Shown after a round: advances the stage, shows it with the saved total and draws the next word
 * at once. Next returns RESULT_OK for a fresh round; menu or back returns without it, to the menu.
 */
public class StageClearActivity extends FiveActivity
{
    YELLibPlayService mYELLibPlayService;

    Common mCommon;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stage_clear);

        mYELLibPlayService = getPlayService();
        mCommon = new Common(this);

        // Advanced and drawn on first creation only, not again after recreation.
        if (savedInstanceState == null)
        {
            mCommon.SaveLevel(mCommon.GetLevel() + 1);
            getEngine().GenerateNewWord(new NoOpGenerateWordsListener(this));
        }

        TextView tvStage = findViewById(R.id.tvStage);
        TextView tvTotal = findViewById(R.id.tvTotal);
        tvStage.setText(String.format(getResources().getString(R.string.st_Stage), mCommon.GetLevel()));
        tvTotal.setText(String.format(getResources().getString(R.string.st_StageScore), mCommon.GetScore()));

        findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setResult(RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.tvMenu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
