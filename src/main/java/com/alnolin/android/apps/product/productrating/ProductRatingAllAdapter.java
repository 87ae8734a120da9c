/*
 * Binds a list of product reviews into a RecyclerView, one product_rating_item row each, showing
 * author, date, verification badge, stars, title, description and a helpful-count button. The
 * helpful button raises the row item's count locally and asks the owning ProductRatingActivity to
 * record the like by review id. Each row also has a collapsible report form. Its link toggles the
 * form open and closed, and its button hides the form, shows a confirmation panel and hides that
 * panel again three seconds later.
 */
package com.alnolin.android.apps.product.productrating;

import android.animation.LayoutTransition;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

public class ProductRatingAllAdapter extends RecyclerView.Adapter<ProductRatingAllAdapter.ViewHolder> {

    /**
     * The list is kept by reference, so changes to its items, such as the helpful count, appear
     * when rows are rebound.
     */
    private final List<ProductRatingItem> items;
    private final ProductRatingActivity activity;

    public ProductRatingAllAdapter(ProductRatingActivity activity, List<ProductRatingItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_rating_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Positions outside the list leave the holder's views as they were.
        if (position >= 0 && position < items.size()) {
            ProductRatingItem item = items.get(position);
            LayoutUtils.getInstance().setText(holder.txtUserName, item.getUserName());

            LayoutUtils.getInstance().setHtmlText(holder.txtDate, AppUtils.getInstance().displayDate(item.getDate(),"d MMM yyyy  HH:mm"));

            // A positive verification value shows the badge; any other value hides it, which also
            // clears a badge left over from a recycled row.
            if(item.getVerification()>0){
                holder.txtVerification.setVisibility(View.VISIBLE);
            }else{
                holder.txtVerification.setVisibility(View.GONE);
            }

            holder.ratingBar.setRating(item.getRate());

            // A null title or description shows the literal placeholder text instead.
            if (item.getJudul() != null) {
                LayoutUtils.getInstance().setHtmlText(holder.txtTitle, item.getJudul());
            } else {
                LayoutUtils.getInstance().setHtmlText(holder.txtTitle, "Empty");
            }

            if (item.getDeskripsi() != null) {
                LayoutUtils.getInstance().setHtmlText(holder.txtDescription, item.getDeskripsi());
            } else {
                LayoutUtils.getInstance().setHtmlText(holder.txtDescription, "Empty");
            }

            // A null or zero count shows the default label string instead of the count sentence.
            if (item.getHelpfull() != null && item.getHelpfull()>0) {
                LayoutUtils.getInstance().setText(holder.btnLike, "Ulasan ini berguna bagi " + item.getHelpfull().toString() + " orang");
            } else {
                LayoutUtils.getInstance().setText(holder.btnLike, activity.getString(R.string.product_rating_like_text));
            }

            // Listeners are set on every bind and replace the previous ones, so a recycled holder
            // acts on its current item. A null count counts as zero, so the first tap sets it to 1
            // and the next to 2; each tap also calls likeRating.
            holder.btnLike.setOnClickListener(v -> {
                if(item.getHelpfull()==null){
                    item.setHelpfull(1);
                }else{
                    item.setHelpfull(item.getHelpfull()+1);
                }
                activity.likeRating(item.getId());
                LayoutUtils.getInstance().setText(holder.btnLike, "Ulasan ini berguna bagi " + item.getHelpfull().toString() + " orang");
            });

            // Makes the parent layout animate the form's height change when it is toggled.
            holder.layoutReport.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            holder.reportText.setOnClickListener(v -> {
                ViewGroup.LayoutParams layoutParams = holder.layoutReport.getLayoutParams();
                // Height 0 collapses the form and WRAP_CONTENT expands it, so each tap flips the
                // state.
                layoutParams.height = layoutParams.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                holder.layoutReport.setLayoutParams(layoutParams);
            });

            holder.layoutSuccessReport.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            // Shows the confirmation panel, collapses the report form and clears its text field;
            // the delayed task collapses the confirmation panel again 3000 ms later.
            holder.reportButton.setOnClickListener(v -> {
                ViewGroup.LayoutParams layoutSuccessParams = holder.layoutSuccessReport.getLayoutParams();
                layoutSuccessParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.layoutSuccessReport.setLayoutParams(layoutSuccessParams);

                ViewGroup.LayoutParams layoutReportParams = holder.layoutReport.getLayoutParams();
                layoutReportParams.height = 0;
                holder.layoutReport.setLayoutParams(layoutReportParams);

                holder.reportFill.setText("");

                new Handler().postDelayed(() -> {
                    if (holder.handlerCheck != null && holder.runnableCheck != null) {
                        holder.handlerCheck.removeCallbacks(holder.runnableCheck);
                    }

                    ViewGroup.LayoutParams layoutParams = holder.layoutSuccessReport.getLayoutParams();
                    layoutParams.height = 0;
                    holder.layoutSuccessReport.setLayoutParams(layoutParams);
                }, 3000);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each row widget once when the row is inflated, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View parentView;
        TextView txtUserName, txtDate, txtVerification,txtTitle, txtDescription, btnLike, reportText;
        RatingBar ratingBar;
        Button reportButton;
        LinearLayout layoutReport, layoutSuccessReport;
        EditText reportFill;
        Handler handlerCheck;
        Runnable runnableCheck;

        public ViewHolder(View view) {
            super(view);
            this.parentView = view;
            txtUserName = view.findViewById(R.id.product_rating_item_name);
            txtDate = view.findViewById(R.id.product_rating_item_date);
            txtVerification = view.findViewById(R.id.product_rating_item_verification);
            ratingBar = view.findViewById(R.id.product_rating_item_rating_bar);
            txtTitle = view.findViewById(R.id.product_rating_item_title);
            txtDescription = view.findViewById(R.id.product_rating_item_description);
            btnLike = view.findViewById(R.id.product_rating_item_like_button);
            reportText = view.findViewById(R.id.rating_report_text);
            layoutReport = view.findViewById(R.id.report_comment_layout);
            layoutSuccessReport = view.findViewById(R.id.report_success_coment_layout);
            reportButton = view.findViewById(R.id.report_comment_button);
            reportFill = view.findViewById(R.id.editTextComplain);
        }
    }
}
