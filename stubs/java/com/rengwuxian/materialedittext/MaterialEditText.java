// Stand-in for rengwuxian's MaterialEditText (com.rengwuxian.materialedittext.MaterialEditText, an
// AAR): the app uses it as a plain EditText, with the framework's hint and error display.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
