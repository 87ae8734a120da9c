/*
 * Turns the product_list_activity layout into a typed object holding one field per required view.
 * A caller either calls inflate, which inflates the layout through a LayoutInflater, optionally
 * attaches it to a parent and hands the new root to bind, or calls bind directly on a view tree
 * that already exists. bind looks up every ID under the root in a fixed sequence, stops at the
 * first one it cannot find and throws, and otherwise passes the found views to the private
 * constructor, which stores them in final fields. The object never changes after construction, so
 * its fields refer to the same views for as long as it is kept.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;

/**
 * Immutable holder of direct references to the views of one inflated layout, implementing
 * ViewBinding so generic code can reach the root through getRoot. Instances come only from bind,
 * because the constructor is private; that means every field was found in the tree before the
 * object exists, so callers read fields without null checks. Holding an instance keeps the whole
 * view tree reachable, so an instance kept after its screen is gone also keeps those views in
 * memory.
 */
public final class ProductListActivityBinding implements ViewBinding {
  /**
   * Top view of the tree, kept private and exposed through getRoot with its concrete LinearLayout
   * type. It comes from the cast in bind, so a layout whose root is another view class fails there
   * with ClassCastException before any instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down is final and is filled once by the constructor with the view
   * bind found for the matching ID; its declared type is the one bind asked for, so, for example,
   * appBarDefault can be used with AppBarLayout methods directly without a cast.
   */
  @NonNull
  public final AppBarLayout appBarDefault;

  @NonNull
  public final Button buttonObatLangka;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Typed as plain View, so any view class carrying this ID passes bind, but callers only get View
   * methods such as setVisibility without casting.
   */
  @NonNull
  public final View dividerLayoutSentences;

  @NonNull
  public final View dividerLayoutTypo;

  @NonNull
  public final ImageView iconSuggest;

  @NonNull
  public final ImageView imageHighlight;

  @NonNull
  public final ImageView imageNoResult;

  @NonNull
  public final RelativeLayout layoutBannerHl;

  @NonNull
  public final LinearLayout layoutTextTypoOnly;

  @NonNull
  public final LinearLayout layoutTextTypoSuggestion;

  @NonNull
  public final TextView menuActivitySearch;

  @NonNull
  public final TextView menuActivityTitle;

  @NonNull
  public final TextView productListActivityAllOutputProductSuggestion;

  @NonNull
  public final TextView productListActivityAllOutputProductSuggestion2;

  @NonNull
  public final TextView productListActivityAllProductSentences;

  @NonNull
  public final TextView productListActivityAllProductSuggestion;

  @NonNull
  public final TextView productListActivityAllProductWord;

  @NonNull
  public final Button productListActivityButtonCart;

  @NonNull
  public final RelativeLayout productListActivityButtonContainer;

  @NonNull
  public final LinearLayout productListActivityChooseLayout;

  @NonNull
  public final RelativeLayout productListActivityDefault;

  /**
   * Also plain View, like the divider fields above, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View productListActivityDivider;

  @NonNull
  public final View productListActivityDividerProductSuggestion;

  @NonNull
  public final ImageView productListActivityFilter;

  /**
   * productListActivityFilter is an ImageView while productListActivityFilter1 is a LinearLayout;
   * they come from two different IDs, product_list_activity_filter and
   * product_list_activity_filter1, so these are two separate views and not two handles to one.
   */
  @NonNull
  public final LinearLayout productListActivityFilter1;

  @NonNull
  public final ImageView productListActivityFilterActive;

  @NonNull
  public final RelativeLayout productListActivityFilterLayout;

  @NonNull
  public final FrameLayout productListActivityFrame;

  @NonNull
  public final LinearLayout productListActivityLayoutCorrection;

  @NonNull
  public final LinearLayout productListActivityLayoutOutputProductSuggestion;

  @NonNull
  public final LinearLayout productListActivityLayoutOutputProductSuggestion2;

  @NonNull
  public final RelativeLayout productListActivityLayoutSeeAllOutputProductSuggestion;

  @NonNull
  public final RelativeLayout productListActivityLayoutSeeAllOutputProductSuggestion2;

  @NonNull
  public final RelativeLayout productListActivityLayoutSeeAllTypo;

  @NonNull
  public final LinearLayout productListActivityLayoutSentences;

  @NonNull
  public final LinearLayout productListActivityLayoutWord;

  @NonNull
  public final ProgressBar productListActivityLoadMore;

  @NonNull
  public final RelativeLayout productListActivityMain;

  @NonNull
  public final ConstraintLayout productListActivityNoresult;

  /**
   * Each RecyclerView field is a separate view found by its own ID, so an adapter or layout
   * manager set on one has no effect on the others.
   */
  @NonNull
  public final RecyclerView productListActivityNoresultRecycler;

  @NonNull
  public final TextView productListActivityNoresultText;

  @NonNull
  public final RecyclerView productListActivityOutputProductSuggestionRecycler;

  @NonNull
  public final RecyclerView productListActivityOutputProductSuggestionRecycler2;

  @NonNull
  public final RecyclerView productListActivityRecycler;

  @NonNull
  public final RelativeLayout productListActivityReload;

  @NonNull
  public final RecyclerView productListActivitySentencesRecycler;

  @NonNull
  public final LinearLayout productListActivitySort;

  @NonNull
  public final ImageView productListActivitySortActive;

  @NonNull
  public final LinearLayout productListActivitySuggestion;

  @NonNull
  public final LinearLayout productListActivitySuggestionLayout;

  @NonNull
  public final RecyclerView productListActivitySuggestionRecycler;

  @NonNull
  public final TextView productListActivitySuggestionText;

  @NonNull
  public final SwipeRefreshLayout productListActivitySwipe;

  @NonNull
  public final TextView productListActivityTextCorrection;

  @NonNull
  public final TextView productListActivityTextOutputProductSuggestion;

  @NonNull
  public final TextView productListActivityTextOutputProductSuggestion2;

  @NonNull
  public final TextView productListActivityTextSentences;

  @NonNull
  public final TextView productListActivityTextSuggestion;

  @NonNull
  public final TextView productListActivityTextTypoSuggestion;

  @NonNull
  public final TextView productListActivityTextWord;

  /**
   * Typed as the androidx appcompat Toolbar, not android.widget.Toolbar; bind casts the lookup
   * result to this class, so a framework Toolbar under this ID would throw ClassCastException
   * during bind.
   */
  @NonNull
  public final Toolbar productListActivityToolbar;

  @NonNull
  public final TextView productListActivityTotalText;

  @NonNull
  public final RecyclerView productListActivityWordRecycler;

  @NonNull
  public final TextView productListTextTagTypo;

  @NonNull
  public final RecyclerView productListTypoSuggestRecycler;

  /**
   * tabLayout and viewPager are stored as independent fields; bind only finds them and creates no
   * link between them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textObatLangka;

  @NonNull
  public final TextView textTitleHighlight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance. Takes the root followed by every found
   * view in the same sequence as the fields are declared; many parameters share a type, such as
   * the long runs of TextView and LinearLayout, so two of them passed in swapped positions would
   * still compile and leave fields pointing at the wrong views.
   */
  private ProductListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarDefault, @NonNull Button buttonObatLangka,
      @NonNull ConstraintLayout clMain, @NonNull View dividerLayoutSentences,
      @NonNull View dividerLayoutTypo, @NonNull ImageView iconSuggest,
      @NonNull ImageView imageHighlight, @NonNull ImageView imageNoResult,
      @NonNull RelativeLayout layoutBannerHl, @NonNull LinearLayout layoutTextTypoOnly,
      @NonNull LinearLayout layoutTextTypoSuggestion, @NonNull TextView menuActivitySearch,
      @NonNull TextView menuActivityTitle,
      @NonNull TextView productListActivityAllOutputProductSuggestion,
      @NonNull TextView productListActivityAllOutputProductSuggestion2,
      @NonNull TextView productListActivityAllProductSentences,
      @NonNull TextView productListActivityAllProductSuggestion,
      @NonNull TextView productListActivityAllProductWord,
      @NonNull Button productListActivityButtonCart,
      @NonNull RelativeLayout productListActivityButtonContainer,
      @NonNull LinearLayout productListActivityChooseLayout,
      @NonNull RelativeLayout productListActivityDefault, @NonNull View productListActivityDivider,
      @NonNull View productListActivityDividerProductSuggestion,
      @NonNull ImageView productListActivityFilter, @NonNull LinearLayout productListActivityFilter1,
      @NonNull ImageView productListActivityFilterActive,
      @NonNull RelativeLayout productListActivityFilterLayout,
      @NonNull FrameLayout productListActivityFrame,
      @NonNull LinearLayout productListActivityLayoutCorrection,
      @NonNull LinearLayout productListActivityLayoutOutputProductSuggestion,
      @NonNull LinearLayout productListActivityLayoutOutputProductSuggestion2,
      @NonNull RelativeLayout productListActivityLayoutSeeAllOutputProductSuggestion,
      @NonNull RelativeLayout productListActivityLayoutSeeAllOutputProductSuggestion2,
      @NonNull RelativeLayout productListActivityLayoutSeeAllTypo,
      @NonNull LinearLayout productListActivityLayoutSentences,
      @NonNull LinearLayout productListActivityLayoutWord,
      @NonNull ProgressBar productListActivityLoadMore,
      @NonNull RelativeLayout productListActivityMain,
      @NonNull ConstraintLayout productListActivityNoresult,
      @NonNull RecyclerView productListActivityNoresultRecycler,
      @NonNull TextView productListActivityNoresultText,
      @NonNull RecyclerView productListActivityOutputProductSuggestionRecycler,
      @NonNull RecyclerView productListActivityOutputProductSuggestionRecycler2,
      @NonNull RecyclerView productListActivityRecycler,
      @NonNull RelativeLayout productListActivityReload,
      @NonNull RecyclerView productListActivitySentencesRecycler,
      @NonNull LinearLayout productListActivitySort,
      @NonNull ImageView productListActivitySortActive,
      @NonNull LinearLayout productListActivitySuggestion,
      @NonNull LinearLayout productListActivitySuggestionLayout,
      @NonNull RecyclerView productListActivitySuggestionRecycler,
      @NonNull TextView productListActivitySuggestionText,
      @NonNull SwipeRefreshLayout productListActivitySwipe,
      @NonNull TextView productListActivityTextCorrection,
      @NonNull TextView productListActivityTextOutputProductSuggestion,
      @NonNull TextView productListActivityTextOutputProductSuggestion2,
      @NonNull TextView productListActivityTextSentences,
      @NonNull TextView productListActivityTextSuggestion,
      @NonNull TextView productListActivityTextTypoSuggestion,
      @NonNull TextView productListActivityTextWord, @NonNull Toolbar productListActivityToolbar,
      @NonNull TextView productListActivityTotalText,
      @NonNull RecyclerView productListActivityWordRecycler,
      @NonNull TextView productListTextTagTypo,
      @NonNull RecyclerView productListTypoSuggestRecycler, @NonNull TabLayout tabLayout,
      @NonNull TextView textObatLangka, @NonNull TextView textTitleHighlight,
      @NonNull ViewPager2 viewPager) {
    // Plain assignments with no checks: the @NonNull annotations are hints for tools and do not
    // reject null at run time, so the guarantee that no field is null rests entirely on the null
    // checks in bind.
    this.rootView = rootView;
    this.appBarDefault = appBarDefault;
    this.buttonObatLangka = buttonObatLangka;
    this.clMain = clMain;
    this.dividerLayoutSentences = dividerLayoutSentences;
    this.dividerLayoutTypo = dividerLayoutTypo;
    this.iconSuggest = iconSuggest;
    this.imageHighlight = imageHighlight;
    this.imageNoResult = imageNoResult;
    this.layoutBannerHl = layoutBannerHl;
    this.layoutTextTypoOnly = layoutTextTypoOnly;
    this.layoutTextTypoSuggestion = layoutTextTypoSuggestion;
    this.menuActivitySearch = menuActivitySearch;
    this.menuActivityTitle = menuActivityTitle;
    this.productListActivityAllOutputProductSuggestion = productListActivityAllOutputProductSuggestion;
    this.productListActivityAllOutputProductSuggestion2 = productListActivityAllOutputProductSuggestion2;
    this.productListActivityAllProductSentences = productListActivityAllProductSentences;
    this.productListActivityAllProductSuggestion = productListActivityAllProductSuggestion;
    this.productListActivityAllProductWord = productListActivityAllProductWord;
    this.productListActivityButtonCart = productListActivityButtonCart;
    this.productListActivityButtonContainer = productListActivityButtonContainer;
    this.productListActivityChooseLayout = productListActivityChooseLayout;
    this.productListActivityDefault = productListActivityDefault;
    this.productListActivityDivider = productListActivityDivider;
    this.productListActivityDividerProductSuggestion = productListActivityDividerProductSuggestion;
    this.productListActivityFilter = productListActivityFilter;
    this.productListActivityFilter1 = productListActivityFilter1;
    this.productListActivityFilterActive = productListActivityFilterActive;
    this.productListActivityFilterLayout = productListActivityFilterLayout;
    this.productListActivityFrame = productListActivityFrame;
    this.productListActivityLayoutCorrection = productListActivityLayoutCorrection;
    this.productListActivityLayoutOutputProductSuggestion = productListActivityLayoutOutputProductSuggestion;
    this.productListActivityLayoutOutputProductSuggestion2 = productListActivityLayoutOutputProductSuggestion2;
    this.productListActivityLayoutSeeAllOutputProductSuggestion = productListActivityLayoutSeeAllOutputProductSuggestion;
    this.productListActivityLayoutSeeAllOutputProductSuggestion2 = productListActivityLayoutSeeAllOutputProductSuggestion2;
    this.productListActivityLayoutSeeAllTypo = productListActivityLayoutSeeAllTypo;
    this.productListActivityLayoutSentences = productListActivityLayoutSentences;
    this.productListActivityLayoutWord = productListActivityLayoutWord;
    this.productListActivityLoadMore = productListActivityLoadMore;
    this.productListActivityMain = productListActivityMain;
    this.productListActivityNoresult = productListActivityNoresult;
    this.productListActivityNoresultRecycler = productListActivityNoresultRecycler;
    this.productListActivityNoresultText = productListActivityNoresultText;
    this.productListActivityOutputProductSuggestionRecycler = productListActivityOutputProductSuggestionRecycler;
    this.productListActivityOutputProductSuggestionRecycler2 = productListActivityOutputProductSuggestionRecycler2;
    this.productListActivityRecycler = productListActivityRecycler;
    this.productListActivityReload = productListActivityReload;
    this.productListActivitySentencesRecycler = productListActivitySentencesRecycler;
    this.productListActivitySort = productListActivitySort;
    this.productListActivitySortActive = productListActivitySortActive;
    this.productListActivitySuggestion = productListActivitySuggestion;
    this.productListActivitySuggestionLayout = productListActivitySuggestionLayout;
    this.productListActivitySuggestionRecycler = productListActivitySuggestionRecycler;
    this.productListActivitySuggestionText = productListActivitySuggestionText;
    this.productListActivitySwipe = productListActivitySwipe;
    this.productListActivityTextCorrection = productListActivityTextCorrection;
    this.productListActivityTextOutputProductSuggestion = productListActivityTextOutputProductSuggestion;
    this.productListActivityTextOutputProductSuggestion2 = productListActivityTextOutputProductSuggestion2;
    this.productListActivityTextSentences = productListActivityTextSentences;
    this.productListActivityTextSuggestion = productListActivityTextSuggestion;
    this.productListActivityTextTypoSuggestion = productListActivityTextTypoSuggestion;
    this.productListActivityTextWord = productListActivityTextWord;
    this.productListActivityToolbar = productListActivityToolbar;
    this.productListActivityTotalText = productListActivityTotalText;
    this.productListActivityWordRecycler = productListActivityWordRecycler;
    this.productListTextTagTypo = productListTextTagTypo;
    this.productListTypoSuggestRecycler = productListTypoSuggestRecycler;
    this.tabLayout = tabLayout;
    this.textObatLangka = textObatLangka;
    this.textTitleHighlight = textTitleHighlight;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to LinearLayout, which Java allows as a
   * covariant override, so callers can use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent by forwarding null and false to the three-argument form; the root's
   * own layout_ attributes are then not turned into LayoutParams for any container, and the caller
   * places the root itself, for instance by passing getRoot to setContentView.
   */
  @NonNull
  public static ProductListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the code calls
   * parent.addView on it; a null parent is only valid with attachToParent false. With a non-null
   * parent and attachToParent false, the parent is used only to build LayoutParams for the root,
   * and the root stays detached.
   */
  @NonNull
  public static ProductListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller asked to attach: LayoutInflater
    // returns the parent rather than the inflated view when it attaches, and bind needs the
    // layout's own root, so attaching is done by hand below with the view already in hand.
    View root = inflater.inflate(R.layout.product_list_activity, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams that inflate generated
      // from parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so when an ID is missing the exception comes only once the
    // root is already a child of parent; a caller that catches it is left with the view attached.
    return bind(root);
  }

  /**
   * Builds a binding from a root inflated elsewhere. Every ID listed below must be present under
   * rootView, and rootView itself must be a LinearLayout; on success every field is non-null, on
   * failure it throws NullPointerException naming the first absent ID. Calling it twice on the
   * same tree yields two separate objects whose fields refer to the same views.
   */
  @NonNull
  public static ProductListActivityBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block then names.
    int id;
    // Labelled block: each failed lookup breaks out to the error path after the block, while full
    // success leaves through the return at its end, so the code after the block runs only when
    // some view is missing. Lookups run in a fixed sequence and stop at the first miss: if both
    // cl_main and view_pager are absent, only cl_main is reported.
    missingId: {
      id = R.id.app_bar_default;
      // ViewBindings.findChildViewById searches the views below rootView for the ID and returns
      // null when none is found; its generic result is cast to the local's declared type at this
      // assignment, so a view of an unrelated class under the ID throws ClassCastException instead
      // of breaking out.
      AppBarLayout appBarDefault = ViewBindings.findChildViewById(rootView, id);
      if (appBarDefault == null) {
        break missingId;
      }

      id = R.id.button_obat_langka;
      Button buttonObatLangka = ViewBindings.findChildViewById(rootView, id);
      if (buttonObatLangka == null) {
        break missingId;
      }

      // Like every step, this reassigns id before searching; that reassignment is what lets the
      // error path report the right name if this lookup is the one that fails.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.divider_layout_sentences;
      View dividerLayoutSentences = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayoutSentences == null) {
        break missingId;
      }

      id = R.id.divider_layout_typo;
      View dividerLayoutTypo = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayoutTypo == null) {
        break missingId;
      }

      id = R.id.icon_suggest;
      ImageView iconSuggest = ViewBindings.findChildViewById(rootView, id);
      if (iconSuggest == null) {
        break missingId;
      }

      id = R.id.image_highlight;
      ImageView imageHighlight = ViewBindings.findChildViewById(rootView, id);
      if (imageHighlight == null) {
        break missingId;
      }

      // The resource name here is imageNoResult, in camel case, and that exact name is what the
      // error message would show if this view were absent.
      id = R.id.imageNoResult;
      ImageView imageNoResult = ViewBindings.findChildViewById(rootView, id);
      if (imageNoResult == null) {
        break missingId;
      }

      id = R.id.layout_banner_hl;
      RelativeLayout layoutBannerHl = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerHl == null) {
        break missingId;
      }

      id = R.id.layout_text_typo_only;
      LinearLayout layoutTextTypoOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTypoOnly == null) {
        break missingId;
      }

      id = R.id.layout_text_typo_suggestion;
      LinearLayout layoutTextTypoSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTypoSuggestion == null) {
        break missingId;
      }

      id = R.id.menu_activity_search;
      TextView menuActivitySearch = ViewBindings.findChildViewById(rootView, id);
      if (menuActivitySearch == null) {
        break missingId;
      }

      id = R.id.menu_activity_title;
      TextView menuActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuActivityTitle == null) {
        break missingId;
      }

      // The output-product-suggestion IDs come in pairs with and without a trailing 2; each member
      // is its own lookup, so either one can be the ID reported as missing.
      id = R.id.product_list_activity_all_output_product_suggestion;
      TextView productListActivityAllOutputProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityAllOutputProductSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_all_output_product_suggestion2;
      TextView productListActivityAllOutputProductSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityAllOutputProductSuggestion2 == null) {
        break missingId;
      }

      id = R.id.product_list_activity_all_product_sentences;
      TextView productListActivityAllProductSentences = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityAllProductSentences == null) {
        break missingId;
      }

      id = R.id.product_list_activity_all_product_suggestion;
      TextView productListActivityAllProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityAllProductSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_all_product_word;
      TextView productListActivityAllProductWord = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityAllProductWord == null) {
        break missingId;
      }

      id = R.id.product_list_activity_button_cart;
      Button productListActivityButtonCart = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityButtonCart == null) {
        break missingId;
      }

      id = R.id.product_list_activity_button_container;
      RelativeLayout productListActivityButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityButtonContainer == null) {
        break missingId;
      }

      id = R.id.product_list_activity_choose_layout;
      LinearLayout productListActivityChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityChooseLayout == null) {
        break missingId;
      }

      id = R.id.product_list_activity_default;
      RelativeLayout productListActivityDefault = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityDefault == null) {
        break missingId;
      }

      id = R.id.product_list_activity_divider;
      View productListActivityDivider = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityDivider == null) {
        break missingId;
      }

      id = R.id.product_list_activity_divider_product_suggestion;
      View productListActivityDividerProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityDividerProductSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_filter;
      ImageView productListActivityFilter = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityFilter == null) {
        break missingId;
      }

      id = R.id.product_list_activity_filter1;
      LinearLayout productListActivityFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityFilter1 == null) {
        break missingId;
      }

      id = R.id.product_list_activity_filter_active;
      ImageView productListActivityFilterActive = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityFilterActive == null) {
        break missingId;
      }

      id = R.id.product_list_activity_filter_layout;
      RelativeLayout productListActivityFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityFilterLayout == null) {
        break missingId;
      }

      id = R.id.product_list_activity_frame;
      FrameLayout productListActivityFrame = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityFrame == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_correction;
      LinearLayout productListActivityLayoutCorrection = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutCorrection == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_output_product_suggestion;
      LinearLayout productListActivityLayoutOutputProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutOutputProductSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_output_product_suggestion2;
      LinearLayout productListActivityLayoutOutputProductSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutOutputProductSuggestion2 == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_see_all_output_product_suggestion;
      RelativeLayout productListActivityLayoutSeeAllOutputProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutSeeAllOutputProductSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_see_all_output_product_suggestion2;
      RelativeLayout productListActivityLayoutSeeAllOutputProductSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutSeeAllOutputProductSuggestion2 == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_see_all_typo;
      RelativeLayout productListActivityLayoutSeeAllTypo = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutSeeAllTypo == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_sentences;
      LinearLayout productListActivityLayoutSentences = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutSentences == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_word;
      LinearLayout productListActivityLayoutWord = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutWord == null) {
        break missingId;
      }

      id = R.id.product_list_activity_load_more;
      ProgressBar productListActivityLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLoadMore == null) {
        break missingId;
      }

      id = R.id.product_list_activity_main;
      RelativeLayout productListActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityMain == null) {
        break missingId;
      }

      id = R.id.product_list_activity_noresult;
      ConstraintLayout productListActivityNoresult = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityNoresult == null) {
        break missingId;
      }

      id = R.id.product_list_activity_noresult_recycler;
      RecyclerView productListActivityNoresultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityNoresultRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_noresult_text;
      TextView productListActivityNoresultText = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityNoresultText == null) {
        break missingId;
      }

      id = R.id.product_list_activity_output_product_suggestion_recycler;
      RecyclerView productListActivityOutputProductSuggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityOutputProductSuggestionRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_output_product_suggestion_recycler2;
      RecyclerView productListActivityOutputProductSuggestionRecycler2 = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityOutputProductSuggestionRecycler2 == null) {
        break missingId;
      }

      // Found here with no adapter or layout manager set; bind only collects references and
      // changes no view state.
      id = R.id.product_list_activity_recycler;
      RecyclerView productListActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_reload;
      RelativeLayout productListActivityReload = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityReload == null) {
        break missingId;
      }

      id = R.id.product_list_activity_sentences_recycler;
      RecyclerView productListActivitySentencesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySentencesRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_sort;
      LinearLayout productListActivitySort = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySort == null) {
        break missingId;
      }

      id = R.id.product_list_activity_sort_active;
      ImageView productListActivitySortActive = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySortActive == null) {
        break missingId;
      }

      id = R.id.product_list_activity_suggestion;
      LinearLayout productListActivitySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_suggestion_layout;
      LinearLayout productListActivitySuggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySuggestionLayout == null) {
        break missingId;
      }

      id = R.id.product_list_activity_suggestion_recycler;
      RecyclerView productListActivitySuggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySuggestionRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_suggestion_text;
      TextView productListActivitySuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySuggestionText == null) {
        break missingId;
      }

      // Looked up like any other view; bind registers no refresh listener on it.
      id = R.id.product_list_activity_swipe;
      SwipeRefreshLayout productListActivitySwipe = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySwipe == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_correction;
      TextView productListActivityTextCorrection = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextCorrection == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_output_product_suggestion;
      TextView productListActivityTextOutputProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextOutputProductSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_output_product_suggestion2;
      TextView productListActivityTextOutputProductSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextOutputProductSuggestion2 == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_sentences;
      TextView productListActivityTextSentences = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextSentences == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_suggestion;
      TextView productListActivityTextSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_typo_suggestion;
      TextView productListActivityTextTypoSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextTypoSuggestion == null) {
        break missingId;
      }

      id = R.id.product_list_activity_text_word;
      TextView productListActivityTextWord = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTextWord == null) {
        break missingId;
      }

      id = R.id.product_list_activity_toolbar;
      Toolbar productListActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityToolbar == null) {
        break missingId;
      }

      id = R.id.product_list_activity_total_text;
      TextView productListActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTotalText == null) {
        break missingId;
      }

      id = R.id.product_list_activity_word_recycler;
      RecyclerView productListActivityWordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityWordRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_text_tag_typo;
      TextView productListTextTagTypo = ViewBindings.findChildViewById(rootView, id);
      if (productListTextTagTypo == null) {
        break missingId;
      }

      id = R.id.product_list_typo_suggest_recycler;
      RecyclerView productListTypoSuggestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListTypoSuggestRecycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_obat_langka;
      TextView textObatLangka = ViewBindings.findChildViewById(rootView, id);
      if (textObatLangka == null) {
        break missingId;
      }

      id = R.id.text_title_highlight;
      TextView textTitleHighlight = ViewBindings.findChildViewById(rootView, id);
      if (textTitleHighlight == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 70 IDs were found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup, so a root of another class
      // with all IDs present throws ClassCastException, while one with a missing ID throws
      // NullPointerException first. The arguments follow the constructor's parameter order, which
      // must stay in step with it for each field to get its own view.
      return new ProductListActivityBinding((LinearLayout) rootView, appBarDefault,
          buttonObatLangka, clMain, dividerLayoutSentences, dividerLayoutTypo, iconSuggest,
          imageHighlight, imageNoResult, layoutBannerHl, layoutTextTypoOnly,
          layoutTextTypoSuggestion, menuActivitySearch, menuActivityTitle,
          productListActivityAllOutputProductSuggestion, productListActivityAllOutputProductSuggestion2,
          productListActivityAllProductSentences, productListActivityAllProductSuggestion,
          productListActivityAllProductWord, productListActivityButtonCart,
          productListActivityButtonContainer, productListActivityChooseLayout,
          productListActivityDefault, productListActivityDivider,
          productListActivityDividerProductSuggestion, productListActivityFilter,
          productListActivityFilter1, productListActivityFilterActive,
          productListActivityFilterLayout, productListActivityFrame,
          productListActivityLayoutCorrection, productListActivityLayoutOutputProductSuggestion,
          productListActivityLayoutOutputProductSuggestion2,
          productListActivityLayoutSeeAllOutputProductSuggestion,
          productListActivityLayoutSeeAllOutputProductSuggestion2,
          productListActivityLayoutSeeAllTypo, productListActivityLayoutSentences,
          productListActivityLayoutWord, productListActivityLoadMore, productListActivityMain,
          productListActivityNoresult, productListActivityNoresultRecycler,
          productListActivityNoresultText, productListActivityOutputProductSuggestionRecycler,
          productListActivityOutputProductSuggestionRecycler2, productListActivityRecycler,
          productListActivityReload, productListActivitySentencesRecycler,
          productListActivitySort, productListActivitySortActive, productListActivitySuggestion,
          productListActivitySuggestionLayout, productListActivitySuggestionRecycler,
          productListActivitySuggestionText, productListActivitySwipe,
          productListActivityTextCorrection, productListActivityTextOutputProductSuggestion,
          productListActivityTextOutputProductSuggestion2, productListActivityTextSentences,
          productListActivityTextSuggestion, productListActivityTextTypoSuggestion,
          productListActivityTextWord, productListActivityToolbar, productListActivityTotalText,
          productListActivityWordRecycler, productListTextTagTypo,
          productListTypoSuggestRecycler, tabLayout, textObatLangka, textTitleHighlight, viewPager);
    }
    // Runs only after a break, with id holding the failed resource ID. The String shares the name
    // missingId with the label, which Java allows because labels and local variables live in
    // separate namespaces. getResourceName gives the full name in package:type/entry form, so the
    // message identifies exactly which ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view by throwing instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding; the message ends with the name from the line above,
    // for example the full name of cl_main when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
