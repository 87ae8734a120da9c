/*
 * Binds the views of the obat_langka_activity layout to typed fields: text inputs paired with
 * their TextInputLayout wrappers, a Spinner, a title, a button, a notes view and an included
 * toolbar. inflate builds the tree and hands its root to bind. bind looks up each view in a fixed
 * order and, for the include, calls ToolbarDefaultBinding.bind so that the views inside the
 * toolbar are checked as well. getRoot and the main field both return the same root object. Any
 * missing id ends bind with an exception naming that id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class ObatLangkaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final Spinner addressSpinner;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountLayout;

  /**
   * A nested binding rather than a View: its own fields reach the views inside the included
   * toolbar layout.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  /**
   * Same object as rootView; bind takes it by casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText noteEditText;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputEditText obatEditText;

  @NonNull
  public final TextInputLayout obatLayout;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final AppCompatButton requestObatLangka;

  @NonNull
  public final AppCompatTextView tvNotes;

  /**
   * Private, so instances come only from bind; rootView and main receive the same view.
   */
  private ObatLangkaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressEditText, @NonNull TextInputLayout addressLayout,
      @NonNull Spinner addressSpinner, @NonNull TextView addressTitle,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountLayout,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ConstraintLayout main,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText noteEditText, @NonNull TextInputLayout noteLayout,
      @NonNull TextInputEditText obatEditText, @NonNull TextInputLayout obatLayout,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneLayout,
      @NonNull AppCompatButton requestObatLangka, @NonNull AppCompatTextView tvNotes) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressLayout = addressLayout;
    this.addressSpinner = addressSpinner;
    this.addressTitle = addressTitle;
    this.amountEditText = amountEditText;
    this.amountLayout = amountLayout;
    this.appBarToolbar = appBarToolbar;
    this.main = main;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.noteEditText = noteEditText;
    this.noteLayout = noteLayout;
    this.obatEditText = obatEditText;
    this.obatLayout = obatLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    this.requestObatLangka = requestObatLangka;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObatLangkaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObatLangkaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own view for bind; parent, if non-null, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.obat_langka_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObatLangkaActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so at the throw id is the first id that came back
    // null; the order only decides which missing view gets reported.
    missingId: {
      id = R.id.addressEditText;
      TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressSpinner;
      Spinner addressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addressSpinner == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.appBarToolbar;
      // The include is found as a plain View and handed whole to ToolbarDefaultBinding.bind, which
      // resolves the toolbar's own child views.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the toolbar surfaces before
      // nameEditText or any later view is checked.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      // findChildViewById searches only the views below rootView, so the root itself is taken by
      // casting; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      TextInputEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.obatEditText;
      TextInputEditText obatEditText = ViewBindings.findChildViewById(rootView, id);
      if (obatEditText == null) {
        break missingId;
      }

      // This id uses an underscore, unlike its neighbours; the lookup goes by R.id.obat_layout
      // whatever the field is named, so renaming the field leaves the lookup unchanged.
      id = R.id.obat_layout;
      TextInputLayout obatLayout = ViewBindings.findChildViewById(rootView, id);
      if (obatLayout == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.requestObatLangka;
      AppCompatButton requestObatLangka = ViewBindings.findChildViewById(rootView, id);
      if (requestObatLangka == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, through main, as the main field.
      return new ObatLangkaActivityBinding((ConstraintLayout) rootView, addressEditText,
          addressLayout, addressSpinner, addressTitle, amountEditText, amountLayout,
          binding_appBarToolbar, main, nameEditText, nameLayout, noteEditText, noteLayout,
          obatEditText, obatLayout, phoneEditText, phoneLayout, requestObatLangka, tvNotes);
    }
    // For example, "com.alnolin.android:id/appBarToolbar" if the include is absent. A view missing
    // inside the toolbar is reported by ToolbarDefaultBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
