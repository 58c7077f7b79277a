/*
 * Shows an AlertDialog around a TimePicker, seeded with the delay given to the constructor, in
 * seconds. Pressing the positive button passes the picker's current delay to the
 * OnDelaySetListener, if one was given. The picker's own change events reach this dialog but are
 * ignored. Across recreation the delay is kept in the dialog's state Bundle under "delay".
 */
package android.helper.utils;

import app.ui.resources.LayoutIds;
import app.ui.resources.StringIds;
import app.ui.resources.ViewIds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DelayPickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener{

	public interface OnDelaySetListener {
		void onDelaySet(TimePicker view, long delay);
	}

	private final TimePicker timePicker;
	private final OnDelaySetListener callback;

	public DelayPickerDialog(Context context, long delay, OnDelaySetListener callback) {
		this(context, 0, delay, callback);
	}

	public DelayPickerDialog(Context context, int theme, long delay, OnDelaySetListener callback) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.callback = callback;
		this.setButton(context.getText(StringIds.dtpe_time_set), this);
		// With a null listener the negative button only dismisses the dialog and never reaches the
		// callback.
		this.setButton2(context.getText(StringIds.dtpe_cancel), (OnClickListener)null);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.time_picker_dialog, null);
		setView(view);
		timePicker = view.findViewById(ViewIds.timePicker);

		// The delay is seeded before this dialog registers, so that first change event goes to the
		// picker's no-op listener.
		timePicker.setCurrentDelay(delay);
		timePicker.setOnTimeChangedListener(this);
	}

	//Not used ...
	@Override
	public void onTimeChanged(TimePicker view, long delay) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			// Clearing focus lets a NumberPicker commit text still being typed, so the delay read
			// next includes it.
			timePicker.clearFocus();
			callback.onDelaySet(timePicker, timePicker.getCurrentDelay());
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getLong gives 0 for an absent key, so a Bundle without it resets the picker to zero.
		long second = savedInstanceState.getLong("delay");
		timePicker.setCurrentDelay(second);
		timePicker.setOnTimeChangedListener(this);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		state.putLong("delay", timePicker.getCurrentDelay());
		return state;
	}
}
