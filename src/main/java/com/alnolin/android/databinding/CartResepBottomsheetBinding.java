/*
 * Binds the cart_resep_bottomsheet layout, whose root is a NestedScrollView, to ten of its child
 * views: two buttons, four LinearLayout groups, three text views and a RecyclerView. inflate
 * builds the tree and passes its root to bind. bind finds each id in turn and either builds the
 * binding through the private constructor or throws a NullPointerException carrying the name of
 * the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CartResepBottomsheetBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot can return NestedScrollView and callers reach its
   * scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final TextView doktersiagaNotePriceCart;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutNotePriceDoktersiaga;

  @NonNull
  public final LinearLayout layoutSeeMore;

  @NonNull
  public final LinearLayout punyaResepLayout;

  /**
   * Only the view is stored; this class sets no adapter or layout manager on it, so those must be
   * attached by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView textDetailPunyaResep;

  @NonNull
  public final TextView textPunyaResep;

  private CartResepBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonNo, @NonNull Button buttonYes,
      @NonNull TextView doktersiagaNotePriceCart, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutNotePriceDoktersiaga, @NonNull LinearLayout layoutSeeMore,
      @NonNull LinearLayout punyaResepLayout, @NonNull RecyclerView rvProduct,
      @NonNull TextView textDetailPunyaResep, @NonNull TextView textPunyaResep) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.doktersiagaNotePriceCart = doktersiagaNotePriceCart;
    this.layoutMain = layoutMain;
    this.layoutNotePriceDoktersiaga = layoutNotePriceDoktersiaga;
    this.layoutSeeMore = layoutSeeMore;
    this.punyaResepLayout = punyaResepLayout;
    this.rvProduct = rvProduct;
    this.textDetailPunyaResep = textDetailPunyaResep;
    this.textPunyaResep = textPunyaResep;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartResepBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartResepBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the inflated root, not the
    // parent, is what bind receives; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cart_resep_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartResepBottomsheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Checks begin with button_no and stop at the first miss, so a layout lacking both button_no
      // and rv_product reports only button_no.
      id = R.id.button_no;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.doktersiaga_note_price_cart;
      TextView doktersiagaNotePriceCart = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaNotePriceCart == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_note_price_doktersiaga;
      LinearLayout layoutNotePriceDoktersiaga = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotePriceDoktersiaga == null) {
        break missingId;
      }

      id = R.id.layout_see_more;
      LinearLayout layoutSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeMore == null) {
        break missingId;
      }

      id = R.id.punya_resep_layout;
      LinearLayout punyaResepLayout = ViewBindings.findChildViewById(rootView, id);
      if (punyaResepLayout == null) {
        break missingId;
      }

      id = R.id.rv_product;
      // The assignment casts the found view to RecyclerView, so a different widget under
      // rv_product throws ClassCastException rather than returning null.
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.text_detail_punya_resep;
      TextView textDetailPunyaResep = ViewBindings.findChildViewById(rootView, id);
      if (textDetailPunyaResep == null) {
        break missingId;
      }

      id = R.id.text_punya_resep;
      TextView textPunyaResep = ViewBindings.findChildViewById(rootView, id);
      if (textPunyaResep == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a NestedScrollView.
      return new CartResepBottomsheetBinding((NestedScrollView) rootView, buttonNo, buttonYes,
          doktersiagaNotePriceCart, layoutMain, layoutNotePriceDoktersiaga, layoutSeeMore,
          punyaResepLayout, rvProduct, textDetailPunyaResep, textPunyaResep);
    }
    // getResourceName turns that id into a name of the form package:id/layout_main, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
