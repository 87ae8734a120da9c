/*
 * Binds the views of the medicall_detail_activity layout to typed fields so that calling code can
 * reach them without its own lookups. Callers get an instance in one of two ways: from an inflate
 * overload, which inflates the layout and passes the new root to bind, or by calling bind directly
 * on a view tree they already hold. bind finds each required child by resource id in a fixed
 * order. It builds the object only when all thirty-six are present; otherwise it throws an error
 * that names the first missing id. The fields are final, so they keep pointing at the views that
 * were found at bind time.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Holds one final reference for each required child view, plus the root. The private constructor
 * sets every field once, and only bind calls it, so no instance can exist with a view missing.
 */
@SuppressWarnings("all")
public final class MedicallDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it is given
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ImageView buttonPopupClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutBasicFee;

  @NonNull
  public final LinearLayout layoutBasicFeeDisc;

  @NonNull
  public final LinearLayout layoutDistanceFee;

  @NonNull
  public final LinearLayout layoutDistanceFeeDisc;

  @NonNull
  public final LinearLayout layoutLabFee;

  @NonNull
  public final LinearLayout layoutMedicationFee;

  @NonNull
  public final RelativeLayout layoutPopup;

  @NonNull
  public final LinearLayout layoutProcedureFee;

  @NonNull
  public final LinearLayout layoutProcedureFeeDisc;

  @NonNull
  public final LinearLayout layoutTotalDelivery;

  @NonNull
  public final LinearLayout layoutVerificationCode;

  /**
   * Looked up under the resource id swipe_layout, not under a name matching this field, so a
   * search of the layout for swipeLayout finds nothing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textViewBasicFee;

  @NonNull
  public final TextView textViewBasicFeeDisc;

  @NonNull
  public final TextView textViewDistanceFee;

  @NonNull
  public final TextView textViewDistanceFeeDisc;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewKualifikasi;

  @NonNull
  public final TextView textViewLabFee;

  @NonNull
  public final TextView textViewMedicationDetail;

  @NonNull
  public final TextView textViewMedicationFee;

  @NonNull
  public final TextView textViewNoIdi;

  @NonNull
  public final TextView textViewPlaceholder;

  @NonNull
  public final TextView textViewProcedureDetail;

  @NonNull
  public final TextView textViewProcedureFee;

  @NonNull
  public final TextView textViewProcedureFeeDisc;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTotalDelivery;

  @NonNull
  public final TextView textViewTotalFee;

  @NonNull
  public final TextView textViewVerificationCode;

  /**
   * Looked up under the resource id textview_note_check_email, which differs from this field's
   * spelling.
   */
  @NonNull
  public final TextView textviewNoteCheckEmail;

  @NonNull
  public final WebView webView;

  private MedicallDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm, @NonNull ImageView buttonPopupClose,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutBasicFee,
      @NonNull LinearLayout layoutBasicFeeDisc, @NonNull LinearLayout layoutDistanceFee,
      @NonNull LinearLayout layoutDistanceFeeDisc, @NonNull LinearLayout layoutLabFee,
      @NonNull LinearLayout layoutMedicationFee, @NonNull RelativeLayout layoutPopup,
      @NonNull LinearLayout layoutProcedureFee, @NonNull LinearLayout layoutProcedureFeeDisc,
      @NonNull LinearLayout layoutTotalDelivery, @NonNull LinearLayout layoutVerificationCode,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView textViewBasicFee,
      @NonNull TextView textViewBasicFeeDisc, @NonNull TextView textViewDistanceFee,
      @NonNull TextView textViewDistanceFeeDisc, @NonNull TextView textViewDoctorName,
      @NonNull TextView textViewKualifikasi, @NonNull TextView textViewLabFee,
      @NonNull TextView textViewMedicationDetail, @NonNull TextView textViewMedicationFee,
      @NonNull TextView textViewNoIdi, @NonNull TextView textViewPlaceholder,
      @NonNull TextView textViewProcedureDetail, @NonNull TextView textViewProcedureFee,
      @NonNull TextView textViewProcedureFeeDisc, @NonNull TextView textViewStatus,
      @NonNull TextView textViewTotalDelivery, @NonNull TextView textViewTotalFee,
      @NonNull TextView textViewVerificationCode, @NonNull TextView textviewNoteCheckEmail,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.buttonPopupClose = buttonPopupClose;
    this.imageView = imageView;
    this.layoutBasicFee = layoutBasicFee;
    this.layoutBasicFeeDisc = layoutBasicFeeDisc;
    this.layoutDistanceFee = layoutDistanceFee;
    this.layoutDistanceFeeDisc = layoutDistanceFeeDisc;
    this.layoutLabFee = layoutLabFee;
    this.layoutMedicationFee = layoutMedicationFee;
    this.layoutPopup = layoutPopup;
    this.layoutProcedureFee = layoutProcedureFee;
    this.layoutProcedureFeeDisc = layoutProcedureFeeDisc;
    this.layoutTotalDelivery = layoutTotalDelivery;
    this.layoutVerificationCode = layoutVerificationCode;
    this.swipeLayout = swipeLayout;
    this.textViewBasicFee = textViewBasicFee;
    this.textViewBasicFeeDisc = textViewBasicFeeDisc;
    this.textViewDistanceFee = textViewDistanceFee;
    this.textViewDistanceFeeDisc = textViewDistanceFeeDisc;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewKualifikasi = textViewKualifikasi;
    this.textViewLabFee = textViewLabFee;
    this.textViewMedicationDetail = textViewMedicationDetail;
    this.textViewMedicationFee = textViewMedicationFee;
    this.textViewNoIdi = textViewNoIdi;
    this.textViewPlaceholder = textViewPlaceholder;
    this.textViewProcedureDetail = textViewProcedureDetail;
    this.textViewProcedureFee = textViewProcedureFee;
    this.textViewProcedureFeeDisc = textViewProcedureFeeDisc;
    this.textViewStatus = textViewStatus;
    this.textViewTotalDelivery = textViewTotalDelivery;
    this.textViewTotalFee = textViewTotalFee;
    this.textViewVerificationCode = textViewVerificationCode;
    this.textviewNoteCheckEmail = textviewNoteCheckEmail;
    this.webView = webView;
  }

  /**
   * Returns the same FrameLayout that bind received. This is the view a caller places on screen,
   * and every public field lies beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching. The root then gets
   * no layout parameters from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MedicallDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When a parent is given
   * without attaching, it is used only to build the root's layout parameters.
   */
  @NonNull
  public static MedicallDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, because with true the inflater
    // would return the parent instead of the layout's own root. The add is instead done explicitly
    // below, so root is always the layout's FrameLayout.
    View root = inflater.inflate(R.layout.medicall_detail_activity, parent, false);
    // If attachToParent is true and parent is null, the call to parent.addView throws
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a required view is missing the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Finds each required view under rootView by id and stops at the first one that is absent.
   * rootView itself must be a FrameLayout, because the constructor call casts it. A tree with any
   * other root type fails with ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static MedicallDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break skips all later lookups and the return and lands on the error path at the end.
    // The method therefore either returns a complete binding or throws; it never builds a partial
    // one.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed. For example, if buttonCancel is found but buttonConfirm is not, id holds
      // R.id.buttonConfirm when the block exits.
      id = R.id.buttonCancel;
      // findChildViewById searches under rootView and returns null when no view has this id. The
      // result is assigned to a Button without a check of its own, so a view of a different class
      // under this id fails here with ClassCastException rather than taking the missing-view path.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonPopupClose;
      ImageView buttonPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupClose == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutBasicFee;
      LinearLayout layoutBasicFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicFee == null) {
        break missingId;
      }

      id = R.id.layoutBasicFeeDisc;
      LinearLayout layoutBasicFeeDisc = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicFeeDisc == null) {
        break missingId;
      }

      id = R.id.layoutDistanceFee;
      LinearLayout layoutDistanceFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceFee == null) {
        break missingId;
      }

      id = R.id.layoutDistanceFeeDisc;
      LinearLayout layoutDistanceFeeDisc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceFeeDisc == null) {
        break missingId;
      }

      id = R.id.layoutLabFee;
      LinearLayout layoutLabFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabFee == null) {
        break missingId;
      }

      id = R.id.layoutMedicationFee;
      LinearLayout layoutMedicationFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicationFee == null) {
        break missingId;
      }

      id = R.id.layoutPopup;
      RelativeLayout layoutPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopup == null) {
        break missingId;
      }

      id = R.id.layoutProcedureFee;
      LinearLayout layoutProcedureFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcedureFee == null) {
        break missingId;
      }

      id = R.id.layoutProcedureFeeDisc;
      LinearLayout layoutProcedureFeeDisc = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcedureFeeDisc == null) {
        break missingId;
      }

      id = R.id.layoutTotalDelivery;
      LinearLayout layoutTotalDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDelivery == null) {
        break missingId;
      }

      id = R.id.layoutVerificationCode;
      LinearLayout layoutVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationCode == null) {
        break missingId;
      }

      // Uses the snake_case resource id, so renaming the id in the layout requires changing this
      // lookup to match.
      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textViewBasicFee;
      TextView textViewBasicFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicFee == null) {
        break missingId;
      }

      id = R.id.textViewBasicFeeDisc;
      TextView textViewBasicFeeDisc = ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicFeeDisc == null) {
        break missingId;
      }

      id = R.id.textViewDistanceFee;
      TextView textViewDistanceFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceFee == null) {
        break missingId;
      }

      id = R.id.textViewDistanceFeeDisc;
      TextView textViewDistanceFeeDisc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceFeeDisc == null) {
        break missingId;
      }

      id = R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = R.id.textViewKualifikasi;
      TextView textViewKualifikasi = ViewBindings.findChildViewById(rootView, id);
      if (textViewKualifikasi == null) {
        break missingId;
      }

      id = R.id.textViewLabFee;
      TextView textViewLabFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabFee == null) {
        break missingId;
      }

      id = R.id.textViewMedicationDetail;
      TextView textViewMedicationDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedicationDetail == null) {
        break missingId;
      }

      id = R.id.textViewMedicationFee;
      TextView textViewMedicationFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedicationFee == null) {
        break missingId;
      }

      id = R.id.textViewNoIdi;
      TextView textViewNoIdi = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoIdi == null) {
        break missingId;
      }

      id = R.id.textViewPlaceholder;
      TextView textViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.textViewProcedureDetail;
      TextView textViewProcedureDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcedureDetail == null) {
        break missingId;
      }

      id = R.id.textViewProcedureFee;
      TextView textViewProcedureFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcedureFee == null) {
        break missingId;
      }

      id = R.id.textViewProcedureFeeDisc;
      TextView textViewProcedureFeeDisc = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcedureFeeDisc == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTotalDelivery;
      TextView textViewTotalDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalDelivery == null) {
        break missingId;
      }

      id = R.id.textViewTotalFee;
      TextView textViewTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalFee == null) {
        break missingId;
      }

      id = R.id.textViewVerificationCode;
      TextView textViewVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerificationCode == null) {
        break missingId;
      }

      // Also uses a snake_case id whose spelling differs from the field it fills.
      id = R.id.textview_note_check_email;
      TextView textviewNoteCheckEmail = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoteCheckEmail == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-six required views were found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root's type, and it runs after every child
      // lookup has passed.
      return new MedicallDetailActivityBinding((FrameLayout) rootView, buttonCancel, buttonConfirm,
          buttonPopupClose, imageView, layoutBasicFee, layoutBasicFeeDisc, layoutDistanceFee,
          layoutDistanceFeeDisc, layoutLabFee, layoutMedicationFee, layoutPopup, layoutProcedureFee,
          layoutProcedureFeeDisc, layoutTotalDelivery, layoutVerificationCode, swipeLayout,
          textViewBasicFee, textViewBasicFeeDisc, textViewDistanceFee, textViewDistanceFeeDisc,
          textViewDoctorName, textViewKualifikasi, textViewLabFee, textViewMedicationDetail,
          textViewMedicationFee, textViewNoIdi, textViewPlaceholder, textViewProcedureDetail,
          textViewProcedureFee, textViewProcedureFeeDisc, textViewStatus, textViewTotalDelivery,
          textViewTotalFee, textViewVerificationCode, textviewNoteCheckEmail, webView);
    }
    // Turns the failing numeric id back into its full resource name, in package:type/entry form,
    // so the message identifies the view. getResourceName throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with gaps. The message
    // carries the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
