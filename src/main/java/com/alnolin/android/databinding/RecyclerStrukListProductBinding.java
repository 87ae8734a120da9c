/*
 * Binds one recycler_struk_list_product layout, rooted at a LinearLayout, to four TextViews for a
 * product's name, price, quantity and textSatuanProduk. inflate creates the view and passes it to
 * bind. bind looks up the four ids in order and builds the binding only if all are present. Since
 * bind is the only path to the private constructor, each instance holds four non-null views.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class RecyclerStrukListProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the layout ids turned into camel case, so text_product_name becomes
   * textProductName.
   */
  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textSatuanProduk;

  private RecyclerStrukListProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textQty, @NonNull TextView textSatuanProduk) {
    this.rootView = rootView;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textQty = textQty;
    this.textSatuanProduk = textSatuanProduk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout each time, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RecyclerStrukListProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes become no layout parameters and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerStrukListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of the argument: an attached inflate returns parent, and bind
    // must receive the new root instead.
    View root = inflater.inflate(R.layout.recycler_struk_list_product, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerStrukListProductBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // With text_product_name and text_qty both missing, the message names text_product_name,
      // because it is tried first.
      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_qty;
      TextView textQty = ViewBindings.findChildViewById(rootView, id);
      if (textQty == null) {
        break missingId;
      }

      id = R.id.text_satuan_produk;
      TextView textSatuanProduk = ViewBindings.findChildViewById(rootView, id);
      if (textSatuanProduk == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new RecyclerStrukListProductBinding((LinearLayout) rootView, textProductName,
          textProductPrice, textQty, textSatuanProduk);
    }
    // Names the failed lookup, e.g. com.alnolin.android:id/text_satuan_produk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
