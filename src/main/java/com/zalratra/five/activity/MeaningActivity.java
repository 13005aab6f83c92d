package com.zalratra.five.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalratra.five.R;

/**
 * Shows a dictionary's page for the "Word" extra; back closes it.
 */
public class MeaningActivity extends FiveActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);

        WebView wvMeaning = findViewById(R.id.wvMeaning);
        // Keeps the dictionary's links and redirects inside this screen.
        wvMeaning.setWebViewClient(new WebViewClient());
        wvMeaning.loadUrl(String.format(getResources().getString(R.string.meaning_URL),
                getIntent().getStringExtra("Word")));
    }
}
