/*
 * Binds the views of the transaction_detail_activity layout to typed, final fields, so callers can
 * reach each child without their own findViewById calls and casts. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated tree straight to bind. bind looks up every child ID in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that resource. Only when all lookups
 * succeed does it call the private constructor, which stores each reference. The object keeps no
 * state beyond these references and the root that getRoot returns.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Holds one reference per required child view of the layout plus the root LinearLayout. Instances
 * come only from bind, because the constructor is private, and bind rejects any null lookup, so
 * every child field is non-null once an instance exists.
 */
public final class TransactionDetailActivityBinding implements ViewBinding {
  /**
   * Private, unlike the children, so the root is reached only through getRoot. Its LinearLayout
   * type comes from the cast in bind, which throws ClassCastException if the bound tree's root is
   * another kind of view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters, assignments and lookups all follow the same name-sorted order,
   * which says nothing about where a view sits on screen. Adding a view means keeping all four in
   * step. The constructor is positional and many parameters share a type, so a swapped argument
   * would still compile but bind the wrong view.
   */
  @NonNull
  public final Button btnAjukanRefund;

  /**
   * Declared as RelativeLayout, not Button, so only View and ViewGroup methods apply without a
   * cast. The lookup in bind casts to RelativeLayout, so the element with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final RelativeLayout btnDigitalStruk;

  /**
   * Only this field and btnAjukanRefund are typed Button. The many button-named fields further
   * down are layout containers, not Button instances.
   */
  @NonNull
  public final Button buttonTransactionStatusTrack;

  @NonNull
  public final ConstraintLayout clVoucher24Late;

  @NonNull
  public final ImageView imageViewBillerArrow;

  /**
   * Despite the imageView prefix this field is a RelativeLayout, and imageViewShipperArrow below
   * is a LinearLayout. The declared type, not the name, decides which methods callers can use
   * without a cast.
   */
  @NonNull
  public final RelativeLayout imageViewNoResiArrow;

  /**
   * bind assigns this from the generic return of ViewBindings.findChildViewById, which Java checks
   * with a cast on assignment. A mismatch between this type and the element's class therefore
   * surfaces as a ClassCastException at bind time, not as a missing view.
   */
  @NonNull
  public final LinearLayout imageViewShipperArrow;

  @NonNull
  public final ImageView imageViewVaCodeArrow;

  @NonNull
  public final RelativeLayout layoutNoResi;

  @NonNull
  public final LinearLayout productLayout;

  /**
   * bind only stores the three RecyclerView references and sets no adapter or layout manager on
   * them, so that setup falls to the caller after bind returns.
   */
  @NonNull
  public final RecyclerView recyclerViewMerchandise;

  @NonNull
  public final RecyclerView recyclerViewPricing;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  /**
   * Typed as plain View, so any element class with this ID passes the lookup's cast. Only View
   * methods are available without a further cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separatorGreen4;

  @NonNull
  public final View separatorHarga;

  @NonNull
  public final View separatorMetodeBayar;

  /**
   * Like the RecyclerViews, this is only located here; bind registers no listener on it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayoutMain;

  /**
   * Field names are the camelCase form of the resource IDs looked up in bind. For example,
   * text_hide_item becomes textHideItem, while IDs already in camelCase, such as textKeterangan,
   * keep their spelling.
   */
  @NonNull
  public final TextView textHideItem;

  @NonNull
  public final TextView textItemLain;

  @NonNull
  public final TextView textKeterangan;

  @NonNull
  public final TextView textKeteranganOhd;

  @NonNull
  public final TextView textNoResiArrow;

  @NonNull
  public final TextView textShipperArrow;

  @NonNull
  public final TextView textTitleCloseOrder;

  /**
   * Like every child field, non-null after bind, so callers need no null check even for views they
   * hide. A view set to GONE stays in the tree, and it was found when bind ran.
   */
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
  public final TextView textViewRincianHarga;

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
   * Twelve of the thirteen transactionDetailButton fields are RelativeLayout containers.
   * transactionDetailButtonDownload is the one ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout transactionDetailButtonCancel;

  @NonNull
  public final RelativeLayout transactionDetailButtonChangepayment;

  @NonNull
  public final RelativeLayout transactionDetailButtonCloseorder;

  @NonNull
  public final RelativeLayout transactionDetailButtonConfirm;

  /**
   * The lookup in bind casts to ConstraintLayout, so this ID must belong to that class or a
   * subclass, even though its neighbours are RelativeLayouts.
   */
  @NonNull
  public final ConstraintLayout transactionDetailButtonDownload;

  @NonNull
  public final RelativeLayout transactionDetailButtonKie;

  @NonNull
  public final RelativeLayout transactionDetailButtonKomplain;

  @NonNull
  public final RelativeLayout transactionDetailButtonNorekening;

  @NonNull
  public final RelativeLayout transactionDetailButtonNorekeningImage;

  @NonNull
  public final RelativeLayout transactionDetailButtonReorder;

  @NonNull
  public final RelativeLayout transactionDetailButtonRepay;

  @NonNull
  public final RelativeLayout transactionDetailButtonSigna;

  @NonNull
  public final RelativeLayout transactionDetailButtonViewresep;

  @NonNull
  public final TextView transactionDetailPengirimanEstimasi;

  /**
   * Found by ID in the same tree as the other fields. If the ID occurred more than once in the
   * layout, the search would still return a single view, so this field holds one view only.
   */
  @NonNull
  public final RelativeLayout transactionDetailProductRecyclerForeground;

  @NonNull
  public final ImageView transactionDetailProductRecyclerImage;

  @NonNull
  public final TextView transactionDetailProductRecyclerPrice;

  @NonNull
  public final TextView transactionDetailProductRecyclerPriceOld;

  @NonNull
  public final TextView transactionDetailProductRecyclerQuantity;

  @NonNull
  public final TextView transactionDetailProductRecyclerSubtotal;

  @NonNull
  public final TextView transactionDetailProductRecyclerTitle;

  @NonNull
  public final TextView transactionDetailTextSigna;

  @NonNull
  public final TextView transactionDetailTextViewresep;

  /**
   * The three tvVoucher24 fields are typed AppCompatTextView rather than TextView, so callers get
   * AppCompat methods without a cast. In exchange, bind's cast fails for any view with these IDs
   * that is not an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvVoucher24Claim;

  @NonNull
  public final AppCompatTextView tvVoucher24Date;

  @NonNull
  public final AppCompatTextView tvVoucher24Title;

  /**
   * Last field and last lookup. The lookup order is what decides which ID the exception names when
   * several views are missing.
   */
  @NonNull
  public final View viewKeterangan;

  /**
   * Private, so it runs only after bind has found all 82 children. It does no checks of its own
   * and relies on bind for the non-null guarantee the annotations state.
   */
  private TransactionDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAjukanRefund, @NonNull RelativeLayout btnDigitalStruk,
      @NonNull Button buttonTransactionStatusTrack, @NonNull ConstraintLayout clVoucher24Late,
      @NonNull ImageView imageViewBillerArrow, @NonNull RelativeLayout imageViewNoResiArrow,
      @NonNull LinearLayout imageViewShipperArrow, @NonNull ImageView imageViewVaCodeArrow,
      @NonNull RelativeLayout layoutNoResi, @NonNull LinearLayout productLayout,
      @NonNull RecyclerView recyclerViewMerchandise, @NonNull RecyclerView recyclerViewPricing,
      @NonNull RecyclerView recyclerViewProduct, @NonNull View separator,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separatorGreen4, @NonNull View separatorHarga,
      @NonNull View separatorMetodeBayar, @NonNull SwipeRefreshLayout swipeLayoutMain,
      @NonNull TextView textHideItem, @NonNull TextView textItemLain,
      @NonNull TextView textKeterangan, @NonNull TextView textKeteranganOhd,
      @NonNull TextView textNoResiArrow, @NonNull TextView textShipperArrow,
      @NonNull TextView textTitleCloseOrder, @NonNull TextView textView4,
      @NonNull TextView textViewAlamatPengiriman, @NonNull TextView textViewAlamatPengirimanHint,
      @NonNull TextView textViewApotek, @NonNull TextView textViewBiller,
      @NonNull TextView textViewCheckoutNote, @NonNull TextView textViewCheckoutNoteHint,
      @NonNull TextView textViewNamaPenerima, @NonNull TextView textViewNamaPenerimaADA,
      @NonNull TextView textViewNamaPenerimaADAHint, @NonNull TextView textViewNamaPenerimaHint,
      @NonNull TextView textViewNoResi, @NonNull TextView textViewNoResiHint,
      @NonNull TextView textViewOrderCode, @NonNull TextView textViewOrderCodeHint,
      @NonNull TextView textViewOrderCodeNote, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewPaymentMethodBiller, @NonNull TextView textViewPaymentMethodHint,
      @NonNull TextView textViewProductListHint, @NonNull TextView textViewRincianHarga,
      @NonNull TextView textViewShipper, @NonNull TextView textViewShipperHint,
      @NonNull TextView textViewTextApotek, @NonNull TextView textViewTitlePengiriman,
      @NonNull TextView textViewTransactionStatus, @NonNull TextView textViewVaCode,
      @NonNull RelativeLayout transactionDetailButtonCancel,
      @NonNull RelativeLayout transactionDetailButtonChangepayment,
      @NonNull RelativeLayout transactionDetailButtonCloseorder,
      @NonNull RelativeLayout transactionDetailButtonConfirm,
      @NonNull ConstraintLayout transactionDetailButtonDownload,
      @NonNull RelativeLayout transactionDetailButtonKie,
      @NonNull RelativeLayout transactionDetailButtonKomplain,
      @NonNull RelativeLayout transactionDetailButtonNorekening,
      @NonNull RelativeLayout transactionDetailButtonNorekeningImage,
      @NonNull RelativeLayout transactionDetailButtonReorder,
      @NonNull RelativeLayout transactionDetailButtonRepay,
      @NonNull RelativeLayout transactionDetailButtonSigna,
      @NonNull RelativeLayout transactionDetailButtonViewresep,
      @NonNull TextView transactionDetailPengirimanEstimasi,
      @NonNull RelativeLayout transactionDetailProductRecyclerForeground,
      @NonNull ImageView transactionDetailProductRecyclerImage,
      @NonNull TextView transactionDetailProductRecyclerPrice,
      @NonNull TextView transactionDetailProductRecyclerPriceOld,
      @NonNull TextView transactionDetailProductRecyclerQuantity,
      @NonNull TextView transactionDetailProductRecyclerSubtotal,
      @NonNull TextView transactionDetailProductRecyclerTitle,
      @NonNull TextView transactionDetailTextSigna,
      @NonNull TextView transactionDetailTextViewresep,
      @NonNull AppCompatTextView tvVoucher24Claim, @NonNull AppCompatTextView tvVoucher24Date,
      @NonNull AppCompatTextView tvVoucher24Title, @NonNull View viewKeterangan) {
    // Each parameter is stored as given, so the fields refer to the live views in the bound tree,
    // and changes made through a field act on that view.
    this.rootView = rootView;
    this.btnAjukanRefund = btnAjukanRefund;
    this.btnDigitalStruk = btnDigitalStruk;
    this.buttonTransactionStatusTrack = buttonTransactionStatusTrack;
    this.clVoucher24Late = clVoucher24Late;
    this.imageViewBillerArrow = imageViewBillerArrow;
    this.imageViewNoResiArrow = imageViewNoResiArrow;
    this.imageViewShipperArrow = imageViewShipperArrow;
    this.imageViewVaCodeArrow = imageViewVaCodeArrow;
    this.layoutNoResi = layoutNoResi;
    this.productLayout = productLayout;
    this.recyclerViewMerchandise = recyclerViewMerchandise;
    this.recyclerViewPricing = recyclerViewPricing;
    this.recyclerViewProduct = recyclerViewProduct;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separatorGreen4 = separatorGreen4;
    this.separatorHarga = separatorHarga;
    this.separatorMetodeBayar = separatorMetodeBayar;
    this.swipeLayoutMain = swipeLayoutMain;
    this.textHideItem = textHideItem;
    this.textItemLain = textItemLain;
    this.textKeterangan = textKeterangan;
    this.textKeteranganOhd = textKeteranganOhd;
    this.textNoResiArrow = textNoResiArrow;
    this.textShipperArrow = textShipperArrow;
    this.textTitleCloseOrder = textTitleCloseOrder;
    this.textView4 = textView4;
    this.textViewAlamatPengiriman = textViewAlamatPengiriman;
    this.textViewAlamatPengirimanHint = textViewAlamatPengirimanHint;
    this.textViewApotek = textViewApotek;
    this.textViewBiller = textViewBiller;
    this.textViewCheckoutNote = textViewCheckoutNote;
    this.textViewCheckoutNoteHint = textViewCheckoutNoteHint;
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
    this.textViewRincianHarga = textViewRincianHarga;
    this.textViewShipper = textViewShipper;
    this.textViewShipperHint = textViewShipperHint;
    this.textViewTextApotek = textViewTextApotek;
    this.textViewTitlePengiriman = textViewTitlePengiriman;
    this.textViewTransactionStatus = textViewTransactionStatus;
    this.textViewVaCode = textViewVaCode;
    this.transactionDetailButtonCancel = transactionDetailButtonCancel;
    this.transactionDetailButtonChangepayment = transactionDetailButtonChangepayment;
    this.transactionDetailButtonCloseorder = transactionDetailButtonCloseorder;
    this.transactionDetailButtonConfirm = transactionDetailButtonConfirm;
    this.transactionDetailButtonDownload = transactionDetailButtonDownload;
    this.transactionDetailButtonKie = transactionDetailButtonKie;
    this.transactionDetailButtonKomplain = transactionDetailButtonKomplain;
    this.transactionDetailButtonNorekening = transactionDetailButtonNorekening;
    this.transactionDetailButtonNorekeningImage = transactionDetailButtonNorekeningImage;
    this.transactionDetailButtonReorder = transactionDetailButtonReorder;
    this.transactionDetailButtonRepay = transactionDetailButtonRepay;
    this.transactionDetailButtonSigna = transactionDetailButtonSigna;
    this.transactionDetailButtonViewresep = transactionDetailButtonViewresep;
    this.transactionDetailPengirimanEstimasi = transactionDetailPengirimanEstimasi;
    this.transactionDetailProductRecyclerForeground = transactionDetailProductRecyclerForeground;
    this.transactionDetailProductRecyclerImage = transactionDetailProductRecyclerImage;
    this.transactionDetailProductRecyclerPrice = transactionDetailProductRecyclerPrice;
    this.transactionDetailProductRecyclerPriceOld = transactionDetailProductRecyclerPriceOld;
    this.transactionDetailProductRecyclerQuantity = transactionDetailProductRecyclerQuantity;
    this.transactionDetailProductRecyclerSubtotal = transactionDetailProductRecyclerSubtotal;
    this.transactionDetailProductRecyclerTitle = transactionDetailProductRecyclerTitle;
    this.transactionDetailTextSigna = transactionDetailTextSigna;
    this.transactionDetailTextViewresep = transactionDetailTextViewresep;
    this.tvVoucher24Claim = tvVoucher24Claim;
    this.tvVoucher24Date = tvVoucher24Date;
    this.tvVoucher24Title = tvVoucher24Title;
    this.viewKeterangan = viewKeterangan;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant override. Callers holding this class get a LinearLayout without a cast, while
   * callers holding a ViewBinding get a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns on every call the same reference bind received as rootView.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached. Without a parent, LayoutInflater has
   * nothing to build LayoutParams from the root element's layout_ attributes, so the container
   * that later adds the root supplies them.
   */
  @NonNull
  public static TransactionDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with false keeps the three-argument version from touching the parent
    // at all.
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only to build LayoutParams during inflation, then attaches by hand when asked.
   * bind therefore always receives the layout's own root rather than the parent. Passing true for
   * attachToParent needs a non-null parent, since the parent is dereferenced at addView.
   */
  @NonNull
  public static TransactionDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater.inflate
    // returns the parent instead of the inflated root. bind would then cast the parent to
    // LinearLayout and search it for the children.
    View root = inflater.inflate(R.layout.transaction_detail_activity, parent, false);
    // The root is added to the parent before bind runs, so if a child is missing, the exception is
    // thrown after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check covers freshly inflated trees as well
    // as trees passed to bind directly.
    return bind(root);
  }

  /**
   * Accepts an existing tree whose root must be a LinearLayout, and builds the result only if
   * every required child is found. For example, if btn_ajukan_refund is found but
   * btn_digital_struk is not, id holds R.id.btn_digital_struk at the break, and the exception
   * message ends with that ID's full resource name.
   */
  @NonNull
  public static TransactionDetailActivityBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The labelled block replaces deep nesting: each failed lookup breaks out with id still set to
    // the ID just tried. The only way to leave the block without a break is the return at its end,
    // so the code after the block runs only on failure.
    missingId: {
      // id is assigned before each lookup, not after, so it already names the missing view when
      // break runs.
      id = R.id.btn_ajukan_refund;
      // findChildViewById returns null when no view with this ID is found under rootView. Its
      // generic result is cast to Button on assignment, so an element of an incompatible class
      // throws ClassCastException here instead of breaking out.
      Button btnAjukanRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukanRefund == null) {
        break missingId;
      }

      id = R.id.btn_digital_struk;
      RelativeLayout btnDigitalStruk = ViewBindings.findChildViewById(rootView, id);
      if (btnDigitalStruk == null) {
        break missingId;
      }

      id = R.id.buttonTransactionStatusTrack;
      Button buttonTransactionStatusTrack = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransactionStatusTrack == null) {
        break missingId;
      }

      id = R.id.cl_voucher24_late;
      ConstraintLayout clVoucher24Late = ViewBindings.findChildViewById(rootView, id);
      if (clVoucher24Late == null) {
        break missingId;
      }

      id = R.id.imageViewBillerArrow;
      ImageView imageViewBillerArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBillerArrow == null) {
        break missingId;
      }

      id = R.id.imageViewNoResiArrow;
      // The local's type must match the field and constructor parameter for the final call to
      // compile, so changing one of them means changing all three together.
      RelativeLayout imageViewNoResiArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoResiArrow == null) {
        break missingId;
      }

      id = R.id.imageViewShipperArrow;
      // Every lookup starts from rootView, not from a view found earlier. The order of the lookups
      // therefore sets only which missing ID is reported, not where a view may sit in the tree.
      LinearLayout imageViewShipperArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShipperArrow == null) {
        break missingId;
      }

      id = R.id.imageViewVaCodeArrow;
      ImageView imageViewVaCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVaCodeArrow == null) {
        break missingId;
      }

      id = R.id.layoutNoResi;
      RelativeLayout layoutNoResi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResi == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      // The lookup needs only the RecyclerView itself, so it succeeds whether or not the list will
      // hold items. Its rows are created later by whatever adapter the caller attaches.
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

      // Plain View locals accept any element class, so for the separator IDs only absence can make
      // bind fail.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.separatorHarga;
      View separatorHarga = ViewBindings.findChildViewById(rootView, id);
      if (separatorHarga == null) {
        break missingId;
      }

      // IDs with underscores, such as separator_metode_bayar, map to camelCase locals and fields.
      // The underscore form is the one getResourceName puts into the failure message, so search
      // the layout for that spelling.
      id = R.id.separator_metode_bayar;
      View separatorMetodeBayar = ViewBindings.findChildViewById(rootView, id);
      if (separatorMetodeBayar == null) {
        break missingId;
      }

      id = R.id.swipeLayoutMain;
      SwipeRefreshLayout swipeLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutMain == null) {
        break missingId;
      }

      id = R.id.text_hide_item;
      TextView textHideItem = ViewBindings.findChildViewById(rootView, id);
      if (textHideItem == null) {
        break missingId;
      }

      id = R.id.text_item_lain;
      TextView textItemLain = ViewBindings.findChildViewById(rootView, id);
      if (textItemLain == null) {
        break missingId;
      }

      id = R.id.textKeterangan;
      TextView textKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (textKeterangan == null) {
        break missingId;
      }

      id = R.id.textKeteranganOhd;
      TextView textKeteranganOhd = ViewBindings.findChildViewById(rootView, id);
      if (textKeteranganOhd == null) {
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

      id = R.id.text_title_close_order;
      TextView textTitleCloseOrder = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCloseOrder == null) {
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

      id = R.id.textViewRincianHarga;
      TextView textViewRincianHarga = ViewBindings.findChildViewById(rootView, id);
      if (textViewRincianHarga == null) {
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

      id = R.id.transaction_detail_button_cancel;
      RelativeLayout transactionDetailButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonCancel == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_changepayment;
      RelativeLayout transactionDetailButtonChangepayment = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonChangepayment == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_closeorder;
      RelativeLayout transactionDetailButtonCloseorder = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonCloseorder == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_confirm;
      RelativeLayout transactionDetailButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonConfirm == null) {
        break missingId;
      }

      // The only ConstraintLayout among the transaction_detail_button lookups. An element of
      // another class with this ID throws ClassCastException rather than the missing-view
      // exception.
      id = R.id.transaction_detail_button_download;
      ConstraintLayout transactionDetailButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonDownload == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_kie;
      RelativeLayout transactionDetailButtonKie = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonKie == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_komplain;
      RelativeLayout transactionDetailButtonKomplain = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonKomplain == null) {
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

      id = R.id.transaction_detail_button_repay;
      RelativeLayout transactionDetailButtonRepay = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonRepay == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_signa;
      RelativeLayout transactionDetailButtonSigna = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonSigna == null) {
        break missingId;
      }

      id = R.id.transaction_detail_button_viewresep;
      RelativeLayout transactionDetailButtonViewresep = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButtonViewresep == null) {
        break missingId;
      }

      id = R.id.transaction_detail_pengiriman_estimasi;
      TextView transactionDetailPengirimanEstimasi = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailPengirimanEstimasi == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_foreground;
      RelativeLayout transactionDetailProductRecyclerForeground = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerForeground == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_image;
      ImageView transactionDetailProductRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerImage == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_price;
      TextView transactionDetailProductRecyclerPrice = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerPrice == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_price_old;
      TextView transactionDetailProductRecyclerPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerPriceOld == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_quantity;
      TextView transactionDetailProductRecyclerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerQuantity == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_subtotal;
      TextView transactionDetailProductRecyclerSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerSubtotal == null) {
        break missingId;
      }

      id = R.id.transaction_detail_product_recycler_title;
      TextView transactionDetailProductRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailProductRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.transaction_detail_text_signa;
      TextView transactionDetailTextSigna = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailTextSigna == null) {
        break missingId;
      }

      id = R.id.transaction_detail_text_viewresep;
      TextView transactionDetailTextViewresep = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailTextViewresep == null) {
        break missingId;
      }

      // The three voucher24 lookups assign to AppCompatTextView, so a view with these IDs that is
      // not an AppCompatTextView fails the cast at this point.
      id = R.id.tv_voucher24_claim;
      AppCompatTextView tvVoucher24Claim = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher24Claim == null) {
        break missingId;
      }

      id = R.id.tv_voucher24_date;
      AppCompatTextView tvVoucher24Date = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher24Date == null) {
        break missingId;
      }

      id = R.id.tv_voucher24_title;
      AppCompatTextView tvVoucher24Title = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher24Title == null) {
        break missingId;
      }

      // Last of the 82 lookups. When it succeeds, control falls through to the return, the block's
      // only normal exit.
      id = R.id.view_keterangan;
      View viewKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (viewKeterangan == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found. A tree with a different
      // root class and a missing child therefore reports the missing view, while one with all
      // children present throws ClassCastException here.
      return new TransactionDetailActivityBinding((LinearLayout) rootView, btnAjukanRefund,
          btnDigitalStruk, buttonTransactionStatusTrack, clVoucher24Late, imageViewBillerArrow,
          imageViewNoResiArrow, imageViewShipperArrow, imageViewVaCodeArrow, layoutNoResi,
          productLayout, recyclerViewMerchandise, recyclerViewPricing, recyclerViewProduct,
          separator, separator1, separator2, separator3, separatorGreen4, separatorHarga,
          separatorMetodeBayar, swipeLayoutMain, textHideItem, textItemLain, textKeterangan,
          textKeteranganOhd, textNoResiArrow, textShipperArrow, textTitleCloseOrder, textView4,
          textViewAlamatPengiriman, textViewAlamatPengirimanHint, textViewApotek, textViewBiller,
          textViewCheckoutNote, textViewCheckoutNoteHint, textViewNamaPenerima,
          textViewNamaPenerimaADA, textViewNamaPenerimaADAHint, textViewNamaPenerimaHint,
          textViewNoResi, textViewNoResiHint, textViewOrderCode, textViewOrderCodeHint,
          textViewOrderCodeNote, textViewPaymentMethod, textViewPaymentMethodBiller,
          textViewPaymentMethodHint, textViewProductListHint, textViewRincianHarga, textViewShipper,
          textViewShipperHint, textViewTextApotek, textViewTitlePengiriman, textViewTransactionStatus,
          textViewVaCode, transactionDetailButtonCancel, transactionDetailButtonChangepayment,
          transactionDetailButtonCloseorder, transactionDetailButtonConfirm,
          transactionDetailButtonDownload, transactionDetailButtonKie, transactionDetailButtonKomplain,
          transactionDetailButtonNorekening, transactionDetailButtonNorekeningImage,
          transactionDetailButtonReorder, transactionDetailButtonRepay, transactionDetailButtonSigna,
          transactionDetailButtonViewresep, transactionDetailPengirimanEstimasi,
          transactionDetailProductRecyclerForeground, transactionDetailProductRecyclerImage,
          transactionDetailProductRecyclerPrice, transactionDetailProductRecyclerPriceOld,
          transactionDetailProductRecyclerQuantity, transactionDetailProductRecyclerSubtotal,
          transactionDetailProductRecyclerTitle, transactionDetailTextSigna,
          transactionDetailTextViewresep, tvVoucher24Claim, tvVoucher24Date, tvVoucher24Title,
          viewKeterangan);
    }
    // Reached only through a break. getResourceName turns the integer ID back into its
    // package:type/entry name, which is more useful to a reader than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and of both inflate methods never
    // receive a partial binding. concat joins the fixed prefix with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
