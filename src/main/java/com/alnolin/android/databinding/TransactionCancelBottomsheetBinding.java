/*
 * Binds the views of the transaction_cancel_bottomsheet layout, a LinearLayout root holding two
 * text views, a text field and its TextInputLayout from the Material Components library. The
 * inflate methods inflate the layout and hand the root to bind. bind checks the four child IDs in
 * order and throws naming the first one that is absent, so every field of a returned instance is
 * non-null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class TransactionCancelBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so anything beyond TextView calls needs a cast by the caller.
   */
  @NonNull
  public final TextView transactionCancelBottomsheetButtonBack;

  @NonNull
  public final TextView transactionCancelBottomsheetButtonMain;

  /**
   * The EditText and the TextInputLayout around it are looked up under separate IDs, so both must
   * carry their own ID in the layout.
   */
  @NonNull
  public final EditText transactionCancelBottomsheetNote;

  @NonNull
  public final TextInputLayout transactionCancelBottomsheetNoteLayout;

  private TransactionCancelBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transactionCancelBottomsheetButtonBack,
      @NonNull TextView transactionCancelBottomsheetButtonMain,
      @NonNull EditText transactionCancelBottomsheetNote,
      @NonNull TextInputLayout transactionCancelBottomsheetNoteLayout) {
    this.rootView = rootView;
    this.transactionCancelBottomsheetButtonBack = transactionCancelBottomsheetButtonBack;
    this.transactionCancelBottomsheetButtonMain = transactionCancelBottomsheetButtonMain;
    this.transactionCancelBottomsheetNote = transactionCancelBottomsheetNote;
    this.transactionCancelBottomsheetNoteLayout = transactionCancelBottomsheetNoteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCancelBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCancelBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, is returned; attaching happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.transaction_cancel_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCancelBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here, leaving id set to that view's ID for the message
    // below.
    missingId: {
      id = R.id.transaction_cancel_bottomsheet_button_back;
      TextView transactionCancelBottomsheetButtonBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionCancelBottomsheetButtonBack == null) {
        break missingId;
      }

      id = R.id.transaction_cancel_bottomsheet_button_main;
      TextView transactionCancelBottomsheetButtonMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionCancelBottomsheetButtonMain == null) {
        break missingId;
      }

      id = R.id.transaction_cancel_bottomsheet_note;
      EditText transactionCancelBottomsheetNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (transactionCancelBottomsheetNote == null) {
        break missingId;
      }

      id = R.id.transaction_cancel_bottomsheet_note_layout;
      // Throws ClassCastException if the view with this ID is not a TextInputLayout or a subclass
      // of it.
      TextInputLayout transactionCancelBottomsheetNoteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (transactionCancelBottomsheetNoteLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a LinearLayout fails here.
      return new TransactionCancelBottomsheetBinding((LinearLayout) rootView,
          transactionCancelBottomsheetButtonBack, transactionCancelBottomsheetButtonMain,
          transactionCancelBottomsheetNote, transactionCancelBottomsheetNoteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
