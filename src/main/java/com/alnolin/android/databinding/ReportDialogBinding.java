/*
 * Binds the report dialog layout to typed, final view fields so callers can reach its toolbar,
 * input, button, layouts and radio buttons without repeated lookups. A caller either inflates,
 * which builds the view tree and hands its root to bind, or calls bind on a root inflated
 * elsewhere. bind resolves each required child by id in a fixed order and builds the object only
 * if all are present. Otherwise it throws, naming the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final EditText editTextComplain;

  @NonNull
  public final Button productDetailActivityReportCommentButton;

  @NonNull
  public final LinearLayout productDetailActivityReportCommentLayout;

  @NonNull
  public final LinearLayout productDetailActivityReportsuccessComentLayout;

  @NonNull
  public final RadioButton rbBlock;

  @NonNull
  public final RadioButton rbReport;

  @NonNull
  public final LinearLayout reportblockLayout;

  private ReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull EditText editTextComplain,
      @NonNull Button productDetailActivityReportCommentButton,
      @NonNull LinearLayout productDetailActivityReportCommentLayout,
      @NonNull LinearLayout productDetailActivityReportsuccessComentLayout,
      @NonNull RadioButton rbBlock, @NonNull RadioButton rbReport,
      @NonNull LinearLayout reportblockLayout) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.editTextComplain = editTextComplain;
    this.productDetailActivityReportCommentButton = productDetailActivityReportCommentButton;
    this.productDetailActivityReportCommentLayout = productDetailActivityReportCommentLayout;
    this.productDetailActivityReportsuccessComentLayout = productDetailActivityReportsuccessComentLayout;
    this.rbBlock = rbBlock;
    this.rbReport = rbReport;
    this.reportblockLayout = reportblockLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and inflated without a container's layout
    // params; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for root. inflate
    // then returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the later views are looked
      // up.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.editTextComplain;
      EditText editTextComplain = ViewBindings.findChildViewById(rootView, id);
      if (editTextComplain == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_report_comment_button;
      Button productDetailActivityReportCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityReportCommentButton == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_report_comment_layout;
      LinearLayout productDetailActivityReportCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityReportCommentLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_reportsuccess_coment_layout;
      LinearLayout productDetailActivityReportsuccessComentLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityReportsuccessComentLayout == null) {
        break missingId;
      }

      id = R.id.rb_block;
      RadioButton rbBlock = ViewBindings.findChildViewById(rootView, id);
      if (rbBlock == null) {
        break missingId;
      }

      id = R.id.rb_report;
      RadioButton rbReport = ViewBindings.findChildViewById(rootView, id);
      if (rbReport == null) {
        break missingId;
      }

      id = R.id.reportblock_layout;
      LinearLayout reportblockLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportblockLayout == null) {
        break missingId;
      }

      // Even with every child found, the cast requires the layout root to be a RelativeLayout; any
      // other root type throws ClassCastException.
      return new ReportDialogBinding((RelativeLayout) rootView, binding_appBarToolbar, editTextComplain,
          productDetailActivityReportCommentButton, productDetailActivityReportCommentLayout,
          productDetailActivityReportsuccessComentLayout, rbBlock, rbReport, reportblockLayout);
    }
    // Reached only through a break. For example, if rb_report is missing but all earlier views
    // exist, id equals R.id.rb_report and the message ends with a name of the form
    // package:id/rb_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
