/*
 * Binds the activity_transaction_detail_offline layout to typed references. The references cover a
 * toolbar binding, an inner ConstraintLayout, two RecyclerViews, several divider views and many
 * AppCompatTextViews. inflate builds the tree and forwards it to bind. bind looks up every
 * required id in a fixed order and passes the results to the private constructor, which only
 * stores them. The first absent id stops bind with a NullPointerException naming it, so no
 * instance is built with a null field. getRoot and main both return the root ConstraintLayout.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ActivityTransactionDetailOfflineBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the toolbar subtree in its own binding instead of holding a raw view.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  /**
   * A ConstraintLayout nested below the root, distinct from main, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clTransaction;

  /**
   * Typed as plain View, so the layout may use any widget class under this id; the same holds for
   * the other View fields.
   */
  @NonNull
  public final View lineDot1;

  @NonNull
  public final View lineDot2;

  @NonNull
  public final View lineDot3;

  /**
   * Alias of rootView, set by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * One of two RecyclerViews found by id only; nothing in this class sets their adapters or layout
   * managers.
   */
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvStruct;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separatorProduct1;

  @NonNull
  public final View separatorProduct2;

  @NonNull
  public final View separatorStruct1;

  /**
   * The text views are exposed without any text set by this class; callers fill them through these
   * references.
   */
  @NonNull
  public final AppCompatTextView tvApotekBody;

  @NonNull
  public final AppCompatTextView tvApotekTitle;

  @NonNull
  public final AppCompatTextView tvDateBody;

  @NonNull
  public final AppCompatTextView tvDateTitle;

  @NonNull
  public final AppCompatTextView tvFooterText;

  @NonNull
  public final AppCompatTextView tvInvoiceCodeBody;

  @NonNull
  public final AppCompatTextView tvInvoiceCodeTitle;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  @NonNull
  public final AppCompatTextView tvProductTitle;

  @NonNull
  public final AppCompatTextView tvRoundingTitle;

  @NonNull
  public final AppCompatTextView tvRoundingValue;

  @NonNull
  public final AppCompatTextView tvStruckAddress;

  @NonNull
  public final AppCompatTextView tvStructCode;

  @NonNull
  public final AppCompatTextView tvStructFooter;

  @NonNull
  public final AppCompatTextView tvStructTitle;

  @NonNull
  public final AppCompatTextView tvSubTotalTitle;

  @NonNull
  public final AppCompatTextView tvSubTotalValue;

  @NonNull
  public final AppCompatTextView tvTaxTotalTitle;

  @NonNull
  public final AppCompatTextView tvTaxTotalValue;

  @NonNull
  public final AppCompatTextView tvTotalPayment;

  @NonNull
  public final AppCompatTextView tvTotalTitle;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  /**
   * Every parameter is positional and many share a type, so the call in bind must list them in
   * this exact order. Swapping two AppCompatTextView arguments compiles and silently binds each
   * field to the other view.
   */
  private ActivityTransactionDetailOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ConstraintLayout clTransaction,
      @NonNull View lineDot1, @NonNull View lineDot2, @NonNull View lineDot3,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvStruct, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separatorProduct1, @NonNull View separatorProduct2,
      @NonNull View separatorStruct1, @NonNull AppCompatTextView tvApotekBody,
      @NonNull AppCompatTextView tvApotekTitle, @NonNull AppCompatTextView tvDateBody,
      @NonNull AppCompatTextView tvDateTitle, @NonNull AppCompatTextView tvFooterText,
      @NonNull AppCompatTextView tvInvoiceCodeBody, @NonNull AppCompatTextView tvInvoiceCodeTitle,
      @NonNull AppCompatTextView tvPaymentTitle, @NonNull AppCompatTextView tvProductTitle,
      @NonNull AppCompatTextView tvRoundingTitle, @NonNull AppCompatTextView tvRoundingValue,
      @NonNull AppCompatTextView tvStruckAddress, @NonNull AppCompatTextView tvStructCode,
      @NonNull AppCompatTextView tvStructFooter, @NonNull AppCompatTextView tvStructTitle,
      @NonNull AppCompatTextView tvSubTotalTitle, @NonNull AppCompatTextView tvSubTotalValue,
      @NonNull AppCompatTextView tvTaxTotalTitle, @NonNull AppCompatTextView tvTaxTotalValue,
      @NonNull AppCompatTextView tvTotalPayment, @NonNull AppCompatTextView tvTotalTitle,
      @NonNull AppCompatTextView tvTotalValue) {
    // The constructor checks nothing. Its non-null guarantee rests on bind having tested each view
    // before the call.
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.clTransaction = clTransaction;
    this.lineDot1 = lineDot1;
    this.lineDot2 = lineDot2;
    this.lineDot3 = lineDot3;
    this.main = main;
    this.rvProduct = rvProduct;
    this.rvStruct = rvStruct;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separatorProduct1 = separatorProduct1;
    this.separatorProduct2 = separatorProduct2;
    this.separatorStruct1 = separatorStruct1;
    this.tvApotekBody = tvApotekBody;
    this.tvApotekTitle = tvApotekTitle;
    this.tvDateBody = tvDateBody;
    this.tvDateTitle = tvDateTitle;
    this.tvFooterText = tvFooterText;
    this.tvInvoiceCodeBody = tvInvoiceCodeBody;
    this.tvInvoiceCodeTitle = tvInvoiceCodeTitle;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvProductTitle = tvProductTitle;
    this.tvRoundingTitle = tvRoundingTitle;
    this.tvRoundingValue = tvRoundingValue;
    this.tvStruckAddress = tvStruckAddress;
    this.tvStructCode = tvStructCode;
    this.tvStructFooter = tvStructFooter;
    this.tvStructTitle = tvStructTitle;
    this.tvSubTotalTitle = tvSubTotalTitle;
    this.tvSubTotalValue = tvSubTotalValue;
    this.tvTaxTotalTitle = tvTaxTotalTitle;
    this.tvTaxTotalValue = tvTaxTotalValue;
    this.tvTotalPayment = tvTotalPayment;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityTransactionDetailOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size layout params for that parent
    // while leaving the add to the step below.
    View root = inflater.inflate(R.layout.activity_transaction_detail_offline, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in one fixed order and stop at the first miss, so later views are never searched
    // once one is absent.
    missingId: {
      id = R.id.appBarToolbar;
      // findChildViewById searches the views below rootView and returns the first match, so a
      // duplicated id resolves to whichever view comes first.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its view is known to exist. Any exception from
      // ToolbarDefaultBinding.bind leaves this method before any later lookup.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.clTransaction;
      // Unlike the View-typed lookups, this assignment casts. A view under clTransaction that is
      // not a ConstraintLayout throws ClassCastException, not the missing-view error.
      ConstraintLayout clTransaction = ViewBindings.findChildViewById(rootView, id);
      if (clTransaction == null) {
        break missingId;
      }

      id = R.id.lineDot1;
      // Assigning to View does no narrowing, so any class under lineDot1 passes; only its absence
      // stops binding.
      View lineDot1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDot1 == null) {
        break missingId;
      }

      id = R.id.lineDot2;
      View lineDot2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDot2 == null) {
        break missingId;
      }

      id = R.id.lineDot3;
      View lineDot3 = ViewBindings.findChildViewById(rootView, id);
      if (lineDot3 == null) {
        break missingId;
      }

      // Reuses the root as main without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first five lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvProduct;
      // RecyclerView assignments cast, so a view of another class under rvProduct or rvStruct
      // throws ClassCastException.
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rvStruct;
      RecyclerView rvStruct = ViewBindings.findChildViewById(rootView, id);
      if (rvStruct == null) {
        break missingId;
      }

      // Separators follow the same rule as the line dots: they are typed View, so only presence is
      // checked.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separatorProduct1;
      View separatorProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorProduct1 == null) {
        break missingId;
      }

      id = R.id.separatorProduct2;
      View separatorProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorProduct2 == null) {
        break missingId;
      }

      id = R.id.separatorStruct1;
      View separatorStruct1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorStruct1 == null) {
        break missingId;
      }

      // Each AppCompatTextView lookup casts the found view, so a view that is not an
      // AppCompatTextView throws ClassCastException.
      id = R.id.tvApotekBody;
      AppCompatTextView tvApotekBody = ViewBindings.findChildViewById(rootView, id);
      if (tvApotekBody == null) {
        break missingId;
      }

      id = R.id.tvApotekTitle;
      AppCompatTextView tvApotekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApotekTitle == null) {
        break missingId;
      }

      id = R.id.tvDateBody;
      AppCompatTextView tvDateBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBody == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      AppCompatTextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFooterText;
      AppCompatTextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      id = R.id.tvInvoiceCodeBody;
      AppCompatTextView tvInvoiceCodeBody = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCodeBody == null) {
        break missingId;
      }

      id = R.id.tvInvoiceCodeTitle;
      AppCompatTextView tvInvoiceCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      AppCompatTextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      AppCompatTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tvRoundingTitle;
      AppCompatTextView tvRoundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingTitle == null) {
        break missingId;
      }

      id = R.id.tvRoundingValue;
      AppCompatTextView tvRoundingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingValue == null) {
        break missingId;
      }

      id = R.id.tvStruckAddress;
      AppCompatTextView tvStruckAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStruckAddress == null) {
        break missingId;
      }

      id = R.id.tvStructCode;
      AppCompatTextView tvStructCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStructCode == null) {
        break missingId;
      }

      id = R.id.tvStructFooter;
      AppCompatTextView tvStructFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvStructFooter == null) {
        break missingId;
      }

      id = R.id.tvStructTitle;
      AppCompatTextView tvStructTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStructTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTotalTitle;
      AppCompatTextView tvSubTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTotalValue;
      AppCompatTextView tvSubTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalValue == null) {
        break missingId;
      }

      id = R.id.tvTaxTotalTitle;
      AppCompatTextView tvTaxTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTotalTitle == null) {
        break missingId;
      }

      // Example: if the layout lacks tvTaxTotalValue, the thirty lookups before it succeed and id
      // is left at R.id.tvTaxTotalValue. tvTotalPayment, tvTotalTitle and tvTotalValue are then
      // never searched.
      id = R.id.tvTaxTotalValue;
      AppCompatTextView tvTaxTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTotalValue == null) {
        break missingId;
      }

      id = R.id.tvTotalPayment;
      AppCompatTextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      AppCompatTextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.tvTotalValue;
      AppCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as main. The arguments follow
      // the constructor's parameter order exactly.
      return new ActivityTransactionDetailOfflineBinding((ConstraintLayout) rootView,
          binding_appBarToolbar, clTransaction, lineDot1, lineDot2, lineDot3, main, rvProduct,
          rvStruct, separator1, separator2, separatorProduct1, separatorProduct2, separatorStruct1,
          tvApotekBody, tvApotekTitle, tvDateBody, tvDateTitle, tvFooterText, tvInvoiceCodeBody,
          tvInvoiceCodeTitle, tvPaymentTitle, tvProductTitle, tvRoundingTitle, tvRoundingValue,
          tvStruckAddress, tvStructCode, tvStructFooter, tvStructTitle, tvSubTotalTitle,
          tvSubTotalValue, tvTaxTotalTitle, tvTaxTotalValue, tvTotalPayment, tvTotalTitle,
          tvTotalValue);
    }
    // Reached only by a break. id holds the resource id of the first missing view, turned here
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
