/*
 * Typed getters and setters over one private SharedPreferences file named by PREFS_NAME, holding
 * difficulty, sound, volume, level, score, hint flags and free-form string settings. Every method
 * looks the file up again from the stored context, and every setter writes through commit, which
 * saves synchronously on the calling thread. Each value lives under its own fixed key, so a getter
 * sees only what the setter with the same key wrote, and otherwise returns its built-in default.
 */
package com.zalratra.five.classes;

import android.content.Context;
import android.content.SharedPreferences;

public class Common {

    /**
     * Any Common built on a context of this app reads and writes the same file, so separate
     * instances share values.
     */
    public final static String PREFS_NAME = "com.zalratra";
    Context mContext;
    /**
     * Overwritten by each call; it only caches the last lookup and carries nothing between calls.
     */
    SharedPreferences sharedPref;

    public Common(Context pContext)
    {
        mContext = pContext ;
    }

    public SharedPreferences GetPref()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref ;
    }

    /**
     * Shares its key space with the typed methods below, so a key such as Level must not be reused
     * here, since reading a key with a different type than it was written throws
     * ClassCastException.
     */
    public void SetSettings(String Key, String Value)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(Key, Value);
        editor.commit();
    }

    public String GetSettings(String Key)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getString(Key, "");
    }

    public void SaveSoundStatus(boolean pisOn)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit() ;
        editor.putBoolean("isOn", pisOn);
        editor.commit();
    }

    public void SaveScore(int pScore)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit() ;
        editor.putInt("GameScore", pScore);
        editor.commit();
    }

    public int GetScore()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        int val = sharedPref.getInt("GameScore", 0);
        return val;
    }

    /**
     * Fixed to false; no preference backs it.
     */
    public boolean isDebugMode() {
        return false;
    }

    /**
     * True selects easy mode; isEasyMode defaults to true, so a fresh install reads the easy word
     * list in ExtractWords.
     */
    public void setDifficulty(boolean isEasyMode)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit() ;
        editor.putBoolean("Difficulty", isEasyMode);
        editor.commit();
    }

    public boolean isEasyMode()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        boolean val = sharedPref.getBoolean("Difficulty", true);
        return val;
    }

    public void SaveLevel(int pLevel)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit() ;
        editor.putInt("Level", pLevel);
        editor.commit();
    }

    public int GetLevel()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getInt("Level", 0);
    }

    /**
     * Reads the isOn key written by SaveSoundStatus, defaulting to on.
     */
    public boolean isSoundON()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getBoolean("isOn", true);
    }

    public void SetSoundVolume(float pVolume)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putFloat("SoundVolume", pVolume);
        editor.commit();
    }

    /**
     * Defaults to 0.5 when no volume has been saved; FiveApplication.getYehey applies it once when
     * creating its sound.
     */
    public float getSoundVolume()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getFloat("SoundVolume", 0.5f);
    }

    public void setRevealAnswer(boolean pValue)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("RevealAnswer", pValue);
        editor.commit();
    }

    /**
     * Both RevealAnswer and ShowHint default to true until set.
     */
    public boolean getRevealAnswer()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getBoolean("RevealAnswer", true);
    }

    public void setShowHint(boolean pValue)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("ShowHint", pValue);
        editor.commit();
    }

    public boolean getShowHint()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getBoolean("ShowHint", true);
    }

    /**
     * Stored under the dontshowagain key, which getShowRateUs reads back with a default of false.
     */
    public void setShowRateUs(boolean pValue)
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("dontshowagain", pValue);
        editor.commit();
    }

    public boolean getShowRateUs()
    {
        sharedPref = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getBoolean("dontshowagain", false);
    }

}
