/*
 * Binds the views of the transaction_detail_refund layout to typed fields, so callers can reach
 * them without doing their own id lookups. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up nine child views by id in a fixed order and
 * hands them, with the root, to the private constructor. A binding is created only when every
 * lookup succeeds. Otherwise bind throws, naming the first id it could not find.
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

public final class TransactionDetailRefundBinding implements ViewBinding {
  /**
   * The layout root. bind casts its argument to RelativeLayout only when it builds the binding,
   * after all lookups have passed, so a root of another type fails there with ClassCastException.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private TransactionDetailRefundBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes then get no parent to
   * produce layout params, and the caller must add the root to a container itself.
   */
  @NonNull
  public static TransactionDetailRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // parent. It also makes inflate return the layout root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.transaction_detail_refund, parent, false);
    // attachToParent being true requires a non-null parent. With a null parent, the addView call
    // below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailRefundBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break leaves this block and skips the return, so the code after the block runs only when a
    // lookup has returned null.
    missingId: {
      // Lookups stop at the first miss. If text_day and text_time are both absent, only text_day
      // is reported, because it is searched first.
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

      // Reached only when all nine lookups found a view.
      return new TransactionDetailRefundBinding((RelativeLayout) rootView,
          notifikasiContentRecyclerBottom, notifikasiContentRecyclerTextDay,
          notifikasiContentRecyclerTextStatus, notifikasiContentRecyclerTextTime,
          shippingStatusFirstLine, shippingStatusRecyclerCircle, shippingStatusRecyclerIcon,
          shippingStatusRecyclerText, shippingStatusSecondLine);
    }
    // id still holds the value set just before the lookup that failed. getResourceName turns it
    // into a package:type/entry string, for example one ending in id/shipping_status_first_line,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
