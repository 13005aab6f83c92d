/*
 * Countdown timer that shakes the main screen's subtitle view. The caller supplies the total
 * duration and the tick interval.
 */
package com.zalratra.five.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalratra.five.R;

class SubTitleShakeTimer extends CountDownTimer {
    final MainActivity mActivity;

    SubTitleShakeTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.mActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Whole seconds remaining: even values trigger a 700 ms shake and odd values skip it. With
        // a 1,000 ms interval, that means about one shake every two seconds.
        int lTimer = (int) millisUntilFinished / 1000;
        if (lTimer % 2 == 0)
        {
            // The subtitle is looked up through the activity on each tick rather than being held
            // by the timer.
            TextView tvSubTitle = mActivity.findViewById(R.id.tvSubTitle);
            YoYo.with(Techniques.Shake).duration(700).playOn(tvSubTitle);
        }
    }

    @Override
    public void onFinish()
    {

    }
}
