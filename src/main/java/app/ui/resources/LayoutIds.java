package app.ui.resources;

import com.fenrenia.wallet.R;

/**
 * Layout ids of the picker widgets in android.helper.utils.
 */
public final class LayoutIds {
    public static final int time_picker_widget = R.layout.time_picker_widget;
    public static final int time_picker_dialog = R.layout.time_picker_dialog;
}
