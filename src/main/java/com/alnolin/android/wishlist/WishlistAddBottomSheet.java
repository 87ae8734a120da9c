/*
 * Bottom sheet with a text field for naming a new wishlist box. On save, the text is handed to the
 * WishlistBottomSheet given through setBottomSheet, and the sheet then closes. setActivity and
 * setBottomSheet return this for chaining. Both must be called before save is pressed, or the text
 * is dropped.
 */
package com.alnolin.android.wishlist;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseBottomSheet;

public class WishlistAddBottomSheet extends BaseBottomSheet {

    public ApiSupportedActivity activity = null;
    public WishlistBottomSheet bottomSheet = null;

    public EditText editText;
    public View layoutMain;

    public WishlistAddBottomSheet setActivity(final ApiSupportedActivity activity) {
        this.activity = activity;
        return this;
    }

    public WishlistAddBottomSheet setBottomSheet(WishlistBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
        return this;
    }

    @Override
    public void setupDialog(final Dialog dialog, int theme) {
        super.setupDialog(dialog, theme);

        final View view = View.inflate(getContext(), R.layout.wishlist_add_bottomsheet, null);
        setContentView(dialog, view);

        layoutMain = view.findViewById(R.id.layout_main);
        editText = view.findViewById(R.id.edittext_main);

        view.findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed on, empty or not, only when both references are set and the
                // activity is not finishing. The sheet is dismissed in every case.
                if (activity != null && !activity.isFinishing() && bottomSheet != null) {
                    bottomSheet.addNewWishlist(editText.getText().toString());
                }

                dismiss();
            }
        });

        view.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Called after the content view and listeners are in place, as the last step of setup.
        setExpandedOnShow();
    }
}
