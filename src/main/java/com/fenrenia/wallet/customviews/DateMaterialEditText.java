/*
 * A read-only text field that opens a date, time or delay picker on click and shows the picked
 * value. XML attributes set pickerType and pickerMode and pick the default format. Picker
 * callbacks store a Date or a delay in seconds, and updateText renders it. calendar seeds the date
 * and time pickers and follows setDate. Built without attributes, the field stays in date mode
 * with no format, so dates display through Date.toString.
 */
package com.fenrenia.wallet.customviews;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.helper.utils.SpinnerDatePickerDialog;
import android.helper.utils.TimePicker;
import android.helper.utils.DelayPickerDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import app.shared.core.Styleable;
import app.ui.resources.PickerMode;
import app.ui.resources.PickerType;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.fenrenia.wallet.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateMaterialEditText extends MaterialEditText implements DatePickerDialog.OnDateSetListener, SpinnerDatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DelayPickerDialog.OnDelaySetListener {

    private Date date;
    /**
     * These formats are static, so every instance shares them, including the UTC zone that
     * applyAttributes sets on delayFormat.
     */
    private final static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Null until applyAttributes or setFormat assigns one; updateText then falls back to
     * formatDelay or Date.toString.
     */
    private DateFormat format;
    private PickerType pickerType = PickerType.DATE_PICKER;
    private PickerMode pickerStyle = PickerMode.CALENDAR;
    private final static DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private final static DateFormat delayFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Delay in whole seconds; 0 means empty and makes updateText clear the text.
     */
    private long delay = 0;
    /**
     * Only the source of the pickers' starting values; choices made in the dialogs do not change
     * it.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Copied into delay by setInitialDelay, but only while delay is 0.
     */
    private long initialDelay = 0;

    /**
     * Hours wrap at 24, e.g. 3725 seconds gives "1:02:05" and 90000 seconds (25 h) gives
     * "1:00:00".
     */
    private String formatDelay(long secondsDelay) {
        long hours = (secondsDelay / 3600) % 24;
        long minutes = (secondsDelay / 60) % 60;
        long seconds = (secondsDelay % 60);
        return String.format("%d:%02d:%02d", hours, minutes, seconds);
    }

    public DateMaterialEditText(Context context) {
        super(context);

        initView();
    }

    public DateMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        applyAttributes(attrs);
    }

    public DateMaterialEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        initView();
        applyAttributes(attrs);
    }
    private void applyAttributes(AttributeSet attrs) {
        // NOTE: this method can override previously defined parameters
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                Styleable.DateTimePickerEditText, 0, 0);
        try {
            // attribute indices: 0 date format, 1 picker mode, 2 picker type
            if (a.hasValue(R.styleable.DateTimePickerEditText_pickerType)) {
                int pickerIndex = a.getInt(R.styleable.DateTimePickerEditText_pickerType, 0);
                // The attribute value is used as a PickerType ordinal; PickerMode below is read
                // the same way.
                pickerType = PickerType.values()[pickerIndex];
                switch (pickerType) {
                    case DELAY_PICKER:
                        format = delayFormat;
                        // Formatting in UTC makes new Date(delay * 1000) read as elapsed time,
                        // e.g. 3725 seconds shows "01:02:05" in any device zone.
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        break;
                    case TIME_PICKER:
                        format = timeFormat;
                        break;
                    default:
                        format = dateFormat;
                        break;
                }
            } else {
                pickerType = PickerType.DATE_PICKER;
                format = dateFormat;
            }
            pickerStyle = PickerMode.CALENDAR;
            if (a.hasValue(R.styleable.DateTimePickerEditText_pickerMode)) {
                int pickerModeIndex = a.getInt(R.styleable.DateTimePickerEditText_pickerMode, 0);
                pickerStyle = PickerMode.values()[pickerModeIndex];
            }

            // An explicit format attribute is applied last, so it replaces the format chosen from
            // the picker type.
            String format = a.getString(R.styleable.DateTimePickerEditText_format);
            if (format != null && format.trim().length() > 0) {
                setFormat(format);
            }
        } finally {
            a.recycle();
        }
    }

    private void updateText() {
        String dateString;
        if (pickerType == PickerType.DELAY_PICKER) {
            if (delay == 0) {
                setText("");
                return;
            }
            if (format != null) {
                // Seconds become epoch milliseconds so the delay can pass through a DateFormat.
                Date date = new Date(delay * 1000);
                dateString = format.format(date);
            } else {
                dateString = formatDelay(delay);
            }
        } else {
            if (date == null) {
                setText("");
                return;
            }
            if (format != null) {
                dateString = format.format(date);
            } else {
                dateString = date.toString();
            }
        }
        setText(dateString);
    }

    @Override
    public void onDelaySet(TimePicker view, long delay) {
        this.delay = delay;
        updateText();
    }

    public void initView() {
        // Not focusable, so a tap opens a picker instead of a keyboard.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker();
            }
        });
    }

    public void showPicker() {
        if (pickerType == PickerType.TIME_PICKER) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Opens at calendar's hour and minute in 12-hour mode.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), this, hour, minute, false);
            timePickerDialog.show();
        } else if (pickerType == PickerType.DELAY_PICKER) {
            // Starts from the current delay in seconds.
            DelayPickerDialog timeDialog = new DelayPickerDialog(getContext(), delay, this);
            timeDialog.show();
        } else {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (pickerStyle == PickerMode.SPINNER) {
                SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(getContext(), this, year, month, day);
                dialog.getDatePicker().setCalendarViewShown(false);
                dialog.show();
            } else {
                DatePickerDialog dialog = new DatePickerDialog(getContext(), this, year, month, day);
                dialog.getDatePicker().setCalendarViewShown(true);
                dialog.show();
            }
        }

    }

    public Date getDate() {
        return date;
    }

    public long getDelay() {
        return delay;
    }

    public long getDelayMillis() {
        return delay * 1000;
    }

    public DateFormat getFormat() {
        return format;
    }

    public Date getTime() {
        return getDate();
    }

    @Override
    public void onDateSet(DatePicker view, int yearStart, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as GregorianCalendar expects, and the time is midnight in the
        // default zone. calendar is not updated, so the next dialog opens at the setDate value or
        // the creation time.
        date = new GregorianCalendar(yearStart, monthOfYear, dayOfMonth).getTime();
        updateText();
    }

    @Override
    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        // Today's date with the chosen hour and minute; seconds and milliseconds keep the current
        // clock values.
        Calendar time = GregorianCalendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        this.date = time.getTime();
        updateText();
    }

    public void setDate(Date date) {
        // Null is ignored, so the previous date and picker position stay.
        if (date == null)
            return;
        this.date = date;
        // Moves the pickers' starting values to this date as well.
        setInitialDate(date);
        updateText();
    }
    public void setDelay(long seconds) {
        this.delay = seconds;
        updateText();
    }
    public void setDelayMillis(long millis) {
        // Integer division drops the remainder, e.g. 1500 ms becomes 1 second.
        this.delay = millis / 1000;
        updateText();
    }
    public void setFormat(String format) {
        // Builds a SimpleDateFormat from the pattern in the default zone and locale, then redraws
        // the text.
        setFormat(new SimpleDateFormat(format));
    }
    public void setFormat(final DateFormat format) {
        this.format = format;
        updateText();
    }

    public void setInitialDate(Date initialDate) {
        calendar.setTime(initialDate);
    }
    public void setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
        // The text is not redrawn here; the new delay shows at the next updateText.
        if (delay == 0) {
            this.delay = this.initialDelay;
        }
    }
    /**
     * Same as setDate.
     */
    public void setTime(Date date) {
        setDate(date);
    }
}
