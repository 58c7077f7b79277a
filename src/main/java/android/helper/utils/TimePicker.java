/*
 * Combines three NumberPickers for hours, minutes and seconds into one widget that keeps a single
 * delay in seconds in step with them. Each picker's change handler stores its new value in a field
 * and calls notifyDelayChanged, which rebuilds the delay and passes it to the listener.
 * setCurrentDelay goes the other way: it splits a delay into the three fields and pushes them into
 * the pickers. A no-op listener is installed during construction, and saved view state carries
 * only the delay, through the nested SavedState parcelable.
 */
package android.helper.utils;

import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.concurrent.TimeUnit;

public class TimePicker extends FrameLayout {

	/**
	 * Pads to at least two digits: 7 shows as "07", while 8784 stays "8784".
	 */
	public static final NumberPicker.Formatter TWO_DIGIT_FORMATTER = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			return String.format("%02d", value);
		}
	};
	private static final TimePicker.OnTimeChangedListener NO_OP_LISTENER = new TimePicker.OnTimeChangedListener() {
		@Override
		public void onTimeChanged(TimePicker view, long delay) {
		}
	};

    /**
     * Total seconds, rebuilt from the three fields below on every change; those fields mirror the
     * pickers' values.
     */
    private long delay = 0;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private final NumberPicker secondPicker;
	private TimePicker.OnTimeChangedListener listener;

	public TimePicker(Context context) {
		this(context, null);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.time_picker_widget, this, true);

		hourPicker = findViewById(ViewIds.hour);
		hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				TimePicker.this.hours = newVal;
				notifyDelayChanged();
			}
		});

		minutePicker = findViewById(ViewIds.minute);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		minutePicker.setFormatter(TWO_DIGIT_FORMATTER);
		minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				TimePicker.this.minutes = newVal;
				notifyDelayChanged();
			}
		});
		
		secondPicker = findViewById(ViewIds.seconds);
		secondPicker.setMinValue(0);
		secondPicker.setMaxValue(59);
		secondPicker.setFormatter(TWO_DIGIT_FORMATTER);
		secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				TimePicker.this.seconds = newVal;
				notifyDelayChanged();
			}
		});		
	
		// Order matters here: the hour range has to exist before setCurrentDelay calls setValue on
		// it, and a listener has to be set because notifyDelayChanged calls it with no null check.
		configureHourPicker();
		setOnTimeChangedListener(NO_OP_LISTENER);
		setCurrentDelay(0L);
		// isEnabled can already be false from the view's XML attributes; calling setEnabled pushes
		// that state down to the three pickers.
		if (!isEnabled()) {
			setEnabled(false);
		}
	}

	private void configureHourPicker() {
		hourPicker.setMinValue(0);
		// up to 366 days worth of hours
		hourPicker.setMaxValue(24 * 366);
		hourPicker.setFormatter(TWO_DIGIT_FORMATTER);
	}

	private void notifyDelayChanged() {
		// Example: 1 h, 2 min and 3 s give 3600 + 120 + 3 = 3723 seconds.
		delay = 0 + TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds;
		listener.onTimeChanged(this, delay);
	}

	@Override
	public int getBaseline() {
		return hourPicker.getBaseline();
	}

	public long getCurrentDelay() {
		return delay;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast expects the SavedState built by onSaveInstanceState below.
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		setCurrentDelay(ss.getDelay());
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		return new SavedState(superState, delay);
	}

	/**
	 * Example: 3723 gives 3723 % 60 = 3 s, (3723 / 60) % 60 = 62 % 60 = 2 min and 3723 / 3600 = 1
	 * h; hours are not reduced by any modulus.
	 */
	public void setCurrentDelay(long delay) {
		int onehours = 60 * 60;
		int onemin = 60;
		       
        this.seconds = (int) (delay % onemin);
        this.minutes = (int) ((delay / onemin) % onemin);
        this.hours = (int) (delay / (onehours));
       
		hourPicker.setValue(hours);
		minutePicker.setValue(minutes);
		secondPicker.setValue(seconds);
		// Rebuilds delay from the split fields and tells the listener, so calling setCurrentDelay
		// also fires a change event.
		notifyDelayChanged();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// FrameLayout does not pass its enabled state to its children, so each picker is set by
		// hand.
		minutePicker.setEnabled(enabled);
		hourPicker.setEnabled(enabled);
		secondPicker.setEnabled(enabled);
	}

	public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener onTimeChangedListener) {
		this.listener = onTimeChangedListener;
	}

	public static interface OnTimeChangedListener {
		void onTimeChanged(TimePicker timePicker, long delay);
	}

	/**
	 * writeToParcel writes the parent state and then the delay, the Parcel constructor reads them
	 * back in that order, and CREATOR rebuilds instances from a Parcel.
	 */
	private static class SavedState extends View.BaseSavedState {
		private final long delay;

		private SavedState(Parcelable superState, long delay) {
			super(superState);
			this.delay = delay;
		}

		private SavedState(Parcel in) {
			super(in);
			this.delay = in.readLong();
		}

		public long getDelay() {
			return delay;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeLong(delay);
		}

		public static final Parcelable.Creator<TimePicker.SavedState> CREATOR = new Parcelable.Creator<TimePicker.SavedState>() {
			public TimePicker.SavedState createFromParcel(Parcel in) {
				return new TimePicker.SavedState(in);
			}

			public TimePicker.SavedState[] newArray(int size) {
				return new TimePicker.SavedState[size];
			}
		};
	}
}
