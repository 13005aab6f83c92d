/*
 * Tests the word rules without the UI by calling the background step of ExtractWords directly on
 * the test thread. The tests check which word list each difficulty reads and that the drawn word's
 * list holds exactly the words spelled from its letters. They also check the letter scores that
 * Engine puts on the tiles.
 */
package com.zalratra.five.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WordRulesTest {

    final Application app = RuntimeEnvironment.getApplication();

    ArrayList<String> asset(String name) throws Exception {
        ArrayList<String> words = new ArrayList<>();
        // One word per line, read for comparison with the words ExtractWords loaded.
        BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open(name)));
        for (String line; (line = reader.readLine()) != null; )
            words.add(line);
        return words;
    }

    @Test
    public void eachModeReadsItsOwnList() throws Exception {
        // Difficulty true reads the easy list; false reads the full list.
        new Common(app).setDifficulty(true);
        ExtractWords easy = new ExtractWords(app, null);
        easy.doInBackground("");
        assertEquals(asset("fiveletterseasy.txt"), easy.mWords);

        new Common(app).setDifficulty(false);
        ExtractWords difficult = new ExtractWords(app, null);
        difficult.doInBackground("");
        assertEquals(asset("fiveletters.txt"), difficult.mWords);
    }

    @Test
    public void searchWordAdmitsTheWordsSpelledFromItsLetters() {
        ExtractWords extract = new ExtractWords(app, null);
        String searchWord = extract.doInBackground("");
        Set<String> admitted = new HashSet<>();
        for (WordPair pair : extract.mWordPairs) {
            // Every listed word starts unfound.
            assertEquals(Boolean.FALSE, pair.mChecked);
            admitted.add(pair.mWord);
        }
        assertTrue(admitted.contains(searchWord));
        // A word is admitted exactly when each of its characters occurs in the search word, and
        // repeats are not counted. With search word "crane", "nacre" is admitted, and any word
        // with a letter outside c, r, a, n, e is not.
        for (String word : extract.mWords)
            assertEquals(word, word.chars().allMatch(c -> searchWord.indexOf(c) >= 0), admitted.contains(word));
    }

    @Test
    public void tilesShowEachLetterWithItsScore() {
        Engine engine = new Engine(app);
        // A 26-letter search word puts every letter on a tile, so one pass reads all letter
        // scores.
        engine.mSearchWord = "abcdefghijklmnopqrstuvwxyz";
        StringBuilder scores = new StringBuilder();
        for (char letter = 'a'; letter <= 'z'; letter++)
            for (Engine.CTile tile : engine.getTiles())
                if (tile.letter.equals("" + letter))
                    scores.append(letter).append(tile.score).append(' ');
        assertEquals("a+1 b+3 c+3 d+2 e+1 f+4 g+2 h+4 i+1 j+8 k+5 l+1 m+3 n+1 o+1 p+3 q+10 r+1 s+1 "
                + "t+1 u+1 v+4 w+4 x+8 y+4 z+10 ", scores.toString());
    }
}
