/*
 * Binds the views of the transaction_detail_resep_activity layout, a LinearLayout root with 22
 * child views looked up by id, to public final fields. The inflate methods turn the layout into a
 * view tree and pass its root to bind. bind searches for each child in a fixed order and
 * constructs the binding only when all of them are found. If any lookup fails, bind stops there
 * and throws an exception whose message holds the resource name of that id. The binding keeps
 * references to the views that bind found and does not create views itself.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TransactionDetailResepActivityBinding implements ViewBinding {
  /**
   * The LinearLayout that bind cast from its argument. getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Guideline guidelineProgressResep;

  @NonNull
  public final ImageView imageViewCaphyRunResep;

  @NonNull
  public final ImageView imageViewResep;

  @NonNull
  public final ConstraintLayout layoutDefault;

  /**
   * Typed as SwipeRefreshLayout, so refresh listeners and refresh state can be set on it without a
   * cast.
   */
  @NonNull
  public final SwipeRefreshLayout layoutMainResep;

  @NonNull
  public final ProgressBar progressBarMain;

  /**
   * separator1Resep to separator3Resep are plain Views with separate ids, and bind checks each of
   * them on its own.
   */
  @NonNull
  public final View separator1Resep;

  @NonNull
  public final View separator2Resep;

  @NonNull
  public final View separator3Resep;

  @NonNull
  public final TextView textViewAlamatPengirimanHintResep;

  @NonNull
  public final TextView textViewAlamatPengirimanResep;

  @NonNull
  public final TextView textViewFotoResepHilang;

  @NonNull
  public final TextView textViewNamaPenerimaHintResep;

  @NonNull
  public final TextView textViewNamaPenerimaResep;

  @NonNull
  public final TextView textViewStatusResep;

  @NonNull
  public final TextView textViewTitleFotoResep;

  @NonNull
  public final TextView textViewTitlePengirimanResep;

  @NonNull
  public final TextView textViewTransactionStatusResep;

  @NonNull
  public final View viewProgressGrayResep;

  @NonNull
  public final View viewProgressGreenResep;

  /**
   * One of the two ConstraintLayout fields. The other is layoutDefault. Each is found through its
   * own id.
   */
  @NonNull
  public final ConstraintLayout viewProgressResep;

  /**
   * Takes the root and the 22 views in the order bind looked them up. It is private, so bind is
   * the only way to get an instance.
   */
  private TransactionDetailResepActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChat, @NonNull Guideline guidelineProgressResep,
      @NonNull ImageView imageViewCaphyRunResep, @NonNull ImageView imageViewResep,
      @NonNull ConstraintLayout layoutDefault, @NonNull SwipeRefreshLayout layoutMainResep,
      @NonNull ProgressBar progressBarMain, @NonNull View separator1Resep,
      @NonNull View separator2Resep, @NonNull View separator3Resep,
      @NonNull TextView textViewAlamatPengirimanHintResep,
      @NonNull TextView textViewAlamatPengirimanResep, @NonNull TextView textViewFotoResepHilang,
      @NonNull TextView textViewNamaPenerimaHintResep, @NonNull TextView textViewNamaPenerimaResep,
      @NonNull TextView textViewStatusResep, @NonNull TextView textViewTitleFotoResep,
      @NonNull TextView textViewTitlePengirimanResep,
      @NonNull TextView textViewTransactionStatusResep, @NonNull View viewProgressGrayResep,
      @NonNull View viewProgressGreenResep, @NonNull ConstraintLayout viewProgressResep) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.guidelineProgressResep = guidelineProgressResep;
    this.imageViewCaphyRunResep = imageViewCaphyRunResep;
    this.imageViewResep = imageViewResep;
    this.layoutDefault = layoutDefault;
    this.layoutMainResep = layoutMainResep;
    this.progressBarMain = progressBarMain;
    this.separator1Resep = separator1Resep;
    this.separator2Resep = separator2Resep;
    this.separator3Resep = separator3Resep;
    this.textViewAlamatPengirimanHintResep = textViewAlamatPengirimanHintResep;
    this.textViewAlamatPengirimanResep = textViewAlamatPengirimanResep;
    this.textViewFotoResepHilang = textViewFotoResepHilang;
    this.textViewNamaPenerimaHintResep = textViewNamaPenerimaHintResep;
    this.textViewNamaPenerimaResep = textViewNamaPenerimaResep;
    this.textViewStatusResep = textViewStatusResep;
    this.textViewTitleFotoResep = textViewTitleFotoResep;
    this.textViewTitlePengirimanResep = textViewTitlePengirimanResep;
    this.textViewTransactionStatusResep = textViewTransactionStatusResep;
    this.viewProgressGrayResep = viewProgressGrayResep;
    this.viewProgressGreenResep = viewProgressGreenResep;
    this.viewProgressResep = viewProgressResep;
  }

  /**
   * The ViewBinding interface lets generic code get this root as a View, while this override gives
   * callers the LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailResepActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailResepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of parent.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.transaction_detail_resep_activity, parent, false);
    // Needs a non-null parent whenever attachToParent is true. Otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailResepActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break jumps past the return to the code after this block, which builds the error. A normal
    // exit from the block always goes through the return.
    missingId: {
      // Lookups run top to bottom and stop at the first null. If btn_chat is present but
      // guidelineProgressResep is absent, the message names guidelineProgressResep, and no later
      // view is searched.
      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.guidelineProgressResep;
      Guideline guidelineProgressResep = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProgressResep == null) {
        break missingId;
      }

      id = R.id.imageViewCaphyRunResep;
      ImageView imageViewCaphyRunResep = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCaphyRunResep == null) {
        break missingId;
      }

      id = R.id.imageViewResep;
      ImageView imageViewResep = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResep == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layoutMainResep;
      // findChildViewById is generic, so the type comes from this assignment. A view that has the
      // id but is not a SwipeRefreshLayout fails here with ClassCastException instead of being
      // reported as missing.
      SwipeRefreshLayout layoutMainResep = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainResep == null) {
        break missingId;
      }

      id = R.id.progressBarMain;
      ProgressBar progressBarMain = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMain == null) {
        break missingId;
      }

      id = R.id.separator1Resep;
      View separator1Resep = ViewBindings.findChildViewById(rootView, id);
      if (separator1Resep == null) {
        break missingId;
      }

      id = R.id.separator2Resep;
      View separator2Resep = ViewBindings.findChildViewById(rootView, id);
      if (separator2Resep == null) {
        break missingId;
      }

      id = R.id.separator3Resep;
      View separator3Resep = ViewBindings.findChildViewById(rootView, id);
      if (separator3Resep == null) {
        break missingId;
      }

      id = R.id.textViewAlamatPengirimanHintResep;
      TextView textViewAlamatPengirimanHintResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlamatPengirimanHintResep == null) {
        break missingId;
      }

      id = R.id.textViewAlamatPengirimanResep;
      TextView textViewAlamatPengirimanResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlamatPengirimanResep == null) {
        break missingId;
      }

      id = R.id.textViewFotoResepHilang;
      TextView textViewFotoResepHilang = ViewBindings.findChildViewById(rootView, id);
      if (textViewFotoResepHilang == null) {
        break missingId;
      }

      id = R.id.textViewNamaPenerimaHintResep;
      TextView textViewNamaPenerimaHintResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamaPenerimaHintResep == null) {
        break missingId;
      }

      id = R.id.textViewNamaPenerimaResep;
      TextView textViewNamaPenerimaResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamaPenerimaResep == null) {
        break missingId;
      }

      id = R.id.textViewStatusResep;
      TextView textViewStatusResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusResep == null) {
        break missingId;
      }

      id = R.id.textViewTitleFotoResep;
      TextView textViewTitleFotoResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleFotoResep == null) {
        break missingId;
      }

      id = R.id.textViewTitlePengirimanResep;
      TextView textViewTitlePengirimanResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePengirimanResep == null) {
        break missingId;
      }

      id = R.id.textViewTransactionStatusResep;
      TextView textViewTransactionStatusResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionStatusResep == null) {
        break missingId;
      }

      id = R.id.viewProgressGrayResep;
      View viewProgressGrayResep = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressGrayResep == null) {
        break missingId;
      }

      id = R.id.viewProgressGreenResep;
      View viewProgressGreenResep = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressGreenResep == null) {
        break missingId;
      }

      id = R.id.viewProgressResep;
      ConstraintLayout viewProgressResep = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressResep == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The cast of rootView to LinearLayout happens
      // only here, so a root of the wrong type is detected only after every child was found.
      return new TransactionDetailResepActivityBinding((LinearLayout) rootView, btnChat,
          guidelineProgressResep, imageViewCaphyRunResep, imageViewResep, layoutDefault,
          layoutMainResep, progressBarMain, separator1Resep, separator2Resep, separator3Resep,
          textViewAlamatPengirimanHintResep, textViewAlamatPengirimanResep,
          textViewFotoResepHilang, textViewNamaPenerimaHintResep, textViewNamaPenerimaResep,
          textViewStatusResep, textViewTitleFotoResep, textViewTitlePengirimanResep,
          textViewTransactionStatusResep, viewProgressGrayResep, viewProgressGreenResep,
          viewProgressResep);
    }
    // Turns the id of the failed lookup into its resource name, for example one ending in
    // id/btn_chat. The exception is thrown as NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
