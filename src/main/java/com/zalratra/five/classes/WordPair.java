/*
 * Holds one word with a flag for whether it is checked.
 */
package com.zalratra.five.classes;

public class WordPair
  	{	  
		public String mWord;
	 	public Boolean mChecked;
		public WordPair(String pWord,Boolean pChecked)
		{
			mWord = pWord;
			mChecked =pChecked;
		}	 	
	}
