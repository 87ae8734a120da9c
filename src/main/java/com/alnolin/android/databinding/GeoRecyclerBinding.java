/*
 * Wraps the geo_recycler layout: a LinearLayout root with one required TextView,
 * geo_search_result_text. inflate builds the layout, adds it to a parent only when asked, and
 * hands the root to bind. bind finds the text view or throws.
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

public final class GeoRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView geoSearchResultText;

  private GeoRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView geoSearchResultText) {
    this.rootView = rootView;
    this.geoSearchResultText = geoSearchResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching is a separate addView call, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.geo_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoRecyclerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.geo_search_result_text;
      TextView geoSearchResultText = ViewBindings.findChildViewById(rootView, id);
      if (geoSearchResultText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the text view was found; a root of another
      // type throws ClassCastException.
      return new GeoRecyclerBinding((LinearLayout) rootView, geoSearchResultText);
    }
    // With a single lookup, the only name that can be reported is
    // "com.alnolin.android:id/geo_search_result_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
