/*
 * A fluent builder for an AppCompat alert dialog on one activity: each setter stores a value and
 * returns this, and show() turns them into an AlertDialog. The positive button defaults to the
 * app's ok string, so there is always one unless setOkButton(null) is called. By default the
 * dialog cannot be closed by back or an outside touch.
 */
package com.alnolin.android.tools;

import android.app.Activity;
import android.content.DialogInterface.OnClickListener;
import android.text.SpannableStringBuilder;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.alnolin.android.R;

public class MessageHelper {
    String title;
    String message;
    SpannableStringBuilder messageSpannable;
    String okButton;
    String cancelButton;
    Boolean dismissable = false;
    OnClickListener okClickListener;
    OnClickListener cancelClickListener;
    Activity activity;

    public interface OnClickOkListener extends OnClickListener {
    }

    public MessageHelper(Activity activity) {
        this.activity = activity;
        // Needs a non-null activity, both here and in show().
        this.okButton = activity.getString(R.string.ok);
    }

    public MessageHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageHelper setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * A plain String message set through the other overload takes precedence over this one.
     */
    public MessageHelper setMessage(SpannableStringBuilder messageSpannable) {
        this.messageSpannable = messageSpannable;
        return this;
    }

    public MessageHelper setOkButton(String okButton) {
        this.okButton = okButton;
        return this;
    }

    public MessageHelper setOkButton(String okButton, OnClickListener okClickListener) {
        this.okButton = okButton;
        this.okClickListener = okClickListener;
        return this;
    }

    public MessageHelper setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    public MessageHelper setCancelButton(String cancelButton, OnClickListener cancelClickListener) {
        this.cancelButton = cancelButton;
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public MessageHelper setDismissable(Boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    public void show(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if(title != null) {
            builder.setTitle(title);
        }

        if(message != null) {
            builder.setMessage(message);
        }else {
            if(messageSpannable != null){
                builder.setMessage(messageSpannable);
            }
        }

        if(okButton != null) {
            // A null listener still adds the button; tapping it just closes the dialog.
            builder.setPositiveButton(okButton, okClickListener);
        }

        if(cancelButton != null) {
            builder.setNegativeButton(cancelButton, cancelClickListener);
        }

        AlertDialog dialog = builder.create();

        // Without a title, the title feature is removed so no empty title area is reserved.
        if(title == null){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Back and outside touches stay blocked unless dismissable was set to true.
        if(!dismissable){
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        // Checked after building, so no dialog is shown on a finishing activity, where show could
        // throw for lack of a valid window.
        if(activity.isFinishing()) return;

        dialog.show();
    }
}
