/*
 * Opens the game's screens from a Context that must be an Activity, because every method casts
 * mContext to Activity before starting one. Screens whose outcome the caller needs are started for
 * result with a request code, so the caller's onActivityResult can tell them apart; the others are
 * started plainly, and some carry data as extras. ShowRateUs keeps a launch counter and a
 * first-launch time in shared preferences and opens the rating screen only once both limits are
 * passed.
 */
package com.zalratra.five.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalratra.five.activity.AnswersActivity;
import com.zalratra.five.activity.GameActivity;
import com.zalratra.five.activity.InstructionsActivity;
import com.zalratra.five.activity.MeaningActivity;
import com.zalratra.five.activity.RateUsActivity;
import com.zalratra.five.activity.SettingsActivity;
import com.zalratra.five.activity.StageClearActivity;
import com.zalratra.five.activity.TimeOutScreenActivity;

public class Intents
{
	Context mContext;

	/**
	 * Both limits must be met together before the rating screen opens.
	 */
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	
	public Intents(Context pContext)
	{
		mContext = pContext;
	}
	public void ShowGameScreen()
	{
	    Intent lGameIntent = new Intent(mContext, GameActivity.class);		   
	    ((Activity) mContext).startActivityForResult(lGameIntent, GameActivity.REQ_CODE);
	}
	public void ShowStageClear()
	{		
	    Intent lStageClearIntent = new Intent(mContext, StageClearActivity.class);	
	    ((Activity) mContext).startActivityForResult(lStageClearIntent, 100);
	}
	public void ShowTimeOutScreen(String pMessage)
	{
	    Intent lTimeOutScreenIntent = new Intent(mContext, TimeOutScreenActivity.class);
	    lTimeOutScreenIntent.putExtra("Message", pMessage);
	    ((Activity) mContext).startActivityForResult(lTimeOutScreenIntent, TimeOutScreenActivity.REQ_CODE);
	}
	public void ShowInstructionsActivity()
	{
	    Intent lInstructionsIntent = new Intent(mContext, InstructionsActivity.class);	
	    ((Activity) mContext).startActivity(lInstructionsIntent);
	    
	}
	public void ShowSettingsActivity()
	{
	    Intent lSettingsIntent = new Intent(mContext, SettingsActivity.class);	
	    ((Activity) mContext).startActivity(lSettingsIntent);
	    
	}
	public void ShowAnswersActivity(String[] lWordLists, boolean[] lWordListsChecks)
	{
		 Intent  lIntent = new Intent(mContext, AnswersActivity.class); 
		 // The words and their check flags travel as two separate arrays under these keys.
		 lIntent.putExtra("WordLists", lWordLists);
		 lIntent.putExtra("WordListsChecks", lWordListsChecks);
		 ((Activity)mContext).startActivityForResult(lIntent, AnswersActivity.REQ_CODE);
	} 
	public void ShowMeaningActivity(String lWord)
	{
		 Intent lIntent = new Intent(mContext, MeaningActivity.class); 
		 lIntent.putExtra("Word", lWord);
		 ((Activity)mContext).startActivity(lIntent);
	}   
	public boolean ShowRateUs()
	{
		 boolean lChanceShown=false;
		 Common lCommon=new Common(mContext);
		  if (!lCommon.GetPref().getBoolean("dontshowagain", false))
		  { 
		    SharedPreferences.Editor editor =  lCommon.GetPref().edit();

		    // Increment launch counter
		    long launch_count = lCommon.GetPref().getLong("launch_count", 0) + 1;
		    editor.putLong("launch_count", launch_count);

		    // Wait at least n days before opening
		    Long date_firstLaunch = lCommon.GetPref().getLong("date_firstlaunch", 0);	       
		    // Zero means no first launch has been stored yet, so the current time starts the
		    // waiting period.
		    if (date_firstLaunch==0)
		    {	    	
		    	date_firstLaunch =  System.currentTimeMillis();
			   	editor.putLong("date_firstlaunch", date_firstLaunch);
		    }
		     
		    // Three days is 3*24*60*60*1000 = 259,200,000 ms, computed in int arithmetic; the
		    // screen first opens on the seventh or later call made at least that long after the
		    // first.
		    if (launch_count >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= date_firstLaunch +
		          (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
		    {
		        Intent lIntent = new Intent(mContext, RateUsActivity.class);
				((Activity) mContext).startActivity(lIntent);
				lChanceShown =true;
		    }
		    else
		    {
		     // Commit runs only here, so when the rating screen opens the incremented count is not
		     // saved and the stored count stays where it was.
		     editor.commit();
		    }
		  }
		return lChanceShown;	  
		  
	} 
}
