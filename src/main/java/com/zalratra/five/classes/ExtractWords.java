/*
 * Background task that builds one puzzle from a comma-separated word list in the app assets,
 * choosing the easy or the normal file by the stored difficulty. It picks one word at random as
 * the search word and keeps every listed word whose letters all occur in it. onPostExecute passes
 * the search word and the kept words to the callback on the main thread.
 */
package com.zalratra.five.classes;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

class ExtractWords extends AsyncTask<String, String, String> {

    Context mContext ;
    OnExtractWords mOnExtractWords;
    /**
     * Filled in doInBackground and handed over in onPostExecute; it stays empty when reading
     * fails.
     */
    ArrayList<WordPair> mWordPairs;
    ArrayList<String> mWords;
    Engine mEngine;
    Common mCommon;

    public ExtractWords(Context pContext, OnExtractWords onExtractWords)
    {
        mContext = pContext;
        mOnExtractWords = onExtractWords;
        mWordPairs = new ArrayList<WordPair>();
        mWords = new ArrayList<String>();
        mCommon = new Common(pContext);
    }

    public interface OnExtractWords
    {
        public void OnExtractWordsDone(String pWord, ArrayList<WordPair> pWordPairs);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... item) {

        String SearchWord;

        try {

            InputStreamReader is;
            if (mCommon.isEasyMode())
                is = new InputStreamReader(mContext.getAssets().open("fiveletterseasy.txt"));
            else
                is = new InputStreamReader(mContext.getAssets().open("fiveletters.txt"));

            BufferedReader reader = new BufferedReader(is);

            String line = null;

            while ((line = reader.readLine()) != null) {
                // One line can hold several comma-separated words; double quotes are stripped and
                // each entry is lowercased.
                String[] RowData = line.split(",");
                String lWord ;

                for (int I = 0; I < RowData.length; I++) {

                    lWord = RowData[I].replace("\"", "");
                    mWords.add(lWord.toLowerCase());
                }
            }

            reader.close();

            // Now we pick a random word.
            Random rnd = new Random();
            // An empty list makes nextInt throw IllegalArgumentException, which the IOException
            // handler below does not catch.
            int WordIndex = rnd.nextInt(mWords.size());

            while (WordIndex < 0) {
                WordIndex = rnd.nextInt(mWords.size());
            }

            SearchWord = mWords.get(WordIndex);
            int SearchWordLength = SearchWord.length();

            for (int I = 0; I < mWords.size(); I++)
            {
                String lWord = mWords.get(I);
                int Count = 0 ;

                for (int lC = 0 ; lC < lWord.length() ; lC++)
                {
                    if (SearchWord.contains(lWord.charAt(lC)+""))
                        Count++ ;
                }

                // Count is at most the candidate's length, so shorter words never qualify, and a
                // word of the search word's length qualifies only if each of its letters occurs in
                // the search word. Letter counts are not compared, so a letter used twice only
                // needs to occur once in the search word. With search word "lemon", the entry
                // "melon" qualifies, and so does the search word itself.
                if (Count >= SearchWordLength)
                {
                    WordPair myPair = new WordPair(lWord,false);
                    mWordPairs.add(myPair);
                }
            }

            return SearchWord;

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, so the callback gets a null word and an empty list.
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {

    }

    @Override
    protected void onPostExecute(String pWord) {
        mOnExtractWords.OnExtractWordsDone(pWord, mWordPairs);
    }
}
