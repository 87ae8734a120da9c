/*
 * Binds the history_process_fragment layout to typed references for its root ConstraintLayout and
 * eighteen child views, among them two titled ConstraintLayout rows with badges and arrows, a
 * RecyclerView inside a SwipeRefreshLayout, and loading, reload and no-result containers. Both
 * inflate methods end in bind, and bind can also take a view that was inflated elsewhere. bind
 * looks up each child by id in a fixed order, stops at the first one it cannot find and throws
 * with that id's resource name. The private constructor runs only when every lookup has succeeded,
 * so a built binding never holds a null view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HistoryProcessFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from a lookup that bind
   * has already checked for null, so callers can use these fields without null checks for the life
   * of this object.
   */
  @NonNull
  public final Button buttonBelanja;

  @NonNull
  public final ConstraintLayout clDokterSiaga;

  @NonNull
  public final ConstraintLayout clTelemedicine;

  @NonNull
  public final RecyclerView homeFragmentPembelianProsesRecycler;

  @NonNull
  public final AppCompatImageView ivDsoArrow;

  @NonNull
  public final ImageView ivNoResult1;

  @NonNull
  public final ImageView ivNoResult2;

  @NonNull
  public final AppCompatImageView ivTelemedicineArrow;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final ProgressBar productListActivityLoadMore;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final SwipeRefreshLayout swipeMainLayout;

  @NonNull
  public final AppCompatTextView tvBadgeDso;

  @NonNull
  public final AppCompatTextView tvBadgeTelemedicine;

  @NonNull
  public final AppCompatTextView tvDsoTitle;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final AppCompatTextView tvTelemedicineTitle;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate; it only
   * stores its arguments and checks nothing itself.
   */
  private HistoryProcessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBelanja, @NonNull ConstraintLayout clDokterSiaga,
      @NonNull ConstraintLayout clTelemedicine,
      @NonNull RecyclerView homeFragmentPembelianProsesRecycler,
      @NonNull AppCompatImageView ivDsoArrow, @NonNull ImageView ivNoResult1,
      @NonNull ImageView ivNoResult2, @NonNull AppCompatImageView ivTelemedicineArrow,
      @NonNull RelativeLayout loadingLayout, @NonNull ConstraintLayout noResultLayout,
      @NonNull ProgressBar productListActivityLoadMore, @NonNull LinearLayout reloadLayout,
      @NonNull SwipeRefreshLayout swipeMainLayout, @NonNull AppCompatTextView tvBadgeDso,
      @NonNull AppCompatTextView tvBadgeTelemedicine, @NonNull AppCompatTextView tvDsoTitle,
      @NonNull TextView tvNoResult, @NonNull AppCompatTextView tvTelemedicineTitle) {
    this.rootView = rootView;
    this.buttonBelanja = buttonBelanja;
    this.clDokterSiaga = clDokterSiaga;
    this.clTelemedicine = clTelemedicine;
    this.homeFragmentPembelianProsesRecycler = homeFragmentPembelianProsesRecycler;
    this.ivDsoArrow = ivDsoArrow;
    this.ivNoResult1 = ivNoResult1;
    this.ivNoResult2 = ivNoResult2;
    this.ivTelemedicineArrow = ivTelemedicineArrow;
    this.loadingLayout = loadingLayout;
    this.noResultLayout = noResultLayout;
    this.productListActivityLoadMore = productListActivityLoadMore;
    this.reloadLayout = reloadLayout;
    this.swipeMainLayout = swipeMainLayout;
    this.tvBadgeDso = tvBadgeDso;
    this.tvBadgeTelemedicine = tvBadgeTelemedicine;
    this.tvDsoTitle = tvDsoTitle;
    this.tvNoResult = tvNoResult;
    this.tvTelemedicineTitle = tvTelemedicineTitle;
  }

  /**
   * Returns the exact view that bind was given, narrowed to ConstraintLayout, to meet the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root gets no layout params from
   * a container.
   */
  @NonNull
  public static HistoryProcessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryProcessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false, so the root takes its layout
    // params from the parent without being added to it; any attaching is done by the addView
    // below, and bind always receives the new root itself.
    View root = inflater.inflate(R.layout.history_process_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryProcessFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Every lookup below leaves this block on its first null, so when several views are absent,
    // the order of the lookups decides which id is reported.
    missingId: {
      id = R.id.buttonBelanja;
      // findChildViewById searches the children of rootView; the result is narrowed to Button at
      // this assignment, so a view with this id but of another class throws ClassCastException
      // here.
      Button buttonBelanja = ViewBindings.findChildViewById(rootView, id);
      if (buttonBelanja == null) {
        break missingId;
      }

      // Example: if buttonBelanja is found but cl_dokter_siaga is not, the break here leaves id at
      // R.id.cl_dokter_siaga, and the message ends in a name such as
      // "<package>:id/cl_dokter_siaga".
      id = R.id.cl_dokter_siaga;
      ConstraintLayout clDokterSiaga = ViewBindings.findChildViewById(rootView, id);
      if (clDokterSiaga == null) {
        break missingId;
      }

      id = R.id.cl_telemedicine;
      ConstraintLayout clTelemedicine = ViewBindings.findChildViewById(rootView, id);
      if (clTelemedicine == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_proses_recycler;
      RecyclerView homeFragmentPembelianProsesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianProsesRecycler == null) {
        break missingId;
      }

      id = R.id.iv_dso_arrow;
      AppCompatImageView ivDsoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDsoArrow == null) {
        break missingId;
      }

      id = R.id.ivNoResult1;
      ImageView ivNoResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult1 == null) {
        break missingId;
      }

      id = R.id.ivNoResult2;
      ImageView ivNoResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult2 == null) {
        break missingId;
      }

      id = R.id.iv_telemedicine_arrow;
      AppCompatImageView ivTelemedicineArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTelemedicineArrow == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.noResultLayout;
      ConstraintLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.product_list_activity_load_more;
      ProgressBar productListActivityLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLoadMore == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      LinearLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.swipeMainLayout;
      SwipeRefreshLayout swipeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_badge_dso;
      AppCompatTextView tvBadgeDso = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDso == null) {
        break missingId;
      }

      id = R.id.tv_badge_telemedicine;
      AppCompatTextView tvBadgeTelemedicine = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTelemedicine == null) {
        break missingId;
      }

      id = R.id.tv_dso_title;
      AppCompatTextView tvDsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDsoTitle == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_telemedicine_title;
      AppCompatTextView tvTelemedicineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelemedicineTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned views; the cast requires rootView to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new HistoryProcessFragmentBinding((ConstraintLayout) rootView, buttonBelanja,
          clDokterSiaga, clTelemedicine, homeFragmentPembelianProsesRecycler, ivDsoArrow,
          ivNoResult1, ivNoResult2, ivTelemedicineArrow, loadingLayout, noResultLayout,
          productListActivityLoadMore, reloadLayout, swipeMainLayout, tvBadgeDso,
          tvBadgeTelemedicine, tvDsoTitle, tvNoResult, tvTelemedicineTitle);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name for the
    // message, and it throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view fail at bind time, instead of leaving a
    // null field to break later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
