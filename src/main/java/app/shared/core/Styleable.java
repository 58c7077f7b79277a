package app.shared.core;

import com.fenrenia.wallet.R;

/**
 * Attribute arrays of the app's custom views, declared in res/values/attrs.xml.
 */
public final class Styleable {
    // 0 date format, 1 picker mode, 2 picker type
    public static final int[] DateTimePickerEditText = R.styleable.DateTimePickerEditText;
    // 0 PIN length
    public static final int[] PinInputView = R.styleable.PinInputView;
}
