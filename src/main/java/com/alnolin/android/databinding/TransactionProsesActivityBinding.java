/*
 * Holds typed references to the views of the transaction_proses_activity layout, so callers reach
 * them as final fields instead of repeated findViewById calls and casts. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up every field's id beneath that root
 * and stops at the first id it cannot find, throwing a NullPointerException that names it.
 * Otherwise bind passes the found views, in order, to the private constructor. The root must be a
 * LinearLayout, because bind casts it after the lookups. A built binding holds no state beyond
 * these final references to views owned by the inflated hierarchy.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through getRoot
 * without knowing this layout. Instances come only from bind, because the constructor is private
 * and both inflate overloads end in bind. Adding a view means a new field, a new constructor
 * parameter, a new lookup in bind and a new argument in bind's constructor call, with parameter
 * and argument in the same position.
 */
public final class TransactionProsesActivityBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. Unlike the public fields, it is not found by id: it is
   * the view handed to bind, narrowed to LinearLayout by the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.buttonTransactionStatusTrack. Like every public field below, it is non-null
   * once a binding exists, because bind throws before reaching the constructor if any lookup
   * returns null.
   */
  @NonNull
  public final RelativeLayout buttonTransactionStatusTrack;

  /**
   * A ConstraintLayout helper rather than a drawn widget, yet bind requires it by id like any
   * other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final ImageView imageViewBillerArrow;

  @NonNull
  public final ImageView imageViewCaphyRun;

  /**
   * Typed RelativeLayout, as is imageViewShipperArrow below, because that is the local type bind
   * assigns the lookup to. A view of another class under this id fails in bind with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout imageViewNoResiArrow;

  @NonNull
  public final RelativeLayout imageViewShipperArrow;

  /**
   * Unlike the two fields above, this one and imageViewBillerArrow are typed ImageView, so callers
   * can set drawables on them directly.
   */
  @NonNull
  public final ImageView imageViewVaCodeArrow;

  /**
   * Bound as ConstraintLayout, so callers get that type without a cast. If the layout puts this id
   * on a different container class, bind fails at this lookup.
   */
  @NonNull
  public final ConstraintLayout layoutDefault;

  /**
   * A SwipeRefreshLayout found beneath the root, not the root itself. Callers can set a refresh
   * listener and toggle its spinner through this field.
   */
  @NonNull
  public final SwipeRefreshLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutNoResi;

  @NonNull
  public final ProgressBar progressBarMain;

  /**
   * Three separate RecyclerViews are bound: merchandise, pricing and product. The binding sets no
   * adapter or layout manager on any of them, so a caller must supply both before rows appear.
   */
  @NonNull
  public final RecyclerView recyclerViewMerchandise;

  @NonNull
  public final RecyclerView recyclerViewPricing;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  /**
   * The separator fields are typed plain View, so bind makes no narrower cast and a widget of any
   * class under these ids satisfies the lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separatorGreen4;

  @NonNull
  public final View separatorProductTop;

  @NonNull
  public final TextView textNoResiArrow;

  @NonNull
  public final TextView textShipperArrow;

  /**
   * The layout id is text_sub_title_close_order. Snake_case ids map to camelCase fields, so search
   * the layout XML by the id string rather than the field name.
   */
  @NonNull
  public final TextView textSubTitleCloseOrder;

  @NonNull
  public final TextView textTitleCloseOrder;

  /**
   * Its id is text_transactionTrack, which mixes snake_case and camelCase. It still maps to this
   * single camelCase field name.
   */
  @NonNull
  public final TextView textTransactionTrack;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewAlamatPengiriman;

  @NonNull
  public final TextView textViewAlamatPengirimanHint;

  @NonNull
  public final TextView textViewApotek;

  @NonNull
  public final TextView textViewBiller;

  @NonNull
  public final TextView textViewCheckoutNote;

  @NonNull
  public final TextView textViewCheckoutNoteHint;

  @NonNull
  public final TextView textViewEstimasi;

  @NonNull
  public final TextView textViewEstimasiHint;

  @NonNull
  public final TextView textViewNamaPenerima;

  @NonNull
  public final TextView textViewNamaPenerimaADA;

  @NonNull
  public final TextView textViewNamaPenerimaADAHint;

  @NonNull
  public final TextView textViewNamaPenerimaHint;

  @NonNull
  public final TextView textViewNoResi;

  @NonNull
  public final TextView textViewNoResiHint;

  /**
   * The Hint and Note variants next to this field are separate TextViews with their own ids. They
   * are not attributes of this view, so each must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView textViewOrderCode;

  @NonNull
  public final TextView textViewOrderCodeHint;

  @NonNull
  public final TextView textViewOrderCodeNote;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewPaymentMethodBiller;

  @NonNull
  public final TextView textViewPaymentMethodHint;

  @NonNull
  public final TextView textViewProductListHint;

  @NonNull
  public final TextView textViewShipper;

  @NonNull
  public final TextView textViewShipperHint;

  @NonNull
  public final TextView textViewTextApotek;

  @NonNull
  public final TextView textViewTitlePengiriman;

  @NonNull
  public final TextView textViewTransactionStatus;

  @NonNull
  public final TextView textViewVaCode;

  /**
   * Action controls here are RelativeLayout containers, each paired with a separate Image
   * RelativeLayout under its own id. Both halves of a pair are looked up independently, and
   * dropping either one from the layout makes bind throw.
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
   * Despite the shared prefix, this field and the two after it are TextViews, not RelativeLayouts
   * like the transaction_detail_button fields above.
   */
  @NonNull
  public final TextView transactionDetailPengirimanEstimasi;

  @NonNull
  public final TextView transactionDetailSubtextViewresep;

  @NonNull
  public final TextView transactionDetailTextViewresep;

  /**
   * A ConstraintLayout. viewProgressGray and viewProgressGreen below are plain Views. bind finds
   * all three by id directly under the root rather than through one another, so nesting them
   * differently in the layout does not change the binding.
   */
  @NonNull
  public final ConstraintLayout viewProgress;

  @NonNull
  public final View viewProgressGray;

  @NonNull
  public final View viewProgressGreen;

  /**
   * Private and reached only from bind, which has already checked each argument for null, so the
   * constructor just stores them. The parameters are positional and many share a type (TextView,
   * RelativeLayout). Swapping two arguments in bind's call would still compile and would bind the
   * wrong views, so keep the call order identical to this list.
   */
  private TransactionProsesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonTransactionStatusTrack, @NonNull Guideline guidelineProgress,
      @NonNull ImageView imageViewBillerArrow, @NonNull ImageView imageViewCaphyRun,
      @NonNull RelativeLayout imageViewNoResiArrow, @NonNull RelativeLayout imageViewShipperArrow,
      @NonNull ImageView imageViewVaCodeArrow, @NonNull ConstraintLayout layoutDefault,
      @NonNull SwipeRefreshLayout layoutMain, @NonNull RelativeLayout layoutNoResi,
      @NonNull ProgressBar progressBarMain, @NonNull RecyclerView recyclerViewMerchandise,
      @NonNull RecyclerView recyclerViewPricing, @NonNull RecyclerView recyclerViewProduct,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separatorGreen4, @NonNull View separatorProductTop,
      @NonNull TextView textNoResiArrow, @NonNull TextView textShipperArrow,
      @NonNull TextView textSubTitleCloseOrder, @NonNull TextView textTitleCloseOrder,
      @NonNull TextView textTransactionTrack, @NonNull TextView textView4,
      @NonNull TextView textViewAlamatPengiriman, @NonNull TextView textViewAlamatPengirimanHint,
      @NonNull TextView textViewApotek, @NonNull TextView textViewBiller,
      @NonNull TextView textViewCheckoutNote, @NonNull TextView textViewCheckoutNoteHint,
      @NonNull TextView textViewEstimasi, @NonNull TextView textViewEstimasiHint,
      @NonNull TextView textViewNamaPenerima, @NonNull TextView textViewNamaPenerimaADA,
      @NonNull TextView textViewNamaPenerimaADAHint, @NonNull TextView textViewNamaPenerimaHint,
      @NonNull TextView textViewNoResi, @NonNull TextView textViewNoResiHint,
      @NonNull TextView textViewOrderCode, @NonNull TextView textViewOrderCodeHint,
      @NonNull TextView textViewOrderCodeNote, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewPaymentMethodBiller, @NonNull TextView textViewPaymentMethodHint,
      @NonNull TextView textViewProductListHint, @NonNull TextView textViewShipper,
      @NonNull TextView textViewShipperHint, @NonNull TextView textViewTextApotek,
      @NonNull TextView textViewTitlePengiriman, @NonNull TextView textViewTransactionStatus,
      @NonNull TextView textViewVaCode,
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
      @NonNull TextView transactionDetailTextViewresep, @NonNull ConstraintLayout viewProgress,
      @NonNull View viewProgressGray, @NonNull View viewProgressGreen) {
    // Plain assignments with no checks. The fields are final, so these are their only writes. The
    // references stay fixed even if a view is later removed from the hierarchy.
    this.rootView = rootView;
    this.buttonTransactionStatusTrack = buttonTransactionStatusTrack;
    this.guidelineProgress = guidelineProgress;
    this.imageViewBillerArrow = imageViewBillerArrow;
    this.imageViewCaphyRun = imageViewCaphyRun;
    this.imageViewNoResiArrow = imageViewNoResiArrow;
    this.imageViewShipperArrow = imageViewShipperArrow;
    this.imageViewVaCodeArrow = imageViewVaCodeArrow;
    this.layoutDefault = layoutDefault;
    this.layoutMain = layoutMain;
    this.layoutNoResi = layoutNoResi;
    this.progressBarMain = progressBarMain;
    this.recyclerViewMerchandise = recyclerViewMerchandise;
    this.recyclerViewPricing = recyclerViewPricing;
    this.recyclerViewProduct = recyclerViewProduct;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separatorGreen4 = separatorGreen4;
    this.separatorProductTop = separatorProductTop;
    this.textNoResiArrow = textNoResiArrow;
    this.textShipperArrow = textShipperArrow;
    this.textSubTitleCloseOrder = textSubTitleCloseOrder;
    this.textTitleCloseOrder = textTitleCloseOrder;
    this.textTransactionTrack = textTransactionTrack;
    this.textView4 = textView4;
    this.textViewAlamatPengiriman = textViewAlamatPengiriman;
    this.textViewAlamatPengirimanHint = textViewAlamatPengirimanHint;
    this.textViewApotek = textViewApotek;
    this.textViewBiller = textViewBiller;
    this.textViewCheckoutNote = textViewCheckoutNote;
    this.textViewCheckoutNoteHint = textViewCheckoutNoteHint;
    this.textViewEstimasi = textViewEstimasi;
    this.textViewEstimasiHint = textViewEstimasiHint;
    this.textViewNamaPenerima = textViewNamaPenerima;
    this.textViewNamaPenerimaADA = textViewNamaPenerimaADA;
    this.textViewNamaPenerimaADAHint = textViewNamaPenerimaADAHint;
    this.textViewNamaPenerimaHint = textViewNamaPenerimaHint;
    this.textViewNoResi = textViewNoResi;
    this.textViewNoResiHint = textViewNoResiHint;
    this.textViewOrderCode = textViewOrderCode;
    this.textViewOrderCodeHint = textViewOrderCodeHint;
    this.textViewOrderCodeNote = textViewOrderCodeNote;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodBiller = textViewPaymentMethodBiller;
    this.textViewPaymentMethodHint = textViewPaymentMethodHint;
    this.textViewProductListHint = textViewProductListHint;
    this.textViewShipper = textViewShipper;
    this.textViewShipperHint = textViewShipperHint;
    this.textViewTextApotek = textViewTextApotek;
    this.textViewTitlePengiriman = textViewTitlePengiriman;
    this.textViewTransactionStatus = textViewTransactionStatus;
    this.textViewVaCode = textViewVaCode;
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
    this.viewProgress = viewProgress;
    this.viewProgressGray = viewProgressGray;
    this.viewProgressGreen = viewProgressGreen;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call: the view that was passed to bind.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. With a null parent, the root's layout_ attributes are
   * not resolved against any container and nothing is attached, so the caller must place getRoot()
   * somewhere itself.
   */
  @NonNull
  public static TransactionProsesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which keeps the null parent from ever reaching
    // parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static TransactionProsesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent instead of the inflated view when it attaches itself. Passing parent still lets the
    // inflater build LayoutParams of the parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.transaction_proses_activity, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the inflated root
    // stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, not parent, so the LinearLayout cast in bind applies
    // to the top element of transaction_proses_activity.
    return bind(root);
  }

  /**
   * Wraps a view already inflated from this layout, without inflating again. It throws
   * NullPointerException when a required id is absent, and ClassCastException when a found view or
   * the root has an unexpected class.
   */
  @NonNull
  public static TransactionProsesActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The block ends in a return, so the statements after it run only through a break. At that
    // point id still holds the value assigned just before the failing lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported per call. If both layoutMain and viewProgress are absent, the message names
      // layoutMain, because its check comes first.
      id = R.id.buttonTransactionStatusTrack;
      // findChildViewById is generic, and its result is cast to the declared local type on
      // assignment. A view of a different class under this id throws ClassCastException on this
      // line and never reaches the null check below.
      RelativeLayout buttonTransactionStatusTrack = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransactionStatusTrack == null) {
        break missingId;
      }

      id = R.id.guidelineProgress;
      Guideline guidelineProgress = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProgress == null) {
        break missingId;
      }

      id = R.id.imageViewBillerArrow;
      ImageView imageViewBillerArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBillerArrow == null) {
        break missingId;
      }

      id = R.id.imageViewCaphyRun;
      ImageView imageViewCaphyRun = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCaphyRun == null) {
        break missingId;
      }

      // The local is RelativeLayout, matching the field, so the layout's view under
      // imageViewNoResiArrow must be a RelativeLayout or a subclass of it.
      id = R.id.imageViewNoResiArrow;
      RelativeLayout imageViewNoResiArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoResiArrow == null) {
        break missingId;
      }

      id = R.id.imageViewShipperArrow;
      RelativeLayout imageViewShipperArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShipperArrow == null) {
        break missingId;
      }

      id = R.id.imageViewVaCodeArrow;
      ImageView imageViewVaCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVaCodeArrow == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      // The search reaches nested descendants beneath rootView, so views inside layoutMain's
      // subtree are found by the same kind of call as views beside it.
      id = R.id.layoutMain;
      SwipeRefreshLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutNoResi;
      RelativeLayout layoutNoResi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResi == null) {
        break missingId;
      }

      id = R.id.progressBarMain;
      ProgressBar progressBarMain = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMain == null) {
        break missingId;
      }

      // The three RecyclerView lookups are independent, so a layout that merges two lists into one
      // would fail here rather than leave a field pointing at a shared view.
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

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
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

      id = R.id.textNoResiArrow;
      TextView textNoResiArrow = ViewBindings.findChildViewById(rootView, id);
      if (textNoResiArrow == null) {
        break missingId;
      }

      id = R.id.textShipperArrow;
      TextView textShipperArrow = ViewBindings.findChildViewById(rootView, id);
      if (textShipperArrow == null) {
        break missingId;
      }

      // One of several ids whose XML name differs in form from the field:
      // text_sub_title_close_order becomes textSubTitleCloseOrder.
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

      // text_transactionTrack maps to textTransactionTrack. The underscore disappears and the
      // letter after it is upper-cased.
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

      id = R.id.textViewApotek;
      TextView textViewApotek = ViewBindings.findChildViewById(rootView, id);
      if (textViewApotek == null) {
        break missingId;
      }

      id = R.id.textViewBiller;
      TextView textViewBiller = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiller == null) {
        break missingId;
      }

      id = R.id.textViewCheckoutNote;
      TextView textViewCheckoutNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckoutNote == null) {
        break missingId;
      }

      id = R.id.textViewCheckoutNoteHint;
      TextView textViewCheckoutNoteHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckoutNoteHint == null) {
        break missingId;
      }

      id = R.id.textViewEstimasi;
      TextView textViewEstimasi = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstimasi == null) {
        break missingId;
      }

      id = R.id.textViewEstimasiHint;
      TextView textViewEstimasiHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstimasiHint == null) {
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

      // The value and Hint TextViews are looked up separately. With the Hint view absent, the
      // exception names textViewNoResiHint even though textViewNoResi was found a step earlier.
      id = R.id.textViewNoResi;
      TextView textViewNoResi = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResi == null) {
        break missingId;
      }

      id = R.id.textViewNoResiHint;
      TextView textViewNoResiHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResiHint == null) {
        break missingId;
      }

      id = R.id.textViewOrderCode;
      TextView textViewOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCode == null) {
        break missingId;
      }

      id = R.id.textViewOrderCodeHint;
      TextView textViewOrderCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCodeHint == null) {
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

      id = R.id.textViewPaymentMethodBiller;
      TextView textViewPaymentMethodBiller = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodBiller == null) {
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

      id = R.id.textViewShipper;
      TextView textViewShipper = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipper == null) {
        break missingId;
      }

      id = R.id.textViewShipperHint;
      TextView textViewShipperHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewShipperHint == null) {
        break missingId;
      }

      id = R.id.textViewTextApotek;
      TextView textViewTextApotek = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextApotek == null) {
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

      id = R.id.textViewVaCode;
      TextView textViewVaCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewVaCode == null) {
        break missingId;
      }

      // From here on the ids use the transaction_detail_ prefix. Each button and its _image
      // partner is a separate lookup, so every pair needs two ids present in the layout.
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

      // Although it follows the button lookups, this local is a TextView. A RelativeLayout under
      // this id would throw ClassCastException here.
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

      // viewProgress is fetched as a ConstraintLayout, while the two progress views after it are
      // fetched as plain View and accept any widget class.
      id = R.id.viewProgress;
      ConstraintLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressGray;
      View viewProgressGray = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressGray == null) {
        break missingId;
      }

      // Last lookup. Passing it means every field has a non-null view and construction can go
      // ahead.
      id = R.id.viewProgressGreen;
      View viewProgressGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressGreen == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all the lookups. A layout missing a view
      // therefore reports that first, while a complete layout with a root of another class reaches
      // this line and throws ClassCastException. The arguments follow the constructor's positional
      // order exactly.
      return new TransactionProsesActivityBinding((LinearLayout) rootView,
          buttonTransactionStatusTrack, guidelineProgress, imageViewBillerArrow, imageViewCaphyRun,
          imageViewNoResiArrow, imageViewShipperArrow, imageViewVaCodeArrow, layoutDefault,
          layoutMain, layoutNoResi, progressBarMain, recyclerViewMerchandise, recyclerViewPricing,
          recyclerViewProduct, separator1, separator2, separator3, separatorGreen4,
          separatorProductTop, textNoResiArrow, textShipperArrow, textSubTitleCloseOrder,
          textTitleCloseOrder, textTransactionTrack, textView4, textViewAlamatPengiriman,
          textViewAlamatPengirimanHint, textViewApotek, textViewBiller, textViewCheckoutNote,
          textViewCheckoutNoteHint, textViewEstimasi, textViewEstimasiHint, textViewNamaPenerima,
          textViewNamaPenerimaADA, textViewNamaPenerimaADAHint, textViewNamaPenerimaHint,
          textViewNoResi, textViewNoResiHint, textViewOrderCode, textViewOrderCodeHint,
          textViewOrderCodeNote, textViewPaymentMethod, textViewPaymentMethodBiller,
          textViewPaymentMethodHint, textViewProductListHint, textViewShipper,
          textViewShipperHint, textViewTextApotek, textViewTitlePengiriman,
          textViewTransactionStatus, textViewVaCode, transactionDetailButtonCancel,
          transactionDetailButtonCancelImage, transactionDetailButtonChangepayment,
          transactionDetailButtonChangepaymentImage, transactionDetailButtonCloseorder,
          transactionDetailButtonCloseorderImage, transactionDetailButtonConfirm,
          transactionDetailButtonConfirmImage, transactionDetailButtonKie,
          transactionDetailButtonKieImage, transactionDetailButtonNorekening,
          transactionDetailButtonNorekeningImage, transactionDetailButtonReorder,
          transactionDetailButtonReorderImage, transactionDetailButtonRepay,
          transactionDetailButtonRepayImage, transactionDetailButtonUploadresep,
          transactionDetailButtonUploadresepImage, transactionDetailButtonViewresep,
          transactionDetailButtonViewresepImage, transactionDetailPengirimanEstimasi,
          transactionDetailSubtextViewresep, transactionDetailTextViewresep, viewProgress,
          viewProgressGray, viewProgressGreen);
    }
    // getResourceName returns "package:type/entry". For a missing layoutMain that is
    // "com.alnolin.android:id/layoutMain", which gives the message "Missing required view with ID:
    // com.alnolin.android:id/layoutMain".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes through inflate and bind to their
    // callers unwrapped. Its message names the layout id, which may differ in form from the field
    // name, as with text_transactionTrack for textTransactionTrack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
