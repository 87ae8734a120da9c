/*
 * Gives typed access to the views of the product_preorder_activity layout: EditTexts with their
 * TextInputLayout wrappers, several LinearLayouts, a RecyclerView, a ScrollView, text views and a
 * button. inflate builds the layout and passes its top view to bind. bind looks up each id in a
 * fixed order and returns a binding only if every view is present; otherwise it throws naming the
 * first one missing. The binding just keeps references into that tree, and getRoot returns its top
 * LinearLayout.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * A constructed binding always has every field non-null, because the constructor is reachable only
 * through the path in bind where all lookups succeed.
 */
public final class ProductPreorderActivityBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; getRoot returns it, and the other fields point into its
   * subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public views are final and assigned once, each from the lookup in bind for the id matching its
   * name, so one binding always refers to a single tree.
   */
  @NonNull
  public final Button productPreorderActivityButton;

  @NonNull
  public final EditText productPreorderActivityEmail;

  /**
   * An EditText and its TextInputLayout are bound as separate fields under separate ids; bind does
   * not check that one actually sits inside the other.
   */
  @NonNull
  public final TextInputLayout productPreorderActivityEmailLayout;

  /**
   * The exception, form, main and recommend layouts are found purely by id like every other field;
   * their nesting and visibility in the tree are left untouched by bind.
   */
  @NonNull
  public final LinearLayout productPreorderActivityLayoutException;

  @NonNull
  public final LinearLayout productPreorderActivityLayoutForm;

  @NonNull
  public final LinearLayout productPreorderActivityLayoutMain;

  @NonNull
  public final LinearLayout productPreorderActivityLayoutRecommend;

  @NonNull
  public final EditText productPreorderActivityPemesan;

  @NonNull
  public final TextInputLayout productPreorderActivityPemesanLayout;

  @NonNull
  public final EditText productPreorderActivityPhone;

  @NonNull
  public final TextInputLayout productPreorderActivityPhoneLayout;

  @NonNull
  public final EditText productPreorderActivityProductName;

  @NonNull
  public final TextInputLayout productPreorderActivityProductNameLayout;

  @NonNull
  public final RecyclerView productPreorderActivityRecyclerRecommend;

  @NonNull
  public final ScrollView productPreorderActivityScroll;

  @NonNull
  public final TextView productPreorderActivityTextExceptionHeader;

  @NonNull
  public final TextView productPreorderActivityTextExceptionMessage;

  @NonNull
  public final TextView textviewNote;

  @NonNull
  public final TextView textviewRequestShowForm;

  /**
   * Private; bind supplies the views in field order after every lookup has succeeded.
   */
  private ProductPreorderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button productPreorderActivityButton,
      @NonNull EditText productPreorderActivityEmail,
      @NonNull TextInputLayout productPreorderActivityEmailLayout,
      @NonNull LinearLayout productPreorderActivityLayoutException,
      @NonNull LinearLayout productPreorderActivityLayoutForm,
      @NonNull LinearLayout productPreorderActivityLayoutMain,
      @NonNull LinearLayout productPreorderActivityLayoutRecommend,
      @NonNull EditText productPreorderActivityPemesan,
      @NonNull TextInputLayout productPreorderActivityPemesanLayout,
      @NonNull EditText productPreorderActivityPhone,
      @NonNull TextInputLayout productPreorderActivityPhoneLayout,
      @NonNull EditText productPreorderActivityProductName,
      @NonNull TextInputLayout productPreorderActivityProductNameLayout,
      @NonNull RecyclerView productPreorderActivityRecyclerRecommend,
      @NonNull ScrollView productPreorderActivityScroll,
      @NonNull TextView productPreorderActivityTextExceptionHeader,
      @NonNull TextView productPreorderActivityTextExceptionMessage, @NonNull TextView textviewNote,
      @NonNull TextView textviewRequestShowForm) {
    this.rootView = rootView;
    this.productPreorderActivityButton = productPreorderActivityButton;
    this.productPreorderActivityEmail = productPreorderActivityEmail;
    this.productPreorderActivityEmailLayout = productPreorderActivityEmailLayout;
    this.productPreorderActivityLayoutException = productPreorderActivityLayoutException;
    this.productPreorderActivityLayoutForm = productPreorderActivityLayoutForm;
    this.productPreorderActivityLayoutMain = productPreorderActivityLayoutMain;
    this.productPreorderActivityLayoutRecommend = productPreorderActivityLayoutRecommend;
    this.productPreorderActivityPemesan = productPreorderActivityPemesan;
    this.productPreorderActivityPemesanLayout = productPreorderActivityPemesanLayout;
    this.productPreorderActivityPhone = productPreorderActivityPhone;
    this.productPreorderActivityPhoneLayout = productPreorderActivityPhoneLayout;
    this.productPreorderActivityProductName = productPreorderActivityProductName;
    this.productPreorderActivityProductNameLayout = productPreorderActivityProductNameLayout;
    this.productPreorderActivityRecyclerRecommend = productPreorderActivityRecyclerRecommend;
    this.productPreorderActivityScroll = productPreorderActivityScroll;
    this.productPreorderActivityTextExceptionHeader = productPreorderActivityTextExceptionHeader;
    this.productPreorderActivityTextExceptionMessage = productPreorderActivityTextExceptionMessage;
    this.textviewNote = textviewNote;
    this.textviewRequestShowForm = textviewRequestShowForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call, typed as LinearLayout because bind casts the root
    // to it.
    return rootView;
  }

  @NonNull
  public static ProductPreorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top view is neither attached nor given layout params from a
    // parent; the caller adds getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPreorderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching here would make it return
    // parent instead of the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.product_preorder_activity, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failing lookup throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; rootView must be a LinearLayout holding
   * every id below, each with a view of the declared type, or this throws.
   */
  @NonNull
  public static ProductPreorderActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A break from any block skips the return and falls through to the throw that follows the
    // block.
    missingId: {
      id = R.id.product_preorder_activity_button;
      // If rootView is not a ViewGroup, findChildViewById returns null, so this first lookup fails
      // and its id is reported. A view of a different class under this id fails the implicit cast
      // with ClassCastException instead.
      Button productPreorderActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityButton == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_email;
      EditText productPreorderActivityEmail = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityEmail == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_email_layout;
      // id is set before each search, so after a break it holds exactly the id that was not found.
      TextInputLayout productPreorderActivityEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityEmailLayout == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_layout_exception;
      LinearLayout productPreorderActivityLayoutException = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityLayoutException == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_layout_form;
      LinearLayout productPreorderActivityLayoutForm = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityLayoutForm == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_layout_main;
      LinearLayout productPreorderActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_layout_recommend;
      LinearLayout productPreorderActivityLayoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityLayoutRecommend == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_pemesan;
      EditText productPreorderActivityPemesan = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityPemesan == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_pemesan_layout;
      TextInputLayout productPreorderActivityPemesanLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityPemesanLayout == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_phone;
      EditText productPreorderActivityPhone = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityPhone == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_phone_layout;
      TextInputLayout productPreorderActivityPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityPhoneLayout == null) {
        break missingId;
      }

      // Order only affects reporting: with both product name views missing, for example, just
      // product_preorder_activity_product_name appears in the message, and its layout id is never
      // searched.
      id = R.id.product_preorder_activity_product_name;
      EditText productPreorderActivityProductName = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityProductName == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_product_name_layout;
      TextInputLayout productPreorderActivityProductNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityProductNameLayout == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_recycler_recommend;
      // Only the reference is stored; bind sets no adapter or layout manager on this RecyclerView.
      RecyclerView productPreorderActivityRecyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityRecyclerRecommend == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_scroll;
      ScrollView productPreorderActivityScroll = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityScroll == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_text_exception_header;
      TextView productPreorderActivityTextExceptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityTextExceptionHeader == null) {
        break missingId;
      }

      id = R.id.product_preorder_activity_text_exception_message;
      TextView productPreorderActivityTextExceptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (productPreorderActivityTextExceptionMessage == null) {
        break missingId;
      }

      id = R.id.textview_note;
      TextView textviewNote = ViewBindings.findChildViewById(rootView, id);
      if (textviewNote == null) {
        break missingId;
      }

      // This is the last lookup. Adding a view means adding a field, a constructor parameter, a
      // lookup block and a constructor argument in the same order, since arguments are matched by
      // position.
      id = R.id.textview_request_show_form;
      TextView textviewRequestShowForm = ViewBindings.findChildViewById(rootView, id);
      if (textviewRequestShowForm == null) {
        break missingId;
      }

      // The root cast runs only after every lookup, so a missing child is reported before a wrong
      // root type, which would throw ClassCastException here.
      return new ProductPreorderActivityBinding((LinearLayout) rootView, productPreorderActivityButton,
          productPreorderActivityEmail, productPreorderActivityEmailLayout,
          productPreorderActivityLayoutException, productPreorderActivityLayoutForm,
          productPreorderActivityLayoutMain, productPreorderActivityLayoutRecommend,
          productPreorderActivityPemesan, productPreorderActivityPemesanLayout,
          productPreorderActivityPhone, productPreorderActivityPhoneLayout,
          productPreorderActivityProductName, productPreorderActivityProductNameLayout,
          productPreorderActivityRecyclerRecommend, productPreorderActivityScroll,
          productPreorderActivityTextExceptionHeader, productPreorderActivityTextExceptionMessage,
          textviewNote, textviewRequestShowForm);
    }
    // Builds a readable name such as "com.alnolin.android:id/textview_note" for the crash message.
    // It throws Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the fixed prefix and the resource name, so bind never
    // returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
