// Stand-in for the maker's settings helper, which no registry serves: values persisted in the
// app's SharedPreferences.
package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class YELTools {

    private static final String PREFS_NAME = "YELTools";

    private final SharedPreferences mPrefs;

    public YELTools(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void SetSettings(String key, String value) {
        mPrefs.edit().putString(key, value).commit();
    }

    public void SetSettings(String key, int value) {
        mPrefs.edit().putInt(key, value).commit();
    }

    public int GetInteger(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }
}
