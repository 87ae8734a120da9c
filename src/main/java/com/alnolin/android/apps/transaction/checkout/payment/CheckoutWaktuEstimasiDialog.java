/*
 * Runs as a dialog-sized activity that lets the user pick an estimated delivery or pickup time.
 * The date spinner (today, tomorrow, optionally a picked date) sets the shared result field, and
 * each date change rebuilds the hour spinner between the opening and closing hours taken from the
 * intent. Selecting an hour rewrites the hour and minute of result. OK returns result formatted as
 * "yyyy-MM-dd HH:mm" under INDICATOR_EXTRA_RESULT with RESULT_OK, while cancel or back leaves
 * RESULT_CANCELED. The spinner listeners are attached in onStart, after onCreate has bound the
 * views and set the date adapter.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseSpinner;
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

    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";
    public static final String INDICATOR_EXTRA_RESULT = "INDICATOR_EXTRA_RESULT";
    public static final String INDICATOR_EXTRA_HOUR_OPEN = "INDICATOR_EXTRA_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_HOUR_CLOSED = "INDICATOR_EXTRA_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_SHOW_PILIH_TANGGAL = "INDICATOR_EXTRA_SHOW_PILIH_TANGGAL";
    public static final String INDICATOR_EXTRA_SHIPPING_METHOD = "INDICATOR_EXTRA_SHIPPING_METHOD";
    public static final String INDICATOR_EXTRA_DEFAULT_VALUE = "INDICATOR_EXTRA_DEFAULT_VALUE";

    /**
     * Option values matched by the date listener's switch; they only need to differ from each
     * other.
     */
    private final int DATE_OPTION_TODAY = 11;
    private final int DATE_OPTION_TOMORROW = 12;
    private final int DATE_OPTION_CHOOSE = 13;

    /**
     * Sets the format of the returned extra; for example, an hour of 14 and minute 0 yields a
     * string ending in "14:00".
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());

    String shippingMethod = "";
    DatePickerCallback callback;

    /**
     * The chosen moment, null until a date is chosen. The date listener and onDatePickerSet set
     * it, the hour listener adjusts its hour and minute, and OK formats it.
     */
    Date result;

    BaseSpinner spinnerDate;
    BaseSpinner spinnerHour;
    TextView textViewDate;
    List<SpinnerOption> spinnerHourOptions;
    /**
     * With no hour extras, the default range 0..23 gives 24 hourly options on days other than
     * today.
     */
    int hourOpen = 0;
    int hourClosed = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_waktu_estimasi_dialog);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DebugUtils.getInstance().v(TAG, "onCreate");
        // Set first so that any exit other than the OK button reports cancellation.
        setResult(Activity.RESULT_CANCELED);

        // Intent
        if (getIntentExtra(INDICATOR_EXTRA_SHIPPING_METHOD, String.class)) {
            shippingMethod = getIntent().getStringExtra(INDICATOR_EXTRA_SHIPPING_METHOD);
        }
        // Held in a field because inside the anonymous spinner listener "this" refers to the
        // listener, not to this activity.
        callback = this;

        // Set title
        if (getIntentExtra(INDICATOR_EXTRA_TITLE, String.class)) {
            setTitle(getIntent().getStringExtra(INDICATOR_EXTRA_TITLE));
        } else {
            // With no title extra, the title depends on whether the shipping method is "AMBIL DI
            // APOTEK".
            setTitle(shippingMethod.equals("AMBIL DI APOTEK") ? R.string.checkout_payment_shipping_ambil_waktu_estimasi_judul : R.string.checkout_payment_shipping_odd_waktu_estimasi_judul);
        }

        // Both extras are required; only their first two characters are parsed, so "08:30" gives 8
        // and "21:00" gives 21, and each string must start with two digits.
        if (getIntentExtra(INDICATOR_EXTRA_HOUR_OPEN, String.class) && getIntentExtra(INDICATOR_EXTRA_HOUR_CLOSED, String.class)) {
            hourOpen = Integer.parseInt(getIntent().getStringExtra(INDICATOR_EXTRA_HOUR_OPEN).substring(0, 2));
            hourClosed = Integer.parseInt(getIntent().getStringExtra(INDICATOR_EXTRA_HOUR_CLOSED).substring(0, 2));
        }

        spinnerDate = findViewById(R.id.checkout_waktu_estimasi_spinner_date);
        textViewDate = findViewById(R.id.checkout_waktu_estimasi_textview_date);
        spinnerHour = findViewById(R.id.checkout_waktu_estimasi_spinner_hour);

        // Create date spinner
        List<SpinnerOption> spinnerDateOptions = new ArrayList<>();
        spinnerDateOptions.add(new SpinnerOption(DATE_OPTION_TODAY, "Hari ini"));
        spinnerDateOptions.add(new SpinnerOption(DATE_OPTION_TOMORROW, "Besok"));
        // The third option appears only when getIntentExtra accepts the boolean extra.
        if (getIntentExtra(INDICATOR_EXTRA_SHOW_PILIH_TANGGAL, Boolean.class)) {
            spinnerDateOptions.add(new SpinnerOption(DATE_OPTION_CHOOSE, "Pilih tanggal"));
        }
        ArrayAdapter<SpinnerOption> spinnerDateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerDateOptions.toArray(new SpinnerOption[spinnerDateOptions.size()]));
        spinnerDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(spinnerDateAdapter);

        findViewById(R.id.checkout_waktu_estimasi_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also covers an empty hour range, such as a today lead time past the closing
                // hour, which leaves the hour spinner with no selection.
                if (result == null || spinnerHour.getSelectedItem() == null) {
                    LayoutUtils.getInstance().customToast(act(), "Waktu belum dipilih");
                } else {
                    // The result string is put into the launching intent itself, which is then
                    // returned as the result data.
                    getIntent().putExtra(INDICATOR_EXTRA_RESULT, dateFormatter.format(result));
                    setResult(CheckoutWaktuEstimasiDialog.RESULT_OK, getIntent());
                    finish();
                }
            }
        });

        findViewById(R.id.checkout_waktu_estimasi_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code stays RESULT_CANCELED, as set in onCreate.
                result = null;
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Initialize date picker
        if (spinnerDate.getOnItemSelectedListener() == null) {
            spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    switch (((SpinnerOption) spinnerDate.getSelectedItem()).getValue()) {
                        case DATE_OPTION_TODAY:
                            // Today and tomorrow keep the current time of day until an hour is
                            // selected; refreshHour uses the date to decide where the hour list
                            // starts.
                            result = Calendar.getInstance().getTime();
                            break;
                        case DATE_OPTION_TOMORROW:
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, 1);
                            result = calendar.getTime();
                            break;
                        case DATE_OPTION_CHOOSE:
                            // The picker is shown asynchronously, so refreshDate below still sees
                            // the previous result; onDatePickerSet refreshes again once a date is
                            // set.
                            DatePickerFragment fragment = new DatePickerFragment().setCallback(callback).setDateMinCurrentTime();
                            fragment.show(getFragmentManager(), "");
                            break;
                        default:
                            break;
                    }
                    refreshDate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    result = null;
                    refreshDate();
                }
            });
        }

        // Initialize Hour picker
        if (spinnerHour.getOnItemSelectedListener() == null) {
            spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the hour back from the display text, so "17:00" splits into 17 and 0.
                    // The "00:00" placeholder is ignored because result is null whenever it is
                    // shown.
                    if (spinnerHourOptions.get(position) != null && spinnerHourOptions.get(position).getDisplay() != null) {
                        String[] split = spinnerHourOptions.get(position).getDisplay().split(Pattern.quote(":"));
                        if (split.length == 2 && result != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(CheckoutWaktuEstimasiDialog.this.result);
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
                            result = calendar.getTime();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    result = null;
                    refreshDate();
                }
            });
        }
    }

    @Override
    public void onDatePickerSet(Integer day, Integer month, Integer year) {
        Calendar calendar = Calendar.getInstance();
        // month is passed straight to Calendar.set, which counts months from zero. The time starts
        // at midnight until an hour is selected.
        calendar.set(year, month, day, 0, 0, 0);
        result = calendar.getTime();
        refreshDate();
    }

    /**
     * Shows the chosen date in readable form, or hides the label when nothing is chosen. It always
     * rebuilds the hour list because the allowed hours depend on the date.
     */
    private void refreshDate() {
        if (result != null) {
            textViewDate.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(result));
            LayoutUtils.getInstance().setVisibility(textViewDate, true);
        } else {
            LayoutUtils.getInstance().setVisibility(textViewDate, false);
        }
        refreshHour();
    }

    /**
     * Replaces the hour adapter with a new one, so any earlier hour selection is lost and must be
     * made again.
     */
    private void refreshHour() {
        spinnerHourOptions = new ArrayList<>();
        if (result == null) {
            spinnerHourOptions.add(new SpinnerOption(0, "00:00"));
        } else {
            // A local copy, so raising the start for today leaves the field unchanged for other
            // dates.
            int hourOpen = this.hourOpen;

            Calendar nowCal = Calendar.getInstance();
            Calendar resultCal = Calendar.getInstance();
            resultCal.setTime(this.result);

            // Kalau hari ini, hour open berubah min.
            if (resultCal.get(Calendar.DATE) == nowCal.get(Calendar.DATE)
                    && resultCal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)
                    && resultCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
                // Example: at 14:xx with delivery (3 hours lead), the start is 17; with opening
                // hour 8 and closing hour 21, the options are 17:00 through 21:00. A pickup gets a
                // 2 hour lead instead. If the start passes hourClosed, the loop adds nothing.
                int differenceHours = shippingMethod.equals("AMBIL DI APOTEK") ? 2 : 3;
                int hourOpenFromNow = nowCal.get(Calendar.HOUR_OF_DAY) + differenceHours;
                if (hourOpenFromNow > hourOpen) {
                    hourOpen = hourOpenFromNow;
                }
            }
            for (int i = hourOpen; i <= hourClosed; i++) spinnerHourOptions.add(new SpinnerOption(i, String.format(AppUtils.getInstance().getLocale(), "%02d", i) + ":00"));
        }
        ArrayAdapter<SpinnerOption> adapter = new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_item, spinnerHourOptions.toArray(new SpinnerOption[spinnerHourOptions.size()]));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHour.setAdapter(adapter);
    }

    /**
     * Returns the stored date set to midnight; result must be non-null because it goes straight to
     * Calendar.setTime.
     */
    public Date getResult() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
