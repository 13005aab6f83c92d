/*
 * Shows the instructions screen and keeps drawing attention to its close view by shaking it on
 * even-numbered seconds for one minute. Initialize wires the close click first, then starts the
 * timer. The close click and onDestroy both cancel that timer, so no tick animates the view after
 * the screen is gone.
 */
package com.zalratra.five.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalratra.five.R;

public class InstructionsActivity extends FiveActivity
{
    /**
     * Created and started in Initialize. It must be non-null before the close click or onDestroy
     * runs, because both cancel it without a null check.
     */
    private CountDownTimer              mCountDownTimer     ;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        Initialize();
    }

    //****************************************************************************************
    private void Initialize()
    //****************************************************************************************
    {
        final TextView tvClose = findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Cancelling before finish stops any further ticks from shaking the view while the
                // screen closes.
                mCountDownTimer.cancel();
                finish();
            }
        });

       // Shake the close button every other second for one minute
       mCountDownTimer =
               new CountDownTimer(1*60*1000,1000)
           {
               @Override
               public void onTick(long millisUntilFinished)
               {
                   // This is the whole seconds left. For example, 58,400 ms gives 58, which is
                   // even, so the view shakes; 57,400 ms gives 57 and nothing happens. A 700 ms
                   // shake therefore starts about every two seconds.
                   int lTimer = (int) millisUntilFinished/1000;
                   if (lTimer % 2 == 0)
                   {
                       YoYo.with(Techniques.Shake).duration(700).playOn(tvClose);
                   }
               }

               @Override
               public void onFinish()
               {
               }
           }.start();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Back leaves without the close view, so the timer is cancelled here too.
        mCountDownTimer.cancel();
    }




}
