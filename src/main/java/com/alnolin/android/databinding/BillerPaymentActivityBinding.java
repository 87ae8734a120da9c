/*
 * Gives typed access to the views of the biller_payment_activity layout: a RelativeLayout root
 * with a button and its LinearLayout container, a RecyclerView and a total text. The inflate
 * overloads build the tree and pass its root to bind, which finds all four children by ID and then
 * calls the private constructor, so every field is set once and is never null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BillerPaymentActivityBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout, so this field can only hold that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button billerPaymentActButton;

  @NonNull
  public final LinearLayout billerPaymentActButtonLayout;

  @NonNull
  public final RecyclerView billerPaymentActRecycler;

  @NonNull
  public final TextView billerPaymentActTotalText;

  private BillerPaymentActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button billerPaymentActButton, @NonNull LinearLayout billerPaymentActButtonLayout,
      @NonNull RecyclerView billerPaymentActRecycler,
      @NonNull TextView billerPaymentActTotalText) {
    this.rootView = rootView;
    this.billerPaymentActButton = billerPaymentActButton;
    this.billerPaymentActButtonLayout = billerPaymentActButtonLayout;
    this.billerPaymentActRecycler = billerPaymentActRecycler;
    this.billerPaymentActTotalText = billerPaymentActTotalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillerPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so a given parent only supplies layout parameters;
    // attaching happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biller_payment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerPaymentActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor call and leaves id set to the ID that
    // failed, which the error message below reports.
    missingId: {
      id = R.id.biller_payment_act_button;
      Button billerPaymentActButton = ViewBindings.findChildViewById(rootView, id);
      if (billerPaymentActButton == null) {
        break missingId;
      }

      id = R.id.biller_payment_act_button_layout;
      LinearLayout billerPaymentActButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerPaymentActButtonLayout == null) {
        break missingId;
      }

      id = R.id.biller_payment_act_recycler;
      RecyclerView billerPaymentActRecycler = ViewBindings.findChildViewById(rootView, id);
      if (billerPaymentActRecycler == null) {
        break missingId;
      }

      id = R.id.biller_payment_act_total_text;
      TextView billerPaymentActTotalText = ViewBindings.findChildViewById(rootView, id);
      if (billerPaymentActTotalText == null) {
        break missingId;
      }

      // Runs only after all four lookups returned views; a root that is not a RelativeLayout
      // throws ClassCastException at the cast.
      return new BillerPaymentActivityBinding((RelativeLayout) rootView, billerPaymentActButton,
          billerPaymentActButtonLayout, billerPaymentActRecycler, billerPaymentActTotalText);
    }
    // getResourceName turns the numeric ID into its full name; if only the total text is missing,
    // the message ends with the name of biller_payment_act_total_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
