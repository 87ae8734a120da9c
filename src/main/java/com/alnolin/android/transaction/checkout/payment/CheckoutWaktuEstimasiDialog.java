/*
 * Lets the user pick a date and an hour for delivery or pickup, and returns the choice as a
 * "yyyy-MM-dd HH:mm" string in the INDICATOR_EXTRA_RESULT extra with RESULT_OK. The chosen moment
 * lives in result: the date spinner or the DatePickerFragment callback sets the day, refreshDate
 * updates the label and rebuilds the hour spinner, and picking an hour writes the hour and minute
 * into result. The hour options run from the opening hour (or a later hour when the date is today)
 * up to the closing hour, both optionally read from intent extras. The spinner listeners are
 * attached in onStart, after onCreate has built the views.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.object.BaseSpinner;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerCallback;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CheckoutWaktuEstimasiDialog extends BaseActivity implements DatePickerCallback {

    public static final String INDICATOR_EXTRA_SHIPPING_METHOD = "INDICATOR_EXTRA_SHIPPING_METHOD";
    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";
    public static final String INDICATOR_EXTRA_HOUR_OPEN = "INDICATOR_EXTRA_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_HOUR_CLOSED = "INDICATOR_EXTRA_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_DEFAULT_VALUE = "INDICATOR_EXTRA_DEFAULT_VALUE";
    public static final String INDICATOR_EXTRA_SHOW_PILIH_TANGGAL = "INDICATOR_EXTRA_SHOW_PILIH_TANGGAL";

    public static final String INDICATOR_EXTRA_RESULT = "INDICATOR_EXTRA_RESULT";

    /**
     * These are distinct option values for the date spinner, matched in its selection switch.
     */
    public final int DATE_OPTION_TODAY = 11;
    public final int DATE_OPTION_TOMORROW = 12;
    public final int DATE_OPTION_CHOOSE = 13;
    public BaseSpinner spinnerDate;
    public BaseSpinner spinnerHour;
    public TextView textViewDate;

    public DatePickerCallback callback;
    public Date result;
    public SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
    public String shippingMethod = "";
    /**
     * When the open and close extras are absent, these defaults give a full-day range from 00 to
     * 23.
     */
    public int hourOpen = 0;
    public int hourClosed = 23;

    public List<SpinnerOption> spinnerHourOptions;

    @Override
    public String getTag() {
        return "CheckoutWaktuEstimasiDialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepare Layout
        setContentView(R.layout.checkout_waktu_estimasi_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DebugUtils.getInstance().v(getTag(), "onCreate");
        // Set before anything else so that leaving by back or by the cancel button reports
        // RESULT_CANCELED. Only the OK path replaces it.
        setResult(RESULT_CANCELED);

        if(getIntentExtra(INDICATOR_EXTRA_SHIPPING_METHOD, String.class)) shippingMethod = getIntent().getStringExtra(INDICATOR_EXTRA_SHIPPING_METHOD);

        callback = this;

        if(getIntentExtra(INDICATOR_EXTRA_TITLE, String.class)) {
            setTitle(getIntent().getStringExtra(INDICATOR_EXTRA_TITLE));
        }
        else {
            // Without an explicit title, pickup (AMBIL DI APOTEK) gets one title resource and
            // every other shipping method gets the other.
            setTitle(
                    shippingMethod.equals("AMBIL DI APOTEK") ?
                    R.string.checkout_payment_shipping_ambil_waktu_estimasi_judul :
                    R.string.checkout_payment_shipping_odd_waktu_estimasi_judul
            );
        }

        // Both extras must be present, or the defaults stay. Only the first two characters are
        // parsed, so "08:00" gives 8 and "21:30" gives 21. A string shorter than two characters
        // throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        if(getIntentExtra(INDICATOR_EXTRA_HOUR_OPEN, String.class) && getIntentExtra(INDICATOR_EXTRA_HOUR_CLOSED, String.class)) {
            hourOpen = Integer.parseInt(getIntent().getStringExtra(INDICATOR_EXTRA_HOUR_OPEN).substring(0, 2));
            hourClosed = Integer.parseInt(getIntent().getStringExtra(INDICATOR_EXTRA_HOUR_CLOSED).substring(0, 2));
        }

        // Prepare UI Components
        spinnerDate = ((BaseSpinner) findViewById(R.id.checkout_waktu_estimasi_spinner_date));
        textViewDate = ((TextView) findViewById(R.id.checkout_waktu_estimasi_textview_date));
        spinnerHour = ((BaseSpinner) findViewById(R.id.checkout_waktu_estimasi_spinner_hour));

        // Prepare Spinner Date
        List<SpinnerOption> spinnerDateOptions = new ArrayList<>();
        spinnerDateOptions.add(new SpinnerOption(DATE_OPTION_TODAY, "Hari ini"));
        spinnerDateOptions.add(new SpinnerOption(DATE_OPTION_TOMORROW, "Besok"));
        if(getIntentExtra(INDICATOR_EXTRA_SHOW_PILIH_TANGGAL, Boolean.class)) spinnerDateOptions.add(new SpinnerOption(DATE_OPTION_CHOOSE, "Pilih tanggal"));
        ArrayAdapter<SpinnerOption> spinnerDateAdapter = new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_item, spinnerDateOptions.toArray(new SpinnerOption[spinnerDateOptions.size()]));
        spinnerDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(spinnerDateAdapter);

        // Prepare Intent Extra
        findViewById(R.id.checkout_waktu_estimasi_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty hour spinner also blocks confirmation; this happens when today's
                // earliest allowed hour is later than hourClosed.
                if(result == null || spinnerHour.getSelectedItem() == null) {
                    Toast.makeText(act(), "Waktu belum dipilih", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The result is put back on the launching intent itself, formatted with
                    // dateFormatter, so 2 p.m. on the chosen day ends in " 14:00".
                    getIntent().putExtra(INDICATOR_EXTRA_RESULT, dateFormatter.format(result));
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        findViewById(R.id.checkout_waktu_estimasi_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_CANCELED is still in effect from onCreate. Clearing result only affects
                // code that reads this instance before it finishes.
                result = null;
                finish();
            }
        });
    }

    @Override
    public void onDatePickerSet(Integer date, Integer month, Integer year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year.intValue(), month.intValue(), date.intValue(), 0, 0, 0);
        this.result = calendar.getTime();
        refreshDate();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null checks stop onStart from adding the listeners again when the activity is
        // restarted.
        if(spinnerDate.getOnItemSelectedListener() == null) {
            spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Today uses the current time, and tomorrow uses the same time one day later,
                    // so both carry the current hour and minute until an hour is picked. For the
                    // choose-date option, result stays unchanged here and the picker callback sets
                    // it later.
                    switch(((SpinnerOption) spinnerDate.getSelectedItem()).getValue()) {
                        case DATE_OPTION_TODAY:
                            result = Calendar.getInstance().getTime();
                            break;
                        case DATE_OPTION_TOMORROW:
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            result = calendar.getTime();
                            break;
                        case DATE_OPTION_CHOOSE:
                            (new DatePickerFragment()).setCallback(callback).setDateMinCurrentTime().show(getFragmentManager(), "");
                            break;
                        default:
                            break;
                    }
                    // Runs in every case, so the hour list is rebuilt for the new date, or for the
                    // old one while the picker is still open.
                    refreshDate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    result = null;
                    refreshDate();
                }
            });
        }

        if(spinnerHour.getOnItemSelectedListener() == null) {
            spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The options are "HH:00" strings, so splitting on a literal colon gives two
                    // parts: "17:00" sets hour 17 and minute 0. If no date is set, result stays
                    // null and nothing changes.
                    if(spinnerHourOptions.get(position) != null && spinnerHourOptions.get(position).getDisplay() != null) {
                        String[] spinnerHourResultSplit = spinnerHourOptions.get(position).getDisplay().split(Pattern.quote(":"));
                        if(spinnerHourResultSplit.length == 2 && result != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(result);
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(spinnerHourResultSplit[0]));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(spinnerHourResultSplit[1]));
                            result = calendar.getTime();
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Clearing result here makes the OK button refuse, and refreshDate shrinks the
                    // hour list to its placeholder.
                    result = null;
                    refreshDate();
                }

            });
        }

    }

    private void refreshDate() {
        if(result != null) {
            textViewDate.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(result));
            LayoutUtils.getInstance().setVisibility(textViewDate, true);
        }
        else {
            LayoutUtils.getInstance().setVisibility(textViewDate, false);
        }

        refreshHour();
    }

    /**
     * Recreates the options and the adapter on each call. Without a date, a single "00:00"
     * placeholder is shown.
     */
    private void refreshHour() {
        spinnerHourOptions = new ArrayList<>();

        if(result == null) {
            spinnerHourOptions.add(new SpinnerOption(0, "00:00"));
        }
        else {
            int hourStart = hourOpen;
            Calendar today = Calendar.getInstance();
            Calendar resultTime = Calendar.getInstance();
            resultTime.setTime(result);
            // Day, month and year are compared separately, so only a result on the current
            // calendar day can raise the start hour.
            if(
                    resultTime.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
                            &&
                            resultTime.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                            &&
                            resultTime.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    ) {

                // For example, at 14:xx with hourOpen 8, pickup starts at 16 and delivery at 17.
                // At 22:xx, delivery gives 25, which exceeds the default hourClosed of 23.
                int todayHourStart = today.get(Calendar.HOUR_OF_DAY) + (
                        !shippingMethod.equals("AMBIL DI APOTEK") ? 3 : 2 // Untuk Ambil di Apotek dibolehkan kurang dari 3 jam
                );
                // If the current hour plus the lead time does not pass the opening hour, the list
                // still starts at hourOpen.
                if(todayHourStart > hourStart) hourStart = todayHourStart;
            }
            // The range includes hourClosed, so the defaults 0 to 23 give 24 options. If hourStart
            // exceeds hourClosed, the list is empty.
            for(int i = hourStart; i <= hourClosed; i++) {
                spinnerHourOptions.add(new SpinnerOption(i, String.format(AppUtils.getInstance().getLocale(), "%02d", i) + ":00"));
            }
        }

        ArrayAdapter<SpinnerOption> spinnerHourAdapter = new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_item, spinnerHourOptions.toArray(new SpinnerOption[spinnerHourOptions.size()]));
        spinnerHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHour.setAdapter(spinnerHourAdapter);
    }

    /**
     * Returns the chosen day at midnight, dropping the hour picked in the spinner. result must be
     * set, because Calendar.setTime with null throws NullPointerException.
     */
    public Date getResult() {

        // Remove time part (jam)
        Calendar resultsCalendar = Calendar.getInstance();
        resultsCalendar.setTime(result);
        resultsCalendar.set(Calendar.HOUR_OF_DAY, 0);
        resultsCalendar.set(Calendar.MINUTE, 0);
        resultsCalendar.set(Calendar.SECOND, 0);
        resultsCalendar.set(Calendar.MILLISECOND, 0);

        return resultsCalendar.getTime();
    }
}
