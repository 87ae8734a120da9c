/*
 * Binds a list of TanyaJawabItem to rows inflated from a single layout that holds both a question
 * block and a comment block. Each bind shows one block and hides the other, based on the item's
 * type. Rows whose item has showButton get a comment button. Clicking it copies the item's user,
 * text and date into fields of TanyaJawabActivity, then calls actionKomentar with the question id.
 * The list must be non-null, because getItemCount and onBindViewHolder both call size() on it.
 */
package com.alnolin.android.apps.product.tanyajawab;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

import java.util.List;

public class TanyaJawabRecyclerAdapter extends RecyclerView.Adapter<TanyaJawabRecyclerAdapter.ViewHolder> {

    private TanyaJawabActivity activity;
    private List<TanyaJawabItem> tanyaJawabItems;

    /**
     * Only the list reference changes here and RecyclerView is not told. The caller must call a
     * notify method afterwards, or the rows keep showing the old data until they are next rebound.
     */
    public void setItems(List<TanyaJawabItem> tanyaJawabItems)
    {
        this.tanyaJawabItems = tanyaJawabItems;
    }

    /**
     * The activity is used in two ways: as the Context for resolving colours while binding, and as
     * the target of comment-button clicks.
     */
    public TanyaJawabRecyclerAdapter(TanyaJawabActivity activity, List<TanyaJawabItem> tanyaJawabItems) {
        super();
        this.activity = activity;
        this.tanyaJawabItems = tanyaJawabItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tanyajawab_recycler, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Binding is skipped for a position outside the list, which can happen if setItems
        // installed a shorter list without notifying.
        if (position >= 0 && position < tanyaJawabItems.size()) {
            final TanyaJawabItem item = tanyaJawabItems.get(position);

            // getType() must be non-null here, or equals throws a NullPointerException.
            if (item.getType().equals(TanyaJawabItem.TYPE_PERTANYAAN)) {
                // The header is the user name in bold, then " - " and the date formatted with the
                // pattern "d MMM yyyy  HH:mm", drawn in the darkened gray colour.
                SpannableStringBuilder ssb = new StringStyleBuilder()
                        .addBold(item.getUser())
                        .addColored(" - "+ AppUtils.getInstance().displayDate(item.getDate(),"d MMM yyyy  HH:mm"), ContextCompat.getColor(activity,R.color.colorPrimaryGrayDarkened))
                        .get();
                LayoutUtils.getInstance().setText(holder.textViewPertanyaanUser,ssb);
                LayoutUtils.getInstance().setHtmlText(holder.textViewPertanyaanText,item.getText());

                // The separator line shows only above question rows after the first, so the row at
                // position 0 has no line above it.
                LayoutUtils.getInstance().setVisibility(holder.separator,position>0);

                LayoutUtils.getInstance().setVisibility(holder.layoutPertanyaan,true);
                LayoutUtils.getInstance().setVisibility(holder.layoutJawaban, false);
            }
            else if (item.getType().equals(TanyaJawabItem.TYPE_KOMENTAR)) {
                SpannableStringBuilder ssb = new StringStyleBuilder()
                        .addBold(item.getUser())
                        .addColored(" - "+ AppUtils.getInstance().displayDate(item.getDate(),"d MMM yyyy  HH:mm"), ContextCompat.getColor(activity,R.color.colorPrimaryGrayDarkened))
                        .get();
                LayoutUtils.getInstance().setText(holder.textViewJawabanUser,ssb);
                LayoutUtils.getInstance().setHtmlText(holder.textViewJawabanText,item.getText());

                LayoutUtils.getInstance().setVisibility(holder.layoutPertanyaan,false);
                LayoutUtils.getInstance().setVisibility(holder.layoutJawaban, true);
            }

            // Button visibility is set on every bind, in both branches. Holders are recycled, so a
            // row would otherwise keep the button state of the item it last showed.
            if (item.showButton)
            {
                LayoutUtils.getInstance().setVisibility(holder.buttonKomentar, true);

                if (holder.buttonKomentar != null)
                {
                    // A new listener replaces the previous one on each bind, so a click always
                    // acts on the item captured for this row.
                    holder.buttonKomentar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Clicks that arrive while the activity is finishing are ignored.
                            if (activity != null && !activity.isFinishing())
                            {
                                // A row without a question id does nothing when clicked.
                                if (item.getPertanyaanId()!=null)
                                {
                                    // These three fields are written before actionKomentar is
                                    // called, so anything that reads them during that call sees
                                    // this row's values.
                                    activity.jawabanUserToPass = item.getUser();
                                    activity.jawabanTextToPass = item.getText();
                                    activity.getDateToPass = item.getDate();
                                    activity.actionKomentar(item.getPertanyaanId());
                                }
                            }
                        }
                    });
                }
            }
            else {
                LayoutUtils.getInstance().setVisibility(holder.buttonKomentar, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tanyaJawabItems.size();
    }

    /**
     * Looks up the row's child views once for each inflated row; any id missing from the layout
     * leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View parentView;

        View layoutPertanyaan;

        View layoutJawaban;

        TextView textViewPertanyaanUser;

        TextView textViewPertanyaanText;

        TextView textViewJawabanUser;

        TextView textViewJawabanText;

        Button buttonKomentar;

        View separator;

        public ViewHolder(View itemView) {
            super(itemView);

            parentView = itemView;

            layoutPertanyaan = itemView.findViewById(R.id.layout_pertanyaan);
            layoutJawaban = itemView.findViewById(R.id.layout_jawaban);
            textViewPertanyaanUser = itemView.findViewById(R.id.textview_pertanyaan_user);
            textViewPertanyaanText = itemView.findViewById(R.id.textview_pertanyaan_text);
            textViewJawabanUser = itemView.findViewById(R.id.textview_jawaban_user);
            textViewJawabanText = itemView.findViewById(R.id.textview_jawaban_text);
            buttonKomentar = itemView.findViewById(R.id.button_komentar);
            separator = itemView.findViewById(R.id.separator);
        }
    }
}
