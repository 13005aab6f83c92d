/*
 * Opens the system chooser for sending an email with a recipient, subject and body, from a Context
 * that must be an Activity.
 */
package com.zalratra.five.classes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class YELShareUtils
{
	Context mContext;
	public YELShareUtils(Context pContext)
	{
		mContext = pContext;
	}
	public void SendEmail(String to,String Subject, String Message)
	{
		final Intent i= new Intent(Intent.ACTION_SEND);
	    // The message/rfc822 type limits the chooser to apps that handle email.
	    i.setType("message/rfc822");
	    i.putExtra(Intent.EXTRA_EMAIL  , new String[]{to});
	    i.putExtra(Intent.EXTRA_SUBJECT, Subject);
	    i.putExtra(Intent.EXTRA_TEXT   , Message);

	    try {
	    	((Activity) mContext).startActivity(Intent.createChooser(i, "Send mail..."));
	    } catch (ActivityNotFoundException ex) {
	        // If no app can take the intent, a short toast is shown instead of the exception
	        // propagating.
	        Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	    }
	}

}
