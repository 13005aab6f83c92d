/*
 * Shows the round's word list as a result screen. The words and their found flags arrive as two
 * parallel intent extras, are copied into lists, and feed an adapter that marks each row as found
 * or missed. Tapping a row opens the meaning screen for that word. The OK view returns RESULT_OK,
 * which GameActivity matches against REQ_CODE before moving on to stage clear.
 */
package com.zalratra.five.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratra.five.R;
import com.zalratra.five.classes.Common;
import com.zalratra.five.classes.Intents;

import java.util.ArrayList;

public class AnswersActivity extends FiveActivity {
    /**
     * Request code that GameActivity compares in onActivityResult to recognise a result from this
     * screen.
     */
    public static final int REQ_CODE = 300;
    Common mCommon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_answers);
        Initialize();
    }

    private void Initialize(){
        mCommon = new Common(this);
        // Find the ListView resource.
        ListView listview = findViewById(R.id.lvWordLists);

        Intent intent = getIntent();
        // The two extras are read as parallel arrays: index i of the check array belongs to word
        // i, and both loops below walk the length of the word array.
        String[] values = intent.getStringArrayExtra("WordLists");
        boolean[] checks = intent.getBooleanArrayExtra("WordListsChecks");

        TextView tvOK = findViewById(R.id.tvOK);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is what lets GameActivity continue to stage clear; since back is
                // ignored below, this view is how the screen hands control back.
                setResult(RESULT_OK);
                finish();
            }
        });

        ArrayList<String> list = new ArrayList<String>();

        for (int i = 0; i < values.length; ++i) {
            list.add(values[i]);
        }

        ArrayList<Boolean> listCheck = new ArrayList<Boolean>();

        for (int i = 0; i < values.length; ++i) {
            listCheck.add(checks[i]);
        }

        final AnswersActivity.MySimpleArrayAdapter adapter = new AnswersActivity.MySimpleArrayAdapter(this, list, listCheck);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The adapter holds the word strings, so the clicked item is the word to look up.
                final String item = (String) parent.getItemAtPosition(position);

                Intents lIntents = new Intents(AnswersActivity.this);
                lIntents.ShowMeaningActivity(item);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Row adapter that keeps its own references to the word list and the flag list, so getView can
     * read the flag at the same position as the word.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;
        private final ArrayList<Boolean> checks;

        public MySimpleArrayAdapter(Context context, ArrayList<String> values, ArrayList<Boolean> checks) {
            super(context, R.layout.adapter_answers, values);
            this.context = context;
            this.values = values;
            this.checks = checks;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.adapter_answers, parent, false);
            TextView tvWord = rowView.findViewById(R.id.tvWord);

            ImageView ivStatus = rowView.findViewById(R.id.ivStatus);
            tvWord.setText(values.get(position));

            // Found words get the accept icon and a strike-through. A fresh row is inflated on
            // every call, so the unchecked branch has no strike-through flag to clear.
            if (checks.get(position)){
                ivStatus.setImageResource(R.mipmap.ic_action_accept);
                tvWord.setPaintFlags(tvWord.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else
                ivStatus.setImageResource(R.mipmap.ic_action_cancel);

            return rowView;
        }
    }
}
