/*
 * Wraps the cart_note_activity layout in an object whose final fields point at seven of its child
 * views and whose getRoot returns its LinearLayout root. Both inflate overloads build the view
 * tree from the layout resource and then pass its root to bind. bind can also be called directly
 * on a tree the caller already has. It looks each id up in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first id it could not find,
 * so no view field of a returned binding is null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CartNoteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cartNoteButton;

  @NonNull
  public final TextView cartNoteMinimum;

  @NonNull
  public final LinearLayout cartNoteMinimumLayout;

  @NonNull
  public final LinearLayout lDefaultNote;

  @NonNull
  public final LinearLayout lSubtitutionNote;

  @NonNull
  public final TextView tvTitleDefault;

  @NonNull
  public final AppCompatTextView tvTitleSubtitution;

  /**
   * Private, so an instance can only come from bind, after every argument has passed its null
   * check.
   */
  private CartNoteActivityBinding(@NonNull LinearLayout rootView, @NonNull Button cartNoteButton,
      @NonNull TextView cartNoteMinimum, @NonNull LinearLayout cartNoteMinimumLayout,
      @NonNull LinearLayout lDefaultNote, @NonNull LinearLayout lSubtitutionNote,
      @NonNull TextView tvTitleDefault, @NonNull AppCompatTextView tvTitleSubtitution) {
    this.rootView = rootView;
    this.cartNoteButton = cartNoteButton;
    this.cartNoteMinimum = cartNoteMinimum;
    this.cartNoteMinimumLayout = cartNoteMinimumLayout;
    this.lDefaultNote = lDefaultNote;
    this.lSubtitutionNote = lSubtitutionNote;
    this.tvTitleDefault = tvTitleDefault;
    this.tvTitleSubtitution = tvTitleSubtitution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartNoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartNoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value the inflated root rather
    // than the parent, while a non-null parent still supplies layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cart_note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartNoteActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only the earliest missing id in this order is reported;
      // findChildViewById searches below the root and does not match the root view itself.
      id = R.id.cart_note_button;
      Button cartNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (cartNoteButton == null) {
        break missingId;
      }

      id = R.id.cart_note_minimum;
      TextView cartNoteMinimum = ViewBindings.findChildViewById(rootView, id);
      if (cartNoteMinimum == null) {
        break missingId;
      }

      id = R.id.cart_note_minimum_layout;
      LinearLayout cartNoteMinimumLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartNoteMinimumLayout == null) {
        break missingId;
      }

      id = R.id.l_default_note;
      LinearLayout lDefaultNote = ViewBindings.findChildViewById(rootView, id);
      if (lDefaultNote == null) {
        break missingId;
      }

      id = R.id.l_subtitution_note;
      LinearLayout lSubtitutionNote = ViewBindings.findChildViewById(rootView, id);
      if (lSubtitutionNote == null) {
        break missingId;
      }

      id = R.id.tv_title_default;
      TextView tvTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDefault == null) {
        break missingId;
      }

      id = R.id.tv_title_subtitution;
      AppCompatTextView tvTitleSubtitution = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubtitution == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a view of another class
      // throws ClassCastException here.
      return new CartNoteActivityBinding((LinearLayout) rootView, cartNoteButton, cartNoteMinimum,
          cartNoteMinimumLayout, lDefaultNote, lSubtitutionNote, tvTitleDefault,
          tvTitleSubtitution);
    }
    // getResourceName returns a name of the form package:id/cart_note_button, which makes the
    // message point at the absent layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
