package com.zalratra.five.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalratra.five.R;
import com.zalratra.five.classes.Common;

public class TimeOutScreenActivity extends FiveActivity
{
    public static final int REQ_CODE = 200   ;   // the request code for this activity
    Common mCommon   ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                                  LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_time_out_screen);

        mCommon     = new Common(this);

        // If the "Message" extra is missing this is null, and TextView shows null as empty text.
        String lMessage = getIntent().getStringExtra("Message") ;

        TextView tvMessage = findViewById(R.id.tvMessage);

        tvMessage.setText(lMessage);

        // The auto-close is set up on every creation; the wobble only on the first, not after
        // recreation.
        Handler handler = new Handler();

        // Close the screen automatically after two seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // RESULT_OK is set before finish() so the caller receives it.
                setResult(RESULT_OK);
                TimeOutScreenActivity.this.finish();
            }
        }, 2000);

        if (savedInstanceState == null)
        {
            YoYo.with(Techniques.Wobble).duration(700).playOn(tvMessage);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Makes sure the saved bundle is non-empty, so recreation skips the wobble.
        outState.putInt("Started",1);

        super.onSaveInstanceState(outState);
    }

    //***************************************************************************************************************
    @Override
    public void onBackPressed()
    //***************************************************************************************************************
    {
    }

}
