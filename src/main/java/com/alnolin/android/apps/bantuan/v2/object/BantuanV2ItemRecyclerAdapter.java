/*
 * Binds a list of BantuanItemV2 entries as an accordion in which at most one row is expanded at a
 * time. Each row shows the item name and its HTML description. Clicking a row records its position
 * in expandedItemIndex and asks RecyclerView to rebind the affected rows. onBindViewHolder then
 * reads that shared index to choose between the expanded look (hidden view and down arrow shown,
 * green name) and the collapsed look. The static htmlText helper turns HTML into styled text whose
 * links are drawn without underline, using the nested URLSpanNoUnderline span.
 */
package com.alnolin.android.apps.bantuan.v2.object;

import android.graphics.Color;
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

public class BantuanV2ItemRecyclerAdapter extends RecyclerView.Adapter<BantuanV2ItemRecyclerAdapter.BantuanV2ItemViewHolder>{

    private OnItemClicked onClick;
    /**
     * Position of the single expanded row, or -1 when every row is collapsed; read by
     * onBindViewHolder and changed only by the row click listener.
     */
    private int expandedItemIndex = -1;

    BaseActivity activity;
    List<BantuanItemV2> objects;
    View recyclerView;

    public BantuanV2ItemRecyclerAdapter(BaseActivity activity, List<BantuanItemV2> objects, View recyclerView){
        this.activity = activity;
        this.objects = objects;
        this.recyclerView = recyclerView;
    }

    @Override
    public BantuanV2ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.bantuan_v2_item_list_recycler,parent,false);
        BantuanV2ItemViewHolder bantuanViewHolder = new BantuanV2ItemViewHolder(v);
        return bantuanViewHolder;
    }

    @Override
    public void onBindViewHolder(final BantuanV2ItemViewHolder holderAdapter, final int position) {

        // A position outside the current list is skipped, leaving the holder's views as they were
        // last bound.
        if (position < 0 || position >= objects.size()) {
            return;
        }

        holderAdapter.textViewName.setText(objects.get(position).getName());


        String description = objects.get(position).getDescription();
        // A null or empty description clears the text, so a recycled holder does not keep the
        // description of the row it showed before.
        if(description!=null && !description.equals("")){
            holderAdapter.textViewDescription.setText(Html.fromHtml(description,Html.FROM_HTML_MODE_COMPACT));
        }else{
            holderAdapter.textViewDescription.setText("");
        }

        // The listener captures the bound position. notifyItemChanged only schedules a rebind, so
        // when onBindViewHolder runs again the index has already been updated. Example: with row 2
        // expanded, tapping row 5 rebinds 2 as collapsed and 5 as expanded; tapping row 5 again
        // rebinds it with the index back at -1.
        holderAdapter.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check for an expanded view, collapse if you find one
                if (position==expandedItemIndex) {
                    notifyItemChanged(position);
                    expandedItemIndex = -1;
                    return;
                }

                // Set the current position to "expanded"
                if (expandedItemIndex!=-1) {
                    notifyItemChanged(expandedItemIndex);
                }

                expandedItemIndex = position;
                notifyItemChanged(position);
            }
        });


        // Both branches set every toggled property, because holders are recycled and a collapsed
        // row could otherwise keep an expanded row's colour or visibility.
        if (position==expandedItemIndex) {
            holderAdapter.textViewName.setTextColor(Color.parseColor("#00A13A"));
            holderAdapter.hiddenView.setVisibility(View.VISIBLE);
            holderAdapter.imageViewRightArrowDown.setVisibility(View.VISIBLE);
            holderAdapter.imageViewRightArrow.setVisibility(View.GONE);
        }else{
            holderAdapter.textViewName.setTextColor(Color.parseColor("#757575"));
            holderAdapter.hiddenView.setVisibility(View.GONE);
            holderAdapter.imageViewRightArrowDown.setVisibility(View.GONE);
            holderAdapter.imageViewRightArrow.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    public static class BantuanV2ItemViewHolder extends RecyclerView.ViewHolder
    {
        public View itemView;
        public ImageView imageViewDot;
        public ImageView imageViewRightArrow;
        public ImageView imageViewRightArrowDown;
        public TextView textViewName;
        public TextView textViewDescription;
        public CardView cardView;
        public LinearLayout hiddenView;

        public BantuanV2ItemViewHolder(View v)
        {
            super(v);
            itemView = v;
            imageViewDot = (ImageView)v.findViewById(R.id.bantuan_v2_item_imageview_dot);
            imageViewRightArrow = (ImageView)v.findViewById(R.id.bantuan_v2_item_imageview_arrow_right);
            imageViewRightArrowDown = (ImageView)v.findViewById(R.id.bantuan_v2_item_imageview_arrow_right_down);
            textViewDescription = (TextView)v.findViewById(R.id.bantuan_v2_item_textview_description);
            textViewName = (TextView)v.findViewById(R.id.bantuan_v2_item_textview_name);
            hiddenView = (LinearLayout)v.findViewById(R.id.hidden_view);
            cardView = (CardView)v.findViewById(R.id.bantuan_v2_item_list_cardview);
        }
    }

    public static interface OnItemClicked
    {
        void onItemClick(int position, BantuanV2ItemViewHolder holder, View view);
    }

    private static CharSequence htmlText(String text) {
        if (text == null || text.equals("")) {
            return "";
        }

        // Every occurrence of the strings h1 to h5 in the raw text, inside a tag or not, is
        // replaced with p, so headings render as ordinary paragraphs before legacy-mode parsing.
        Spanned spanned = Html.fromHtml(text
                .replaceAll("h1","p")
                .replaceAll("h2","p")
                .replaceAll("h3","p")
                .replaceAll("h4","p")
                .replaceAll("h5","p")
        ,Html.FROM_HTML_MODE_LEGACY);
        Spannable stringBuilder = new SpannableString(spanned);

        // Each link span is swapped for one that keeps its URL and range but is drawn without
        // underline. That same range then gets a fixed dark colour and a 14 dp text size.
        for (URLSpan urlSpan : stringBuilder.getSpans(0, stringBuilder.length(), URLSpan.class))  {
            int start = stringBuilder.getSpanStart(urlSpan);
            int end = stringBuilder.getSpanEnd(urlSpan);
            stringBuilder.removeSpan(urlSpan);
            stringBuilder.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, 0);

            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }

}
