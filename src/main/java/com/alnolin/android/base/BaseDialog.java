/*
 * Shows a dialog-styled activity whose title, message and up to two buttons come from intent
 * extras, plus flags that decide how it can be closed. onCreate reads the extras once and wires
 * the buttons. onBackPressed and the private dismiss both read EXTRA_DIALOG_IS_CALL_HARD, so a
 * hard dialog ignores Back and outside touches. A hard dialog's negative button ends the whole
 * process unless the update-notification flag is also set.
 */
package com.alnolin.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

public class BaseDialog extends BaseActivity {

    public static final String EXTRA_DIALOG_TITLE = "EXTRA_DIALOG_TITLE";
    public static final String EXTRA_DIALOG_MESSAGE = "EXTRA_DIALOG_MESSAGE";
    public static final String EXTRA_DIALOG_POSITIVE_BUTTON = "EXTRA_DIALOG_POSITIVE_BUTTON";
    public static final String EXTRA_DIALOG_NEGATIVE_BUTTON = "EXTRA_DIALOG_NEGATIVE_BUTTON";
    public static final String EXTRA_FULL_SCREEN = "EXTRA_FULL_SCREEN";
    public static final String EXTRA_DIALOG_IS_CALL_HARD = "EXTRA_DIALOG_IS_CALL_HARD";
    public static final String EXTRA_DIALOG_IS_UPDATE_NOTIFICATION = "EXTRA_DIALOG_IS_UPDATE_NOTIFICATION";
    public static final String EXTRA_IS_FAIL_MESSAGE_ALLOW_RELOAD = "EXTRA_IS_FAIL_MESSAGE_ALLOW_RELOAD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features can't be
        // requested once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // A hard dialog can't be closed by touching outside it.
        setFinishOnTouchOutside(!getIntentExtra(EXTRA_DIALOG_IS_CALL_HARD, Boolean.class));

        if (getIntentExtra(EXTRA_FULL_SCREEN, Boolean.class)) {
            setContentView(R.layout.base_dialog_full);
        }
        else {
            setContentView(R.layout.base_dialog);
        }

        TextView textview = findViewById(R.id.base_dialog_text);
        Button buttonPositive = findViewById(R.id.base_dialog_button_positive);
        Button buttonNegative = findViewById(R.id.base_dialog_button_negative);

        // When this check fails the title is cleared to an empty string rather than left at the
        // activity default.
        if (getIntentExtra(EXTRA_DIALOG_TITLE, String.class)) {
            setTitle(getIntent().getStringExtra(EXTRA_DIALOG_TITLE));
        }
        else {
            setTitle("");
        }

        // When this check fails the message keeps whatever text the layout gives it.
        if (getIntentExtra(EXTRA_DIALOG_MESSAGE, String.class)) {
            textview.setText(getIntent().getStringExtra(EXTRA_DIALOG_MESSAGE));
        }

        if (getIntentExtra(EXTRA_DIALOG_POSITIVE_BUTTON, String.class)) {
            buttonPositive.setVisibility(View.VISIBLE);
            buttonPositive.setText(getIntent().getStringExtra(EXTRA_DIALOG_POSITIVE_BUTTON));

            // The positive action is chosen in order: the update flag wins over the reload flag,
            // and the plain case acts like Back. Example: a hard dialog with neither flag gets a
            // positive button that calls onBackPressed, which then does nothing.
            if (getIntentExtra(EXTRA_DIALOG_IS_UPDATE_NOTIFICATION, Boolean.class)) {
                buttonPositive.setOnClickListener(view -> {
                    AppUtils.getInstance().goToMarket(act());
                    System.exit(0);
                });
            }
            else if (getIntentExtra(EXTRA_IS_FAIL_MESSAGE_ALLOW_RELOAD, Boolean.class)){
                buttonPositive.setOnClickListener(v -> {
                    // RESULT_OK is the only result this dialog sets, so the caller can tell this
                    // button apart from other exits.
                    setResult(Activity.RESULT_OK);
                    finish();
                });
            }
            else {
                buttonPositive.setOnClickListener(view -> onBackPressed());
            }
        }
        else {
            buttonPositive.setVisibility(View.GONE);
        }

        if (getIntentExtra(EXTRA_DIALOG_NEGATIVE_BUTTON, String.class)) {
            buttonNegative.setVisibility(View.VISIBLE);
            buttonNegative.setText(getIntent().getStringExtra(EXTRA_DIALOG_NEGATIVE_BUTTON));
            // Goes through dismiss, so on a hard dialog this ends the process rather than just the
            // activity.
            buttonNegative.setOnClickListener(view -> dismiss());
        }
        else {
            buttonNegative.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored entirely for hard dialogs.
        if (!getIntentExtra(EXTRA_DIALOG_IS_CALL_HARD, Boolean.class)) {
            super.onBackPressed();
        }
    }

    private void dismiss() {
        // A hard dialog that isn't an update notice ends the process; an update notice or a soft
        // dialog only finishes this activity.
        if (getIntentExtra(EXTRA_DIALOG_IS_CALL_HARD, Boolean.class)
                && !getIntentExtra(EXTRA_DIALOG_IS_UPDATE_NOTIFICATION, Boolean.class)) {
            System.exit(0);
        }
        else {
            finish();
        }
    }
}
