/*
 * Holds typed references to the views of the success_va layout, so callers can reach them without
 * their own findViewById calls. Either inflate overload inflates R.layout.success_va and hands the
 * new view to bind, while bind alone can wrap a view hierarchy that already exists. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Only a complete set of views produces an instance, and
 * its public fields are final, so a binding never changes which views it points to.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class SuccessVaBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, the method the ViewBinding interface requires; it
     * is the same LinearLayout that bind received, cast from View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First id checked in bind, so whenever this view is absent it is the one the error names, no
     * matter which other views are also absent.
     */
    @NonNull
    public final Button buttonCheckPayment;

    @NonNull
    public final ImageView iconPayment;

    @NonNull
    public final RelativeLayout layoutWaktu;

    @NonNull
    public final TextView successCompanyCodeTextVaCode;

    @NonNull
    public final TextView successInfoText;

    @NonNull
    public final Button successVaChatButton;

    @NonNull
    public final TextView successVaCompanyCodeTextHint;

    /**
     * Containers like this one are looked up from the root just as their inner views are, not the
     * other way round, so an inner view is found wherever it sits under the root.
     */
    @NonNull
    public final RelativeLayout successVaCompanyCodeTextLayout;

    @NonNull
    public final ImageView successVaCopyCompanyCode;

    @NonNull
    public final ImageView successVaCopyOrderCode;

    @NonNull
    public final ImageView successVaCopyVaCode;

    @NonNull
    public final LinearLayout successVaLayoutCountdown;

    /**
     * Not looked up by id: bind assigns it the root view itself, so it and rootView always hold
     * the same LinearLayout object, and this field can never cause a missing-view error.
     */
    @NonNull
    public final LinearLayout successVaParent;

    @NonNull
    public final Button successVaResultButton;

    @NonNull
    public final TextView successVaTextDateEnd;

    @NonNull
    public final TextView successVaTextHeader;

    @NonNull
    public final TextView successVaTextHint;

    @NonNull
    public final TextView successVaTextHour;

    @NonNull
    public final TextView successVaTextHour2;

    @NonNull
    public final TextView successVaTextMinute;

    @NonNull
    public final TextView successVaTextMinute2;

    @NonNull
    public final TextView successVaTextOrderCode;

    @NonNull
    public final TextView successVaTextSecond;

    @NonNull
    public final TextView successVaTextSecond2;

    @NonNull
    public final TextView successVaTextSeparator1;

    @NonNull
    public final TextView successVaTextSeparator2;

    @NonNull
    public final TextView successVaTextTotal;

    @NonNull
    public final TextView successVaTextVaCode;

    @NonNull
    public final Button successVaTransactionDetailButton;

    @NonNull
    public final Button successVaTransactionLangkahButton;

    @NonNull
    public final LinearLayout successVaViewMinuteContainer;

    @NonNull
    public final LinearLayout successVaViewMinuteContainer2;

    @NonNull
    public final TextView textBankVa;

    @NonNull
    public final TextView textSeparator1;

    @NonNull
    public final TextView textSeparator2;

    /**
     * Last lookup in bind; reaching its check means every earlier id was found.
     */
    @NonNull
    public final TextView totalHarga;

    /**
     * Private, so the only way to get an instance is through bind or an inflate overload that
     * calls it. It copies each argument into the matching field without checking it, relying on
     * bind to have rejected nulls; the argument order must match the call in bind exactly, because
     * many neighbouring parameters share a type and a swap would still compile.
     */
    private SuccessVaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckPayment,
            @NonNull ImageView iconPayment, @NonNull RelativeLayout layoutWaktu,
            @NonNull TextView successCompanyCodeTextVaCode, @NonNull TextView successInfoText,
            @NonNull Button successVaChatButton, @NonNull TextView successVaCompanyCodeTextHint,
            @NonNull RelativeLayout successVaCompanyCodeTextLayout,
            @NonNull ImageView successVaCopyCompanyCode, @NonNull ImageView successVaCopyOrderCode,
            @NonNull ImageView successVaCopyVaCode,
            @NonNull LinearLayout successVaLayoutCountdown, @NonNull LinearLayout successVaParent,
            @NonNull Button successVaResultButton, @NonNull TextView successVaTextDateEnd,
            @NonNull TextView successVaTextHeader, @NonNull TextView successVaTextHint,
            @NonNull TextView successVaTextHour, @NonNull TextView successVaTextHour2,
            @NonNull TextView successVaTextMinute, @NonNull TextView successVaTextMinute2,
            @NonNull TextView successVaTextOrderCode, @NonNull TextView successVaTextSecond,
            @NonNull TextView successVaTextSecond2, @NonNull TextView successVaTextSeparator1,
            @NonNull TextView successVaTextSeparator2, @NonNull TextView successVaTextTotal,
            @NonNull TextView successVaTextVaCode,
            @NonNull Button successVaTransactionDetailButton,
            @NonNull Button successVaTransactionLangkahButton,
            @NonNull LinearLayout successVaViewMinuteContainer,
            @NonNull LinearLayout successVaViewMinuteContainer2, @NonNull TextView textBankVa,
            @NonNull TextView textSeparator1, @NonNull TextView textSeparator2,
            @NonNull TextView totalHarga) {
        this.rootView = rootView;
        this.buttonCheckPayment = buttonCheckPayment;
        this.iconPayment = iconPayment;
        this.layoutWaktu = layoutWaktu;
        this.successCompanyCodeTextVaCode = successCompanyCodeTextVaCode;
        this.successInfoText = successInfoText;
        this.successVaChatButton = successVaChatButton;
        this.successVaCompanyCodeTextHint = successVaCompanyCodeTextHint;
        this.successVaCompanyCodeTextLayout = successVaCompanyCodeTextLayout;
        this.successVaCopyCompanyCode = successVaCopyCompanyCode;
        this.successVaCopyOrderCode = successVaCopyOrderCode;
        this.successVaCopyVaCode = successVaCopyVaCode;
        this.successVaLayoutCountdown = successVaLayoutCountdown;
        this.successVaParent = successVaParent;
        this.successVaResultButton = successVaResultButton;
        this.successVaTextDateEnd = successVaTextDateEnd;
        this.successVaTextHeader = successVaTextHeader;
        this.successVaTextHint = successVaTextHint;
        this.successVaTextHour = successVaTextHour;
        this.successVaTextHour2 = successVaTextHour2;
        this.successVaTextMinute = successVaTextMinute;
        this.successVaTextMinute2 = successVaTextMinute2;
        this.successVaTextOrderCode = successVaTextOrderCode;
        this.successVaTextSecond = successVaTextSecond;
        this.successVaTextSecond2 = successVaTextSecond2;
        this.successVaTextSeparator1 = successVaTextSeparator1;
        this.successVaTextSeparator2 = successVaTextSeparator2;
        this.successVaTextTotal = successVaTextTotal;
        this.successVaTextVaCode = successVaTextVaCode;
        this.successVaTransactionDetailButton = successVaTransactionDetailButton;
        this.successVaTransactionLangkahButton = successVaTransactionLangkahButton;
        this.successVaViewMinuteContainer = successVaViewMinuteContainer;
        this.successVaViewMinuteContainer2 = successVaViewMinuteContainer2;
        this.textBankVa = textBankVa;
        this.textSeparator1 = textSeparator1;
        this.textSeparator2 = textSeparator2;
        this.totalHarga = totalHarga;
    }

    /**
     * Returns the view bind was given, not a fresh lookup, so it is the view that inflate created
     * or that the caller supplied.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attaching, so the inflated
     * root gets no layout parameters from a parent and stays detached until the caller adds it
     * somewhere.
     */
    @NonNull
    public static SuccessVaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build the root's layout parameters from it, while
     * attaching is done separately afterwards. When attachToParent is true, parent must not be
     * null, because parent.addView is called on it directly.
     */
    @NonNull
    public static SuccessVaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the inflated layout itself rather than the
        // parent, which is the view bind needs; attaching happens in the next step.
        View root = inflater.inflate(R.layout.success_va, parent, false);
        // Attaching comes before bind, so the view is already inside parent when the lookups run,
        // including the case where bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated success_va hierarchy. The root must be a LinearLayout, since it is
     * cast without a check and any other root type ends in a ClassCastException; each required
     * child must be found below it, or a NullPointerException is thrown naming the first absent
     * id.
     */
    @NonNull
    public static SuccessVaBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed and can be turned into a name for the error message.
        int id;
        // The labeled block gives every failed lookup a single exit: each null check breaks out of
        // it, skipping the return, and control falls through to the throw below. On success the
        // return inside the block ends the method before that code is reached.
        missingId: {
            // id is set before each lookup, in this order, and never changed after a null check,
            // so its value at the break is exactly the missing view. For instance, if
            // success_va_text_hour and text_bank_va are both absent, the search stops at
            // success_va_text_hour and only that name is reported.
            id = R.id.buttonCheckPayment;
            // findChildViewById searches the views under rootView for the id; its result is
            // assigned straight to the declared type, so a view of another class carrying this id
            // fails with a ClassCastException rather than a missing-view error.
            Button buttonCheckPayment = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckPayment == null) {
                break missingId;
            }

            id = R.id.icon_payment;
            ImageView iconPayment = ViewBindings.findChildViewById(rootView, id);
            if (iconPayment == null) {
                break missingId;
            }

            id = R.id.layout_waktu;
            RelativeLayout layoutWaktu = ViewBindings.findChildViewById(rootView, id);
            if (layoutWaktu == null) {
                break missingId;
            }

            id = R.id.success_company_code_text_va_code;
            TextView successCompanyCodeTextVaCode = ViewBindings.findChildViewById(rootView, id);
            if (successCompanyCodeTextVaCode == null) {
                break missingId;
            }

            id = R.id.success_info_text;
            TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
            if (successInfoText == null) {
                break missingId;
            }

            id = R.id.success_va_chat_button;
            Button successVaChatButton = ViewBindings.findChildViewById(rootView, id);
            if (successVaChatButton == null) {
                break missingId;
            }

            id = R.id.success_va_company_code_text_hint;
            TextView successVaCompanyCodeTextHint = ViewBindings.findChildViewById(rootView, id);
            if (successVaCompanyCodeTextHint == null) {
                break missingId;
            }

            id = R.id.success_va_company_code_text_layout;
            RelativeLayout successVaCompanyCodeTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (successVaCompanyCodeTextLayout == null) {
                break missingId;
            }

            id = R.id.success_va_copy_company_code;
            ImageView successVaCopyCompanyCode = ViewBindings.findChildViewById(rootView, id);
            if (successVaCopyCompanyCode == null) {
                break missingId;
            }

            id = R.id.success_va_copy_order_code;
            ImageView successVaCopyOrderCode = ViewBindings.findChildViewById(rootView, id);
            if (successVaCopyOrderCode == null) {
                break missingId;
            }

            id = R.id.success_va_copy_va_code;
            ImageView successVaCopyVaCode = ViewBindings.findChildViewById(rootView, id);
            if (successVaCopyVaCode == null) {
                break missingId;
            }

            id = R.id.success_va_layout_countdown;
            LinearLayout successVaLayoutCountdown = ViewBindings.findChildViewById(rootView, id);
            if (successVaLayoutCountdown == null) {
                break missingId;
            }

            // The parent field needs no lookup, since it is the root itself cast to LinearLayout.
            // This step sits between lookups but has no null check, so it cannot trigger the
            // break.
            LinearLayout successVaParent = (LinearLayout) rootView;

            id = R.id.success_va_result_button;
            Button successVaResultButton = ViewBindings.findChildViewById(rootView, id);
            if (successVaResultButton == null) {
                break missingId;
            }

            id = R.id.success_va_text_date_end;
            TextView successVaTextDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextDateEnd == null) {
                break missingId;
            }

            id = R.id.success_va_text_header;
            TextView successVaTextHeader = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextHeader == null) {
                break missingId;
            }

            id = R.id.success_va_text_hint;
            TextView successVaTextHint = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextHint == null) {
                break missingId;
            }

            id = R.id.success_va_text_hour;
            TextView successVaTextHour = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextHour == null) {
                break missingId;
            }

            id = R.id.success_va_text_hour2;
            TextView successVaTextHour2 = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextHour2 == null) {
                break missingId;
            }

            id = R.id.success_va_text_minute;
            TextView successVaTextMinute = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextMinute == null) {
                break missingId;
            }

            id = R.id.success_va_text_minute2;
            TextView successVaTextMinute2 = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextMinute2 == null) {
                break missingId;
            }

            id = R.id.success_va_text_order_code;
            TextView successVaTextOrderCode = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextOrderCode == null) {
                break missingId;
            }

            id = R.id.success_va_text_second;
            TextView successVaTextSecond = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextSecond == null) {
                break missingId;
            }

            id = R.id.success_va_text_second2;
            TextView successVaTextSecond2 = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextSecond2 == null) {
                break missingId;
            }

            id = R.id.success_va_text_separator1;
            TextView successVaTextSeparator1 = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextSeparator1 == null) {
                break missingId;
            }

            id = R.id.success_va_text_separator2;
            TextView successVaTextSeparator2 = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextSeparator2 == null) {
                break missingId;
            }

            id = R.id.success_va_text_total;
            TextView successVaTextTotal = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextTotal == null) {
                break missingId;
            }

            id = R.id.success_va_text_va_code;
            TextView successVaTextVaCode = ViewBindings.findChildViewById(rootView, id);
            if (successVaTextVaCode == null) {
                break missingId;
            }

            id = R.id.success_va_transaction_detail_button;
            Button successVaTransactionDetailButton = ViewBindings.findChildViewById(rootView, id);
            if (successVaTransactionDetailButton == null) {
                break missingId;
            }

            id = R.id.success_va_transaction_langkah_button;
            Button successVaTransactionLangkahButton = ViewBindings.findChildViewById(rootView, id);
            if (successVaTransactionLangkahButton == null) {
                break missingId;
            }

            id = R.id.success_va_view_minute_container;
            LinearLayout successVaViewMinuteContainer = ViewBindings.findChildViewById(rootView, id);
            if (successVaViewMinuteContainer == null) {
                break missingId;
            }

            id = R.id.success_va_view_minute_container2;
            LinearLayout successVaViewMinuteContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (successVaViewMinuteContainer2 == null) {
                break missingId;
            }

            id = R.id.text_bank_va;
            TextView textBankVa = ViewBindings.findChildViewById(rootView, id);
            if (textBankVa == null) {
                break missingId;
            }

            id = R.id.text_separator1;
            TextView textSeparator1 = ViewBindings.findChildViewById(rootView, id);
            if (textSeparator1 == null) {
                break missingId;
            }

            id = R.id.text_separator2;
            TextView textSeparator2 = ViewBindings.findChildViewById(rootView, id);
            if (textSeparator2 == null) {
                break missingId;
            }

            id = R.id.total_harga;
            TextView totalHarga = ViewBindings.findChildViewById(rootView, id);
            if (totalHarga == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The root is cast again here for the
            // rootView field, so rootView and successVaParent end up as the same object; arguments
            // must stay in constructor order.
            return new SuccessVaBinding((LinearLayout) rootView, buttonCheckPayment, iconPayment,
                    layoutWaktu, successCompanyCodeTextVaCode, successInfoText, successVaChatButton,
                    successVaCompanyCodeTextHint, successVaCompanyCodeTextLayout,
                    successVaCopyCompanyCode, successVaCopyOrderCode, successVaCopyVaCode,
                    successVaLayoutCountdown, successVaParent, successVaResultButton,
                    successVaTextDateEnd, successVaTextHeader, successVaTextHint,
                    successVaTextHour, successVaTextHour2, successVaTextMinute, successVaTextMinute2,
                    successVaTextOrderCode, successVaTextSecond, successVaTextSecond2,
                    successVaTextSeparator1, successVaTextSeparator2, successVaTextTotal,
                    successVaTextVaCode, successVaTransactionDetailButton,
                    successVaTransactionLangkahButton, successVaViewMinuteContainer,
                    successVaViewMinuteContainer2, textBankVa, textSeparator1, textSeparator2,
                    totalHarga);
        }
        // Only reached after a break. id holds the first missing view in lookup order, and
        // getResourceName gives package:type/entry, for example
        // "com.alnolin.android:id/icon_payment".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for any missing view and nothing is returned, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
