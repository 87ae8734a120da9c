/*
 * Binds the item_obat_list layout, a ConstraintLayout root exposed both as the root and as
 * cardView, plus a checkbox and a text inside it. inflate builds the view tree and hands it to
 * bind. bind uses the root directly as cardView, looks up the other two children by id, and
 * returns a holder or throws naming the first missing child.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ItemObatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final CheckBox checkObat;

  @NonNull
  public final TextView textSatuan;

  private ItemObatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull CheckBox checkObat,
      @NonNull TextView textSatuan) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkObat = checkObat;
    this.textSatuan = textSatuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView performs the attach, not the inflater, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemObatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_obat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardView is the root cast, not a child search, so it is never reported missing. A
      // non-ConstraintLayout root throws ClassCastException here before any lookup runs.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      // Every break below comes after an id assignment, so id is always set when the throw builds
      // its message.
      id = R.id.check_obat;
      CheckBox checkObat = ViewBindings.findChildViewById(rootView, id);
      if (checkObat == null) {
        break missingId;
      }

      id = R.id.text_satuan;
      TextView textSatuan = ViewBindings.findChildViewById(rootView, id);
      if (textSatuan == null) {
        break missingId;
      }

      return new ItemObatListBinding((ConstraintLayout) rootView, cardView, checkObat, textSatuan);
    }
    // Example: if check_obat is absent, the block breaks at once with id equal to R.id.check_obat,
    // and text_satuan is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
