// Stand-in for poovam's com.poovam.pinedittextfield.SquarePinField (an AAR): the square-boxed
// PinField; drawn here as a plain EditText.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePinField extends PinField {
    public SquarePinField(Context context) {
        super(context);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
