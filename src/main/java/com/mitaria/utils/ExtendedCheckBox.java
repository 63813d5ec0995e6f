package com.mitaria.utils;

/** An extended check box which can store an additional String. 
 * Also implements Comparable to sort stored strings. */
public class ExtendedCheckBox implements Comparable<ExtendedCheckBox> {
	/**  The first text. */
	private String mText = "";
	/**  The second text. */
	private String mText2 = "";
    /** The check box state. */
    private boolean mChecked;
    
    /**
     * Constructor.
     * @param sText1 Any string to represent the check box on. First text.
     * @param sText2 Any string to represent the check box on. Second text.
     * @param checked The initial check box state.
     */
    public ExtendedCheckBox(String sText1, String sText2, boolean checked) {
    	// Either text may be null here; compareTo later throws on a null first text, and
    	// favoritesToString writes a null as the literal "null".
    	mText = sText1;
    	mText2 = sText2;
    	mChecked = checked;
    }
    
    /**
     * Sets the check box state.
     * @param onOff (boolean). True if checked
     */
    public void setChecked(boolean onOff) {
        mChecked = onOff;
    }

    /**
     * Returns the checkbox state.
     * @return boolean. True if checked
     */
    public boolean getChecked() {
        return mChecked;
    }
    
    /**
     * @return The text.
     */
    public String getText() {
      return mText;
    }
    
    /**
     * Sets the first text.
     */
    public void setText(String s) {
        mText = s;
      }
    
    /**
     * @return The second text.
     */
    public String getText2() {
      return mText2;
    }
    
    /**
     * Sets the second text.
     */
    public void setText2(String s) {
        mText2 = s;
      }
    
    @Override
    public int compareTo(ExtendedCheckBox other) {
       // Ordering uses only the first text, so two items with equal first texts compare as 0 even
       // when their second texts differ.
       if(mText == null) {
          throw new IllegalArgumentException();
       }
       // Plain String order is case-sensitive and by char code; the favorites map uses a Collator
       // instead.
       return mText.compareTo(other.getText());
    }
  }
