/*
 * Gives typed access to the fourteen required views of the history_done_fragment layout, with a
 * ConstraintLayout as root. inflate builds the layout, attaches it to a parent only on request,
 * and passes the root to bind; bind can also be called on a view inflated elsewhere. bind looks up
 * each id in a fixed order and throws on the first one it cannot find, so the private constructor
 * only ever receives a full set of non-null views. The instance holds final references and no
 * other state.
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

public final class HistoryDoneFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout. clTelemedicine and noResultLayout share
   * that type, but they are separate fields looked up by their own ids.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBelanja;

  @NonNull
  public final ConstraintLayout clTelemedicine;

  @NonNull
  public final RecyclerView homeFragmentPembelianRiwayatRecycler;

  /**
   * ivNoResult1 and ivNoResult2 have separate ids, and both are required even though they share a
   * type.
   */
  @NonNull
  public final ImageView ivNoResult1;

  @NonNull
  public final ImageView ivNoResult2;

  @NonNull
  public final AppCompatImageView ivTelemedicineArrow;

  /**
   * loadingLayout, noResultLayout and reloadLayout are only held here. This class sets no
   * visibility or other property on any view, so every change to them is left to the code that
   * uses the binding.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final ProgressBar productListActivityLoadMore;

  @NonNull
  public final LinearLayout reloadLayout;

  /**
   * Each lookup result is assigned to a typed local, so a view under the swipeMainLayout id that
   * is not a SwipeRefreshLayout fails with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeMainLayout;

  @NonNull
  public final AppCompatTextView tvBadgeMessages;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final AppCompatTextView tvTelemedicineTitle;

  /**
   * Private and reached only from bind; it stores the arguments as given and checks none of them.
   */
  private HistoryDoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBelanja, @NonNull ConstraintLayout clTelemedicine,
      @NonNull RecyclerView homeFragmentPembelianRiwayatRecycler, @NonNull ImageView ivNoResult1,
      @NonNull ImageView ivNoResult2, @NonNull AppCompatImageView ivTelemedicineArrow,
      @NonNull RelativeLayout loadingLayout, @NonNull ConstraintLayout noResultLayout,
      @NonNull ProgressBar productListActivityLoadMore, @NonNull LinearLayout reloadLayout,
      @NonNull SwipeRefreshLayout swipeMainLayout, @NonNull AppCompatTextView tvBadgeMessages,
      @NonNull TextView tvNoResult, @NonNull AppCompatTextView tvTelemedicineTitle) {
    this.rootView = rootView;
    this.buttonBelanja = buttonBelanja;
    this.clTelemedicine = clTelemedicine;
    this.homeFragmentPembelianRiwayatRecycler = homeFragmentPembelianRiwayatRecycler;
    this.ivNoResult1 = ivNoResult1;
    this.ivNoResult2 = ivNoResult2;
    this.ivTelemedicineArrow = ivTelemedicineArrow;
    this.loadingLayout = loadingLayout;
    this.noResultLayout = noResultLayout;
    this.productListActivityLoadMore = productListActivityLoadMore;
    this.reloadLayout = reloadLayout;
    this.swipeMainLayout = swipeMainLayout;
    this.tvBadgeMessages = tvBadgeMessages;
    this.tvNoResult = tvNoResult;
    this.tvTelemedicineTitle = tvTelemedicineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams that suit it. Attaching is done below,
    // so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.history_done_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDoneFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. With both reloadLayout and
      // tvNoResult absent, reloadLayout is named because it is checked first.
      id = R.id.buttonBelanja;
      Button buttonBelanja = ViewBindings.findChildViewById(rootView, id);
      if (buttonBelanja == null) {
        break missingId;
      }

      id = R.id.cl_telemedicine;
      ConstraintLayout clTelemedicine = ViewBindings.findChildViewById(rootView, id);
      if (clTelemedicine == null) {
        break missingId;
      }

      id = R.id.home_fragment_pembelian_riwayat_recycler;
      RecyclerView homeFragmentPembelianRiwayatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPembelianRiwayatRecycler == null) {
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

      id = R.id.tv_badge_messages;
      AppCompatTextView tvBadgeMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeMessages == null) {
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

      // Reached only after all fourteen lookups succeeded; the ConstraintLayout cast on the root
      // is the last check before construction.
      return new HistoryDoneFragmentBinding((ConstraintLayout) rootView, buttonBelanja,
          clTelemedicine, homeFragmentPembelianRiwayatRecycler, ivNoResult1, ivNoResult2,
          ivTelemedicineArrow, loadingLayout, noResultLayout, productListActivityLoadMore,
          reloadLayout, swipeMainLayout, tvBadgeMessages, tvNoResult, tvTelemedicineTitle);
    }
    // For example "com.alnolin.android:id/swipeMainLayout" when the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, naming the first missing id, rather than later as a null
    // field in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
