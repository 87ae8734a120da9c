/*
 * Binds layout home_fragment_layanan_recycler: a LinearLayout root holding a CardView, an
 * ImageView and a TextView. The field names follow the ids card_view, simple_list_recycler_image
 * and simple_list_recycler_text, not the layout name. The inflate methods pass the inflated root
 * to bind, which resolves the three children in that order. It builds the binding only when all
 * three exist, or else throws with the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentLayananRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView simpleListRecyclerImage;

  @NonNull
  public final TextView simpleListRecyclerText;

  /**
   * Private constructor reached only from bind, which never passes a null child.
   */
  private HomeFragmentLayananRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView simpleListRecyclerImage,
      @NonNull TextView simpleListRecyclerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.simpleListRecyclerImage = simpleListRecyclerImage;
    this.simpleListRecyclerText = simpleListRecyclerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentLayananRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no container layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentLayananRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params; the addView
    // below is the only attach step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_layanan_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentLayananRecyclerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.simple_list_recycler_image;
      // The lookup is typed as ImageView; a view with this id but a different class throws
      // ClassCastException, not the missing-view exception.
      ImageView simpleListRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerImage == null) {
        break missingId;
      }

      id = R.id.simple_list_recycler_text;
      TextView simpleListRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeFragmentLayananRecyclerBinding((LinearLayout) rootView, cardView,
          simpleListRecyclerImage, simpleListRecyclerText);
    }
    // Example: if card_view is missing, the checks stop at once and the message names card_view,
    // even when the image and text are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
