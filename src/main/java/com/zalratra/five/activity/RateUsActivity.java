/*
 * Prompts the user to rate the app with three choices, and every choice closes the screen with
 * RESULT_OK. Rate now opens the store page and stores true through setShowRateUs. Dismiss stores
 * the same value without opening the store. Remind again changes nothing, so only the result is
 * returned.
 */
package com.zalratra.five.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.five.classes.Intents;

public class RateUsActivity extends FiveActivity
{
    Intents mIntents    ;

    Common  mCommon     ;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_rate_us);
        Initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rate_us, menu);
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

    //************************************************************************************
    private void Initialize()
    //************************************************************************************
    {
        mCommon     = new Common(this);
        mIntents    = new Intents(this);

        TextView tvRateUs           = findViewById(R.id.tvRateUs);
        TextView tvRateNow          = findViewById(R.id.tvRateNow);
        TextView tvRemindAgain      = findViewById(R.id.tvRemindAgain);
        TextView tvDismiss          = findViewById(R.id.tvDismiss);

        // Fills the app name into the rate message's placeholder.
        tvRateUs.setText(String.format(getResources().getString(R.string.share_app_rate_message), getResources().getString(R.string.app_name)));

        tvRateNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // finish only requests the close, so the store page still launches from this
                // activity on the next line.
                beginPlayingGame();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getResources().getString(R.string.app_id))));
                // Rate now and Dismiss store true here; Remind again does not.
                mCommon.setShowRateUs(true);
            }
        });

        tvRemindAgain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only returns RESULT_OK and leaves the stored rate setting as it is.
                beginPlayingGame();

            }
        });

        tvDismiss.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mCommon.setShowRateUs(true);
                beginPlayingGame();
            }
        });


    }

    //************************************************************************************
    private void beginPlayingGame()
    //************************************************************************************
    {
        // The result is set before finish, because the caller receives whatever result is set at
        // that point.
        setResult(RESULT_OK) ;

        finish();

        // Replaces the default close animation with the same slide used when opening the game
        // screen.
        overridePendingTransition (R.anim.right_slide_in, R.anim.right_slide_out);
    }
}
