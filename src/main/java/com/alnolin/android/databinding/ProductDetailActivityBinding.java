/*
 * Binds the product_detail_activity layout to typed, final view references, so callers reach each
 * view through a field instead of repeated id lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up every required child by its R.id constant in a fixed
 * sequence and stops at the first one that is absent. On success it casts the root to LinearLayout
 * and hands it, with all found views, to the private constructor, which only stores them. On
 * failure it throws a NullPointerException naming the resource of the missing id. Instances share
 * no state; each binding holds references into one view hierarchy.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.beranda.SliderViewPager;
import com.alnolin.android.tools.NestedScrollViewWithListener;

/**
 * The constructor is private, so bind is the only way to create an instance, and bind reaches the
 * constructor only after every lookup returned a view. A binding built here therefore never has a
 * null field. getRoot satisfies the ViewBinding contract by returning the stored root.
 */
public final class ProductDetailActivityBinding implements ViewBinding {
  /**
   * This is the root of the inflated hierarchy, kept private and exposed through getRoot. bind
   * casts it to LinearLayout, so the layout's top view must be a LinearLayout or a subclass.
   * Otherwise bind throws ClassCastException after all child lookups have already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final, is assigned once by the constructor and holds the view bind
   * found under the root. The declared type is what the lookup result is cast to. If the layout
   * gives an id a class that is incompatible with its field, bind throws ClassCastException, not
   * the missing-id NullPointerException.
   */
  @NonNull
  public final RelativeLayout btnBuyProduct;

  /**
   * Found by R.id.cashback_text_id. Most field names are their snake_case id converted to
   * camelCase, so to find a field's view in the layout, reverse that conversion.
   */
  @NonNull
  public final TextView cashbackTextId;

  /**
   * Declared as ImageView, so any ImageView subclass the layout uses for R.id.ic_cashback passes
   * the cast. The AppCompatImageView fields below accept only that class or its subclasses.
   */
  @NonNull
  public final ImageView icCashback;

  /**
   * The view with id iv_apotek must be an AppCompatImageView or a subclass. A plain ImageView
   * under this id would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivApotek;

  @NonNull
  public final AppCompatImageView ivGeneric;

  /**
   * Found by R.id.iv_send. Keeping the binding referenced keeps this view, and every other view
   * here, reachable, because the fields are strong references into the hierarchy.
   */
  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivStock;

  /**
   * Found by R.id.l_last_seen. The field cannot be null, because bind breaks out before
   * construction whenever a lookup returns null.
   */
  @NonNull
  public final LinearLayout lLastSeen;

  @NonNull
  public final LinearLayout layoutCashback;

  /**
   * Many ids share the product_detail_activity_ prefix. The field names keep it as
   * productDetailActivity, so fields with that prefix map to ids starting with
   * product_detail_activity_.
   */
  @NonNull
  public final LinearLayout productDetailActivityAllLayout;

  @NonNull
  public final LinearLayout productDetailActivityBlogLayout;

  @NonNull
  public final RecyclerView productDetailActivityBlogRecycler;

  @NonNull
  public final TextView productDetailActivityBlogTitle;

  @NonNull
  public final ImageView productDetailActivityButtonShare;

  @NonNull
  public final ImageView productDetailActivityButtonWishlist;

  /**
   * Declared as RelativeLayout, the same as btnBuyProduct, productDetailActivityLayoutDefault,
   * productDetailActivityLayoutMain and productDetailActivityReload. The layout must use
   * RelativeLayout or a subclass for each of those ids.
   */
  @NonNull
  public final RelativeLayout productDetailActivityCartContainer;

  @NonNull
  public final TextView productDetailActivityDetailMessage;

  @NonNull
  public final LinearLayout productDetailActivityDetailMessageLayout;

  /**
   * Found by R.id.product_detail_activity_image_product_type as a plain ImageView. Changing which
   * image it shows happens outside this class, which only stores the reference.
   */
  @NonNull
  public final ImageView productDetailActivityImageProductType;

  @NonNull
  public final RelativeLayout productDetailActivityLayoutDefault;

  @NonNull
  public final RelativeLayout productDetailActivityLayoutMain;

  @NonNull
  public final ImageView productDetailActivityMiniBannerImage;

  @NonNull
  public final LinearLayout productDetailActivityMiniBannerLayout;

  @NonNull
  public final TextView productDetailActivityMiniBannerTitle;

  /**
   * This LinearLayout and the three AppCompatButton fields plus the EditText below are looked up
   * independently. Each must exist somewhere under the root; nesting among them is not checked.
   */
  @NonNull
  public final LinearLayout productDetailActivityNumberpickerLayout;

  /**
   * The minus and plus buttons are declared AppCompatButton, while the rating and Tanyajawab
   * buttons are plain Button. The class the layout actually creates for each id must fit the
   * declared type.
   */
  @NonNull
  public final AppCompatButton productDetailActivityNumberpickerMinus;

  @NonNull
  public final AppCompatButton productDetailActivityNumberpickerPlus;

  /**
   * This is a separate view with its own id, product_detail_activity_numberpicker_plus_disable. It
   * is required like the others, so removing it from the layout makes bind fail even if the other
   * plus button is present.
   */
  @NonNull
  public final AppCompatButton productDetailActivityNumberpickerPlusDisable;

  /**
   * Declared as EditText, so the view with id product_detail_activity_numberpicker_text accepts
   * typed input. Any parsing of its text happens in the code that holds the binding.
   */
  @NonNull
  public final EditText productDetailActivityNumberpickerText;

  /**
   * Found by R.id.product_detail_activity_price. It is independent of
   * productDetailActivityPriceOld and productDetailActivityPriceContainer, which are looked up
   * separately.
   */
  @NonNull
  public final TextView productDetailActivityPrice;

  @NonNull
  public final LinearLayout productDetailActivityPriceContainer;

  @NonNull
  public final TextView productDetailActivityPriceOld;

  @NonNull
  public final TextView productDetailActivityPromoBanner;

  @NonNull
  public final LinearLayout productDetailActivityRatingBarTopLayout;

  @NonNull
  public final TextView productDetailActivityRatingBarTopText;

  @NonNull
  public final LinearLayout productDetailActivityRatingEmpty;

  @NonNull
  public final TextView productDetailActivityRatingEmptyText;

  @NonNull
  public final ImageView productDetailActivityRatingImage;

  /**
   * Declared as android.widget.Button. An AppCompatButton in the layout would also pass the cast,
   * because it extends Button.
   */
  @NonNull
  public final Button productDetailActivityRatingMainButton;

  @NonNull
  public final TextView productDetailActivityRatingText;

  /**
   * This is one of several RecyclerView fields, along with the blog, related, related-oos, tag,
   * last-seen and rating recyclers. Each is a distinct view found by its own id; adapters and
   * layout managers are attached by callers.
   */
  @NonNull
  public final RecyclerView productDetailActivityRecycler;

  @NonNull
  public final LinearLayout productDetailActivityRelatedLayout;

  @NonNull
  public final LinearLayout productDetailActivityRelatedOosLayout;

  @NonNull
  public final RecyclerView productDetailActivityRelatedOosRecycler;

  @NonNull
  public final TextView productDetailActivityRelatedOosTitle;

  @NonNull
  public final RecyclerView productDetailActivityRelatedRecycler;

  @NonNull
  public final TextView productDetailActivityRelatedTitle;

  @NonNull
  public final RelativeLayout productDetailActivityReload;

  @NonNull
  public final TextView productDetailActivityRequest;

  /**
   * Typed as the project class NestedScrollViewWithListener. The layout must declare that class,
   * or a subclass, for product_detail_activity_scroll, or the cast in bind fails.
   */
  @NonNull
  public final NestedScrollViewWithListener productDetailActivityScroll;

  /**
   * Found by R.id.product_detail_activity_swipe. Like every field, it is only a reference, so any
   * refresh listener or state is set by whoever holds the binding.
   */
  @NonNull
  public final SwipeRefreshLayout productDetailActivitySwipe;

  @NonNull
  public final RecyclerView productDetailActivityTagRecycler;

  @NonNull
  public final Button productDetailActivityTanyajawabButton;

  @NonNull
  public final LinearLayout productDetailActivityTanyajawabEmpty;

  @NonNull
  public final TextView productDetailActivityTanyajawabEmptyText;

  @NonNull
  public final TextView productDetailActivityTanyajawabJawabanText;

  @NonNull
  public final TextView productDetailActivityTanyajawabJawabanUser;

  /**
   * Found by R.id.product_detail_activity_tanyajawab_list as a LinearLayout. The binding records
   * only the container; children added to it later are not fields here.
   */
  @NonNull
  public final LinearLayout productDetailActivityTanyajawabList;

  @NonNull
  public final TextView productDetailActivityTanyajawabPertanyaanText;

  @NonNull
  public final TextView productDetailActivityTanyajawabPertanyaanUser;

  /**
   * Found by R.id.product_detail_activity_text_need_resep. Its text and visibility are whatever
   * the layout or the caller sets.
   */
  @NonNull
  public final TextView productDetailActivityTextNeedResep;

  @NonNull
  public final TextView productDetailActivityTitle;

  @NonNull
  public final TextView productDetailActivityTotalText;

  @NonNull
  public final TextView productDetailInfoGenerik;

  @NonNull
  public final RecyclerView rvLastSeen;

  @NonNull
  public final RecyclerView rvRating;

  /**
   * Typed as ImageSlider from the com.denzcoskun.imageslider library. Its id is plain slider, so
   * the field name equals the id.
   */
  @NonNull
  public final ImageSlider slider;

  /**
   * The id tabDot is already camelCase in the layout, so the field keeps it unchanged. The same
   * holds for textViewApotekerKonten, viewPagerVoucherBook and voucherBookContainer, whose R.id
   * constants are written exactly as the field names.
   */
  @NonNull
  public final TabLayout tabDot;

  @NonNull
  public final TextView textBeliProduk;

  @NonNull
  public final TextView textKetProduk;

  @NonNull
  public final TextView textProductSold;

  @NonNull
  public final TextView textViewApotekerKonten;

  /**
   * This is one of five AppCompatTextView fields (tvApotek, tvGeneric, tvRemainingStock, tvSend,
   * tvStock). tvLastSeenTitle, though named alike, is a plain TextView, so the layout may use any
   * TextView class for it.
   */
  @NonNull
  public final AppCompatTextView tvApotek;

  @NonNull
  public final AppCompatTextView tvGeneric;

  @NonNull
  public final TextView tvLastSeenTitle;

  /**
   * Found by R.id.tv_remaining_stock. It must be an AppCompatTextView or a subclass to pass the
   * cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvRemainingStock;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvStock;

  /**
   * Typed as SliderViewPager from the project's home beranda package. The layout must use that
   * class for viewPagerVoucherBook.
   */
  @NonNull
  public final SliderViewPager viewPagerVoucherBook;

  /**
   * This is the only ConstraintLayout field. It is found by R.id.voucherBookContainer, and it is
   * the last view bind looks up before constructing the binding.
   */
  @NonNull
  public final ConstraintLayout voucherBookContainer;

  private ProductDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBuyProduct, @NonNull TextView cashbackTextId,
      @NonNull ImageView icCashback, @NonNull AppCompatImageView ivApotek,
      @NonNull AppCompatImageView ivGeneric, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivStock, @NonNull LinearLayout lLastSeen,
      @NonNull LinearLayout layoutCashback, @NonNull LinearLayout productDetailActivityAllLayout,
      @NonNull LinearLayout productDetailActivityBlogLayout,
      @NonNull RecyclerView productDetailActivityBlogRecycler,
      @NonNull TextView productDetailActivityBlogTitle,
      @NonNull ImageView productDetailActivityButtonShare,
      @NonNull ImageView productDetailActivityButtonWishlist,
      @NonNull RelativeLayout productDetailActivityCartContainer,
      @NonNull TextView productDetailActivityDetailMessage,
      @NonNull LinearLayout productDetailActivityDetailMessageLayout,
      @NonNull ImageView productDetailActivityImageProductType,
      @NonNull RelativeLayout productDetailActivityLayoutDefault,
      @NonNull RelativeLayout productDetailActivityLayoutMain,
      @NonNull ImageView productDetailActivityMiniBannerImage,
      @NonNull LinearLayout productDetailActivityMiniBannerLayout,
      @NonNull TextView productDetailActivityMiniBannerTitle,
      @NonNull LinearLayout productDetailActivityNumberpickerLayout,
      @NonNull AppCompatButton productDetailActivityNumberpickerMinus,
      @NonNull AppCompatButton productDetailActivityNumberpickerPlus,
      @NonNull AppCompatButton productDetailActivityNumberpickerPlusDisable,
      @NonNull EditText productDetailActivityNumberpickerText,
      @NonNull TextView productDetailActivityPrice,
      @NonNull LinearLayout productDetailActivityPriceContainer,
      @NonNull TextView productDetailActivityPriceOld,
      @NonNull TextView productDetailActivityPromoBanner,
      @NonNull LinearLayout productDetailActivityRatingBarTopLayout,
      @NonNull TextView productDetailActivityRatingBarTopText,
      @NonNull LinearLayout productDetailActivityRatingEmpty,
      @NonNull TextView productDetailActivityRatingEmptyText,
      @NonNull ImageView productDetailActivityRatingImage,
      @NonNull Button productDetailActivityRatingMainButton,
      @NonNull TextView productDetailActivityRatingText,
      @NonNull RecyclerView productDetailActivityRecycler,
      @NonNull LinearLayout productDetailActivityRelatedLayout,
      @NonNull LinearLayout productDetailActivityRelatedOosLayout,
      @NonNull RecyclerView productDetailActivityRelatedOosRecycler,
      @NonNull TextView productDetailActivityRelatedOosTitle,
      @NonNull RecyclerView productDetailActivityRelatedRecycler,
      @NonNull TextView productDetailActivityRelatedTitle,
      @NonNull RelativeLayout productDetailActivityReload,
      @NonNull TextView productDetailActivityRequest,
      @NonNull NestedScrollViewWithListener productDetailActivityScroll,
      @NonNull SwipeRefreshLayout productDetailActivitySwipe,
      @NonNull RecyclerView productDetailActivityTagRecycler,
      @NonNull Button productDetailActivityTanyajawabButton,
      @NonNull LinearLayout productDetailActivityTanyajawabEmpty,
      @NonNull TextView productDetailActivityTanyajawabEmptyText,
      @NonNull TextView productDetailActivityTanyajawabJawabanText,
      @NonNull TextView productDetailActivityTanyajawabJawabanUser,
      @NonNull LinearLayout productDetailActivityTanyajawabList,
      @NonNull TextView productDetailActivityTanyajawabPertanyaanText,
      @NonNull TextView productDetailActivityTanyajawabPertanyaanUser,
      @NonNull TextView productDetailActivityTextNeedResep,
      @NonNull TextView productDetailActivityTitle, @NonNull TextView productDetailActivityTotalText,
      @NonNull TextView productDetailInfoGenerik, @NonNull RecyclerView rvLastSeen,
      @NonNull RecyclerView rvRating, @NonNull ImageSlider slider, @NonNull TabLayout tabDot,
      @NonNull TextView textBeliProduk, @NonNull TextView textKetProduk,
      @NonNull TextView textProductSold, @NonNull TextView textViewApotekerKonten,
      @NonNull AppCompatTextView tvApotek, @NonNull AppCompatTextView tvGeneric,
      @NonNull TextView tvLastSeenTitle, @NonNull AppCompatTextView tvRemainingStock,
      @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvStock,
      @NonNull SliderViewPager viewPagerVoucherBook,
      @NonNull ConstraintLayout voucherBookContainer) {
    // Each final field must be assigned exactly once here, or compilation fails. Adding a view
    // therefore means adding a field, a parameter, an assignment here, a lookup in bind and an
    // argument at the matching position in bind's constructor call.
    this.rootView = rootView;
    this.btnBuyProduct = btnBuyProduct;
    this.cashbackTextId = cashbackTextId;
    this.icCashback = icCashback;
    this.ivApotek = ivApotek;
    this.ivGeneric = ivGeneric;
    this.ivSend = ivSend;
    this.ivStock = ivStock;
    this.lLastSeen = lLastSeen;
    this.layoutCashback = layoutCashback;
    this.productDetailActivityAllLayout = productDetailActivityAllLayout;
    this.productDetailActivityBlogLayout = productDetailActivityBlogLayout;
    this.productDetailActivityBlogRecycler = productDetailActivityBlogRecycler;
    this.productDetailActivityBlogTitle = productDetailActivityBlogTitle;
    this.productDetailActivityButtonShare = productDetailActivityButtonShare;
    this.productDetailActivityButtonWishlist = productDetailActivityButtonWishlist;
    this.productDetailActivityCartContainer = productDetailActivityCartContainer;
    this.productDetailActivityDetailMessage = productDetailActivityDetailMessage;
    this.productDetailActivityDetailMessageLayout = productDetailActivityDetailMessageLayout;
    this.productDetailActivityImageProductType = productDetailActivityImageProductType;
    this.productDetailActivityLayoutDefault = productDetailActivityLayoutDefault;
    this.productDetailActivityLayoutMain = productDetailActivityLayoutMain;
    this.productDetailActivityMiniBannerImage = productDetailActivityMiniBannerImage;
    this.productDetailActivityMiniBannerLayout = productDetailActivityMiniBannerLayout;
    this.productDetailActivityMiniBannerTitle = productDetailActivityMiniBannerTitle;
    this.productDetailActivityNumberpickerLayout = productDetailActivityNumberpickerLayout;
    this.productDetailActivityNumberpickerMinus = productDetailActivityNumberpickerMinus;
    this.productDetailActivityNumberpickerPlus = productDetailActivityNumberpickerPlus;
    this.productDetailActivityNumberpickerPlusDisable = productDetailActivityNumberpickerPlusDisable;
    this.productDetailActivityNumberpickerText = productDetailActivityNumberpickerText;
    this.productDetailActivityPrice = productDetailActivityPrice;
    this.productDetailActivityPriceContainer = productDetailActivityPriceContainer;
    this.productDetailActivityPriceOld = productDetailActivityPriceOld;
    this.productDetailActivityPromoBanner = productDetailActivityPromoBanner;
    this.productDetailActivityRatingBarTopLayout = productDetailActivityRatingBarTopLayout;
    this.productDetailActivityRatingBarTopText = productDetailActivityRatingBarTopText;
    this.productDetailActivityRatingEmpty = productDetailActivityRatingEmpty;
    this.productDetailActivityRatingEmptyText = productDetailActivityRatingEmptyText;
    this.productDetailActivityRatingImage = productDetailActivityRatingImage;
    this.productDetailActivityRatingMainButton = productDetailActivityRatingMainButton;
    this.productDetailActivityRatingText = productDetailActivityRatingText;
    this.productDetailActivityRecycler = productDetailActivityRecycler;
    this.productDetailActivityRelatedLayout = productDetailActivityRelatedLayout;
    this.productDetailActivityRelatedOosLayout = productDetailActivityRelatedOosLayout;
    this.productDetailActivityRelatedOosRecycler = productDetailActivityRelatedOosRecycler;
    this.productDetailActivityRelatedOosTitle = productDetailActivityRelatedOosTitle;
    this.productDetailActivityRelatedRecycler = productDetailActivityRelatedRecycler;
    this.productDetailActivityRelatedTitle = productDetailActivityRelatedTitle;
    this.productDetailActivityReload = productDetailActivityReload;
    this.productDetailActivityRequest = productDetailActivityRequest;
    this.productDetailActivityScroll = productDetailActivityScroll;
    this.productDetailActivitySwipe = productDetailActivitySwipe;
    this.productDetailActivityTagRecycler = productDetailActivityTagRecycler;
    this.productDetailActivityTanyajawabButton = productDetailActivityTanyajawabButton;
    this.productDetailActivityTanyajawabEmpty = productDetailActivityTanyajawabEmpty;
    this.productDetailActivityTanyajawabEmptyText = productDetailActivityTanyajawabEmptyText;
    this.productDetailActivityTanyajawabJawabanText = productDetailActivityTanyajawabJawabanText;
    this.productDetailActivityTanyajawabJawabanUser = productDetailActivityTanyajawabJawabanUser;
    this.productDetailActivityTanyajawabList = productDetailActivityTanyajawabList;
    this.productDetailActivityTanyajawabPertanyaanText = productDetailActivityTanyajawabPertanyaanText;
    this.productDetailActivityTanyajawabPertanyaanUser = productDetailActivityTanyajawabPertanyaanUser;
    this.productDetailActivityTextNeedResep = productDetailActivityTextNeedResep;
    this.productDetailActivityTitle = productDetailActivityTitle;
    this.productDetailActivityTotalText = productDetailActivityTotalText;
    this.productDetailInfoGenerik = productDetailInfoGenerik;
    this.rvLastSeen = rvLastSeen;
    this.rvRating = rvRating;
    this.slider = slider;
    this.tabDot = tabDot;
    this.textBeliProduk = textBeliProduk;
    this.textKetProduk = textKetProduk;
    this.textProductSold = textProductSold;
    this.textViewApotekerKonten = textViewApotekerKonten;
    this.tvApotek = tvApotek;
    this.tvGeneric = tvGeneric;
    this.tvLastSeenTitle = tvLastSeenTitle;
    this.tvRemainingStock = tvRemainingStock;
    this.tvSend = tvSend;
    this.tvStock = tvStock;
    this.viewPagerVoucherBook = viewPagerVoucherBook;
    // The parameter list and bind's argument list are positional. Many neighbouring parameters
    // share a type, such as the TextViews, so swapping two of them compiles but would bind the
    // wrong views to those fields. Keep both lists in the same order.
    this.voucherBookContainer = voucherBookContainer;
  }

  /**
   * Returns the same LinearLayout bind received. The return type narrows ViewBinding's View, so
   * callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the three-argument overload skips
   * addView. With no parent, LayoutInflater does not generate layout params for the root from one.
   */
  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates product_detail_activity and binds the result. parent may be null only when
   * attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Passing parent still lets it generate layout params for that root from the layout's
    // attributes.
    View root = inflater.inflate(R.layout.product_detail_activity, parent, false);
    // Attaching happens manually after inflation. The root is added as the last child of parent,
    // and a null parent combined with attachToParent true throws NullPointerException here, before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the root stays attached to
    // parent while this call throws instead of returning.
    return bind(root);
  }

  /**
   * Works on an already-inflated view and inflates nothing itself. The view must contain every
   * required id below it and must itself be a LinearLayout, so bind can be used on the result of
   * inflate or on a view inflated elsewhere.
   */
  @NonNull
  public static ProductDetailActivityBinding bind(@NonNull View rootView) {
    // id always holds the constant of the lookup in progress. When a lookup fails and control
    // leaves the block, id still names the view that was not found, and the error path reads it.
    int id;
    // This is a labeled block: break missingId skips all remaining lookups and the constructor
    // call, then continues at the error path after the block. The label and the String local
    // declared later share a name legally, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.btn_buy_product;
      // findChildViewById searches below rootView for a view with this id and returns null when
      // none matches. The result is cast to the declared type, so a match of an unrelated class
      // throws ClassCastException here instead of breaking out.
      RelativeLayout btnBuyProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyProduct == null) {
        break missingId;
      }

      id = R.id.cashback_text_id;
      TextView cashbackTextId = ViewBindings.findChildViewById(rootView, id);
      if (cashbackTextId == null) {
        break missingId;
      }

      id = R.id.ic_cashback;
      ImageView icCashback = ViewBindings.findChildViewById(rootView, id);
      if (icCashback == null) {
        break missingId;
      }

      id = R.id.iv_apotek;
      AppCompatImageView ivApotek = ViewBindings.findChildViewById(rootView, id);
      if (ivApotek == null) {
        break missingId;
      }

      id = R.id.iv_generic;
      AppCompatImageView ivGeneric = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneric == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_stock;
      AppCompatImageView ivStock = ViewBindings.findChildViewById(rootView, id);
      if (ivStock == null) {
        break missingId;
      }

      id = R.id.l_last_seen;
      LinearLayout lLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lLastSeen == null) {
        break missingId;
      }

      id = R.id.layout_cashback;
      LinearLayout layoutCashback = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashback == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and the first null wins. For example, if both
      // product_detail_activity_all_layout and tv_send were absent, break fires here with id set
      // to the all-layout constant, only that name is reported, and tv_send shows up on a later
      // run after this one is fixed.
      id = R.id.product_detail_activity_all_layout;
      LinearLayout productDetailActivityAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityAllLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_blog_layout;
      LinearLayout productDetailActivityBlogLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityBlogLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_blog_recycler;
      RecyclerView productDetailActivityBlogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityBlogRecycler == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_blog_title;
      TextView productDetailActivityBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityBlogTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_button_share;
      ImageView productDetailActivityButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityButtonShare == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_button_wishlist;
      ImageView productDetailActivityButtonWishlist = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityButtonWishlist == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_cart_container;
      RelativeLayout productDetailActivityCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityCartContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_detail_message;
      TextView productDetailActivityDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityDetailMessage == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_detail_message_layout;
      LinearLayout productDetailActivityDetailMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityDetailMessageLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_image_product_type;
      ImageView productDetailActivityImageProductType = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityImageProductType == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_layout_default;
      RelativeLayout productDetailActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_layout_main;
      RelativeLayout productDetailActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_mini_banner_image;
      ImageView productDetailActivityMiniBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityMiniBannerImage == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_mini_banner_layout;
      LinearLayout productDetailActivityMiniBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityMiniBannerLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_mini_banner_title;
      TextView productDetailActivityMiniBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityMiniBannerTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_numberpicker_layout;
      LinearLayout productDetailActivityNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityNumberpickerLayout == null) {
        break missingId;
      }

      // Declared type and id are set together on each step. Changing the class of this button in
      // the layout only needs this line, the field and the constructor parameter to agree.
      id = R.id.product_detail_activity_numberpicker_minus;
      AppCompatButton productDetailActivityNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_numberpicker_plus;
      AppCompatButton productDetailActivityNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_numberpicker_plus_disable;
      AppCompatButton productDetailActivityNumberpickerPlusDisable = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityNumberpickerPlusDisable == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_numberpicker_text;
      EditText productDetailActivityNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityNumberpickerText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_price;
      TextView productDetailActivityPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_price_container;
      LinearLayout productDetailActivityPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityPriceContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_price_old;
      TextView productDetailActivityPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityPriceOld == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_promo_banner;
      TextView productDetailActivityPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityPromoBanner == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_bar_top_layout;
      LinearLayout productDetailActivityRatingBarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingBarTopLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_bar_top_text;
      TextView productDetailActivityRatingBarTopText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingBarTopText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_empty;
      LinearLayout productDetailActivityRatingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingEmpty == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_empty_text;
      TextView productDetailActivityRatingEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingEmptyText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_image;
      ImageView productDetailActivityRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingImage == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_main_button;
      Button productDetailActivityRatingMainButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingMainButton == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_text;
      TextView productDetailActivityRatingText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_recycler;
      RecyclerView productDetailActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRecycler == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_related_layout;
      LinearLayout productDetailActivityRelatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRelatedLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_related_oos_layout;
      LinearLayout productDetailActivityRelatedOosLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRelatedOosLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_related_oos_recycler;
      RecyclerView productDetailActivityRelatedOosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRelatedOosRecycler == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_related_oos_title;
      TextView productDetailActivityRelatedOosTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRelatedOosTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_related_recycler;
      RecyclerView productDetailActivityRelatedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRelatedRecycler == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_related_title;
      TextView productDetailActivityRelatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRelatedTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_reload;
      RelativeLayout productDetailActivityReload = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityReload == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_request;
      TextView productDetailActivityRequest = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRequest == null) {
        break missingId;
      }

      // The project scroll view is looked up exactly like framework views. Only the cast to
      // NestedScrollViewWithListener on assignment differs.
      id = R.id.product_detail_activity_scroll;
      NestedScrollViewWithListener productDetailActivityScroll = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityScroll == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_swipe;
      SwipeRefreshLayout productDetailActivitySwipe = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivitySwipe == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tag_recycler;
      RecyclerView productDetailActivityTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTagRecycler == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_button;
      Button productDetailActivityTanyajawabButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabButton == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_empty;
      LinearLayout productDetailActivityTanyajawabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabEmpty == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_empty_text;
      TextView productDetailActivityTanyajawabEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabEmptyText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_jawaban_text;
      TextView productDetailActivityTanyajawabJawabanText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabJawabanText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_jawaban_user;
      TextView productDetailActivityTanyajawabJawabanUser = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabJawabanUser == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_list;
      LinearLayout productDetailActivityTanyajawabList = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabList == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_pertanyaan_text;
      TextView productDetailActivityTanyajawabPertanyaanText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabPertanyaanText == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_tanyajawab_pertanyaan_user;
      TextView productDetailActivityTanyajawabPertanyaanUser = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTanyajawabPertanyaanUser == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_text_need_resep;
      TextView productDetailActivityTextNeedResep = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTextNeedResep == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_title;
      TextView productDetailActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_total_text;
      TextView productDetailActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityTotalText == null) {
        break missingId;
      }

      id = R.id.product_detail_info_generik;
      TextView productDetailInfoGenerik = ViewBindings.findChildViewById(rootView, id);
      if (productDetailInfoGenerik == null) {
        break missingId;
      }

      id = R.id.rv_last_seen;
      RecyclerView rvLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (rvLastSeen == null) {
        break missingId;
      }

      id = R.id.rv_rating;
      RecyclerView rvRating = ViewBindings.findChildViewById(rootView, id);
      if (rvRating == null) {
        break missingId;
      }

      // Library views such as ImageSlider follow the same null check. If the library class cannot
      // be created, the failure comes from inflation, before bind runs.
      id = R.id.slider;
      ImageSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tabDot;
      TabLayout tabDot = ViewBindings.findChildViewById(rootView, id);
      if (tabDot == null) {
        break missingId;
      }

      id = R.id.text_beli_produk;
      TextView textBeliProduk = ViewBindings.findChildViewById(rootView, id);
      if (textBeliProduk == null) {
        break missingId;
      }

      id = R.id.text_ket_produk;
      TextView textKetProduk = ViewBindings.findChildViewById(rootView, id);
      if (textKetProduk == null) {
        break missingId;
      }

      id = R.id.text_product_sold;
      TextView textProductSold = ViewBindings.findChildViewById(rootView, id);
      if (textProductSold == null) {
        break missingId;
      }

      // Ids that are camelCase in the layout are referenced as written in R.id, so
      // textViewApotekerKonten here has no snake_case counterpart.
      id = R.id.textViewApotekerKonten;
      TextView textViewApotekerKonten = ViewBindings.findChildViewById(rootView, id);
      if (textViewApotekerKonten == null) {
        break missingId;
      }

      id = R.id.tv_apotek;
      AppCompatTextView tvApotek = ViewBindings.findChildViewById(rootView, id);
      if (tvApotek == null) {
        break missingId;
      }

      id = R.id.tv_generic;
      AppCompatTextView tvGeneric = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneric == null) {
        break missingId;
      }

      id = R.id.tv_last_seen_title;
      TextView tvLastSeenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSeenTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_stock;
      AppCompatTextView tvRemainingStock = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingStock == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppCompatTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // The project class SliderViewPager is looked up by the camelCase id viewPagerVoucherBook. A
      // view of another class with this id fails the cast on this line.
      id = R.id.viewPagerVoucherBook;
      SliderViewPager viewPagerVoucherBook = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVoucherBook == null) {
        break missingId;
      }

      id = R.id.voucherBookContainer;
      // This is the last required lookup. Passing its null check means every lookup in the block
      // returned a view, so the constructor call below receives no null arguments.
      ConstraintLayout voucherBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookContainer == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all lookups. A root of
      // another type therefore throws ClassCastException only once every child has been found. The
      // arguments must follow the constructor's parameter order exactly.
      return new ProductDetailActivityBinding((LinearLayout) rootView, btnBuyProduct,
          cashbackTextId, icCashback, ivApotek, ivGeneric, ivSend, ivStock, lLastSeen,
          layoutCashback, productDetailActivityAllLayout, productDetailActivityBlogLayout,
          productDetailActivityBlogRecycler, productDetailActivityBlogTitle,
          productDetailActivityButtonShare, productDetailActivityButtonWishlist,
          productDetailActivityCartContainer, productDetailActivityDetailMessage,
          productDetailActivityDetailMessageLayout, productDetailActivityImageProductType,
          productDetailActivityLayoutDefault, productDetailActivityLayoutMain,
          productDetailActivityMiniBannerImage, productDetailActivityMiniBannerLayout,
          productDetailActivityMiniBannerTitle, productDetailActivityNumberpickerLayout,
          productDetailActivityNumberpickerMinus, productDetailActivityNumberpickerPlus,
          productDetailActivityNumberpickerPlusDisable, productDetailActivityNumberpickerText,
          productDetailActivityPrice, productDetailActivityPriceContainer,
          productDetailActivityPriceOld, productDetailActivityPromoBanner,
          productDetailActivityRatingBarTopLayout, productDetailActivityRatingBarTopText,
          productDetailActivityRatingEmpty, productDetailActivityRatingEmptyText,
          productDetailActivityRatingImage, productDetailActivityRatingMainButton,
          productDetailActivityRatingText, productDetailActivityRecycler,
          productDetailActivityRelatedLayout, productDetailActivityRelatedOosLayout,
          productDetailActivityRelatedOosRecycler, productDetailActivityRelatedOosTitle,
          productDetailActivityRelatedRecycler, productDetailActivityRelatedTitle,
          productDetailActivityReload, productDetailActivityRequest, productDetailActivityScroll,
          productDetailActivitySwipe, productDetailActivityTagRecycler,
          productDetailActivityTanyajawabButton, productDetailActivityTanyajawabEmpty,
          productDetailActivityTanyajawabEmptyText, productDetailActivityTanyajawabJawabanText,
          productDetailActivityTanyajawabJawabanUser, productDetailActivityTanyajawabList,
          productDetailActivityTanyajawabPertanyaanText, productDetailActivityTanyajawabPertanyaanUser,
          productDetailActivityTextNeedResep, productDetailActivityTitle,
          productDetailActivityTotalText, productDetailInfoGenerik, rvLastSeen, rvRating, slider,
          tabDot, textBeliProduk, textKetProduk, textProductSold, textViewApotekerKonten,
          tvApotek, tvGeneric, tvLastSeenTitle, tvRemainingStock, tvSend, tvStock,
          viewPagerVoucherBook, voucherBookContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its full name of the
    // form package:type/entry; for example, a failure at tv_send yields a name ending in
    // id/tv_send, readable in the log instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object. The
    // message is the fixed prefix joined with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
