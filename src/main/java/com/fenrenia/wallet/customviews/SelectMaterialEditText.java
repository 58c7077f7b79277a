package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.SelectDialog;

/*

    SelectMaterialEditText extends MaterialEditText class to provide select list of items & pass selected value

*/
public class SelectMaterialEditText extends MaterialEditText {
    private int drawableStart, drawableEnd;
    private int selectedPosition;
    private boolean enableSearchInList;
    private CharSequence[] values;
    private OnValueSelectedListener listener;
    private boolean defaultSelection;

    public SelectMaterialEditText(Context context) {
        super(context);
        initView();
    }

    public SelectMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Does nothing until values are set. The hint doubles as the dialog title.
     */
    private void showSelectDialog() {
        if (values == null) {
            return;
        }
        String hint = getHint() != null ? getHint().toString() : null;

        SelectDialog.SelectDialogBuilder builder = new SelectDialog.SelectDialogBuilder(getContext());

        builder.setItems(values);
        builder.setSearchEnabled(enableSearchInList);
        // The listener gets the chosen text, not its index.
        builder.setOnItemSelectedListener(position -> {
            selectedPosition = position;
            updateText();
            if (listener != null) {
                listener.onValueSelected(values[selectedPosition]);
            }
        });
        builder.setTitle(hint);
        builder.build().show();

    }

    /**
     * The field is not focusable, so a tap opens the dialog rather than the keyboard. The last
     * call leaves selectedPosition at 0, not -1, so the first item counts as chosen by default.
     */
    private void initView() {
        selectedPosition = -1;
        drawableStart = 0;
        drawableEnd = R.drawable.ic_vc_down_expand_arrow;
        enableSearchInList = false;
        defaultSelection = true;

        setFocusable(false);
        setFocusableInTouchMode(false);
        updateDrawables();

        setOnClickListener(view -> showSelectDialog());
        setDefaultSelection(true);
    }

    private void updateDrawables() {
        setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, drawableEnd, 0);
    }

    /**
     * Shows empty text whenever the position is unset or out of range for the current values.
     */
    private void updateText() {
        CharSequence selectedText;
        if (selectedPosition != -1 && values != null && selectedPosition < values.length) {
            selectedText = values[selectedPosition];
        } else {
            selectedText = "";
        }
        setText(selectedText);
    }

    public int getDrawableEnd() {
        return drawableEnd;
    }

    public int getDrawableStart() {
        return drawableStart;
    }

    public int getListSize() {
        return values != null ? values.length : 0;
    }

    public OnValueSelectedListener getListener() {
        return listener;
    }

    /**
     * any value > -1 is valid selection
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public CharSequence getSelectedValue() {
        if (selectedPosition != -1 && values != null && selectedPosition < values.length) {
            return values[selectedPosition];
        }
        return "";
    }

    public CharSequence[] getValues() {
        return values;
    }

    /**
     * Changes only the position, not the shown text. Text follows on the next setValues or
     * selection. Position 0 is set even if values are empty; getSelectedValue checks the range.
     */
    public void setDefaultSelection(boolean defaultSelection) {
        this.defaultSelection = defaultSelection;
        selectedPosition = defaultSelection ? 0 : -1;
    }

    /**
     * end drawable to show down expand arrow
     * this is the default value to show a down (expand arrow)
     * pass in 0 to hide down arrow
     *
     * @param drawableEnd receives resource id
     */
    public void setDrawableEnd(int drawableEnd) {
        this.drawableEnd = drawableEnd;
        updateDrawables();
    }

    /**
     * start drawable, pass in 0 (the default) to show none
     *
     * @param drawableStart receives resource id
     */
    public void setDrawableStart(int drawableStart) {
        this.drawableStart = drawableStart;
        updateDrawables();
    }

    /**
     * enable filtering in select drop down
     *
     * @param enableSearchInList receives boolean value
     */
    public void setEnableSearchInList(boolean enableSearchInList) {
        this.enableSearchInList = enableSearchInList;
    }

    /**
     * pass listener to receive selected value
     *
     * @param listener receives listener
     */
    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * set selected position
     *
     * @param selectedPosition receives selected position
     */
    public void setSelectedPosition(int selectedPosition) {
        // Ignored before values exist and for positions at or past the end.
        if (values != null && values.length > selectedPosition) {
            this.selectedPosition = selectedPosition;
            updateText();
        }
    }

    /**
     * set values array
     *
     * @param values receives values array
     */
    public void setValues(CharSequence[] values) {
        // Text refreshes only with default selection on. Otherwise the old text and position stay
        // until the user picks again.
        this.values = values;
        if (defaultSelection) {
            updateText();
        }
    }

    /**
     * listener interface for selected values
     */
    public interface OnValueSelectedListener {
        void onValueSelected(CharSequence value);
    }
}
