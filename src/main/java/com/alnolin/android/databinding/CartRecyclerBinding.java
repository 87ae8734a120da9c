/*
 * Binds the cart_recycler layout by collecting seventeen child views plus its LinearLayout root
 * into final fields. The inflate overloads parse the layout resource and always finish in bind,
 * and bind can also wrap a row view built elsewhere; either path yields a binding only after every
 * lookup succeeded. A missing id stops the process with a NullPointerException naming that id. A
 * view of the wrong class under a known id surfaces as a ClassCastException instead, so a layout
 * change that renames or retypes a view fails at binding time rather than later at use.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CartRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cartRecyclerBackground;

  @NonNull
  public final ImageView cartRecyclerDeleteSwipe;

  @NonNull
  public final RelativeLayout cartRecyclerForeground;

  @NonNull
  public final ImageView cartRecyclerImage;

  @NonNull
  public final LinearLayout cartRecyclerNumberpickerLayout;

  @NonNull
  public final Button cartRecyclerNumberpickerMinus;

  @NonNull
  public final Button cartRecyclerNumberpickerPlus;

  @NonNull
  public final TextView cartRecyclerNumberpickerText;

  @NonNull
  public final TextView cartRecyclerPrice;

  @NonNull
  public final TextView cartRecyclerPriceOld;

  @NonNull
  public final TextView cartRecyclerSubtotal;

  @NonNull
  public final TextView cartRecyclerTitle;

  @NonNull
  public final TextView cartRecyclerUndoButton;

  @NonNull
  public final TextView textProductTidakTersedia;

  @NonNull
  public final AppCompatTextView tvSubtitution;

  /**
   * Declared as plain View, so any widget class under this id binds; the typed fields around it
   * instead reject a view whose class does not match.
   */
  @NonNull
  public final View viewCount1;

  @NonNull
  public final View viewCount2;

  /**
   * Private and positional: bind passes views in the same order as the field list, so adding or
   * moving a view means changing the parameter list, the assignments and the call in bind
   * together.
   */
  private CartRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cartRecyclerBackground, @NonNull ImageView cartRecyclerDeleteSwipe,
      @NonNull RelativeLayout cartRecyclerForeground, @NonNull ImageView cartRecyclerImage,
      @NonNull LinearLayout cartRecyclerNumberpickerLayout,
      @NonNull Button cartRecyclerNumberpickerMinus, @NonNull Button cartRecyclerNumberpickerPlus,
      @NonNull TextView cartRecyclerNumberpickerText, @NonNull TextView cartRecyclerPrice,
      @NonNull TextView cartRecyclerPriceOld, @NonNull TextView cartRecyclerSubtotal,
      @NonNull TextView cartRecyclerTitle, @NonNull TextView cartRecyclerUndoButton,
      @NonNull TextView textProductTidakTersedia, @NonNull AppCompatTextView tvSubtitution,
      @NonNull View viewCount1, @NonNull View viewCount2) {
    this.rootView = rootView;
    this.cartRecyclerBackground = cartRecyclerBackground;
    this.cartRecyclerDeleteSwipe = cartRecyclerDeleteSwipe;
    this.cartRecyclerForeground = cartRecyclerForeground;
    this.cartRecyclerImage = cartRecyclerImage;
    this.cartRecyclerNumberpickerLayout = cartRecyclerNumberpickerLayout;
    this.cartRecyclerNumberpickerMinus = cartRecyclerNumberpickerMinus;
    this.cartRecyclerNumberpickerPlus = cartRecyclerNumberpickerPlus;
    this.cartRecyclerNumberpickerText = cartRecyclerNumberpickerText;
    this.cartRecyclerPrice = cartRecyclerPrice;
    this.cartRecyclerPriceOld = cartRecyclerPriceOld;
    this.cartRecyclerSubtotal = cartRecyclerSubtotal;
    this.cartRecyclerTitle = cartRecyclerTitle;
    this.cartRecyclerUndoButton = cartRecyclerUndoButton;
    this.textProductTidakTersedia = textProductTidakTersedia;
    this.tvSubtitution = tvSubtitution;
    this.viewCount1 = viewCount1;
    this.viewCount2 = viewCount2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false: the row is
    // inflated unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterward returns the row itself while still
    // letting a non-null parent shape its layout params; passing true with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.cart_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so if cart_recycler_price and
      // cart_recycler_title were both absent, the error would name only cart_recycler_price.
      id = R.id.cart_recycler_background;
      RelativeLayout cartRecyclerBackground = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerBackground == null) {
        break missingId;
      }

      id = R.id.cart_recycler_delete_swipe;
      ImageView cartRecyclerDeleteSwipe = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerDeleteSwipe == null) {
        break missingId;
      }

      id = R.id.cart_recycler_foreground;
      RelativeLayout cartRecyclerForeground = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerForeground == null) {
        break missingId;
      }

      id = R.id.cart_recycler_image;
      ImageView cartRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerImage == null) {
        break missingId;
      }

      id = R.id.cart_recycler_numberpicker_layout;
      LinearLayout cartRecyclerNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerNumberpickerLayout == null) {
        break missingId;
      }

      id = R.id.cart_recycler_numberpicker_minus;
      Button cartRecyclerNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.cart_recycler_numberpicker_plus;
      Button cartRecyclerNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.cart_recycler_numberpicker_text;
      TextView cartRecyclerNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerNumberpickerText == null) {
        break missingId;
      }

      id = R.id.cart_recycler_price;
      TextView cartRecyclerPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerPrice == null) {
        break missingId;
      }

      id = R.id.cart_recycler_price_old;
      TextView cartRecyclerPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerPriceOld == null) {
        break missingId;
      }

      id = R.id.cart_recycler_subtotal;
      TextView cartRecyclerSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerSubtotal == null) {
        break missingId;
      }

      id = R.id.cart_recycler_title;
      TextView cartRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.cart_recycler_undo_button;
      TextView cartRecyclerUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerUndoButton == null) {
        break missingId;
      }

      id = R.id.text_product_tidak_tersedia;
      TextView textProductTidakTersedia = ViewBindings.findChildViewById(rootView, id);
      if (textProductTidakTersedia == null) {
        break missingId;
      }

      id = R.id.tv_subtitution;
      // findChildViewById is generic, so the class check happens on this assignment: a plain
      // TextView under tv_subtitution throws ClassCastException before the null test is reached.
      AppCompatTextView tvSubtitution = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitution == null) {
        break missingId;
      }

      id = R.id.viewCount1;
      View viewCount1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCount1 == null) {
        break missingId;
      }

      id = R.id.viewCount2;
      View viewCount2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCount2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the row's root to be
      // a LinearLayout, otherwise ClassCastException is thrown here.
      return new CartRecyclerBinding((LinearLayout) rootView, cartRecyclerBackground,
          cartRecyclerDeleteSwipe, cartRecyclerForeground, cartRecyclerImage,
          cartRecyclerNumberpickerLayout, cartRecyclerNumberpickerMinus, cartRecyclerNumberpickerPlus,
          cartRecyclerNumberpickerText, cartRecyclerPrice, cartRecyclerPriceOld, cartRecyclerSubtotal,
          cartRecyclerTitle, cartRecyclerUndoButton, textProductTidakTersedia, tvSubtitution,
          viewCount1, viewCount2);
    }
    // Turns the saved integer id into a readable name such as package:id/viewCount2 so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
