/*
 * Binds the tooltip_apotek layout: a LinearLayout root holding two image views and a
 * RelativeLayout. The inflate overloads build the tree and hand the root to bind. Bind checks the
 * three children in order and, only if all are present, builds the holder through the private
 * constructor. Instances therefore never hold a null view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TooltipApotekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTooltip;

  @NonNull
  public final ImageView pilihApotek;

  @NonNull
  public final RelativeLayout tooltipPilihApotek;

  /**
   * Private, so construction always goes through bind.
   */
  private TooltipApotekBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTooltip,
      @NonNull ImageView pilihApotek, @NonNull RelativeLayout tooltipPilihApotek) {
    this.rootView = rootView;
    this.iconTooltip = iconTooltip;
    this.pilihApotek = pilihApotek;
    this.tooltipPilihApotek = tooltipPilihApotek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipApotekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipApotekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; this method attaches it itself,
    // and only when asked. A null parent with attachToParent set to true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tooltip_apotek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipApotekBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      // The checks run icon_tooltip, then pilih_apotek, then tooltip_pilih_apotek. The error names
      // the earliest one missing; for example, if only the last is absent, the message names
      // tooltip_pilih_apotek.
      id = R.id.icon_tooltip;
      ImageView iconTooltip = ViewBindings.findChildViewById(rootView, id);
      if (iconTooltip == null) {
        break missingId;
      }

      id = R.id.pilih_apotek;
      ImageView pilihApotek = ViewBindings.findChildViewById(rootView, id);
      if (pilihApotek == null) {
        break missingId;
      }

      id = R.id.tooltip_pilih_apotek;
      RelativeLayout tooltipPilihApotek = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPilihApotek == null) {
        break missingId;
      }

      return new TooltipApotekBinding((LinearLayout) rootView, iconTooltip, pilihApotek,
          tooltipPilihApotek);
    }
    // The id variable holds the ID of the failed lookup, because it is assigned just before each
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
