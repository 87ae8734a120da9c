/*
 * Base for bottom-sheet dialog fragments. onCreate keeps the host activity and setupDialog keeps
 * the BottomSheetDialog. Subclasses pass their content through setContentView, which hooks a
 * callback that dismisses the fragment once the sheet is dragged fully hidden. expand and
 * setExpandedOnShow work only after setupDialog has stored the dialog.
 */
package com.alnolin.android.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheet  extends BottomSheetDialogFragment {
    protected AppCompatActivity thisAppCompatActivity;

    protected BottomSheetDialog bottomSheetDialog;
    protected BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is an AppCompatActivity; the value is null when not attached,
        // which onResume treats as a reason to dismiss.
        this.thisAppCompatActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(thisAppCompatActivity == null || thisAppCompatActivity.isFinishing()) {
            dismiss();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        this.bottomSheetDialog = (BottomSheetDialog) dialog;
    }

    public void show(FragmentManager manager) {
        // On the first show the fragment has not been added, so getTag() is null and it is added
        // without a tag.
        super.show(manager, this.getTag());
    }

    @SuppressWarnings("NullableProblems")
    protected void setContentView(Dialog dialog, View contentView) {
        dialog.setContentView(contentView);

        /* Apply bottom sheet callback to be able to hide on closed */
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior<?> behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior<?>) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
    }

    /* Apply when need to always expanded on showing */
    public void setExpandedOnShow() {
        // Before setupDialog has run there is no dialog to listen on, so the call does nothing.
        if(bottomSheetDialog == null) {
            return;
        }

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                expand();
            }
        });
    }

    public void expand() {
        if(bottomSheetDialog != null) {
            // design_bottom_sheet comes from the Material R imported above; it names the frame
            // holding the sheet content, whose behavior is forced to STATE_EXPANDED.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if(bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /* Override in subclasses, to handle action on finish on logic */
    public void inputFieldAction() {}
}
