/*
 * Binds TanyaJawabItem rows the same way as TanyaJawabRecyclerAdapter, using the same layout and
 * the same choice of question or comment block by type, but for TanyaJawabAddActivity. The
 * showButton flag is never read, so this adapter does not change the comment button's visibility.
 * Every bind writes a verbose log entry and attaches a new click listener to the comment button.
 * As in the other adapter, the list must be non-null, because size() is called on it.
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
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

import java.util.List;

public class TanyaJawabRecyclerAdapter2 extends RecyclerView.Adapter<TanyaJawabRecyclerAdapter2.ViewHolder> {

    private TanyaJawabAddActivity activity;
    private List<TanyaJawabItem> tanyaJawabItems;

    /**
     * Only the list reference changes here; the caller must notify RecyclerView afterwards, or the
     * rows keep their old contents.
     */
    public void setItems(List<TanyaJawabItem> tanyaJawabItems)
    {
        this.tanyaJawabItems = tanyaJawabItems;
    }

    /**
     * The activity supplies the Context for resolving colours while binding, and it is checked
     * before click handling.
     */
    public TanyaJawabRecyclerAdapter2(TanyaJawabAddActivity activity, List<TanyaJawabItem> tanyaJawabItems) {
        super();
        this.activity = activity;
        this.tanyaJawabItems = tanyaJawabItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tanyajawab_recycler, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Binding is skipped when the position is outside the current list.
        if (position >= 0 && position < tanyaJawabItems.size()) {
            final TanyaJawabItem item = tanyaJawabItems.get(position);

            // getType() must be non-null, or equals throws a NullPointerException.
            if (item.getType().equals(TanyaJawabItem.TYPE_PERTANYAAN)) {
                SpannableStringBuilder ssb = new StringStyleBuilder()
                        .addBold(item.getUser())
                        .addColored(" - "+ AppUtils.getInstance().displayDate(item.getDate(),"d MMM yyyy  HH:mm"), ContextCompat.getColor(activity,R.color.colorPrimaryGrayDarkened))
                        .get();
                LayoutUtils.getInstance().setText(holder.textViewPertanyaanUser,ssb);
                LayoutUtils.getInstance().setHtmlText(holder.textViewPertanyaanText,item.getText());

                // The separator shows only above question rows after the first row.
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

            // This logs whatever the comment user TextView currently holds. On a question row,
            // that is text left from an earlier bind of a recycled holder, or the layout's
            // default. The view is dereferenced directly, so the layout must contain
            // textview_jawaban_user.
            DebugUtils.getInstance().v("text jwb user:" + holder.textViewJawabanUser.getText().toString());

            // buttonKomentar is dereferenced without a null check, so the layout must contain
            // button_komentar. Each bind replaces the previous listener.
            holder.buttonKomentar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A click is handled only while the activity exists and is not finishing.
                    if (activity != null && !activity.isFinishing())
                    {
                        item.getPertanyaanId();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tanyaJawabItems.size();
    }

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
            textViewPertanyaanUser = (TextView) itemView.findViewById(R.id.textview_pertanyaan_user);
            textViewPertanyaanText = (TextView) itemView.findViewById(R.id.textview_pertanyaan_text);
            textViewJawabanUser = (TextView) itemView.findViewById(R.id.textview_jawaban_user);
            textViewJawabanText = (TextView) itemView.findViewById(R.id.textview_jawaban_text);
            buttonKomentar = (Button) itemView.findViewById(R.id.button_komentar);
            separator = itemView.findViewById(R.id.separator);
        }
    }
}
