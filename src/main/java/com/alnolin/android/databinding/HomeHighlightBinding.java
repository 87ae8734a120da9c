/*
 * Holds direct references to the views of the home_highlight layout, so callers can reach them
 * without repeated id lookups. A binding is made in one of two ways: inflate builds the layout and
 * passes its root to bind, or bind is called alone on a view tree that is already inflated. bind
 * looks up every required child by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names that id. Only when all are found does it call the private
 * constructor, and every field is final and set once there.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * The root is a RelativeLayout. bind casts the given view to that type, so binding a view of
 * another class fails with a ClassCastException rather than the missing-id exception.
 */
public final class HomeHighlightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with a
   * narrower RelativeLayout return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View firstItemPad;

  /**
   * Opens the first of three parallel slot groups. Each slot has a layout, image, name, price, old
   * price and separator field whose name ends in One, Two or Three, so a change to one slot
   * usually has to be mirrored in the other two.
   */
  @NonNull
  public final ImageView imageProductOne;

  @NonNull
  public final ImageView imageProductThree;

  @NonNull
  public final ImageView imageProductTwo;

  @NonNull
  public final RelativeLayout layoutProductOne;

  @NonNull
  public final RelativeLayout layoutProductThree;

  @NonNull
  public final RelativeLayout layoutProductTwo;

  @NonNull
  public final TextView lihatSemua;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorProductOne;

  @NonNull
  public final View separatorProductThree;

  @NonNull
  public final View separatorProductTwo;

  @NonNull
  public final TextView textProductNameOne;

  @NonNull
  public final TextView textProductNameThree;

  @NonNull
  public final TextView textProductNameTwo;

  @NonNull
  public final TextView textProductPriceOldOne;

  @NonNull
  public final TextView textProductPriceOldThree;

  @NonNull
  public final TextView textProductPriceOldTwo;

  @NonNull
  public final TextView textProductPriceOne;

  @NonNull
  public final TextView textProductPriceThree;

  @NonNull
  public final TextView textProductPriceTwo;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Parameters follow the alphabetical field order that bind also uses for its argument list.
   * Eleven of them are TextView and several are plain View, so swapping two arguments of the same
   * type would compile but wire the wrong view to a field.
   */
  private HomeHighlightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull View firstItemPad, @NonNull ImageView imageProductOne,
      @NonNull ImageView imageProductThree, @NonNull ImageView imageProductTwo,
      @NonNull RelativeLayout layoutProductOne, @NonNull RelativeLayout layoutProductThree,
      @NonNull RelativeLayout layoutProductTwo, @NonNull TextView lihatSemua,
      @NonNull View separator, @NonNull View separatorProductOne,
      @NonNull View separatorProductThree, @NonNull View separatorProductTwo,
      @NonNull TextView textProductNameOne, @NonNull TextView textProductNameThree,
      @NonNull TextView textProductNameTwo, @NonNull TextView textProductPriceOldOne,
      @NonNull TextView textProductPriceOldThree, @NonNull TextView textProductPriceOldTwo,
      @NonNull TextView textProductPriceOne, @NonNull TextView textProductPriceThree,
      @NonNull TextView textProductPriceTwo, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.firstItemPad = firstItemPad;
    this.imageProductOne = imageProductOne;
    this.imageProductThree = imageProductThree;
    this.imageProductTwo = imageProductTwo;
    this.layoutProductOne = layoutProductOne;
    this.layoutProductThree = layoutProductThree;
    this.layoutProductTwo = layoutProductTwo;
    this.lihatSemua = lihatSemua;
    this.separator = separator;
    this.separatorProductOne = separatorProductOne;
    this.separatorProductThree = separatorProductThree;
    this.separatorProductTwo = separatorProductTwo;
    this.textProductNameOne = textProductNameOne;
    this.textProductNameThree = textProductNameThree;
    this.textProductNameTwo = textProductNameTwo;
    this.textProductPriceOldOne = textProductPriceOldOne;
    this.textProductPriceOldThree = textProductPriceOldThree;
    this.textProductPriceOldTwo = textProductPriceOldTwo;
    this.textProductPriceOne = textProductPriceOne;
    this.textProductPriceThree = textProductPriceThree;
    this.textProductPriceTwo = textProductPriceTwo;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind on every call and never builds a new view.
    return rootView;
  }

  @NonNull
  public static HomeHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container and
    // must be added to one by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params for the root
    // from that parent but keeps the root detached. Attaching separately means bind always
    // receives the layout's own root, not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.home_highlight, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is appended after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHighlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in the shared local before searching, so when a lookup returns null
    // and breaks out of this block, id still holds the id that failed. Lookups run in alphabetical
    // order of field name. For example, if both image_product_two and title are absent, the
    // exception names image_product_two because it is checked first.
    missingId: {
      id = R.id.arrow;
      // The lookup searches below rootView and its generic result is cast to the declared type. A
      // view with the right id but a different class throws ClassCastException here instead of
      // reaching the null check.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.first_item_pad;
      View firstItemPad = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPad == null) {
        break missingId;
      }

      id = R.id.image_product_one;
      ImageView imageProductOne = ViewBindings.findChildViewById(rootView, id);
      if (imageProductOne == null) {
        break missingId;
      }

      id = R.id.image_product_three;
      ImageView imageProductThree = ViewBindings.findChildViewById(rootView, id);
      if (imageProductThree == null) {
        break missingId;
      }

      id = R.id.image_product_two;
      ImageView imageProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageProductTwo == null) {
        break missingId;
      }

      id = R.id.layout_product_one;
      RelativeLayout layoutProductOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductOne == null) {
        break missingId;
      }

      id = R.id.layout_product_three;
      RelativeLayout layoutProductThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductThree == null) {
        break missingId;
      }

      id = R.id.layout_product_two;
      RelativeLayout layoutProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductTwo == null) {
        break missingId;
      }

      id = R.id.lihat_semua;
      TextView lihatSemua = ViewBindings.findChildViewById(rootView, id);
      if (lihatSemua == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_product_one;
      View separatorProductOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorProductOne == null) {
        break missingId;
      }

      id = R.id.separator_product_three;
      View separatorProductThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorProductThree == null) {
        break missingId;
      }

      id = R.id.separator_product_two;
      View separatorProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorProductTwo == null) {
        break missingId;
      }

      id = R.id.text_product_name_one;
      TextView textProductNameOne = ViewBindings.findChildViewById(rootView, id);
      if (textProductNameOne == null) {
        break missingId;
      }

      id = R.id.text_product_name_three;
      TextView textProductNameThree = ViewBindings.findChildViewById(rootView, id);
      if (textProductNameThree == null) {
        break missingId;
      }

      id = R.id.text_product_name_two;
      TextView textProductNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (textProductNameTwo == null) {
        break missingId;
      }

      id = R.id.text_product_price_old_one;
      TextView textProductPriceOldOne = ViewBindings.findChildViewById(rootView, id);
      if (textProductPriceOldOne == null) {
        break missingId;
      }

      id = R.id.text_product_price_old_three;
      TextView textProductPriceOldThree = ViewBindings.findChildViewById(rootView, id);
      if (textProductPriceOldThree == null) {
        break missingId;
      }

      id = R.id.text_product_price_old_two;
      TextView textProductPriceOldTwo = ViewBindings.findChildViewById(rootView, id);
      if (textProductPriceOldTwo == null) {
        break missingId;
      }

      id = R.id.text_product_price_one;
      TextView textProductPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (textProductPriceOne == null) {
        break missingId;
      }

      id = R.id.text_product_price_three;
      TextView textProductPriceThree = ViewBindings.findChildViewById(rootView, id);
      if (textProductPriceThree == null) {
        break missingId;
      }

      id = R.id.text_product_price_two;
      TextView textProductPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (textProductPriceTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. This is what keeps the invariant that no field
      // of a binding is ever null.
      return new HomeHighlightBinding((RelativeLayout) rootView, arrow, firstItemPad,
          imageProductOne, imageProductThree, imageProductTwo, layoutProductOne, layoutProductThree,
          layoutProductTwo, lihatSemua, separator, separatorProductOne, separatorProductThree,
          separatorProductTwo, textProductNameOne, textProductNameThree, textProductNameTwo,
          textProductPriceOldOne, textProductPriceOldThree, textProductPriceOldTwo,
          textProductPriceOne, textProductPriceThree, textProductPriceTwo, title, titleContainer);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for the
    // message. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
