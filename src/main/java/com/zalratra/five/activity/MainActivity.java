/*
 * Runs the main menu. onCreate goes fullscreen, sets the layout and calls initialize. initialize
 * builds the helpers and click handlers in setupScreen and sets up the sign-in area. Then, on a
 * fresh start, it shows the splash; when restoring, it goes straight to prepareMenu. prepareMenu
 * starts an eleven-minute timer that shakes the start view and opens the instructions on the first
 * run. It also runs from onActivityResult when request 9999 returns OK, either directly or after
 * an interstitial. Background music follows the resume and pause cycle whenever sound is on.
 */
package com.zalratra.five.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.five.classes.Engine;
import com.zalratra.five.classes.Intents;
import com.zalratra.five.classes.YELShareUtils;
import com.zalratra.yellibbaselibrary.YELSounds;

public class MainActivity extends FiveActivity
{
    /**
     * Created in setupScreen and used to open the game, settings, instructions and rate screens.
     */
    Intents mIntents;

    /**
     * Both containers are looked up in initializePlayService; showSignIn and showSignOut toggle
     * them so exactly one is visible.
     */
    LinearLayout llSignInContainer  ;
    LinearLayout llSignOutContainer ;

    Common mCommon   ;

    /**
     * Background music player, created with the volume from mCommon. onResume starts it and
     * onPause stops it.
     */
    YELSounds mSounds ;


    MainActivity mInstance ;

    /**
     * Assigned in prepareMenu and started there. It stays null until the menu is prepared, which
     * is why onDestroy checks it.
     */
    CountDownTimer mShakeTimer ;

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Putting a value here means onCreate receives a non-null bundle after recreation, so
        // initialize skips the splash and calls prepareMenu directly.
        outState.putInt("Started",1);
        super.onSaveInstanceState(outState);
    }

    /**************************************************************************************************************
     * onCreate
     **************************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mInstance = this;

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // Runs after setContentView, because every lookup in setupScreen and initializePlayService
        // needs the inflated layout.
        initialize(savedInstanceState);


    }


    //****************************************************************************************
    @Override
    //****************************************************************************************
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_menu, menu);
        return true;
    }

    //****************************************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    //****************************************************************************************
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true consumes the settings item without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //****************************************************************************************
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    //****************************************************************************************
    {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 9999) && (resultCode == RESULT_OK))
        {
            // When ShowRateUs reports false, an interstitial is shown and the menu is prepared
            // only in its onDone. Otherwise the menu is prepared right away.
            boolean lDisplay = mIntents.ShowRateUs();
            if (!lDisplay)
            {
                {
                    showInterstitial(new OnInterstitial()
                    {
                        @Override
                        public void onDone() {
                            prepareMenu();
                        }
                    });

                }
            }
            else
            {
                prepareMenu();
            }
        }
        else if (requestCode == GameActivity.REQ_CODE)
        {
            // A game screen result only shows an interstitial on OK, with no follow-up callback.
            if (resultCode == RESULT_OK)
            {
                showInterstitial(null);
            }
        }
    }


    @Override
    public void onResume()
    {

        super.onResume();

        // mCommon and mSounds are created in setupScreen during onCreate, so they already exist by
        // the first onResume.
        if (mCommon.isSoundON())
        {
            mSounds.SetVolume(mCommon.getSoundVolume());
            mSounds.Play();

        }

    }

    public void onPause()
    {
        super.onPause();
        // Stops the music whenever the screen leaves the foreground; onResume starts it again if
        // sound is on.
        mSounds.Stop();
    }


    @Override
    public void onBackPressed()
    {
        // Clears the keep-screen-on flag, then finishes. super.onBackPressed is not called.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) ;

        finish();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Set only once the menu is prepared.
        if (mShakeTimer != null)
            mShakeTimer.cancel();
    }

    /*************************************************************************************************
     * showSignIn
     ************************************************************************************************/
    void showSignIn()
    {

        llSignOutContainer.setVisibility(View.GONE);
        llSignInContainer.setVisibility(View.VISIBLE);

        // The fade replays each time the sign-in container is shown.
        YoYo.with(Techniques.FadeIn).duration(700).playOn(llSignInContainer);

    }

    void showSignOut()
    {

        llSignOutContainer.setVisibility(View.VISIBLE);
        llSignInContainer.setVisibility(View.GONE);
        YoYo.with(Techniques.FadeIn).duration(700).playOn(llSignOutContainer);

    }

    /******************************************************************************************
     * initializePlayService
     ******************************************************************************************/
    private void initializePlayService()
    {
        // The containers are assigned here before showSignIn uses them.
        llSignInContainer       = findViewById(R.id.llSignInContainer);
        llSignOutContainer      = findViewById(R.id.llSignOutContainer) ;

        Button lBtnSignOut = findViewById(R.id.btnSignOut) ;

        lBtnSignOut.setOnClickListener(new View.OnClickListener()
        {

            /**************************************************************************************
             * onClick
             *************************************************************************************/
            @Override
            //****************************************************************************
            public void onClick(View v)
            //****************************************************************************
            {
            }
        });

        // The sign-out button stays hidden, and the screen always starts in the signed-in layout.
        lBtnSignOut.setVisibility(View.INVISIBLE);
        showSignIn();
    }

    /**********************************************************************************
     * setupScreen
     **********************************************************************************/
    private void setupScreen()
    {
        // Every helper is built here before any click handler or prepareMenu can use it.
        mIntents    = new Intents(this);

        mCommon = new Common(this);

        mSounds  = new YELSounds(this,"fresh-sparks-01.mp3",true) ;

        // Applies the stored volume before the first Play in onResume.
        mSounds.SetVolume(mCommon.getSoundVolume());

        final TextView tvStart = findViewById(R.id.tvStart);

        TextView tvLeaderBoard = findViewById(R.id.tvLeaderBoard);

        TextView tvShare = findViewById(R.id.tvShare);

        TextView tvMoreApps = findViewById(R.id.tvMoreApps);

        TextView tvSettings = findViewById(R.id.tvSettings);



        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The game screen opens only from OnDone, after the engine has finished generating
                // a new word. The slide transition is applied right after that launch.
                getEngine().GenerateNewWord(new Engine.OnGenerateWords() {
                    @Override
                    public void OnDone()
                    {
                        mIntents.ShowGameScreen();
                        overridePendingTransition (R.anim.right_slide_in, R.anim.right_slide_out);

                    }
                });
            }
        });


        tvLeaderBoard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        // The leaderboard view is hidden, so its empty click handler never runs.
        tvLeaderBoard.setVisibility(View.INVISIBLE);

        tvShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YELShareUtils lShareUtils = new YELShareUtils(MainActivity.this);
                // The subject is formatted with the app name. The body is formatted with the app
                // name and the app URL, filling share_app_message's two placeholders in that
                // order.
                lShareUtils.SendEmail("",
                        String.format(getResources().getString(R.string.share_app_subject), getResources().getString(R.string.app_name)),
                        String.format(getResources().getString(R.string.share_app_message), getResources().getString(R.string.app_name), getResources().getString(R.string.app_URL)));


            }
        });

        tvMoreApps.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Delegates to the inherited more-apps helper.
                getMyApps().showMyApps();
            }
        });

        tvSettings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Settings changes are saved there; this screen picks up the volume again in
                // onResume.
                mIntents.ShowSettingsActivity();
            }
        });


    }

    private void prepareMenu()
    {
        // Shake the start button every other second
        mShakeTimer = new CountDownTimer(11* 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                    // Whole seconds left of 660,000 ms. Even values trigger a 700 ms shake, so the
                    // start view shakes about every two seconds for eleven minutes.
                    int lTimer = (int) millisUntilFinished / 1000;
                    if (lTimer % 2 == 0) {
                        // The start view is looked up again on each tick rather than being
                        // captured.
                        TextView tvStart = findViewById(R.id.tvStart);
                        YoYo.with(Techniques.Shake).duration(700).playOn(tvStart);

                    }
                }

            @Override
            public void onFinish() {
            }
        }.start();


        // Show the instructions only the first time
        if (mCommon.GetSettings("Instructions").isEmpty())
        {
            // Writing "1" right after launching means later calls to prepareMenu, such as after
            // recreation, find the value non-empty and skip the instructions.
            mIntents.ShowInstructionsActivity();
            mCommon.SetSettings("Instructions","1");
        }

    }

    private void initialize(Bundle savedInstanceState)
    {
        // setupScreen must run first, because prepareMenu and onResume rely on mCommon, mIntents
        // and mSounds.
        setupScreen();

        initializePlayService();

        // A null bundle means a fresh start, so the splash is shown; on recreation the menu is
        // prepared straight away.
        if (savedInstanceState == null) {
            showSplashScreen(getResources().getString(R.string.app_name));

        }
        else
        {
            prepareMenu();
        }

    }
}
