/*
 * Binds the checkout_notes_bottom_sheet layout, whose root is a NestedScrollView. It gives typed
 * access to a confirm button, two editable note fields with their label views, a header and a
 * separator. inflate produces the tree, and bind looks up seven children in order. It returns an
 * instance only when all seven are present and otherwise throws a NullPointerException naming the
 * missing id. The fields are final and point at the live views, so reading a note field gives
 * whatever text the view currently holds; nothing is copied here.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutNotesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etApotekNote;

  @NonNull
  public final AppCompatEditText etDriverNote;

  @NonNull
  public final AppCompatTextView tvApotekNote;

  @NonNull
  public final AppCompatTextView tvDriverNote;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast, and the lookup
   * accepts any view class that has this id.
   */
  @NonNull
  public final View vSeparator;

  private CheckoutNotesBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etApotekNote,
      @NonNull AppCompatEditText etDriverNote, @NonNull AppCompatTextView tvApotekNote,
      @NonNull AppCompatTextView tvDriverNote, @NonNull AppCompatTextView tvHeader,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etApotekNote = etApotekNote;
    this.etDriverNote = etDriverNote;
    this.tvApotekNote = tvApotekNote;
    this.tvDriverNote = tvDriverNote;
    this.tvHeader = tvHeader;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * puts the view into a container.
   */
  @NonNull
  public static CheckoutNotesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutNotesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root rather than parent, and
    // bind needs that root. Attaching happens only through addView, and only when attachToParent
    // is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.checkout_notes_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. The cast runs only after all seven lookups succeed, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static CheckoutNotesBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_apotek_note;
      AppCompatEditText etApotekNote = ViewBindings.findChildViewById(rootView, id);
      if (etApotekNote == null) {
        break missingId;
      }

      id = R.id.et_driver_note;
      AppCompatEditText etDriverNote = ViewBindings.findChildViewById(rootView, id);
      if (etDriverNote == null) {
        break missingId;
      }

      id = R.id.tv_apotek_note;
      AppCompatTextView tvApotekNote = ViewBindings.findChildViewById(rootView, id);
      if (tvApotekNote == null) {
        break missingId;
      }

      id = R.id.tv_driver_note;
      AppCompatTextView tvDriverNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNote == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new CheckoutNotesBottomSheetBinding((NestedScrollView) rootView, btnConfirm,
          etApotekNote, etDriverNote, tvApotekNote, tvDriverNote, tvHeader, vSeparator);
    }
    // Example: btn_confirm and both note fields are present, but tv_apotek_note is absent. The
    // break leaves id at R.id.tv_apotek_note, so the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
