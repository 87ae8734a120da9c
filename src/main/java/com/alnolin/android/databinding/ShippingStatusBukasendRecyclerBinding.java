/*
 * Wraps one row of the shipping_status_bukasend_recycler layout: inflate reads the layout,
 * optionally adds it to a parent, and passes the root to bind, which looks up nine child views
 * under a RelativeLayout root and stores them with the root in final fields. The children are
 * three TextViews, two layout containers and four plain Views. A single missing child makes bind
 * throw, so a built object always holds all nine. getRoot gives the row view, and the public
 * fields reach its parts without repeated findViewById calls.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ShippingStatusBukasendRecyclerBinding implements ViewBinding {
  /**
   * The RelativeLayout the layout inflates to; getRoot returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View notifikasiContentRecyclerBottom;

  @NonNull
  public final TextView notifikasiContentRecyclerTextDay;

  @NonNull
  public final TextView notifikasiContentRecyclerTextStatus;

  @NonNull
  public final TextView notifikasiContentRecyclerTextTime;

  @NonNull
  public final View shippingStatusFirstLine;

  @NonNull
  public final View shippingStatusRecyclerCircle;

  @NonNull
  public final RelativeLayout shippingStatusRecyclerIcon;

  @NonNull
  public final LinearLayout shippingStatusRecyclerText;

  @NonNull
  public final View shippingStatusSecondLine;

  /**
   * Reached only from bind after all nine lookups have succeeded, so it stores its arguments
   * without checks.
   */
  private ShippingStatusBukasendRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull View notifikasiContentRecyclerBottom,
      @NonNull TextView notifikasiContentRecyclerTextDay,
      @NonNull TextView notifikasiContentRecyclerTextStatus,
      @NonNull TextView notifikasiContentRecyclerTextTime, @NonNull View shippingStatusFirstLine,
      @NonNull View shippingStatusRecyclerCircle,
      @NonNull RelativeLayout shippingStatusRecyclerIcon,
      @NonNull LinearLayout shippingStatusRecyclerText, @NonNull View shippingStatusSecondLine) {
    this.rootView = rootView;
    this.notifikasiContentRecyclerBottom = notifikasiContentRecyclerBottom;
    this.notifikasiContentRecyclerTextDay = notifikasiContentRecyclerTextDay;
    this.notifikasiContentRecyclerTextStatus = notifikasiContentRecyclerTextStatus;
    this.notifikasiContentRecyclerTextTime = notifikasiContentRecyclerTextTime;
    this.shippingStatusFirstLine = shippingStatusFirstLine;
    this.shippingStatusRecyclerCircle = shippingStatusRecyclerCircle;
    this.shippingStatusRecyclerIcon = shippingStatusRecyclerIcon;
    this.shippingStatusRecyclerText = shippingStatusRecyclerText;
    this.shippingStatusSecondLine = shippingStatusSecondLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingStatusBukasendRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingStatusBukasendRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that bind receives the layout's own root,
    // not the parent; parent is used only for layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.shipping_status_bukasend_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingStatusBukasendRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and each failure breaks out with id left at the view that was
    // not found. For example, if shipping_status_recycler_circle is absent, the first five lookups
    // succeed, the sixth returns null, and the exception message ends with that id's name from
    // getResourceName, in package:type/entry form. Reordering the checks changes which id is
    // reported when several are missing.
    missingId: {
      id = R.id.notifikasi_content_recycler_bottom;
      View notifikasiContentRecyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerBottom == null) {
        break missingId;
      }

      id = R.id.notifikasi_content_recycler_text_day;
      TextView notifikasiContentRecyclerTextDay = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerTextDay == null) {
        break missingId;
      }

      id = R.id.notifikasi_content_recycler_text_status;
      TextView notifikasiContentRecyclerTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerTextStatus == null) {
        break missingId;
      }

      id = R.id.notifikasi_content_recycler_text_time;
      TextView notifikasiContentRecyclerTextTime = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerTextTime == null) {
        break missingId;
      }

      id = R.id.shipping_status_first_line;
      View shippingStatusFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusFirstLine == null) {
        break missingId;
      }

      id = R.id.shipping_status_recycler_circle;
      View shippingStatusRecyclerCircle = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusRecyclerCircle == null) {
        break missingId;
      }

      id = R.id.shipping_status_recycler_icon;
      // The result is cast to RelativeLayout on assignment, so a view of another type under this
      // id throws ClassCastException rather than breaking out.
      RelativeLayout shippingStatusRecyclerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusRecyclerIcon == null) {
        break missingId;
      }

      id = R.id.shipping_status_recycler_text;
      LinearLayout shippingStatusRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusRecyclerText == null) {
        break missingId;
      }

      id = R.id.shipping_status_second_line;
      View shippingStatusSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusSecondLine == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind is given a view whose root is not a
      // RelativeLayout.
      return new ShippingStatusBukasendRecyclerBinding((RelativeLayout) rootView,
          notifikasiContentRecyclerBottom, notifikasiContentRecyclerTextDay,
          notifikasiContentRecyclerTextStatus, notifikasiContentRecyclerTextTime,
          shippingStatusFirstLine, shippingStatusRecyclerCircle, shippingStatusRecyclerIcon,
          shippingStatusRecyclerText, shippingStatusSecondLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
