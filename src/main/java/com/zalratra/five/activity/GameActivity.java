/*
 * Runs one timed round of the word game. initialize wires the letter, answer and score views into
 * the shared Engine and registers its listeners. onResume then starts or resumes the round, and a
 * CountDownTimer drives the clock; each correct word restarts the clock and raises the score
 * multiplier. A round ends when the timer runs out while the screen is visible or when the engine
 * reports every word found, and both lead to the time-out screen and then, through
 * onActivityResult, to the answer list or stage clear. Time left is kept in milliseconds under
 * "mCountDown" in config settings across pause and resume, while view texts and engine state go
 * into the instance bundle on save.
 */
package com.zalratra.five.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.five.classes.Engine;
import com.zalratra.five.classes.Intents;
import com.zalratra.yellibbaselibrary.YELTools;

public class GameActivity extends FiveActivity {
    /**
     * Set in onCreate so the timer's onFinish can reach the current screen and ask whether it is
     * visible.
     */
    public static GameActivity instance;
    /**
     * True between onResume and onPause; time-out handling checks it.
     */
    private boolean mVisible;

    public static final int REQ_CODE = 1;
    /**
     * Full round length in milliseconds (60 seconds). New rounds and each correct answer restart
     * the timer with this value.
     */
    public static final int MAX_TIMER = 60 * 1000;
    public Common mCommon;

    TextView tvScore;
    TextView tvTotal;

    TextView tvTimer;
    TextView tvHint;
    TextView tvMultiplier;

    TextView tvLetter1;
    TextView tvLetter2;
    TextView tvLetter3;
    TextView tvLetter4;
    TextView tvLetter5;

    TextView tvAns1;
    TextView tvAns2;
    TextView tvAns3;
    TextView tvAns4;
    TextView tvAns5;

    TextView tvScore1;
    TextView tvScore2;
    TextView tvScore3;
    TextView tvScore4;
    TextView tvScore5;

    LinearLayout mAnswerContainer;
    CountDownTimer mCountDownTimer;
    /**
     * Seconds left on the clock, updated on every tick; SaveState and onPause multiply it by 1000
     * when storing it.
     */
    int mCountDown;
    int mTotal;
    /**
     * Timer length used when a round starts or a word is found; StartGame sets it to MAX_TIMER.
     */
    int mTimerLimit;

    /**
     * Score multiplier, shown as "x" followed by the number. It starts at 1 for a fresh round and
     * grows by one for each correct word.
     */
    int mMultiplier;
    /**
     * Flat bonus, set to 10 in StartGame and scaled by the multiplier when all words are found.
     */
    int mBonus;
    Intents intents;

    /**
     * Bundle from onCreate, kept so the first onResume can restore the round from it. It is
     * cleared after that use and on time-out.
     */
    Bundle mSavedInstanceState;

    /**
     * True while a round's timer runs. onResume uses it to choose between resuming the clock and
     * starting a round through StartGame.
     */
    boolean mHasStarted = false;

    public static GameActivity getSharedInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        mSavedInstanceState = savedInstanceState;
        initialize(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The timer is stopped before saving so it no longer ticks or finishes while the activity
        // is torn down; the next onResume starts a timer again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        outState = SaveState(outState);

        // The screen's own fields go in first, then the engine adds its state to the same bundle
        // before the platform saves it.
        super.onSaveInstanceState(getEngine().SaveState(outState));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Time-out screen: with RESULT_OK, show the answer list if answers are revealed,
        // otherwise stage clear.
        if (requestCode == TimeOutScreenActivity.REQ_CODE) {

            if (resultCode == RESULT_OK){
                if (mCommon.getRevealAnswer()) {
                    intents.ShowAnswersActivity(getEngine().getWordLists(), getEngine().getCorrectWordLists());
                } else {
                    intents.ShowStageClear();
                }
            }

        } else if (requestCode == AnswersActivity.REQ_CODE) {

            if (resultCode == RESULT_OK) {
                // Every third level shows an interstitial before stage clear: level 3 or 6 goes
                // through the ad, while level 4 goes straight on. onDone runs whether the ad
                // closes, fails or the device is offline.
                final int lStage = mCommon.GetLevel();
                if (lStage % 3 == 0) {
                    showInterstitial(new FiveActivity.OnInterstitial() {
                        @Override
                        public void onDone() {
                            intents.ShowStageClear();
                        }
                    });
                } else {
                    intents.ShowStageClear();
                }
            }
        } else if (requestCode == 100) {

            // Request code 100 with RESULT_OK starts a fresh round with no saved bundle; any other
            // result closes this screen with RESULT_OK.
            if (resultCode == RESULT_OK) {
                StartGame(null);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private Bundle SaveState(Bundle outState){
        // Stores the seconds left as milliseconds, the unit CountDownTimer takes; for example, 42
        // becomes 42000.
        outState.putInt("mCountDown", mCountDown * 1000);

        // View texts are saved exactly as shown, including the "x" prefix of the multiplier, which
        // StartGame strips when parsing it back.
        outState.putString("tvScore", tvScore.getText().toString());
        outState.putString("tvTotal", tvTotal.getText().toString());
        outState.putString("tvTimer", tvTimer.getText().toString());
        outState.putString("tvMultiplier", tvMultiplier.getText().toString());

        outState.putString("tvLetter1", tvLetter1.getText().toString());
        outState.putString("tvLetter2", tvLetter2.getText().toString());
        outState.putString("tvLetter3", tvLetter3.getText().toString());
        outState.putString("tvLetter4", tvLetter4.getText().toString());
        outState.putString("tvLetter5", tvLetter5.getText().toString());

        outState.putString("tvAns1", tvAns1.getText().toString());
        outState.putString("tvAns2", tvAns2.getText().toString());
        outState.putString("tvAns3", tvAns3.getText().toString());
        outState.putString("tvAns4", tvAns4.getText().toString());
        outState.putString("tvAns5", tvAns5.getText().toString());

        outState.putString("tvScore1", tvScore1.getText().toString());
        outState.putString("tvScore2", tvScore2.getText().toString());
        outState.putString("tvScore3", tvScore3.getText().toString());
        outState.putString("tvScore4", tvScore4.getText().toString());
        outState.putString("tvScore5", tvScore5.getText().toString());

        return outState;
    }

    private void LoadLastState(Bundle savedInstanceState){

        // Falls back to a full round when the key is absent, and missing text keys restore as
        // empty strings.
        mCountDown = savedInstanceState.getInt("mCountDown", MAX_TIMER);

        tvScore.setText(savedInstanceState.getString("tvScore", ""));
        tvTotal.setText(savedInstanceState.getString("tvTotal", ""));
        tvTimer.setText(savedInstanceState.getString("tvTimer", ""));
        tvMultiplier.setText(savedInstanceState.getString("tvMultiplier", ""));

        tvLetter1.setText(savedInstanceState.getString("tvLetter1", ""));
        tvLetter2.setText(savedInstanceState.getString("tvLetter2", ""));
        tvLetter3.setText(savedInstanceState.getString("tvLetter3", ""));
        tvLetter4.setText(savedInstanceState.getString("tvLetter4", ""));
        tvLetter5.setText(savedInstanceState.getString("tvLetter5", ""));

        tvAns1.setText(savedInstanceState.getString("tvAns1", ""));
        tvAns2.setText(savedInstanceState.getString("tvAns2", ""));
        tvAns3.setText(savedInstanceState.getString("tvAns3", ""));
        tvAns4.setText(savedInstanceState.getString("tvAns4", ""));
        tvAns5.setText(savedInstanceState.getString("tvAns5", ""));

        tvScore1.setText(savedInstanceState.getString("tvScore1", ""));
        tvScore2.setText(savedInstanceState.getString("tvScore2", ""));
        tvScore3.setText(savedInstanceState.getString("tvScore3", ""));
        tvScore4.setText(savedInstanceState.getString("tvScore4", ""));
        tvScore5.setText(savedInstanceState.getString("tvScore5", ""));
    }

    private void StartTimer(int lTimerMax) {

        // Swing plays on every start, including the restart after each correct answer.
        YoYo.with(Techniques.Swing)
                .duration(700)
                .playOn(tvTimer);

        // The old timer is cancelled first; otherwise two timers would tick the same view and both
        // could reach onFinish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mHasStarted = true;
        mCountDownTimer = new CountDownTimer(lTimerMax, 1000) {

            public void onTick(long millisUntilFinished) {
                // The cast happens before the integer division, so the result is truncated whole
                // seconds; 59400 ms gives 59.
                mCountDown = (int)millisUntilFinished / 1000;
                tvTimer.setText("" + mCountDown);

                // During the last ten seconds the timer swings on each tick as a warning.
                if (mCountDown <= 10) {
                    YoYo.with(Techniques.Swing)
                            .duration(700)
                            .playOn(tvTimer);
                }
            }

            public void onFinish() {
                // Time-out is handled only while visible. Ending the round and clearing the saved
                // bundle make the next onResume start a fresh round.
                if (getSharedInstance().isVisible()) {
                    mHasStarted = false;
                    mSavedInstanceState = null;
                    getEngine().Stop();
                    tvTimer.setText("0");
                    intents.ShowTimeOutScreen(getResources().getString(R.string.st_TimesUp));
                }
            }

        }.start();

    }

    private void UpdateHint() {
        // With hints off, the view is removed from the layout rather than left blank.
        if (!mCommon.getShowHint())
            tvHint.setVisibility(View.GONE);
        else {
            tvHint.setVisibility(View.VISIBLE);

            // Counts the words the engine has marked found, to get how many are still missing.
            int lAnswers = 0;
            for (int i = 0;i < getEngine().mWordLists.size();i++) {
                if (getEngine().mWordLists.get(i).mChecked)
                    lAnswers++;
            }

            int lRemainingAnswers = getEngine().mWordLists.size() - lAnswers;
            String lEasyMode = "\n" + getResources().getString(R.string.st_EasyMode);

            if (!mCommon.isEasyMode())
                lEasyMode = "\n" + getResources().getString(R.string.st_DifficultMode);
            
            // With a single word, st_Hints3 is shown with no count. With several words and none
            // found, st_Hints4 gets the word total, for example 4. Otherwise st_Hints gets the
            // words left: 4 words with 3 found gives 1. The mode line is appended before
            // formatting in those two branches, so a "%" in it would be read as a format
            // specifier.
            if (getEngine().mWordLists.size() == 1) {
                tvHint.setText(String.format(getResources().getString(R.string.st_Hints3)) + lEasyMode);
            } else if (lRemainingAnswers == 1 && getEngine().mWordLists.size() > 1) {
                tvHint.setText(String.format(getResources().getString(R.string.st_Hints) + lEasyMode,
                        lRemainingAnswers));
            } else if (getEngine().mWordLists.size() > 1 && lAnswers == 0) {
                tvHint.setText(String.format(getResources().getString(R.string.st_Hints4) + lEasyMode,
                        getEngine().mWordLists.size()));
            } else {
                tvHint.setText(String.format(getResources().getString(R.string.st_Hints) + lEasyMode,
                        lRemainingAnswers));
            }
        }
    }

    public void StartGame(Bundle savedInstanceState){

        if (savedInstanceState != null) {
            // The saved multiplier text looks like "x3"; dropping the first character and parsing
            // gives 3. A missing key gives "x1", which parses to 1.
            String lMult = savedInstanceState.getString("tvMultiplier", "x1");
            mMultiplier = Integer.parseInt(lMult.substring(1, lMult.length()));
            mBonus = 10;
            tvScore.setText(savedInstanceState.getString("tvScore", "+0"));
        }else {
            mMultiplier = 1;
            mBonus = 10;
            tvScore.setText("+0");
        }

        // The running total starts from the score stored by Common, so points carry across rounds.
        mTotal = mCommon.GetScore();
        tvTotal.setText("" + mTotal);
        tvMultiplier.setText("x" + mMultiplier);

        UpdateHint();

        mTimerLimit =  MAX_TIMER;

        final YELTools lTools = new YELTools(this);

        // A fresh round writes the full limit to settings, runs the full timer and clears the
        // answer views. A restored round instead takes the time left from settings, where onPause
        // put it in milliseconds.
        if (savedInstanceState == null) {
            lTools.SetSettings("mCountDown", mTimerLimit);
            StartTimer(mTimerLimit);
            getEngine().ClearAnswers();
        }else {
            mCountDown = lTools.GetInteger("mCountDown", MAX_TIMER);
            StartTimer(mCountDown);
        }

        // Letters are reloaded on both paths, after the timer has started.
        getEngine().reloadLetters();
    }

    private void initialize(Bundle savedInstanceState){
        intents = new Intents(this);
        mCommon = new Common(this);
        mHasStarted = false;

        getYehey().SetVolume(mCommon.getSoundVolume());

        tvScore = findViewById(R.id.tvScore);
        tvTotal = findViewById(R.id.tvTotal);

        tvTimer = findViewById(R.id.tvTimer);
        tvHint = findViewById(R.id.tvHint);
        tvMultiplier = findViewById(R.id.tvMultiplier);

        tvLetter1 = findViewById(R.id.tvLetter1);
        tvLetter2 = findViewById(R.id.tvLetter2);
        tvLetter3 = findViewById(R.id.tvLetter3);
        tvLetter4 = findViewById(R.id.tvLetter4);
        tvLetter5 = findViewById(R.id.tvLetter5);

        tvAns1 = findViewById(R.id.tvAns1);
        tvAns2 = findViewById(R.id.tvAns2);
        tvAns3 = findViewById(R.id.tvAns3);
        tvAns4 = findViewById(R.id.tvAns4);
        tvAns5 = findViewById(R.id.tvAns5);

        tvScore1 = findViewById(R.id.tvScore1);
        tvScore2 = findViewById(R.id.tvScore2);
        tvScore3 = findViewById(R.id.tvScore3);
        tvScore4 = findViewById(R.id.tvScore4);
        tvScore5 = findViewById(R.id.tvScore5);

        mAnswerContainer = findViewById(R.id.llAnswerContainer);

        // The engine is shared through the application, so it is reset and given this screen's
        // container before use. The letter, answer and score views are then registered in order
        // from 1 to 5.
        getEngine().reset();
        getEngine().setContainer(mAnswerContainer);

        getEngine().AddLetters(tvLetter1);
        getEngine().AddLetters(tvLetter2);
        getEngine().AddLetters(tvLetter3);
        getEngine().AddLetters(tvLetter4);
        getEngine().AddLetters(tvLetter5);

        getEngine().AddAnswers(tvAns1);
        getEngine().AddAnswers(tvAns2);
        getEngine().AddAnswers(tvAns3);
        getEngine().AddAnswers(tvAns4);
        getEngine().AddAnswers(tvAns5);

        getEngine().AddScores(tvScore1);
        getEngine().AddScores(tvScore2);
        getEngine().AddScores(tvScore3);
        getEngine().AddScores(tvScore4);
        getEngine().AddScores(tvScore5);

        getEngine().ClearAnswers();
        getEngine().setOnAllClearListener(new Engine.OnAllClearListener() {
            @Override
            public void onAllClear() {

                // All words found: the round ends at once, and the timer is cancelled so its
                // onFinish cannot raise a second time-out screen.
                mHasStarted = false;
                mCountDownTimer.cancel();
                getEngine().Stop();
                tvTimer.setText("0");

                // The bonus is added to the stored score; for example, a bonus of 10 at multiplier
                // 4 adds 40.
                int lNewTotal = mCommon.GetScore() + (mBonus * mMultiplier);
                intents.ShowTimeOutScreen(String.format(getResources().getString(R.string.st_Bonus), (mBonus * mMultiplier)));
                mCommon.SaveScore(lNewTotal);

            }
        });

        getEngine().setOnCorrectAnswerListener(new Engine.OnCorrectAnswerListener() {
            @Override
            public void onCorrectAnswer(String pWord, int pTotal) {

                // Each correct word resets the clock to the full limit.
                StartTimer(mTimerLimit);

                // Points are scaled by the multiplier before it grows: at x2 a word worth 15 adds
                // 30, and the next word is scored at x3. The total is saved right away, so it
                // survives leaving the screen.
                mTotal += (mMultiplier * pTotal);

                mCommon.SaveScore(mTotal);
                mMultiplier++;

                // Chained animations: the gain fades out, then the sound plays and the total
                // wobbles. The texts are updated as the wobble starts, so the new numbers appear
                // together with it.
                YoYo.with(Techniques.FadeOut)
                        .duration(400)
                        .withListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (mCommon.isSoundON())
                                    getYehey().Play();

                                YoYo.with(Techniques.Wobble)
                                        .duration(700)
                                        .withListener(new AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                                tvTotal.setText("" + mTotal);
                                                tvScore.setText("+0");
                                                tvMultiplier.setText("x" + mMultiplier);
                                                YoYo.with(Techniques.ZoomIn).duration(400).playOn(tvScore);

                                                UpdateHint();
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        }).playOn(tvTotal);


                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).playOn(tvScore);
            }
        });

        getEngine().setOnTapLetterListener(new Engine.OnTapLetterListener() {
            @Override
            public void onTapLetter(String pLetter, int pScore, int pTotal) {

                // Shows the points for the word built so far next to the current multiplier; the
                // multiplier itself is not changed here.
                tvScore.setText("+" + pTotal);
                tvMultiplier.setText("x" + mMultiplier);
                YoYo.with(Techniques.BounceInDown)
                        .duration(300)
                        .withListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                YoYo.with(Techniques.Tada)
                                        .duration(400)
                                        .playOn(tvScore);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).playOn(tvScore);
            }
        });

        getEngine().setOnTapAnswerListener(new Engine.OnTapAnswerListener() {
            @Override
            public void onTapAnswer(int pTotal) {

                // Same bounce-then-tada display as a letter tap, but only the points text is
                // refreshed.
                tvScore.setText("+" + pTotal);
                YoYo.with(Techniques.BounceInDown)
                        .duration(300)
                        .withListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                YoYo.with(Techniques.Tada)
                                        .duration(400)
                                        .playOn(tvScore);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).playOn(tvScore);
            }
        });

        // Keeps the screen on while this window is shown, since the round is timed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (savedInstanceState != null) {
            LoadLastState(savedInstanceState);
            getEngine().LoadLastState(savedInstanceState);
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the round: the timer is cancelled so it stops counting after the screen is
        // left, and the caller receives RESULT_OK.
        mHasStarted = false;
        mCountDownTimer.cancel();
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Read by the timer's onFinish through the shared instance.
     */
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        getYehey().SetVolume(mCommon.getSoundVolume());
        mVisible = true;

        // A round under way goes on with the time onPause stored; otherwise StartGame begins one,
        // from the saved bundle once, after that fresh.
        if (mHasStarted){
            // Picks up the milliseconds that onPause stored, defaulting to a full minute.
            mCountDown = getConfig().GetInteger("mCountDown", GameActivity.MAX_TIMER);
            StartTimer(mCountDown);
        } else {
            StartGame(mSavedInstanceState);
            mSavedInstanceState = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVisible = false;

        if (getYehey() != null)
            getYehey().Stop();

        if (mHasStarted) {
            // Stores the seconds left as milliseconds so onResume can restart the timer from the
            // same point.
            getConfig().SetSettings("mCountDown", mCountDown * 1000);
        }
    }
}
