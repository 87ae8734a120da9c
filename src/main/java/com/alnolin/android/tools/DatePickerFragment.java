/*
 * A dialog fragment that shows a dark DatePickerDialog, configured through chained setters before
 * it is shown. onCreateDialog combines the preset date, the year offset and the min/max limits
 * with today's date. When the user confirms, onDateSet stores the choice in the public fields,
 * notifies the callback and fills the optional EditText.
 */
package com.alnolin.android.tools;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Null until the user confirms a date. The month is zero-based, as DatePicker delivers it.
     */
    public Integer day;
    public Integer month;
    public Integer year;

    DatePickerCallback callback;
    /**
     * Subtracted only from the starting year shown in the picker. For example, a value of 17 opens
     * the picker 17 years before the chosen or current year; the min/max limits are not shifted.
     */
    private int yearSubtract = 0;
    private boolean showYearFirst = false;
    private EditText editor;
    private Long dateMax;
    private Long dateMin;
    /**
     * 0 and -1 mean "not set". The month uses -1 because 0 is January.
     */
    private int initialDay = 0;
    private int initialMonth = -1;
    private int initialYear = 0;

    public DatePickerFragment setCallback(DatePickerCallback callback) {
        this.callback = callback;
        return this;
    }

    public DatePickerFragment setYearSubtract(int value) {
        yearSubtract = value;
        return this;
    }

    public DatePickerFragment setDateMax(Long max) {
        dateMax = max;
        return this;
    }

    public DatePickerFragment setDateMin(Long min) {
        dateMin = min;
        return this;
    }

    public DatePickerFragment setDateMaxCurrentTime() {
        setDateMax(Calendar.getInstance().getTimeInMillis());
        return this;
    }

    public DatePickerFragment setDateMinCurrentTime() {
        setDateMin(Calendar.getInstance().getTimeInMillis());
        return this;
    }

    public DatePickerFragment setEditor(EditText editor) {
        this.editor = editor;
        return this;
    }

    public DatePickerFragment showYearFirst() {
        showYearFirst = true;
        return this;
    }

    /**
     * The month is zero-based as in Calendar. A year or day of 0 falls back to today's value.
     */
    public DatePickerFragment setDate(int year, int month, int day) {
        initialYear = year;
        initialMonth = month;
        initialDay = day;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int year, month, day;
        year = initialYear != 0 ? initialYear : mYear;
        month = initialMonth >= 0 ? initialMonth : mMonth;
        // Each part falls back on its own, so setting only a year keeps today's month and day.
        day = initialDay != 0 ? initialDay : mDay;

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, this, year-yearSubtract, month, day);
        // Clicks the first touchable view inside the DatePicker. Which view that is depends on the
        // platform's picker layout.
        if(showYearFirst) {
            View datePickerView = dialog.getDatePicker().getTouchables().get(0);
            datePickerView.performClick();
        }
        // Both limits are epoch milliseconds; null leaves that side unbounded.
        if(dateMax != null)
            dialog.getDatePicker().setMaxDate(dateMax);
        if(dateMin != null)
            dialog.getDatePicker().setMinDate(dateMin);
        return dialog;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        this.day = day;
        this.month = month;
        this.year = year;

        // The callback runs before the editor text is set.
        if(callback != null) {
            callback.onDatePickerSet(day, month, year);
        }
        if(editor != null) {
            // Writes day-month-year with two-digit padding, and month+1 turns the zero-based month
            // into a calendar month. For example, day 5 with month 0 starts with "05-01-".
            editor.setText(String.format("%1$02d-%2$02d-%3$02d", day, month+1, year));
        }
    }
}
