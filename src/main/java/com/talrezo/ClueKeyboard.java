/*
 * Drives a row of answer boxes with an on-screen KeyboardView and a clue label. setup stores the
 * answers, hints and saved user answers, and marks boxes that are already filled. onClick moves
 * the selection: clicking an earlier or the same box only shows its hint. Clicking a later box
 * first checks the previously selected box; a wrong entry blinks red and keeps the selection
 * there. currentIndex is the shared selection state and is -1 until a box is selected.
 */
package com.talrezo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class ClueKeyboard implements View.OnClickListener, View.OnFocusChangeListener {
    private String[] hints;
    TextView[] letterViews = null;
    TextView clueView = null;
    String[] answers = null;
    String[] userAnswers = null;
    public int currentIndex = -1;
    private KeyboardView keyboard;
    private Context context;
	
	public ClueKeyboard(KeyboardView keyboardp, Context c) {
		keyboard = keyboardp;
		context = c;
	}
	
	public void setup(TextView[] letterViewsp, String[] answersp, String[] userAnswersp, String[] hintsp, TextView cluep) {
		// The first and last user answers are copied from the answers, so those end boxes start
		// filled. The loop covers only indices 1 to length-2; an entry longer than one character
		// counts as answered, and currentIndex moves to the box after it. Example: boxes 1 and 2
		// answered gives currentIndex 3.
		letterViews = letterViewsp;
		answers = answersp;
		hints = hintsp;
		userAnswers = new String[answersp.length];
		userAnswers[0] = new String(answersp[0]) ;
		userAnswers [answersp.length - 1] = new String(answersp[answersp.length-1]) ;
		clueView = cluep;
		
		for (int i = 1;i<userAnswersp.length-1;i++) {
			    userAnswers[i]= userAnswersp[i];
			    hints[i] = hintsp[i];
			    if (userAnswersp[i].length() > 1) {
				    letterViews[i].setTextColor(Color.parseColor("#006600"));
				    currentIndex = i+1;
				
			}
		}
	}
	
	public String[] getUserAnswers() {
		return userAnswers;
	}

	@Override
    public void onClick(View v) {
		System.out.println("Clicked: " + v.getTag().toString());
		keyboard.setVisibility(View.VISIBLE);
		keyboard.setEnabled(true);
		
        clueView.setText(context.getResources().getString(R.string.clue) + "-");

		int prevIndex = currentIndex;
		// Each box's tag must be its Integer index.
		currentIndex = (Integer)v.getTag();
		
		// For an earlier or the same box the selection is restored and only the hint is shown; the
		// catch falls back to "-" when there is no usable hint.
		if (currentIndex <= prevIndex) {
			// user clicking on an earlier box, OK for revealing the definition info
			currentIndex = prevIndex;
			try {
				clueView.setText(context.getResources().getString(R.string.clue)+hints[(Integer)v.getTag()].replace("-", ","));
			} catch (Exception e){
				e.printStackTrace();
				clueView.setText(context.getResources().getString(R.string.clue) + "-");
			}
			return;
		}
		
		
		if (prevIndex != -1){
			try {
			letterViews[prevIndex].setTypeface(null,Typeface.NORMAL);
			letterViews[prevIndex].setBackgroundColor(Color.TRANSPARENT);
			letterViews[prevIndex].setBackgroundResource(R.drawable.text_background);
			} catch (Exception e){}
		}
		
		
		// Box 0 is never checked here. The comparison ignores case, and text containing ")" is
		// cleared. A wrong entry turns red, blinks and keeps the selection; a right one turns
		// green and is stored in lower case.
		if (prevIndex >= 1) {
			if (!letterViews[prevIndex].getText().toString().toLowerCase().equals(answers[prevIndex].toLowerCase())) {
				if (letterViews[prevIndex].getText().toString().contains(")")) 
				    letterViews[prevIndex].setText("");
				try {
				    letterViews[prevIndex].setTextColor(Color.RED);
				
				    // The blink fades alpha from 0 to 1 and back over six 50 ms passes, which is
				    // about 300 ms after a 20 ms offset.
				    Animation anim = new AlphaAnimation(0.0f, 1.0f);
				    anim.setDuration(50); //You can manage the time of the blink with this parameter
				    anim.setStartOffset(20);
				    anim.setRepeatMode(Animation.REVERSE);
				    anim.setRepeatCount(5);
					letterViews[prevIndex].startAnimation(anim);
				    letterViews[prevIndex].setBackgroundResource(R.drawable.text_background_sel);
				    try {
						clueView.setText(context.getResources().getString(R.string.clue) + hints[prevIndex].replace("-", ","));
					} catch (Exception e) {
						e.printStackTrace();
					}
					currentIndex = prevIndex;
					return;
			    } catch (Exception e) {
					e.printStackTrace();
			    }
			    
			} else {
		        letterViews[prevIndex].setTextColor(Color.parseColor("#006600"));
		        userAnswers[prevIndex] = answers[prevIndex].toLowerCase();
			}	
		}
		
		if (letterViews[currentIndex].getText().toString().contains(")")) 
		    letterViews[currentIndex].setText("");
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(50); //You can manage the time of the blink with this parameter
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(5);
		letterViews[currentIndex].startAnimation(anim);
		letterViews[currentIndex].setBackgroundResource(R.drawable.text_background_sel);
		TextView tv = (TextView)v;
		
		try {
			// Hints of 5 characters or fewer show as "-".
			if (hints[currentIndex].length()>5) {
			    clueView.setText(context.getResources().getString(R.string.clue) + hints[currentIndex].replace("-", ","));
			} else {
				clueView.setText(context.getResources().getString(R.string.clue) + "-");
			}
		} catch (Exception e) {e.printStackTrace();}
		// Bold marks the current box; the block above resets it to normal when the selection moves
		// on.
		tv.setTypeface(null,Typeface.BOLD);
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}
	

}
