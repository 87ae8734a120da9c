/*
 * A bottom sheet with a text field for naming a new wishlist box. Save passes the typed text to
 * the WishlistBottomSheet given through setBottomSheet, but only while the activity from
 * setActivity is set and not finishing. The sheet closes after save whether or not the text was
 * passed on. Both setters return this so they can be chained before show.
 */
package com.alnolin.android.apps.wishlist;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseBottomSheet;

public class WishlistAddBottomSheet extends BaseBottomSheet {


    ApiSupportedActivity activity = null;
    WishlistBottomSheet bottomSheet = null;


    View layoutMain;

    EditText editText;


    public WishlistAddBottomSheet setActivity(ApiSupportedActivity activity) {
        this.activity = activity;
        return this;
    }


    public WishlistAddBottomSheet setBottomSheet(WishlistBottomSheet wishlistBottomSheet) {
        this.bottomSheet = wishlistBottomSheet;
        return this;
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        // ## view ##
        View view = View.inflate(getContext(), R.layout.wishlist_add_bottomsheet, null);
        setContentView(dialog, view);

        layoutMain = view.findViewById(R.id.layout_main);


        editText = view.findViewById(R.id.edittext_main);


        // ## save button ##
        View save = view.findViewById(R.id.button_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // ## add ##
                if(activity != null && !activity.isFinishing() && bottomSheet != null) {
                    // The name is passed on unchanged, and addNewWishlist on the receiving sheet
                    // checks it against existing names without regard to case.
                    bottomSheet.addNewWishlist(editText.getText().toString());
                }


                // ## dismiss ##
                dismiss();
            }
        });


        // ## cancel button ##
        View cancel = view.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet without touching the receiving sheet's list.
                dismiss();
            }
        });


        setExpandedOnShow();
    }





}
