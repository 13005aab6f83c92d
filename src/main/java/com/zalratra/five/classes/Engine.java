/*
 * Runs one round of a five-letter word game against registered views. GenerateNewWord fills
 * mSearchWord and mWordLists through ExtractWords, and reloadLetters deals the search word's
 * shuffled letters and their points onto the letter and score views. Each letter tap appends to
 * mWord and fills the next answer slot; once mWord is as long as the count of letter views, it is
 * checked against the unfound words and a match plays the correct sequence. An answer-slot tap
 * cuts the word back to that slot. SaveState and LoadLastState carry the word state across a
 * Bundle.
 */
package com.zalratra.five.classes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.Random;

public class Engine {

    /**
     * Text shown in an empty answer slot; answer taps compare against it to tell filled slots from
     * empty ones.
     */
    private static String EMPTY_ANSWER = "_";
    public static int MAX_LETTERS = 5;
    private boolean mStop ;
    private OnCorrectAnswerListener mOnCorrectAnswerListener;
    private OnTapAnswerListener mOnTapAnswerListener;
    private OnTapLetterListener mOnTapLetterListener;
    private OnAllClearListener mOnAllClearListener;

    /**
     * Letters tapped so far; its length is the index of the next answer slot to fill. It is null
     * until StartGame or LoadLastState runs, and the tap handlers read its length.
     */
    String mWord;
    public String mSearchWord;
    /**
     * Candidate words, each with a found flag; null until GenerateNewWord finishes or
     * LoadLastState runs, and every reader except SaveState uses it without a null check.
     */
    public ArrayList<WordPair> mWordLists;

    Context mContext;
    LinearLayout mAnswerContainer;
    ArrayList<TextView> mLetters;
    ArrayList<TextView> mAnswers;
    ArrayList<TextView> mScores;

    public interface OnCorrectAnswerListener
    {
        public void onCorrectAnswer(String word, int score);
    }

    public interface OnTapLetterListener {
        void onTapLetter(String letter, int letterScore, int wordScore);
    }

    public interface OnTapAnswerListener {
        void onTapAnswer(int wordScore);
    }

    public interface OnAllClearListener {
        void onAllClear();
    }

    /**
     * Flattens the list into indexed keys: two words give mSearchWord_mWord0, mSearchWord_mWord1,
     * their matching mChecked keys and a count of 2. A null list saves a count of 0, so
     * LoadLastState restores an empty list.
     */
    public Bundle SaveState(Bundle pBundle)
    {
        pBundle.putString("mWord", mWord);
        pBundle.putString("mSearchWord", mSearchWord);

        if (mWordLists != null) {
            for (int WL = 0; WL < mWordLists.size(); WL++) {
                pBundle.putString("mSearchWord_mWord" + WL, mWordLists.get(WL).mWord);
                pBundle.putBoolean("mSearchWord_mChecked" + WL, mWordLists.get(WL).mChecked);
            }
            pBundle.putInt("mSearchWord_count", mWordLists.size());
        }
        else
            pBundle.putInt("mSearchWord_count", 0);

        return pBundle;
    }

    /**
     * Replaces mWordLists outright, empty when the count key is missing; view texts such as filled
     * answer slots are not restored here.
     */
    public void LoadLastState(Bundle pBundle)
    {
        mWord = pBundle.getString("mWord", "");
        mSearchWord = pBundle.getString("mSearchWord", "");

        int Count = pBundle.getInt("mSearchWord_count", 0);

        mWordLists = new ArrayList<WordPair>();

        for (int WL = 0; WL < Count; WL++)
        {
            WordPair WP = new WordPair(pBundle.getString("mSearchWord_mWord" + WL, ""),
                                            pBundle.getBoolean("mSearchWord_mChecked" + WL, false));
            mWordLists.add(WP);
        }
    }

    public void setOnCorrectAnswerListener(OnCorrectAnswerListener e)
    {
        this.mOnCorrectAnswerListener = e;
    }

    public void setOnTapLetterListener(OnTapLetterListener e)
    {
        this.mOnTapLetterListener = e;
    }

    public void setOnTapAnswerListener(OnTapAnswerListener e) { this.mOnTapAnswerListener = e; }

    public void setOnAllClearListener(OnAllClearListener e) { this.mOnAllClearListener = e; }

    public Engine(Context pContext)
    {
        mContext = pContext;
        mLetters = new ArrayList<TextView>();
        mAnswers = new ArrayList<TextView>();
        mScores = new ArrayList<TextView>();
    }

    public void Stop()
    {
        mStop = true;
    }

    /**
     * Clears both words but keeps mWordLists and every registered view, so a new search word comes
     * only from GenerateNewWord.
     */
    public void StartGame() {
        Initialize();
        mStop = true;
    }

    private void Initialize()
    {
        mStop = true;
        mWord = "";
        mSearchWord = "";
    }

    /**
     * Drops every registered view so a new layout can register its own; the old views keep their
     * click listeners, which now read the new lists.
     */
    public void reset() {
        mLetters = new ArrayList<TextView>();
        mAnswers = new ArrayList<TextView>();
        mScores = new ArrayList<TextView>();
    }

    public String[] getWordLists()
    {
        String[] lWords = new String[mWordLists.size()];

        for (int I = 0; I < mWordLists.size(); I++)
        {
            lWords[I] = mWordLists.get(I).mWord;
        }

        return lWords;
    }

    public boolean[] getCorrectWordLists()
    {
        boolean[] lChecks = new boolean[mWordLists.size()];

        for (int I = 0; I < mWordLists.size(); I++)
        {
            lChecks[I] = mWordLists.get(I).mChecked;
        }

        return lChecks;
    }

    /**
     * Rewrites every filled slot on each call and animates only the newest one. With mWord "ca"
     * and five slots, slots 0 and 1 show c and a, and slot 1 plays Tada. Nothing is written when
     * mWord is longer than the slot count.
     */
    private void UpdateAnswer()
    {
        for (int I = 0; I < mWord.length(); I++)
        {
            if (mWord.length()-1 < mAnswers.size()) {
                mAnswers.get(I).setText(mWord.charAt(I) + "");

                if (I == mWord.length() - 1) {
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(mAnswers.get(I));
                }
            }
        }
    }

    /**
     * Chains two container animations, Swing then RollOut, and acts only when RollOut ends. If
     * unfound words remain it clears the answer; otherwise it notifies onAllClear, clears and
     * calls StartGame. Until then mWord stays full, so letter taps during the animation take the
     * full-word branch and play ExecuteWrong.
     */
    public void ExecuteCorrect()
    {
        YoYo.with(Techniques.Swing)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        YoYo.with(Techniques.RollOut)
                                .duration(700)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (IsThereRemainingWordsStill())
                                        {
                                            ClearAnswers();
                                        }
                                        else {
                                            // This listener has no null check, so it must be set
                                            // before the last word is found.
                                            mOnAllClearListener.onAllClear();
                                            ClearAnswers();
                                            StartGame();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }).playOn(mAnswerContainer);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(mAnswerContainer);

    }

    /**
     * Only animates; mWord keeps all its letters, which are then removed only by answer-slot taps
     * or ClearAnswers.
     */
    public void ExecuteWrong()
    {
        YoYo.with(Techniques.Tada)
                .duration(700)
                .playOn(mAnswerContainer);

    }

    /**
     * Lowercases the attempt and marks the first unfound entry equal to it, so a word already
     * found counts as wrong and a word listed twice can be found twice. With the list [crane
     * (found), crane], typing CRANE marks the second entry and returns true.
     */
    private boolean CheckAnswer(String lAnswer)
    {
        boolean Return = false;
        lAnswer = lAnswer.toLowerCase();

        for (int I = 0; I < mWordLists.size(); I++)
        {
            if (mWordLists.get(I).mChecked == false)
            {
                if (mWordLists.get(I).mWord.equals(lAnswer))
                {
                    mWordLists.get(I).mChecked = true;
                    Return = true;
                    break;
                }
            }
        }

        return Return;
    }

    private boolean IsThereRemainingWordsStill()
    {
        boolean Return = false ;

        for (int I = 0; I < mWordLists.size(); I++)
        {
            if (mWordLists.get(I).mChecked == false)
            {
                // Remaining Words Still.
                Return = true;
                break;
            }
        }

        return Return ;
    }

    /**
     * Posting to the main looper makes AsyncTask.execute run on the main thread, which that class
     * requires, whichever thread calls this. The callback replaces mSearchWord and mWordLists
     * before OnDone; if the word file could not be read, the word is null and the list empty.
     */
    public void GenerateNewWord(final OnGenerateWords onExtractWords)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ExtractWords W = new ExtractWords(mContext, new ExtractWords.OnExtractWords() {
                    @Override
                    public void OnExtractWordsDone(String pWord, ArrayList<WordPair> pWordPairs) {
                        mSearchWord = pWord;
                        mWordLists = new ArrayList<WordPair>();
                        mWordLists.addAll(pWordPairs);
                        onExtractWords.OnDone();
                    }
                });
                W.execute("");
            }
        });
    }

    public void setContainer(LinearLayout AnswerContainer)
    {
        mAnswerContainer = AnswerContainer;
    }

    /**
     * Registration order matters: the count of letter views sets the answer length, and each view
     * is paired with the score view of the same index.
     */
    public void AddLetters(TextView pTextView)
    {
        View.OnClickListener btnLetterClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWord.length() == mLetters.size()) {
                    ExecuteWrong();
                } else {
                    String lChar = ((TextView) v).getText().toString();
                    mWord = mWord + lChar;
                    // The listener is not null-checked. It receives the tapped letter's points and
                    // the new total: after "ca", tapping q reports 10 and 3+1+10=14.
                    mOnTapLetterListener.onTapLetter(lChar, TranslateScore(lChar), ComputeScore(mWord));
                    UpdateAnswer();

                    // The answer is checked only once mWord holds one letter per registered letter
                    // view.
                    if (mWord.length() == mLetters.size()) {
                        if (CheckAnswer(mWord)) {
                            if (mOnCorrectAnswerListener != null)
                                mOnCorrectAnswerListener.onCorrectAnswer(mWord, ComputeScore(mWord));

                            ExecuteCorrect();
                        } else
                            ExecuteWrong();
                    }
                }

                // Plays on the tapped view whether the letter was accepted or rejected.
                YoYo.with(Techniques.FlipInX)
                        .duration(700)
                        .playOn(v);
            }
        };
        pTextView.setOnClickListener(btnLetterClicked);
        mLetters.add(pTextView);
    }

    /**
     * Position is fixed at registration, so answer slots must be added left to right for
     * truncation to line up with mWord.
     */
    public void AddAnswers(TextView pTextView)
    {
        mAnswers.add(pTextView);
        final int Position = mAnswers.size()-1;

        View.OnClickListener btnAnswerClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping a filled slot cuts mWord back to that slot and blanks it and every slot
                // to its right. With mWord "cra", tapping slot 1 leaves "c", and slots 1 to 4 show
                // the placeholder.
                if (!((TextView) v).getText().equals(EMPTY_ANSWER)) {
                    mWord = mWord.substring(0, Position);

                    for (int I = Position; I < mAnswers.size(); I++) {
                        mAnswers.get(I).setText(EMPTY_ANSWER);

                        YoYo.with(Techniques.Wobble)
                                .duration(700)
                                .playOn(mAnswers.get(I));
                    }
                }

                // Reported even when an empty slot was tapped; this listener has no null check
                // either.
                mOnTapAnswerListener.onTapAnswer(ComputeScore(mWord));
            }
        };

        mAnswers.get(Position).setOnClickListener(btnAnswerClicked);
    }

    /**
     * Score views must be added in the same order as letter views, and at least as many of them,
     * since getObjectTiles indexes mScores by letter index.
     */
    public void AddScores(TextView pTextView)
    {
        mScores.add(pTextView);
    }

    /**
     * Resetting mWord to empty makes the next letter tap fill slot 0; RollIn brings the container
     * back after ExecuteCorrect rolled it out.
     */
    public void ClearAnswers()
    {
        for (int A = 0; A < mAnswers.size(); A++)
            mAnswers.get(A).setText(EMPTY_ANSWER);

        mWord = "";

        YoYo.with(Techniques.RollIn)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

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
                }).playOn(mAnswerContainer);
    }

    /**
     * Sums per-letter points: "crane" is 3+1+1+1+1 = 7.
     */
    private int ComputeScore(String pWord)
    {
        int lScore = 0 ;

        for (int I = 0; I < pWord.length(); I++)
        {
            lScore = lScore + TranslateScore(""+pWord.charAt(I));
        }

        return lScore ;
    }

    /**
     * Only single lowercase letters a to z score; any other string, including an uppercase letter,
     * scores 0.
     */
    private int TranslateScore(String lcChar)
    {
        int lScore = 0 ;

        switch (lcChar)
        {
            case "a" :  lScore = 1;     break;
            case "b" :  lScore = 3;     break;
            case "c" :  lScore = 3;     break;
            case "d" :  lScore = 2;     break;
            case "e" :  lScore = 1;     break;
            case "f" :  lScore = 4;     break;
            case "g" :  lScore = 2;     break;
            case "h" :  lScore = 4;     break;
            case "i" :  lScore = 1;     break;
            case "j" :  lScore = 8;     break;
            case "k" :  lScore = 5;     break;
            case "l" :  lScore = 1;     break;
            case "m" :  lScore = 3;     break;
            case "n" :  lScore = 1;     break;
            case "o" :  lScore = 1;     break;
            case "p" :  lScore = 3;     break;
            case "q" :  lScore = 10;    break;
            case "r" :  lScore = 1;     break;
            case "s" :  lScore = 1;     break;
            case "t" :  lScore = 1;     break;
            case "u" :  lScore = 1;     break;
            case "v" :  lScore = 4;     break;
            case "w" :  lScore = 4;     break;
            case "x" :  lScore = 8;     break;
            case "y" :  lScore = 4;     break;
            case "z" :  lScore = 10;    break;
        }

        return lScore;
    }

    /**
     * Shuffles by repeatedly taking a random remaining letter, which makes every ordering equally
     * likely. Each letter is then paired with its points prefixed by a plus sign, so z becomes
     * letter z with score +10. Needs a non-null mSearchWord.
     */
    public ArrayList<CTile> getTiles() {

        Random rnd = new Random();
        ArrayList<String> temp = new ArrayList<String>();
        for (int i = 0; i < mSearchWord.length(); i++) {
            temp.add(String.valueOf(mSearchWord.charAt(i)));
        }

        //Now that we have our ArrayList with all our letters,
        //we're gonna randomize where they go.
        ArrayList<String> holder = new ArrayList<String>();
        while (temp.size() > 0) {
            //Get a random number between 0 and the amount of letters left.
            int i = rnd.nextInt(temp.size());
            //Fill a slot with a random letter.
            holder.add(temp.get(i));
            //Now that we've filled that slot, remove the char from the old ArrayList.
            //Eventually, the temp ArrayList will be completely empty.
            temp.remove(i);
        }

        ArrayList<CTile> tiles = new ArrayList<CTile>();
        for (int I = 0; I < holder.size(); I++) {
            CTile tile = new CTile(holder.get(I).toLowerCase(), "+" + TranslateScore(holder.get(I).toLowerCase()));
            tiles.add(tile);
        }

        return tiles;
    }

    public static class CTile {

        public String letter;
        public String score;

        public CTile(String letter, String score) {
            this.letter = letter;
            this.score = score;
        }
    }

    public static class ObjectTiles {

        public TextView letter;
        public TextView score;

        public ObjectTiles(TextView letter, TextView score) {
            this.letter = letter;
            this.score = score;
        }
    }

    public ArrayList<ObjectTiles> getObjectTiles() {

        ArrayList<ObjectTiles> oTiles = new ArrayList<ObjectTiles>();

        for (int I = 0 ; I < mLetters.size() ; I++) {

            ObjectTiles oTile = new ObjectTiles(mLetters.get(I), mScores.get(I));
            oTiles.add(oTile);
        }

        return oTiles;
    }

    /**
     * Writes one shuffled tile per search-word letter into the views in registration order. There
     * must be at least that many letter and score views, and extra views keep their old text.
     */
    public void reloadLetters() {

        ArrayList<CTile> tiles = getTiles();
        ArrayList<ObjectTiles> oTiles = getObjectTiles();

        for (int I = 0 ; I < tiles.size() ; I++) {
            oTiles.get(I).letter.setText(tiles.get(I).letter);
            oTiles.get(I).score.setText(tiles.get(I).score);
        }
    }

    /**
     * Called on the main thread once GenerateNewWord has installed the new word and list.
     */
    public interface OnGenerateWords
    {
        public void OnDone();
    }
}
