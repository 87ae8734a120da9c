/*
 * Wraps one form control, either an EditText inside a TextInputLayout or a Spinner with a separate
 * error TextView, and handles its setup, reading and validation. Callers configure it through the
 * chained setters, then call init to show or hide the layout and, for spinners, attach an adapter
 * built from options. validate checks the rule codes in validation in a fixed order, stops at the
 * first failure, and reports through doValidateExtra, which sets or clears the error on the layout
 * or on errorView. The static phone watcher strips non-digit characters from an edit text as the
 * user types.
 */
package com.alnolin.android.base.object;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class InputField {
    /**
     * Rule codes placed in the validation array; a FIELD_SKIP_VALIDATION entry anywhere in the
     * array turns off every check for the field.
     */
    public static final int FIELD_SKIP_VALIDATION = 0;
    public static final int FIELD_NOT_EMPTY = 1;
    public static final int FIELD_VALID_EMAIL = 2;
    public static final int FIELD_FILTER_ASCII = 3;
    public static final int FIELD_VALID_PHONE = 4;
    /**
     * When false, init hides the layout and validate returns "" without checking anything.
     */
    protected boolean active = true;
    protected View editor;
    protected View layout;
    /**
     * Rule codes read by validate; null or empty means no checks.
     */
    protected Integer[] validation;
    /**
     * Read only for spinners; validate skips a spinner field whose error view is null.
     */
    protected TextView errorView;
    /**
     * Index to preselect after the adapter is set; only values above zero and below the item count
     * take effect, so -1 and 0 leave the spinner on its first item.
     */
    protected int defaultSelection = -1;
    protected Integer labelResource;
    protected SpinnerOption[] options;
    /**
     * Picks the branch every method takes; only EditText.class and Spinner.class are handled, and
     * any other class falls through every type check.
     */
    protected Class type = EditText.class;

    public InputField() { this.active = true; }
    public InputField(Class theType) {
        this.type = theType;
        this.active = true;
    }

    public InputField setActive(boolean a) { this.active = a; return this; }
    public boolean isActive() { return this.active; }
    public InputField setEditor(View e) { this.editor = e; return this; }
    public InputField setLayout(View l) { this.layout = l; return this; }
    /**
     * Casts at once, so the view passed must be a TextView or a subclass or a ClassCastException
     * is thrown here.
     */
    public InputField setErrorView(View v) { this.errorView = (TextView) v; return this; }
    public InputField setOptions(SpinnerOption[] opts) { this.options = opts; return this; }
    /**
     * One placeholder whose value 0 counts as nothing chosen: getText returns null for it and
     * FIELD_NOT_EMPTY rejects it.
     */
    public InputField setDummyOptions() {
        this.options = new SpinnerOption[1];
        this.options[0] = new SpinnerOption(0, "-");
        return this;
    }
    /**
     * Copies the list into a new array in iteration order; an empty list gives an empty, non-null
     * array, so the spinner null checks still pass.
     */
    public InputField setOptions(List<SpinnerOption> opts) {
        this.options = new SpinnerOption[opts.size()];
        int i = 0;
        for (SpinnerOption option : opts) {
            this.options[i] = option;
            i++;
        }
        return this;
    }
    public InputField setValidation(Integer[] v) { this.validation = v; return this; }
    public InputField setLabelResource(int r) { this.labelResource = r; return this; }
    public InputField setDefaultSelection(int s) { this.defaultSelection = s; return this; }
    /**
     * Unchecked cast; calling the getter that does not match the stored editor's class throws
     * ClassCastException.
     */
    public EditText getEditor() {
        return (EditText) this.editor;
    }
    public Spinner getSpinner() {
        return (Spinner) this.editor;
    }
    public View getLayout() { return this.layout; }
    /**
     * Gives trimmed text for an edit text or the display string of the selected spinner option;
     * whitespace-only text and options valued 0 or below both give null, so null means empty. For
     * example "  ab " gives "ab" and "   " gives null.
     */
    public String getText() {
        if (this.editor == null) {
            return null;
        }
        if (this.type == Spinner.class && this.options == null) {
            return null;
        }

        if (this.type == EditText.class) {
            String t = ((EditText) this.editor).getText().toString().trim();
            if (!t.isEmpty()) {
                return t;
            }
        } else if (this.type == Spinner.class) {
            SpinnerOption selOption = (SpinnerOption) getSpinner().getSelectedItem();
            if (selOption != null && selOption.getValue() > 0) {
                return selOption.getDisplay();
            }
        }
        return null;
    }
    /**
     * Only spinners yield a value; edit texts, a missing editor or missing options give -1. A
     * selected option valued 0 returns 0, not -1.
     */
    public int getValue() {
        if (this.editor == null) { return -1; }
        if (this.type == Spinner.class && this.options == null) { return -1; }
        if (this.type == Spinner.class) {
            SpinnerOption selOption = (SpinnerOption) getSpinner().getSelectedItem();
            if (selOption != null) {
                return selOption.getValue();
            }
        }
        return -1;
    }

    /**
     * Inactive fields are only hidden; active ones are made visible and then set up.
     */
    public InputField init(Activity a) {
        if (!this.active) {
            LayoutUtils.getInstance().setVisibility(this.layout, View.GONE);
            return this;
        }
        LayoutUtils.getInstance().setVisibility(this.layout, View.VISIBLE);
        doInit(a);
        return this;
    }
    /**
     * Skips the active check and the visibility change, so even an inactive field is set up; force
     * is not read.
     */
    public InputField init(Activity a, boolean force) {
        doInit(a);
        return this;
    }

    /**
     * Spinners need both editor and options; otherwise nothing happens and any earlier adapter
     * stays. ArrayAdapter shows each option through its toString.
     */
    private void doInit(Activity a) {
        if (this.type == EditText.class && null != this.editor) {
            // Text fields need no adapter setup
        } else if (this.type == Spinner.class && null != this.editor && null != this.options) {
            ArrayAdapter<SpinnerOption> adapter = new ArrayAdapter<SpinnerOption>(a, android.R.layout.simple_spinner_item, this.options);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getSpinner().setAdapter(adapter);

            // Position 0 is already selected after setAdapter, so it is excluded; defaultSelection
            // 3 with 5 items selects index 3, with 3 items it is ignored.
            if (this.defaultSelection > 0 && getSpinner().getCount() > this.defaultSelection) {
                getSpinner().setSelection(this.defaultSelection);
            }
        }
    }

    /**
     * Sets the IME action only on edit texts, and attaches the listener only for IME_ACTION_GO, so
     * a listener passed with any other action is not used.
     */
    public InputField applyIme(int imeType, TextView.OnEditorActionListener listener) {
        if (this.type == EditText.class && null != this.editor) {
            getEditor().setImeOptions(imeType);
            if (imeType == EditorInfo.IME_ACTION_GO && listener != null) {
                getEditor().setOnEditorActionListener(listener);
            }
        }
        return this;
    }


    /**
     * Selects the first item whose value equals opt's value, scanning the adapter up to
     * options.length; no match leaves the selection unchanged. options must be non-null, since the
     * loop bound reads its length.
     */
    public void setSpinnerValue(SpinnerOption opt) {
        if (null == getSpinner()) { return; }
        for (int i = 0; i < this.options.length; i++) {
            if (((SpinnerOption) getSpinner().getItemAtPosition(i)).value == opt.value) {
                getSpinner().setSelection(i);
                break;
            }
        }
    }

    /**
     * Returns "error" on the first failing rule and "" otherwise, checking not-empty, email, ASCII
     * and phone in that order. On the early skip paths doValidateExtra is not called, so an error
     * shown earlier stays visible.
     */
    public String validate(Activity a) {
        // Fallback label used in messages when no labelResource is set.
        String label = "Salah satu isian";
        if (this.labelResource != null) {
            label = a.getString(this.labelResource);
        }

        DebugUtils.getInstance().v("validate: spinner "+ label);
        if (!this.active) {
            return "";
        }
        if (this.editor == null) {
            DebugUtils.getInstance().v("validate: SKIPPED "+ label);
            return "";
        }
        // Spinners lacking an error view or options are not validated, since doValidateExtra
        // writes to errorView.
        if (this.type == Spinner.class && (this.errorView == null || this.options == null)) {
            DebugUtils.getInstance().v("validate: SKIPPED "+ label);
            return "";
        }
        // A skip entry overrides all others, e.g. {FIELD_NOT_EMPTY, FIELD_SKIP_VALIDATION} checks
        // nothing.
        if (this.validation == null || this.validation.length == 0 || Arrays.asList(this.validation).contains(FIELD_SKIP_VALIDATION)) {
            DebugUtils.getInstance().v("validate: SKIPPED "+ label);
            return "";
        }
        // An edit text is empty when its trimmed text is empty; a spinner when the selected value
        // is 0 or less, as with the dummy "-" option.
        if (Arrays.asList(this.validation).contains(FIELD_NOT_EMPTY)) {
            if (
                    (this.type == EditText.class && null == getText())
                    ||
                    (this.type == Spinner.class && getValue() <= 0)
            ) {
                doValidateExtra(false, String.format(a.getString(R.string.field_empty), label));
                return "error";
            }
        }
        // Applies to both types, using the option display string for a spinner. Empty text passes,
        // so pair with FIELD_NOT_EMPTY to require a value; the text "white" in any letter case is
        // also accepted.
        if (Arrays.asList(this.validation).contains(FIELD_VALID_EMAIL)) {
            if (
                    getText() != null
                            && !Patterns.EMAIL_ADDRESS.matcher(getText()).matches()
                            && !getText().toLowerCase().equals("white")
            ) {
                doValidateExtra(false, String.format(a.getString(R.string.field_invalid), label));
                return "error";
            }
        }
        // An edit text fails when AppUtils.filterAscii returns something different from its text;
        // a spinner fails just as for an empty selection.
        if (Arrays.asList(this.validation).contains(FIELD_FILTER_ASCII)) {
            if  (
                    (this.type == EditText.class && getText() != null && !getText().equals(AppUtils.getInstance().filterAscii(getText())))
                    ||
                    (this.type == Spinner.class && getValue() <= 0)
            ) {
                doValidateExtra(false, String.format(a.getString(R.string.field_ascii_false), label));
                return "error";
            }
        }
        // Checks only length on edit texts: trimmed text under 9 characters fails, so "12345678"
        // fails and "123456789" passes; empty text passes.
        if (Arrays.asList(this.validation).contains(FIELD_VALID_PHONE)) {
            if (this.type == EditText.class) {
                if (getText() != null && getText().length() < 9) {
                    doValidateExtra(false, String.format(a.getString(R.string.field_invalid), label));
                    return "error";
                }
            }
        }

        // Clears any earlier error once every rule passes.
        doValidateExtra(true, "");
        return "";
    }

    /**
     * For edit texts layout must be a TextInputLayout, since it is cast without a check; for
     * spinners the message goes to errorView, which is hidden when valid.
     */
    protected void doValidateExtra(boolean valid, String msg) {
        DebugUtils.getInstance().v("validate: do validate extra "+ msg);
        if (this.type == EditText.class) {
            if (valid) {
                ((TextInputLayout) this.layout).setError(null);
                ((TextInputLayout) this.layout).setErrorEnabled(false);
            } else {
                // Every edit-text error message gets one trailing space.
                msg += " ";

                ((TextInputLayout) this.layout).setErrorEnabled(true);
                ((TextInputLayout) this.layout).setError(msg);
            }
        } else if (this.type == Spinner.class) {
            DebugUtils.getInstance().v("validate: spinner "+ msg);
            this.errorView.setText(valid ? "" : msg);
            LayoutUtils.getInstance().setVisibility(this.errorView, !valid);
        }
    }
    /**
     * Shows msg without running any rule and with no trailing space; it stays until a later
     * validate passes and clears it.
     */
    public void setError(String msg) {
        if (this.type == EditText.class) {
             ((TextInputLayout) this.layout).setErrorEnabled(true);
             ((TextInputLayout) this.layout).setError(msg);
        } else if (this.type == Spinner.class) {
            this.errorView.setText(msg);
            LayoutUtils.getInstance().setVisibility(this.errorView, View.VISIBLE);
        }
    }

    /**
     * Moves focus to the control that type names, for example after validate fails.
     */
    public void requestFocus() {
        if (this.type == EditText.class) {
            getEditor().requestFocus();
        } else if (this.type == Spinner.class) {
            getSpinner().requestFocus();
        }
    }

    /**
     * Unboxes labelResource, so it throws NullPointerException unless setLabelResource was called
     * first.
     */
    public int getLabelResource() { return this.labelResource; }

    /**
     * Re-runs validate after every text change so errors update while typing; the activity is kept
     * only for message strings.
     */
    class BaseTextWatcher implements TextWatcher {
        private Activity activity;
        public BaseTextWatcher(Activity a) {
            this.activity = a;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            InputField.this.validate(activity);
        }
    }

    /**
     * Builds a watcher that reduces the text to digits, with one leading + if any + was present.
     * For example "+62 812-3" becomes "+628123" and "12+3a" becomes "+123". Any exception is
     * logged and swallowed.
     */
    public static TextWatcher getPhoneTextWatcher(EditText editor) {
        DebugUtils.getInstance().v("getPhoneTextWatcher");
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable == null || editor == null || editor.getText() == null) {
                        return;
                    }

                    DebugUtils.getInstance().v("afterTextChanged on: " + editor.getText());

                    // setText below fires this watcher again; the cleaned text then matches this
                    // pattern, so the second pass returns without another setText instead of
                    // looping.
                    if (Pattern.matches("^\\+?\\d*$", editor.getText() != null ? editor.getText().toString() : "")) {
                        return;
                    }

                    String thePhone = editor.getText().toString();
                    if (thePhone.length() > 0) {
                        Boolean plusHas = thePhone.contains("+");
                        thePhone = thePhone.replaceAll(Pattern.quote("+"), "").replaceAll("[^0-9]", "");

                        thePhone = (!plusHas ? "" : "+") + thePhone;
                        editor.setText(thePhone);
                        DebugUtils.getInstance().v("afterTextChanged result: " + thePhone);
                    }
                } catch (Exception e) { DebugUtils.getInstance().v("InputField:: getPhoneTextWatcher: " + e.getMessage()); }
            }
        };
    }


}
