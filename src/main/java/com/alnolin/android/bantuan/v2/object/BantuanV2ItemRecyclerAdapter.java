/*
 * Binds help items into rows that can expand, with at most one row expanded at a time, tracked by
 * expandedItemIndex. onBindViewHolder fills the name and renders the description from HTML, then
 * sets the name colour, the hidden view and the arrow icons from that index. A row click changes
 * the index and calls notifyItemChanged, so RecyclerView rebinds the affected rows with their new
 * state. The list is used by reference from the caller, who must notify after changing it. The
 * static htmlText helper turns HTML into styled text with links restyled.
 */
package com.alnolin.android.bantuan.v2.object;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import java.util.List;

public class BantuanV2ItemRecyclerAdapter extends RecyclerView.Adapter<BantuanV2ItemRecyclerAdapter.BantuanV2ItemViewHolder> {
    public BaseActivity activity;
    public View recyclerView;
    public List<BantuanItemV2> objects;
    public OnItemClicked onClick;
    /**
     * -1 means no row is expanded. Any other value is the adapter position of the expanded row.
     */
    public int expandedItemIndex = -1;

    public BantuanV2ItemRecyclerAdapter(BaseActivity activity, List<BantuanItemV2> objects, View recyclerView){
        this.activity = (BaseActivity)activity;
        this.objects = objects;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setOnClick(OnItemClicked onItemClicked){
        this.onClick = onItemClicked;
    }

    @Override
    public void onBindViewHolder(BantuanV2ItemViewHolder holder, final int position) {
        // Positions outside the list are ignored, so a stale bind leaves the holder as it was.
        if(position>=0 && position<objects.size()){
            holder.textViewName.setText(objects.get(position).getName());
            String descItem = objects.get(position).getDescription();
            if(descItem!=null && !descItem.equals("")){
                // API 24 and above use the overload that takes flags. Older versions fall back to
                // the single-argument form.
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.textViewDescription.setText(Html.fromHtml(descItem, Html.FROM_HTML_MODE_COMPACT));
                }else{
                    holder.textViewDescription.setText(Html.fromHtml(descItem));
                }
            }else{
                // Clearing the text keeps a recycled holder from showing the previous item's
                // description.
                holder.textViewDescription.setText("");
            }

            // Tapping toggles this item; any other expanded item is collapsed
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The rebind from notifyItemChanged runs after this handler returns, so it
                    // sees the updated index. For example, with row 2 expanded, tapping row 5
                    // rebinds 2 as collapsed and 5 as expanded. Tapping 5 again sets -1 and
                    // rebinds 5 as collapsed.
                    if (position == expandedItemIndex) {
                        notifyItemChanged(position);
                        expandedItemIndex = -1;
                    } else {
                        if (expandedItemIndex != -1) {
                            notifyItemChanged(expandedItemIndex);
                        }
                        expandedItemIndex = position;
                        notifyItemChanged(position);
                    }
                }
            });

            // Both branches set every styled view, so a recycled holder never keeps the expanded
            // look of another row.
            if(position==expandedItemIndex ){
                holder.textViewName.setTextColor(Color.parseColor("#00A13A"));
                holder.hiddenView.setVisibility(View.VISIBLE);
                holder.imageViewRightArrowDown.setVisibility(View.VISIBLE);
                holder.imageViewRightArrow.setVisibility(View.GONE);

            }else {
                holder.textViewName.setTextColor(Color.parseColor("#757575"));
                holder.hiddenView.setVisibility(View.GONE);
                holder.imageViewRightArrowDown.setVisibility(View.GONE);
                holder.imageViewRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public BantuanV2ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bantuan_v2_item_list_recycler, parent, false);
        return new BantuanV2ItemViewHolder(itemView);
    }

    // Turns headings into paragraphs and restyles links without underline
    public static CharSequence htmlText(String param) {
        // Both null and "" return an empty result.
        if (param == null || (param != null && param.equals("")))
            return "";

        // Every occurrence of the substring is replaced, so for example "<h2>Hi</h2>" becomes
        // "<p>Hi</p>".
        param = param.replaceAll("h1", "p");
        param = param.replaceAll("h2", "p");
        param = param.replaceAll("h3", "p");
        param = param.replaceAll("h4", "p");
        param = param.replaceAll("h5", "p");

        String content = param;
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(content);
        }
        // Copies the parsed text into a SpannableString, whose spans can be removed and replaced.
        SpannableString spannable = new SpannableString(spanned);

        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // The range is read before removeSpan, because once the span is removed its start and
            // end can no longer be looked up.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // span.getURL() is evaluated before the reassignment, so the new span keeps the
            // original link target.
            span = new URLSpanNoUnderline(span.getURL());
            spannable.setSpan(span, start, end, 0);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes the size 14 dip rather than 14 pixels.
            spannable.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Runs the parent's drawing setup, which applies the link styling, then turns off the
     * underline. Turning it off before the super call would be undone.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Looks up the row's child views once, so each bind only sets their content.
     */
    public static class BantuanV2ItemViewHolder extends RecyclerView.ViewHolder{
        public View itemView;

        public ImageView imageViewDot;
        public ImageView imageViewRightArrow;
        public ImageView imageViewRightArrowDown;
        public TextView textViewName;
        public TextView textViewDescription;
        public LinearLayout hiddenView;
        public CardView cardView;

        public BantuanV2ItemViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;

            imageViewDot = (ImageView) itemView.findViewById(R.id.bantuan_v2_item_imageview_dot);
            imageViewRightArrow = (ImageView) itemView.findViewById(R.id.bantuan_v2_item_imageview_arrow_right);
            imageViewRightArrowDown = (ImageView) itemView.findViewById(R.id.bantuan_v2_item_imageview_arrow_right_down);

            textViewDescription = (TextView) itemView.findViewById(R.id.bantuan_v2_item_textview_description);
            textViewName = (TextView) itemView.findViewById(R.id.bantuan_v2_item_textview_name);

            hiddenView = (LinearLayout) itemView.findViewById(R.id.hidden_view);
            cardView = (CardView) itemView.findViewById(R.id.bantuan_v2_item_list_cardview);
        }
    }

    /**
     * Callback shape for row clicks: the position, its holder and the clicked view.
     */
    public interface OnItemClicked {
        void onItemClick(int position, BantuanV2ItemRecyclerAdapter.BantuanV2ItemViewHolder holder, View view);
    }
}
