/*
 * Wraps one inflated instance of the layout R.layout.transaction_status_refund and keeps a final
 * reference to each of 67 child views with an ID, plus the LinearLayout root. Both inflate
 * overloads lead to bind. bind looks up every ID under the root, one after another. If all are
 * found, it passes them by position to the private constructor. At the first ID that is not found,
 * it stops and throws a NullPointerException naming that ID. An instance therefore either holds a
 * non-null reference for every field or is never created. Callers then read the public fields
 * directly and show the root from getRoot.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Every field is final and is assigned once, in the private constructor. The class only holds
 * references to views that the inflater already built; it sets no text, listeners, adapters or
 * visibility on them. The fields, the constructor parameters and the lookups in bind all list the
 * views in the same order. Keep that order when adding or removing a view, so the three lists stay
 * easy to check against one another.
 */
public final class TransactionStatusRefundBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is typed LinearLayout because bind casts the view it
   * is given to that type. A layout whose top element is any other view fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID buttonTransactionStatusTrack. Like every public field below, it is
   * never null after construction, because bind throws before building an instance if any lookup
   * fails.
   */
  @NonNull
  public final RelativeLayout buttonTransactionStatusTrack;

  /**
   * Typed ImageView; it is the only field of that type, so ImageView methods can be called on it
   * without a cast.
   */
  @NonNull
  public final ImageView imageViewVaCodeArrow;

  /**
   * Found under the LinearLayout root by ID, so it is a descendant of the root and not the root
   * itself. It is the only SwipeRefreshLayout held here. Code that starts or stops its refresh
   * indicator has to go through this field.
   */
  @NonNull
  public final SwipeRefreshLayout layoutMain;

  @NonNull
  public final RelativeLayout methodPaymentLayout;

  /**
   * recyclerViewMerchandise, recyclerViewPricing and recyclerViewProduct are three separate
   * RecyclerViews. This class attaches no adapter or layout manager to any of them, so each must
   * be set up elsewhere before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewMerchandise;

  @NonNull
  public final RecyclerView recyclerViewPricing;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  /**
   * separator3, separatorGreen4, separatorProductTop and vSeparator are typed as plain View. Only
   * View methods, such as setVisibility, are available on them without a cast.
   */
  @NonNull
  public final View separator3;

  @NonNull
  public final View separatorGreen4;

  @NonNull
  public final View separatorProductTop;

  /**
   * statusRefundLayoutDefault and statusRefundStepLayout come from the IDs
   * status_refund_layout_default and status_refund_step_layout. The snake_case ID is turned into
   * the camelCase field name, so renaming the ID in the layout renames the field.
   */
  @NonNull
  public final RelativeLayout statusRefundLayoutDefault;

  @NonNull
  public final RelativeLayout statusRefundStepLayout;

  /**
   * The three step-check views, numbered 1 to 3, are plain Views. They are looked up from IDs
   * ending in _check_1, _check_2 and _check_3.
   */
  @NonNull
  public final View statusRefundViewStepCheck1;

  @NonNull
  public final View statusRefundViewStepCheck2;

  @NonNull
  public final View statusRefundViewStepCheck3;

  /**
   * The three step circles are RelativeLayouts, not plain Views, so child views inside them can be
   * reached through these fields.
   */
  @NonNull
  public final RelativeLayout statusRefundViewStepCircle1;

  @NonNull
  public final RelativeLayout statusRefundViewStepCircle2;

  @NonNull
  public final RelativeLayout statusRefundViewStepCircle3;

  /**
   * There are only two horizontal step views, against three circles and three checks. Code that
   * loops over the steps by index must not assume a third horizontal view exists.
   */
  @NonNull
  public final View statusRefundViewStepHorizontal1;

  @NonNull
  public final View statusRefundViewStepHorizontal2;

  /**
   * This field and the TextViews that follow, down to textViewVaCode, come from IDs in camelCase
   * or mixed form. An example is text_transactionTrack, which becomes textTransactionTrack. The ID
   * text in bind is therefore not always the same as the field name.
   */
  @NonNull
  public final TextView textLihatDetailRefund;

  @NonNull
  public final TextView textSubTitleCloseOrder;

  @NonNull
  public final TextView textTitleCloseOrder;

  @NonNull
  public final TextView textTransactionTrack;

  /**
   * The name textView4 is kept exactly as the ID textView4 in the layout; the binding applies no
   * renaming beyond removing underscores.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewAlamatPengiriman;

  @NonNull
  public final TextView textViewAlamatPengirimanHint;

  @NonNull
  public final TextView textViewNamaPenerima;

  /**
   * textViewNamaPenerimaADA and textViewNamaPenerimaADAHint keep the upper-case letters of their
   * IDs, so the field names differ from textViewNamaPenerima and textViewNamaPenerimaHint only by
   * that suffix.
   */
  @NonNull
  public final TextView textViewNamaPenerimaADA;

  @NonNull
  public final TextView textViewNamaPenerimaADAHint;

  @NonNull
  public final TextView textViewNamaPenerimaHint;

  @NonNull
  public final TextView textViewOrderCode;

  @NonNull
  public final TextView textViewOrderCodeNote;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewPaymentMethodHint;

  @NonNull
  public final TextView textViewProductListHint;

  @NonNull
  public final TextView textViewTitlePengiriman;

  @NonNull
  public final TextView textViewTransactionStatus;

  @NonNull
  public final TextView textViewVaCode;

  /**
   * titleRefundLayout maps to the ID title_refund_layout and is a RelativeLayout like the other
   * container views held here.
   */
  @NonNull
  public final RelativeLayout titleRefundLayout;

  /**
   * Ten actions are each held as a pair: a RelativeLayout named transactionDetailButtonX and a
   * second RelativeLayout named transactionDetailButtonXImage. The ten are Cancel, Changepayment,
   * Closeorder, Confirm, Kie, Norekening, Reorder, Repay, Uploadresep and Viewresep. The Image
   * fields are typed RelativeLayout, not ImageView, so ImageView methods such as setImageResource
   * do not compile on them without a cast to a child view.
   */
  @NonNull
  public final RelativeLayout transactionDetailButtonCancel;

  @NonNull
  public final RelativeLayout transactionDetailButtonCancelImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonChangepayment;

  @NonNull
  public final RelativeLayout transactionDetailButtonChangepaymentImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonCloseorder;

  @NonNull
  public final RelativeLayout transactionDetailButtonCloseorderImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonConfirm;

  @NonNull
  public final RelativeLayout transactionDetailButtonConfirmImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonKie;

  @NonNull
  public final RelativeLayout transactionDetailButtonKieImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonNorekening;

  @NonNull
  public final RelativeLayout transactionDetailButtonNorekeningImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonReorder;

  @NonNull
  public final RelativeLayout transactionDetailButtonReorderImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonRepay;

  @NonNull
  public final RelativeLayout transactionDetailButtonRepayImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonUploadresep;

  @NonNull
  public final RelativeLayout transactionDetailButtonUploadresepImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonViewresep;

  @NonNull
  public final RelativeLayout transactionDetailButtonViewresepImage;

  /**
   * transactionDetailPengirimanEstimasi, transactionDetailSubtextViewresep and
   * transactionDetailTextViewresep are TextViews, unlike the other transactionDetail fields, which
   * are RelativeLayouts.
   */
  @NonNull
  public final TextView transactionDetailPengirimanEstimasi;

  @NonNull
  public final TextView transactionDetailSubtextViewresep;

  @NonNull
  public final TextView transactionDetailTextViewresep;

  /**
   * txtPengajuanRefund, txtRefundProses and txtRefundSukses are three TextViews found by the IDs
   * txt_pengajuan_refund, txt_refund_proses and txt_refund_sukses.
   */
  @NonNull
  public final TextView txtPengajuanRefund;

  @NonNull
  public final TextView txtRefundProses;

  @NonNull
  public final TextView txtRefundSukses;

  /**
   * vSeparator is the last field in the shared order, and v_separator is the last ID that bind
   * checks.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Private, so bind is the only path that creates an instance; it checks every argument for null
   * before calling here. There are 68 positional parameters. Many of them share a type
   * (RelativeLayout, TextView or View), so swapping two arguments of the same type still compiles
   * and silently wires the wrong view to a field. Match the order in bind exactly.
   */
  private TransactionStatusRefundBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonTransactionStatusTrack, @NonNull ImageView imageViewVaCodeArrow,
      @NonNull SwipeRefreshLayout layoutMain, @NonNull RelativeLayout methodPaymentLayout,
      @NonNull RecyclerView recyclerViewMerchandise, @NonNull RecyclerView recyclerViewPricing,
      @NonNull RecyclerView recyclerViewProduct, @NonNull View separator3,
      @NonNull View separatorGreen4, @NonNull View separatorProductTop,
      @NonNull RelativeLayout statusRefundLayoutDefault,
      @NonNull RelativeLayout statusRefundStepLayout, @NonNull View statusRefundViewStepCheck1,
      @NonNull View statusRefundViewStepCheck2, @NonNull View statusRefundViewStepCheck3,
      @NonNull RelativeLayout statusRefundViewStepCircle1,
      @NonNull RelativeLayout statusRefundViewStepCircle2,
      @NonNull RelativeLayout statusRefundViewStepCircle3,
      @NonNull View statusRefundViewStepHorizontal1,
      @NonNull View statusRefundViewStepHorizontal2, @NonNull TextView textLihatDetailRefund,
      @NonNull TextView textSubTitleCloseOrder, @NonNull TextView textTitleCloseOrder,
      @NonNull TextView textTransactionTrack, @NonNull TextView textView4,
      @NonNull TextView textViewAlamatPengiriman, @NonNull TextView textViewAlamatPengirimanHint,
      @NonNull TextView textViewNamaPenerima, @NonNull TextView textViewNamaPenerimaADA,
      @NonNull TextView textViewNamaPenerimaADAHint, @NonNull TextView textViewNamaPenerimaHint,
      @NonNull TextView textViewOrderCode, @NonNull TextView textViewOrderCodeNote,
      @NonNull TextView textViewPaymentMethod, @NonNull TextView textViewPaymentMethodHint,
      @NonNull TextView textViewProductListHint, @NonNull TextView textViewTitlePengiriman,
      @NonNull TextView textViewTransactionStatus, @NonNull TextView textViewVaCode,
      @NonNull RelativeLayout titleRefundLayout,
      @NonNull RelativeLayout transactionDetailButtonCancel,
      @NonNull RelativeLayout transactionDetailButtonCancelImage,
      @NonNull RelativeLayout transactionDetailButtonChangepayment,
      @NonNull RelativeLayout transactionDetailButtonChangepaymentImage,
      @NonNull RelativeLayout transactionDetailButtonCloseorder,
      @NonNull RelativeLayout transactionDetailButtonCloseorderImage,
      @NonNull RelativeLayout transactionDetailButtonConfirm,
      @NonNull RelativeLayout transactionDetailButtonConfirmImage,
      @NonNull RelativeLayout transactionDetailButtonKie,
      @NonNull RelativeLayout transactionDetailButtonKieImage,
      @NonNull RelativeLayout transactionDetailButtonNorekening,
      @NonNull RelativeLayout transactionDetailButtonNorekeningImage,
      @NonNull RelativeLayout transactionDetailButtonReorder,
      @NonNull RelativeLayout transactionDetailButtonReorderImage,
      @NonNull RelativeLayout transactionDetailButtonRepay,
      @NonNull RelativeLayout transactionDetailButtonRepayImage,
      @NonNull RelativeLayout transactionDetailButtonUploadresep,
      @NonNull RelativeLayout transactionDetailButtonUploadresepImage,
      @NonNull RelativeLayout transactionDetailButtonViewresep,
      @NonNull RelativeLayout transactionDetailButtonViewresepImage,
      @NonNull TextView transactionDetailPengirimanEstimasi,
      @NonNull TextView transactionDetailSubtextViewresep,
      @NonNull TextView transactionDetailTextViewresep, @NonNull TextView txtPengajuanRefund,
      @NonNull TextView txtRefundProses, @NonNull TextView txtRefundSukses,
      @NonNull View vSeparator) {
    // Each assignment stores the reference it is given. The constructor does no checking of its
    // own and relies on bind having rejected any missing view.
    this.rootView = rootView;
    this.buttonTransactionStatusTrack = buttonTransactionStatusTrack;
    this.imageViewVaCodeArrow = imageViewVaCodeArrow;
    this.layoutMain = layoutMain;
    this.methodPaymentLayout = methodPaymentLayout;
    this.recyclerViewMerchandise = recyclerViewMerchandise;
    this.recyclerViewPricing = recyclerViewPricing;
    this.recyclerViewProduct = recyclerViewProduct;
    this.separator3 = separator3;
    this.separatorGreen4 = separatorGreen4;
    this.separatorProductTop = separatorProductTop;
    this.statusRefundLayoutDefault = statusRefundLayoutDefault;
    this.statusRefundStepLayout = statusRefundStepLayout;
    this.statusRefundViewStepCheck1 = statusRefundViewStepCheck1;
    this.statusRefundViewStepCheck2 = statusRefundViewStepCheck2;
    this.statusRefundViewStepCheck3 = statusRefundViewStepCheck3;
    this.statusRefundViewStepCircle1 = statusRefundViewStepCircle1;
    this.statusRefundViewStepCircle2 = statusRefundViewStepCircle2;
    this.statusRefundViewStepCircle3 = statusRefundViewStepCircle3;
    this.statusRefundViewStepHorizontal1 = statusRefundViewStepHorizontal1;
    this.statusRefundViewStepHorizontal2 = statusRefundViewStepHorizontal2;
    this.textLihatDetailRefund = textLihatDetailRefund;
    this.textSubTitleCloseOrder = textSubTitleCloseOrder;
    this.textTitleCloseOrder = textTitleCloseOrder;
    this.textTransactionTrack = textTransactionTrack;
    this.textView4 = textView4;
    this.textViewAlamatPengiriman = textViewAlamatPengiriman;
    this.textViewAlamatPengirimanHint = textViewAlamatPengirimanHint;
    this.textViewNamaPenerima = textViewNamaPenerima;
    this.textViewNamaPenerimaADA = textViewNamaPenerimaADA;
    this.textViewNamaPenerimaADAHint = textViewNamaPenerimaADAHint;
    this.textViewNamaPenerimaHint = textViewNamaPenerimaHint;
    this.textViewOrderCode = textViewOrderCode;
    this.textViewOrderCodeNote = textViewOrderCodeNote;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodHint = textViewPaymentMethodHint;
    this.textViewProductListHint = textViewProductListHint;
    this.textViewTitlePengiriman = textViewTitlePengiriman;
    this.textViewTransactionStatus = textViewTransactionStatus;
    this.textViewVaCode = textViewVaCode;
    this.titleRefundLayout = titleRefundLayout;
    // The ten action pairs are assigned plain then Image. This is the same order used in the
    // parameter list and in bind.
    this.transactionDetailButtonCancel = transactionDetailButtonCancel;
    this.transactionDetailButtonCancelImage = transactionDetailButtonCancelImage;
    this.transactionDetailButtonChangepayment = transactionDetailButtonChangepayment;
    this.transactionDetailButtonChangepaymentImage = transactionDetailButtonChangepaymentImage;
    this.transactionDetailButtonCloseorder = transactionDetailButtonCloseorder;
    this.transactionDetailButtonCloseorderImage = transactionDetailButtonCloseorderImage;
    this.transactionDetailButtonConfirm = transactionDetailButtonConfirm;
    this.transactionDetailButtonConfirmImage = transactionDetailButtonConfirmImage;
    this.transactionDetailButtonKie = transactionDetailButtonKie;
    this.transactionDetailButtonKieImage = transactionDetailButtonKieImage;
    this.transactionDetailButtonNorekening = transactionDetailButtonNorekening;
    this.transactionDetailButtonNorekeningImage = transactionDetailButtonNorekeningImage;
    this.transactionDetailButtonReorder = transactionDetailButtonReorder;
    this.transactionDetailButtonReorderImage = transactionDetailButtonReorderImage;
    this.transactionDetailButtonRepay = transactionDetailButtonRepay;
    this.transactionDetailButtonRepayImage = transactionDetailButtonRepayImage;
    this.transactionDetailButtonUploadresep = transactionDetailButtonUploadresep;
    this.transactionDetailButtonUploadresepImage = transactionDetailButtonUploadresepImage;
    this.transactionDetailButtonViewresep = transactionDetailButtonViewresep;
    this.transactionDetailButtonViewresepImage = transactionDetailButtonViewresepImage;
    this.transactionDetailPengirimanEstimasi = transactionDetailPengirimanEstimasi;
    this.transactionDetailSubtextViewresep = transactionDetailSubtextViewresep;
    this.transactionDetailTextViewresep = transactionDetailTextViewresep;
    this.txtPengajuanRefund = txtPengajuanRefund;
    this.txtRefundProses = txtRefundProses;
    this.txtRefundSukses = txtRefundSukses;
    // Last assignment; after it the instance is fully set, and nothing changes any field again.
    this.vSeparator = vSeparator;
  }

  /**
   * Implements ViewBinding.getRoot with a covariant LinearLayout return type. Callers get the
   * concrete type without a cast. This is the view to pass to setContentView or to return from a
   * fragment's view-creating callback.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root every time; calling getRoot repeatedly does no new work.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, then binds. Because the parent is null,
   * LayoutInflater cannot build layout params for the root from its parent. The layout_ attributes
   * on the root element of the XML are then not applied until the caller adds the root to a
   * container.
   */
  @NonNull
  public static TransactionStatusRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with parent null and attachToParent false, so the
    // shared path runs once.
    return inflate(inflater, null, false);
  }

  /**
   * Main inflation path. The parent is passed to LayoutInflater so the root gets layout params
   * suited to that parent. Attaching is done separately below. If attachToParent is true, parent
   * must be non-null, because parent.addView is then called on it.
   */
  @NonNull
  public static TransactionStatusRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false. With true, LayoutInflater.inflate
    // returns the parent instead of the inflated view. bind would then cast the parent to
    // LinearLayout and search under it rather than under this layout's own root.
    View root = inflater.inflate(R.layout.transaction_status_refund, parent, false);
    // Attaching happens here, after inflation and before bind, only when the caller asked for it.
    // Example: inflate(inflater, container, true) adds the new root as the last child of container
    // and then binds it. With false, the root is returned unattached, for code such as
    // RecyclerView or fragment callbacks that add the view themselves.
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call with a NullPointerException,
      // before any lookup runs.
      parent.addView(root);
    }
    // All lookups and the LinearLayout cast happen in bind. A layout with a missing ID therefore
    // throws from inflate too, after the view is already inflated and, when requested, already
    // added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding around a view that already exists. Example: a fragment can bind the view it
   * was handed instead of inflating again. rootView must be a LinearLayout that contains a view
   * for each of the 67 IDs checked below. Otherwise a NullPointerException names the first missing
   * ID, or a ClassCastException reports a wrong type.
   */
  @NonNull
  public static TransactionStatusRefundBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A labeled block, not a loop. Each break missingId jumps straight past the return to the
    // error code below. The only normal way out of the block is the return that builds the
    // binding.
    missingId: {
      // id is assigned before each lookup and kept in one variable outside the block. When a break
      // happens, id still holds the ID of the lookup that just failed. Moving an assignment after
      // its lookup would make the error message name the previous view.
      id = R.id.buttonTransactionStatusTrack;
      // ViewBindings.findChildViewById returns null when no view with this ID exists under
      // rootView. Its generic return type is cast to the declared local type here. A view with the
      // right ID but a different class throws a ClassCastException at this assignment instead of
      // reaching the missing-ID error.
      RelativeLayout buttonTransactionStatusTrack = ViewBindings.findChildViewById(rootView, id);
      // This pattern repeats for every ID below: a null result breaks out at once. Later IDs are
      // then never looked up. If several views are missing, only the first in this order is
      // reported.
      if (buttonTransactionStatusTrack == null) {
        break missingId;
      }

      id = R.id.imageViewVaCodeArrow;
      ImageView imageViewVaCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVaCodeArrow == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      // layoutMain is looked up by ID under rootView, like every other view. Views nested inside
      // it, such as the RecyclerViews, are still found through the same rootView call.
      SwipeRefreshLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.methodPaymentLayout;
      RelativeLayout methodPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (methodPaymentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewMerchandise;
      RecyclerView recyclerViewMerchandise = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMerchandise == null) {
        break missingId;
      }

      id = R.id.recyclerViewPricing;
      RecyclerView recyclerViewPricing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPricing == null) {
        break missingId;
      }

      id = R.id.recyclerViewProduct;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separatorGreen4;
      View separatorGreen4 = ViewBindings.findChildViewById(rootView, id);
      if (separatorGreen4 == null) {
        break missingId;
      }

      id = R.id.separatorProductTop;
      View separatorProductTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorProductTop == null) {
        break missingId;
      }

      // From here the IDs use snake_case, such as status_refund_layout_default, while the local
      // variables and fields use camelCase. A search for the field name will not find the ID
      // string in the layout.
      id = R.id.status_refund_layout_default;
      RelativeLayout statusRefundLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundLayoutDefault == null) {
        break missingId;
      }

      id = R.id.status_refund_step_layout;
      RelativeLayout statusRefundStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundStepLayout == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_check_1;
      View statusRefundViewStepCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCheck1 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_check_2;
      View statusRefundViewStepCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCheck2 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_check_3;
      View statusRefundViewStepCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCheck3 == null) {
        break missingId;
      }

      // The three step circles are looked up as RelativeLayout. If the layout changes one of them
      // to another container type, the cast at this assignment fails.
      id = R.id.status_refund_view_step_circle_1;
      RelativeLayout statusRefundViewStepCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCircle1 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_circle_2;
      RelativeLayout statusRefundViewStepCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCircle2 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_circle_3;
      RelativeLayout statusRefundViewStepCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCircle3 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_horizontal_1;
      View statusRefundViewStepHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepHorizontal1 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_horizontal_2;
      View statusRefundViewStepHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepHorizontal2 == null) {
        break missingId;
      }

      // textLihatDetailRefund keeps the camelCase ID textLihatDetailRefund, while the next two IDs
      // use snake_case. Both forms appear in this layout.
      id = R.id.textLihatDetailRefund;
      TextView textLihatDetailRefund = ViewBindings.findChildViewById(rootView, id);
      if (textLihatDetailRefund == null) {
        break missingId;
      }

      id = R.id.text_sub_title_close_order;
      TextView textSubTitleCloseOrder = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitleCloseOrder == null) {
        break missingId;
      }

      id = R.id.text_title_close_order;
      TextView textTitleCloseOrder = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCloseOrder == null) {
        break missingId;
      }

      // Mixed ID text_transactionTrack maps to the local and field textTransactionTrack.
      id = R.id.text_transactionTrack;
      TextView textTransactionTrack = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionTrack == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewAlamatPengiriman;
      TextView textViewAlamatPengiriman = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlamatPengiriman == null) {
        break missingId;
      }

      id = R.id.textViewAlamatPengirimanHint;
      TextView textViewAlamatPengirimanHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlamatPengirimanHint == null) {
        break missingId;
      }

      id = R.id.textViewNamaPenerima;
      TextView textViewNamaPenerima = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamaPenerima == null) {
        break missingId;
      }

      id = R.id.textViewNamaPenerimaADA;
      TextView textViewNamaPenerimaADA = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamaPenerimaADA == null) {
        break missingId;
      }

      id = R.id.textViewNamaPenerimaADAHint;
      TextView textViewNamaPenerimaADAHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamaPenerimaADAHint == null) {
        break missingId;
      }

      id = R.id.textViewNamaPenerimaHint;
      TextView textViewNamaPenerimaHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamaPenerimaHint == null) {
        break missingId;
      }

      id = R.id.textViewOrderCode;
      TextView textViewOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCode == null) {
        break missingId;
      }

      id = R.id.textViewOrderCodeNote;
      TextView textViewOrderCodeNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCodeNote == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodHint;
      TextView textViewPaymentMethodHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodHint == null) {
        break missingId;
      }

      id = R.id.textViewProductListHint;
      TextView textViewProductListHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductListHint == null) {
        break missingId;
      }

      id = R.id.textViewTitlePengiriman;
      TextView textViewTitlePengiriman = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePengiriman == null) {
        break missingId;
      }

      id = R.id.textViewTransactionStatus;
      TextView textViewTransactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionStatus == null) {
        break missingId;
      }

      // Worked example of a failure here: if the layout has no textViewVaCode, every lookup up to
      // textViewTransactionStatus succeeds. id is then set to R.id.textViewVaCode, the lookup
      // returns null, and control breaks to the error code. The exception message ends with
      // id/textViewVaCode.
      id = R.id.textViewVaCode;
      TextView textViewVaCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewVaCode == null) {
        break missingId;
      }

      id = R.id.title_refund_layout;
      RelativeLayout titleRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRefundLayout == null) {
        break missingId;
      }

      // Each action is checked as a plain and Image pair, plain first. A missing _image view is
      // reported only after its plain counterpart was found.
      id = R.id.transaction_detail_button_cancel;
      RelativeLayout transactionDetailButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonCancel == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_cancel_image;
      RelativeLayout transactionDetailButtonCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonCancelImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_changepayment;
      RelativeLayout transactionDetailButtonChangepayment = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonChangepayment == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_changepayment_image;
      RelativeLayout transactionDetailButtonChangepaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonChangepaymentImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_closeorder;
      RelativeLayout transactionDetailButtonCloseorder = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonCloseorder == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_closeorder_image;
      RelativeLayout transactionDetailButtonCloseorderImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonCloseorderImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_confirm;
      RelativeLayout transactionDetailButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonConfirm == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_confirm_image;
      RelativeLayout transactionDetailButtonConfirmImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonConfirmImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_kie;
      RelativeLayout transactionDetailButtonKie = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonKie == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_kie_image;
      RelativeLayout transactionDetailButtonKieImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonKieImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_norekening;
      RelativeLayout transactionDetailButtonNorekening = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonNorekening == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_norekening_image;
      RelativeLayout transactionDetailButtonNorekeningImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonNorekeningImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_reorder;
      RelativeLayout transactionDetailButtonReorder = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonReorder == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_reorder_image;
      RelativeLayout transactionDetailButtonReorderImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonReorderImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_repay;
      RelativeLayout transactionDetailButtonRepay = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonRepay == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_repay_image;
      RelativeLayout transactionDetailButtonRepayImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonRepayImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_uploadresep;
      RelativeLayout transactionDetailButtonUploadresep = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonUploadresep == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_uploadresep_image;
      RelativeLayout transactionDetailButtonUploadresepImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonUploadresepImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_viewresep;
      RelativeLayout transactionDetailButtonViewresep = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonViewresep == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_viewresep_image;
      RelativeLayout transactionDetailButtonViewresepImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonViewresepImage == null) {
        break missingId;
      }

      // The last three transactionDetail IDs are TextViews, so a RelativeLayout with one of these
      // IDs would fail with a ClassCastException, not a missing-ID error.
      id = R.id.transaction_detail_pengiriman_estimasi;
      TextView transactionDetailPengirimanEstimasi = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailPengirimanEstimasi == null) {
        break missingId;
      }

      id = R.id.transaction_detail_subtext_viewresep;
      TextView transactionDetailSubtextViewresep = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailSubtextViewresep == null) {
        break missingId;
      }

      id = R.id.transaction_detail_text_viewresep;
      TextView transactionDetailTextViewresep = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailTextViewresep == null) {
        break missingId;
      }

      // The three txt_ refund TextViews are looked up in alphabetical ID order: pengajuan, proses,
      // then sukses.
      id = R.id.txt_pengajuan_refund;
      TextView txtPengajuanRefund = ViewBindings.findChildViewById(rootView, id);
      if (txtPengajuanRefund == null) {
        break missingId;
      }

      id = R.id.txt_refund_proses;
      TextView txtRefundProses = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundProses == null) {
        break missingId;
      }

      id = R.id.txt_refund_sukses;
      TextView txtRefundSukses = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundSukses == null) {
        break missingId;
      }

      // Last required ID. Once v_separator is found, every local passed to the constructor below
      // is known to be non-null.
      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all 67 lookups succeed. A root of another type
      // therefore fails with a ClassCastException even when every ID is present. The arguments are
      // positional and must keep the same order as the constructor parameters.
      return new TransactionStatusRefundBinding((LinearLayout) rootView,
          buttonTransactionStatusTrack, imageViewVaCodeArrow, layoutMain, methodPaymentLayout,
          recyclerViewMerchandise, recyclerViewPricing, recyclerViewProduct, separator3,
          separatorGreen4, separatorProductTop, statusRefundLayoutDefault, statusRefundStepLayout,
          statusRefundViewStepCheck1, statusRefundViewStepCheck2, statusRefundViewStepCheck3,
          statusRefundViewStepCircle1, statusRefundViewStepCircle2, statusRefundViewStepCircle3,
          statusRefundViewStepHorizontal1, statusRefundViewStepHorizontal2, textLihatDetailRefund,
          textSubTitleCloseOrder, textTitleCloseOrder, textTransactionTrack, textView4,
          textViewAlamatPengiriman, textViewAlamatPengirimanHint, textViewNamaPenerima,
          textViewNamaPenerimaADA, textViewNamaPenerimaADAHint, textViewNamaPenerimaHint,
          textViewOrderCode, textViewOrderCodeNote, textViewPaymentMethod,
          textViewPaymentMethodHint, textViewProductListHint, textViewTitlePengiriman,
          textViewTransactionStatus, textViewVaCode, titleRefundLayout,
          transactionDetailButtonCancel, transactionDetailButtonCancelImage,
          transactionDetailButtonChangepayment, transactionDetailButtonChangepaymentImage,
          transactionDetailButtonCloseorder, transactionDetailButtonCloseorderImage,
          transactionDetailButtonConfirm, transactionDetailButtonConfirmImage,
          transactionDetailButtonKie, transactionDetailButtonKieImage,
          transactionDetailButtonNorekening, transactionDetailButtonNorekeningImage,
          transactionDetailButtonReorder, transactionDetailButtonReorderImage,
          transactionDetailButtonRepay, transactionDetailButtonRepayImage,
          transactionDetailButtonUploadresep, transactionDetailButtonUploadresepImage,
          transactionDetailButtonViewresep, transactionDetailButtonViewresepImage,
          transactionDetailPengirimanEstimasi, transactionDetailSubtextViewresep,
          transactionDetailTextViewresep, txtPengajuanRefund, txtRefundProses, txtRefundSukses,
          vSeparator);
    }
    // Reached only through a break, so id is the ID that was not found. getResourceName turns it
    // into a full name of the form package:id/entry. It throws Resources.NotFoundException if the
    // ID has no name in the resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so bind and both inflate overloads never
    // give back a partly filled binding. concat appends the name to the fixed prefix, producing a
    // message such as Missing required view with ID: followed by package:id/textViewVaCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
