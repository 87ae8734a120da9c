/*
 * Binds a bottom sheet for filtering products: a button, a RecyclerView and two EditText fields
 * for maximal and minimal values, all under a RelativeLayout root. inflate builds the view tree
 * and hands the root to bind. bind resolves the four children in order and either returns a fully
 * populated binding or throws naming the first missing id.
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

public final class FilterProductBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button productFilterActivityButton;

  @NonNull
  public final RecyclerView productFilterActivityRecycler;

  /**
   * bind only finds the maximal and minimal fields; it does not read or compare their text.
   */
  @NonNull
  public final EditText productFilterActivityTextMaximal;

  @NonNull
  public final EditText productFilterActivityTextMinimal;

  private FilterProductBottomsheetBinding(@NonNull RelativeLayout rootView,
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
  public static FilterProductBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterProductBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.filter_product_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterProductBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing button, which is checked first, hides any later missing ids, because the message
    // names only one view.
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

      // Reached only when all four lookups return non-null. The root cast throws
      // ClassCastException if bind was given a view other than a RelativeLayout.
      return new FilterProductBottomsheetBinding((RelativeLayout) rootView,
          productFilterActivityButton, productFilterActivityRecycler,
          productFilterActivityTextMaximal, productFilterActivityTextMinimal);
    }
    // After a break, id holds the failed lookup's value, for example
    // R.id.product_filter_activity_text_minimal when only that field is absent, and it is turned
    // into a readable name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
