/*
 * Binds the product_filter_bottomsheet layout, whose root is a NestedScrollView, to seven typed
 * child views: two image views, a button, two EditText fields and two RecyclerViews. inflate
 * creates the tree and hands it to bind. bind resolves each id in declaration order and builds the
 * instance only when every lookup returns a view. The button and both text fields use the same
 * R.id names as ProductFilterActivityBinding, so the two classes expose matching fields for them,
 * though each searches only its own tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductFilterBottomsheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView hideJenisObat;

  @NonNull
  public final Button productFilterActivityButton;

  @NonNull
  public final EditText productFilterActivityTextMaximal;

  @NonNull
  public final EditText productFilterActivityTextMinimal;

  @NonNull
  public final RecyclerView productFilterJenisObatRecycler;

  @NonNull
  public final RecyclerView productFilterRecycler;

  @NonNull
  public final ImageView showJenisObat;

  /**
   * Reached only from bind after all seven lookups succeed, so every field is non-null for the
   * life of the instance.
   */
  private ProductFilterBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView hideJenisObat, @NonNull Button productFilterActivityButton,
      @NonNull EditText productFilterActivityTextMaximal,
      @NonNull EditText productFilterActivityTextMinimal,
      @NonNull RecyclerView productFilterJenisObatRecycler,
      @NonNull RecyclerView productFilterRecycler, @NonNull ImageView showJenisObat) {
    this.rootView = rootView;
    this.hideJenisObat = hideJenisObat;
    this.productFilterActivityButton = productFilterActivityButton;
    this.productFilterActivityTextMaximal = productFilterActivityTextMaximal;
    this.productFilterActivityTextMinimal = productFilterActivityTextMinimal;
    this.productFilterJenisObatRecycler = productFilterJenisObatRecycler;
    this.productFilterRecycler = productFilterRecycler;
    this.showJenisObat = showJenisObat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView itself, the type bind casts the bound view to.
    return rootView;
  }

  @NonNull
  public static ProductFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and its layout_ attributes get no container to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the method can return the bound root; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.product_filter_bottomsheet, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: hideJenisObat, the button, maximal, minimal, the two recyclers,
    // showJenisObat. The first null ends the chain. Example: with only show_jenis_obat absent, six
    // lookups succeed and id is left as R.id.show_jenis_obat.
    missingId: {
      id = R.id.hide_jenis_obat;
      ImageView hideJenisObat = ViewBindings.findChildViewById(rootView, id);
      if (hideJenisObat == null) {
        break missingId;
      }

      id = R.id.product_filter_activity_button;
      Button productFilterActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (productFilterActivityButton == null) {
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

      id = R.id.product_filter_jenis_obat_recycler;
      RecyclerView productFilterJenisObatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productFilterJenisObatRecycler == null) {
        break missingId;
      }

      id = R.id.product_filter_recycler;
      RecyclerView productFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productFilterRecycler == null) {
        break missingId;
      }

      id = R.id.show_jenis_obat;
      ImageView showJenisObat = ViewBindings.findChildViewById(rootView, id);
      if (showJenisObat == null) {
        break missingId;
      }

      // The cast requires the bound view to be a NestedScrollView; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new ProductFilterBottomsheetBinding((NestedScrollView) rootView, hideJenisObat,
          productFilterActivityButton, productFilterActivityTextMaximal,
          productFilterActivityTextMinimal, productFilterJenisObatRecycler, productFilterRecycler,
          showJenisObat);
    }
    // Reached only by a break, with id naming the absent view. getResourceName turns it into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
