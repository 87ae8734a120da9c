/*
 * Gives typed access to the views of the biller_item_activity layout: a RelativeLayout root
 * holding a button, a text entry field with its TextInputLayout, a note text, a RecyclerView, a
 * Spinner, a total text and the LinearLayouts around them. Both inflate overloads build the view
 * tree from the layout and pass its root to bind. bind looks up all eleven child views by ID and
 * hands them to the private constructor. Since bind is the only caller of that constructor, every
 * field is set once and is never null, and getRoot hands back the same root that bind received.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class BillerItemActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so a root of any
   * other type fails there with a ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button billerItemActButton;

  @NonNull
  public final LinearLayout billerItemActButtonLayout;

  @NonNull
  public final EditText billerItemActClientNumber;

  @NonNull
  public final TextInputLayout billerItemActClientNumberLayout;

  @NonNull
  public final LinearLayout billerItemActClientNumberMainLayout;

  @NonNull
  public final LinearLayout billerItemActNoteLayout;

  @NonNull
  public final TextView billerItemActNoteText;

  @NonNull
  public final RecyclerView billerItemActRecycler;

  @NonNull
  public final Spinner billerItemActSpinner;

  @NonNull
  public final LinearLayout billerItemActSpinnerLayout;

  @NonNull
  public final TextView billerItemActTotalText;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null; the constructor itself stores the references without further checks.
   */
  private BillerItemActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button billerItemActButton, @NonNull LinearLayout billerItemActButtonLayout,
      @NonNull EditText billerItemActClientNumber,
      @NonNull TextInputLayout billerItemActClientNumberLayout,
      @NonNull LinearLayout billerItemActClientNumberMainLayout,
      @NonNull LinearLayout billerItemActNoteLayout, @NonNull TextView billerItemActNoteText,
      @NonNull RecyclerView billerItemActRecycler, @NonNull Spinner billerItemActSpinner,
      @NonNull LinearLayout billerItemActSpinnerLayout, @NonNull TextView billerItemActTotalText) {
    this.rootView = rootView;
    this.billerItemActButton = billerItemActButton;
    this.billerItemActButtonLayout = billerItemActButtonLayout;
    this.billerItemActClientNumber = billerItemActClientNumber;
    this.billerItemActClientNumberLayout = billerItemActClientNumberLayout;
    this.billerItemActClientNumberMainLayout = billerItemActClientNumberMainLayout;
    this.billerItemActNoteLayout = billerItemActNoteLayout;
    this.billerItemActNoteText = billerItemActNoteText;
    this.billerItemActRecycler = billerItemActRecycler;
    this.billerItemActSpinner = billerItemActSpinner;
    this.billerItemActSpinnerLayout = billerItemActSpinnerLayout;
    this.billerItemActTotalText = billerItemActTotalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static BillerItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller asks to attach, so a non-null parent only
    // supplies layout parameters here and the attaching happens below.
    View root = inflater.inflate(R.layout.biller_item_activity, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly; when
    // attachToParent is false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerItemActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID of the view that was not found.
    missingId: {
      id = R.id.biller_item_act_button;
      Button billerItemActButton = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActButton == null) {
        break missingId;
      }

      id = R.id.biller_item_act_button_layout;
      LinearLayout billerItemActButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActButtonLayout == null) {
        break missingId;
      }

      id = R.id.biller_item_act_client_number;
      EditText billerItemActClientNumber = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActClientNumber == null) {
        break missingId;
      }

      id = R.id.biller_item_act_client_number_layout;
      TextInputLayout billerItemActClientNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActClientNumberLayout == null) {
        break missingId;
      }

      id = R.id.biller_item_act_client_number_main_layout;
      LinearLayout billerItemActClientNumberMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActClientNumberMainLayout == null) {
        break missingId;
      }

      id = R.id.biller_item_act_note_layout;
      LinearLayout billerItemActNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActNoteLayout == null) {
        break missingId;
      }

      id = R.id.biller_item_act_note_text;
      TextView billerItemActNoteText = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActNoteText == null) {
        break missingId;
      }

      id = R.id.biller_item_act_recycler;
      RecyclerView billerItemActRecycler = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActRecycler == null) {
        break missingId;
      }

      id = R.id.biller_item_act_spinner;
      Spinner billerItemActSpinner = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActSpinner == null) {
        break missingId;
      }

      id = R.id.biller_item_act_spinner_layout;
      LinearLayout billerItemActSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.biller_item_act_total_text;
      TextView billerItemActTotalText = ViewBindings.findChildViewById(rootView, id);
      if (billerItemActTotalText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views, so the constructor receives no nulls.
      return new BillerItemActivityBinding((RelativeLayout) rootView, billerItemActButton,
          billerItemActButtonLayout, billerItemActClientNumber, billerItemActClientNumberLayout,
          billerItemActClientNumberMainLayout, billerItemActNoteLayout, billerItemActNoteText,
          billerItemActRecycler, billerItemActSpinner, billerItemActSpinnerLayout,
          billerItemActTotalText);
    }
    // For example, if the button is found but biller_item_act_button_layout is not, id still holds
    // that layout ID and the message ends with its full resource name, such as
    // com.alnolin.android:id/biller_item_act_button_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
