/*
 * Binds the product_filter_activity layout: a RelativeLayout root holding a button, a RecyclerView
 * and two EditText fields, exposed as typed final fields. inflate builds the tree and defers to
 * bind. bind looks up the four child ids in order and constructs the instance only when all exist;
 * otherwise it throws with the resource name of the first absent id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductFilterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button productFilterActivityButton;

  @NonNull
  public final RecyclerView productFilterActivityRecycler;

  @NonNull
  public final EditText productFilterActivityTextMaximal;

  @NonNull
  public final EditText productFilterActivityTextMinimal;

  /**
   * Only bind calls this, after checking every view, so no field is ever null.
   */
  private ProductFilterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button productFilterActivityButton,
      @NonNull RecyclerView productFilterActivityRecycler,
      @NonNull EditText productFilterActivityTextMaximal,
      @NonNull EditText productFilterActivityTextMinimal) {
    this.rootView = rootView;
    this.productFilterActivityButton = productFilterActivityButton;
    this.productFilterActivityRecycler = productFilterActivityRecycler;
    this.productFilterActivityTextMaximal = productFilterActivityTextMaximal;
    this.productFilterActivityTextMinimal = productFilterActivityTextMinimal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.product_filter_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterActivityBinding bind(@NonNull View rootView) {
    int id;
    // Only the id of the failing lookup survives the break. For instance, if the recycler is
    // absent, id stays R.id.product_filter_activity_recycler and the two text fields are never
    // searched.
    missingId: {
      id = R.id.product_filter_activity_button;
      Button productFilterActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (productFilterActivityButton == null) {
        break missingId;
      }

      id = R.id.product_filter_activity_recycler;
      RecyclerView productFilterActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productFilterActivityRecycler == null) {
        break missingId;
      }

      id = R.id.product_filter_activity_text_maximal;
      EditText productFilterActivityTextMaximal = ViewBindings.findChildViewById(rootView, id);
      if (productFilterActivityTextMaximal == null) {
        break missingId;
      }

      id = R.id.product_filter_activity_text_minimal;
      EditText productFilterActivityTextMinimal = ViewBindings.findChildViewById(rootView, id);
      if (productFilterActivityTextMinimal == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ProductFilterActivityBinding((RelativeLayout) rootView,
          productFilterActivityButton, productFilterActivityRecycler,
          productFilterActivityTextMaximal, productFilterActivityTextMinimal);
    }
    // Converts the int id into its package:type/entry name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
