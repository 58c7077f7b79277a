/*
 * Draws a row of round dots that shows how many PIN characters have been entered. The dot count
 * comes from the pinLength XML attribute or from setPinLength, and one dot is filled for each
 * character of the current PIN. Every constructor calls readAttributes, which creates the dot
 * list, reads the length and builds the row. setPinLength rebuilds the row, while setInputPin only
 * repaints the existing dots.
 */
package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrenia.wallet.R;

import app.shared.core.Styleable;
import app.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class PinInputView extends LinearLayout {
  private List<ImageView> pinViews;

  private String inputPin = "";
  private int    pinLength = 4;

  public PinInputView(Context context) {
    super(context);
    readAttributes(null);
  }

  public PinInputView(Context context, AttributeSet attr) {
    super(context, attr);
    readAttributes(attr);
  }

  public PinInputView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
    readAttributes(attr);
  }

  public PinInputView(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
    super(context, attr, defStyle, defStyleRes);
    readAttributes(attr);
  }

  /**
   * Converts density-independent pixels to pixels using the screen density. At density 2.0, 25 dp
   * gives 50.0, which callers truncate to an int.
   */
  private float dpToPx(int dips) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getResources().getDisplayMetrics());
  }

  private void refreshViews() {
    // Clearing both the list and the child views keeps list index i matching the i-th dot, which
    // updateImages relies on.
    pinViews.clear();
    removeAllViewsInLayout();
    // A single LayoutParams object is shared by every dot: each dot is 25 dp square with an 8 dp
    // margin on each side.
    LinearLayout.LayoutParams param = new LayoutParams((int) dpToPx(25), (int) dpToPx(25));
    param.leftMargin = (int) dpToPx(8);
    param.rightMargin = (int) dpToPx(8);
    for (int i = 0; i < pinLength; i++) {
      addPinView(param);
    }
    updateImages();
  }

  private void readAttributes(AttributeSet atr) {
    // The list has no initializer, so it is created here, before refreshViews uses it.
    pinViews = new ArrayList<>();
    if (atr != null) {
      TypedArray ta = getContext().obtainStyledAttributes(atr, Styleable.PinInputView, 0, 0);
      try {
        // Falls back to 4 when the attribute is absent. If reading fails, the exception is logged
        // and pinLength keeps its earlier value of 4.
        pinLength = ta.getInt(R.styleable.PinInputView_pinLength, 4);
      } catch (Exception E) {
        Logger.recordException(E);
      } finally {
        ta.recycle();
      }
    }
    refreshViews();
  }

  private void addPinView(LinearLayout.LayoutParams param) {
    ImageView imgView = new ImageView(getContext());
    pinViews.add(imgView);
    addView(imgView, param);
  }

  private void updateImages() {
    int currentPinSize = inputPin.length();
    for (int i = 0; i < pinLength; i++) {
      // Dot i is filled only when the PIN has more than i characters. With pinLength 4 and PIN
      // "12", dots 0 and 1 are filled and dots 2 and 3 stay gray. An empty PIN leaves every dot
      // gray, and a PIN longer than pinLength fills them all.
      pinViews.get(i).setImageResource(currentPinSize <= i ? R.drawable.gray_round : R.drawable.gradient_round);
    }
  }

  public String getInputPin() {
    return inputPin;
  }

  public void setInputPin(String pin) {
    inputPin = pin;
    updateImages();
  }

  public void setPinLength(int length) {
    pinLength = length;
    refreshViews();
  }

}
