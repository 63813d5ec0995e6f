package com.mitaria.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaria.dict.enhi.R;

/** Used in favorites to show items in the result list. */
@SuppressLint("ViewConstructor")
public class ExtendedCheckBoxListView extends LinearLayout {
	/** The favorite item. */
	private ExtendedCheckBox mCheckBoxText;
	/** The favorite item text. */
	private TextView mText;
	/** The favorite item second text. */
	private TextView mText2;
	/**  The favorite item check box (star). */
	private CheckBox mCheckBox;
	protected LinearLayout mLl;
	
	/**
	 * Constructor.
	 * @param context The application context.
	 * @param checkBoxText An ExtendedCheckBox item.
	 */
	public ExtendedCheckBoxListView(Context context, ExtendedCheckBox checkBoxText) {
		super(context);
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		mCheckBoxText = checkBoxText;
		
		mCheckBox = new CheckBox(context);
		// The star drawable replaces the default check mark, and the right padding of 20 separates
		// it from the text column.
		mCheckBox.setButtonDrawable(R.drawable.checkbox_star);
		mCheckBox.setPadding(0, 0, 20, 0);
		mCheckBox.setChecked(checkBoxText.getChecked());
		// A click already toggled the CheckBox, so its new state is copied into the item and then
		// the item is added to or removed from the shared favorites map.
		mCheckBox.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            mCheckBoxText.setChecked(getCheckBoxState());	
            if (mCheckBoxText.getChecked()) {
            	FavoritesManager.addToFavorites(mCheckBoxText);
            }
            else {
            	FavoritesManager.removeFromFavorites(mCheckBoxText);
            }
         }
      });
		this.addView(mCheckBox, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The check box and both texts are kept unfocusable so that row clicks still reach the
		// list and only the star handles its own click.
		mCheckBox.setFocusable(false);
	   mCheckBox.setFocusableInTouchMode(false);
	   
		mLl = new LinearLayout(context);
	   mLl.setOrientation(LinearLayout.VERTICAL);
		// The vertical column takes the width left after the star and holds the first and second
		// text.
		this.addView(mLl, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		mText = new FontTextView(context);
		mText.setText(checkBoxText.getText());
		mLl.addView(mText, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	   mText.setClickable(false);
	   mText.setFocusable(false);
	   mText.setFocusableInTouchMode(false);
	   mText.setTextAppearance(context, R.style.text_top);
	   // Typefaces.get may return null if the font asset fails to load, and setTypeface then
	   // leaves the default font.
	   mText.setTypeface(Typefaces.get(context));
	   mText.setPadding(6,1,6,0);
	   
	   mText2 = new FontTextView(context);
	   mText2.setText(checkBoxText.getText2());
	   mLl.addView(mText2, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	   mText2.setClickable(false);
	   mText2.setFocusable(false);
	   mText2.setFocusableInTouchMode(false);
	   mText2.setTextAppearance(context, R.style.text_middle);
	   mText2.setTypeface(Typefaces.get(context));
	   mText2.setPadding(6,0,6,1);
	}
	
      /**
       * Sets the text for the first line.
       * @param text The string to show.
       */
    	public void setText(String text) {
        	mText.setText(text);
        }
    	/**
    	 * Retrieves the first line text.
    	 * @return The text of the first line.
    	 */
    	public String getText() {
        	return mText.getText().toString();
        }
      	/**
    	   * Sets the text for the second line.
          * @param text The string to show.
          */
    	public void setText2(String text) {
        	mText2.setText(text);
        }
    	/**
    	 * Retrieves the second line text.
    	 * @return The text of the second line.
    	 */
    	public String getText2() {
        	return mText2.getText().toString();
        }
      
    	/**
    	 * Toggles the CheckBox's state.
    	 */
    	public void toggleCheckBoxState() {
        	setCheckBoxState(!getCheckBoxState());
        }
        
        /**
    	 * Sets the State of a CheckBox.
    	 * @param bChecked The CheckBox's desired state.
         */
    	public void setCheckBoxState(boolean bChecked) {
        	mCheckBox.setChecked(bChecked);
        	// This only syncs the view and the item; unlike a click it does not add to or remove
        	// from FavoritesManager.
        	mCheckBoxText.setChecked(bChecked);
        }
        
        /**
    	 * Retrieves the CheckBox's state.
    	 * @return The CheckBox's state.
    	 */
    	public boolean getCheckBoxState() {
        	return mCheckBox.isChecked();
        }
}
