/*
 * Binds a list of ProductRatingItem reviews into RecyclerView rows and handles three kinds of tap
 * inside each row. onCreateViewHolder inflates product_rating_item, and the ViewHolder looks up
 * its views once. onBindViewHolder then fills those views from the item at the given position and
 * attaches the click listeners. A like tap raises the item's helpful count in memory and passes
 * the id to the owning ProductRatingActivity through likeRating. The report panels open and close
 * by switching their height between 0 and WRAP_CONTENT, and each panel's LayoutTransition animates
 * the change.
 */
package com.alnolin.android.product.productrating;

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

public class ProductRatingAdapter extends RecyclerView.Adapter<ProductRatingAdapter.ViewHolder> {

    /**
     * Owning screen, used to read string resources and to pass like taps on through likeRating.
     */
    public ProductRatingActivity activity;
    /**
     * The list is stored by reference, and getItemCount and binding read it directly, so changes
     * to it appear only after the adapter is notified.
     */
    public List<ProductRatingItem> items;

    public ProductRatingAdapter(ProductRatingActivity activity,
                                List<ProductRatingItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ProductRatingAdapter.ViewHolder innerHolder, int i) {
        // A position outside the list leaves the row as it is instead of throwing.
        if (i >= 0 && i < items.size()) {
            final ProductRatingItem item = items.get(i);

            LayoutUtils.getInstance().setText(innerHolder.txtUserName, item.getUserName());

            LayoutUtils.getInstance().setHtmlText(innerHolder.txtDate,
                    AppUtils.getInstance().displayDate(item.getDate(), "d MMM yyyy  HH:mm"));
            // Any positive verification value shows the badge, and zero or a negative value hides
            // it; GONE also frees the badge's space in the row.
            if(item.getVerification() > 0){
                innerHolder.txtVerification.setVisibility(View.VISIBLE);
            }else{
                innerHolder.txtVerification.setVisibility(View.GONE);
            }
            innerHolder.ratingBar.setRating(item.getRate());
            // A missing title or description falls back to the literal text Empty, so a recycled
            // row never keeps the previous review's text.
            if(item.getJudul() != null){
                LayoutUtils.getInstance().setText(innerHolder.txtTitle, item.getJudul());
            }else{
                LayoutUtils.getInstance().setHtmlText(innerHolder.txtTitle,"Empty");
            }
            if(item.getDeskripsi() != null){
                LayoutUtils.getInstance().setText(innerHolder.txtDescription, item.getDeskripsi());
            }else{
                LayoutUtils.getInstance().setHtmlText(innerHolder.txtDescription,"Empty");
            }

            // A positive count builds the count sentence, so 3 gives the message ending in 3
            // orang; null or 0 shows the plain like label from resources.
            if(item.getHelpfull() != null && item.getHelpfull() > 0){
                LayoutUtils.getInstance().setText(innerHolder.btnLike, "Ulasan ini berguna bagi " +item.getHelpfull().toString()+" orang");
            }else{
                LayoutUtils.getInstance().setText(innerHolder.btnLike, activity.getString(R.string.product_rating_like_text));
            }
            innerHolder.btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap adds one to the in-memory count, starting at 1 when it was null,
                    // then sends the id and rewrites the label from the new count, so 2 becomes 3.
                    if(item.getHelpfull() == null){
                        item.setHelpfull(1);
                    }else{
                        item.setHelpfull(item.getHelpfull() + 1);
                    }
                    activity.likeRating(item.getId());
                    LayoutUtils.getInstance().setText(innerHolder.btnLike, "Ulasan ini berguna bagi " +item.getHelpfull().toString()+" orang");
                }
            });

            // getLayoutTransition only returns a transition when the layout has one set, for
            // example through animateLayoutChanges, and without one this call fails; enabling
            // CHANGING animates the height switches below.
            innerHolder.layoutReport.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            innerHolder.reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup.LayoutParams params = innerHolder.layoutReport.getLayoutParams();
                    // Toggles the report form, where height 0 means collapsed: a tap on a
                    // collapsed form expands it to WRAP_CONTENT and a tap on an open form
                    // collapses it. Setting the params again is what triggers the relayout.
                    params.height = params.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                    innerHolder.layoutReport.setLayoutParams(params);
                }
            });

            innerHolder.layoutSuccessReport.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            innerHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup.LayoutParams params = innerHolder.layoutSuccessReport.getLayoutParams();
                    // Shows the success panel, collapses the report form and clears the typed
                    // text, all in one tap.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    innerHolder.layoutSuccessReport.setLayoutParams(params);

                    ViewGroup.LayoutParams params2 = innerHolder.layoutReport.getLayoutParams();
                    params2.height = 0;
                    innerHolder.layoutReport.setLayoutParams(params2);
                    innerHolder.reportFill.setText("");
                    // After 3000 ms the success panel collapses again. The Handler is created
                    // inside this click listener on the UI thread, so the runnable also runs
                    // there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (innerHolder.handlerCheck != null) {
                                if (innerHolder.runnableCheck != null)
                                    innerHolder.handlerCheck.removeCallbacks(innerHolder.runnableCheck);
                            }
                            ViewGroup.LayoutParams params = innerHolder.layoutSuccessReport.getLayoutParams();
                            params.height = 0;
                            innerHolder.layoutSuccessReport.setLayoutParams(params);
                        }
                    }, 3000);
                }
            });
        }
    }

    @Override
    public ProductRatingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row's layout params are resolved.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.product_rating_item, viewGroup, false);
        ProductRatingAdapter.ViewHolder cvh = new ProductRatingAdapter.ViewHolder(v);
        return cvh;
    }

    /**
     * Caches each row's views once per inflated row, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public TextView txtUserName, txtDate, txtVerification;
        public TextView txtTitle, txtDescription;
        public TextView btnLike,reportText;
        public RatingBar ratingBar;
        public Runnable runnableCheck;
        public Handler handlerCheck;
        public LinearLayout layoutReport;
        public LinearLayout layoutSuccessReport;
        public Button reportButton;
        public EditText reportFill;


        public ViewHolder(final View v) {
            super(v);
            parentView = v;
            txtUserName = (TextView)parentView.findViewById(R.id.product_rating_item_name);
            txtDate = (TextView)parentView.findViewById(R.id.product_rating_item_date);
            txtVerification = (TextView)parentView.findViewById(R.id.product_rating_item_verification);
            ratingBar = (RatingBar)parentView.findViewById(R.id.product_rating_item_rating_bar);
            txtTitle = (TextView)parentView.findViewById(R.id.product_rating_item_title);
            txtDescription = (TextView)parentView.findViewById(R.id.product_rating_item_description);
            btnLike = (TextView)parentView.findViewById(R.id.product_rating_item_like_button);
            reportText = (TextView) v.findViewById(R.id.rating_report_text);
            layoutReport = (LinearLayout) v.findViewById(R.id.report_comment_layout);
            reportButton = (Button) v.findViewById(R.id.report_comment_button);
            reportFill = (EditText) v.findViewById(R.id.editTextComplain);
            layoutSuccessReport = (LinearLayout) v.findViewById(R.id.report_success_coment_layout);
        }
    }
}
