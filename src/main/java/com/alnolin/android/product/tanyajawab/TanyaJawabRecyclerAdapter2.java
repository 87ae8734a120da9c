/*
 * Binds TanyaJawabItem rows for TanyaJawabAddActivity using the same tanyajawab_recycler layout
 * and the same header styling as TanyaJawabRecyclerAdapter. The item's type decides whether the
 * question block or the comment block is visible. Unlike that adapter, this one ignores showButton
 * and never changes the comment button's visibility, so the button appears as the layout declares
 * it. Each bind also writes the comment block's user text to the debug log.
 */
package com.alnolin.android.product.tanyajawab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

import androidx.core.content.ContextCompat;

import java.util.List;

public class TanyaJawabRecyclerAdapter2 extends RecyclerView.Adapter<TanyaJawabRecyclerAdapter2.ViewHolder> {

    /**
     * Keeps the row's views, found once when the row is inflated; the ids must exist in
     * tanyajawab_recycler, or the casts and the later getText call fail.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View parentView;

        public View layoutPertanyaan;
        public View layoutJawaban;

        public TextView textViewPertanyaanUser;
        public TextView textViewPertanyaanText;

        public TextView textViewJawabanUser;
        public TextView textViewJawabanText;

        public Button buttonKomentar;
        public View separator;

        public ViewHolder(@NonNull View itemView) {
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

    /**
     * Provides the context for resolving the gray header color and is checked for finishing in the
     * click handler.
     */
    public TanyaJawabAddActivity activity;
    public List<TanyaJawabItem> tanyaJawabItems;

    public TanyaJawabRecyclerAdapter2(TanyaJawabAddActivity activity, List<TanyaJawabItem> tanyaJawabItems) {
        this.activity = activity;
        this.tanyaJawabItems = tanyaJawabItems;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so callers must pass a list both here and to setItems.
        return tanyaJawabItems.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for visible rows to rebind.
     */
    public void setItems(List<TanyaJawabItem> tanyaJawabItems) {
        this.tanyaJawabItems = tanyaJawabItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Skips positions that are no longer inside the list.
        if (position >= 0 && position < tanyaJawabItems.size()) {
            final TanyaJawabItem item = tanyaJawabItems.get(position);

            // Calling equals on getType throws for a null type; a type that matches neither
            // constant leaves the recycled holder's previous content on screen.
            if (item.getType().equals(TanyaJawabItem.TYPE_PERTANYAAN)) {

                // The header reads as the bold user name, " - ", then the date formatted with d
                // MMM yyyy HH:mm in the darkened gray color.
                StringStyleBuilder builder = new StringStyleBuilder()
                        .addBold(item.getUser())
                        .addColored(
                                " - " + AppUtils.getInstance().displayDate(item.getDate(), "d MMM yyyy  HH:mm"),
                                ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened)
                        );
                LayoutUtils.getInstance().setText(viewHolder.textViewPertanyaanUser, builder.get());
                LayoutUtils.getInstance().setHtmlText(viewHolder.textViewPertanyaanText, item.getText());

                // The divider is hidden only for a question at position 0, so no line appears
                // above the first entry.
                LayoutUtils.getInstance().setVisibility(viewHolder.separator, (position > 0));

                // Both blocks are set on every match because a holder recycled from the other type
                // would otherwise show both.
                LayoutUtils.getInstance().setVisibility(viewHolder.layoutPertanyaan, true);
                LayoutUtils.getInstance().setVisibility(viewHolder.layoutJawaban, false);
            } else if (item.getType().equals(TanyaJawabItem.TYPE_KOMENTAR)) {

                // Uses the same header format as questions, but writes it into the comment block's
                // views.
                StringStyleBuilder builder = new StringStyleBuilder()
                        .addBold(item.getUser())
                        .addColored(
                                " - " + AppUtils.getInstance().displayDate(item.getDate(), "d MMM yyyy  HH:mm"),
                                ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened)
                        );
                LayoutUtils.getInstance().setText(viewHolder.textViewJawabanUser, builder.get());
                LayoutUtils.getInstance().setHtmlText(viewHolder.textViewJawabanText, item.getText());

                LayoutUtils.getInstance().setVisibility(viewHolder.layoutPertanyaan, false);
                LayoutUtils.getInstance().setVisibility(viewHolder.layoutJawaban, true);
            }
            // Runs for every row, whatever its type; on a question row it logs text left over from
            // an earlier comment item on the recycled holder, or the layout's initial text.
            DebugUtils.getInstance().v("text jwb user:" + viewHolder.textViewJawabanUser.getText().toString());
            // Set again on every bind so the listener refers to the item at this position.
            viewHolder.buttonKomentar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null && !activity.isFinishing()) {
                        if (item.getPertanyaanId() == null) {
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row to the parent itself.
        View contentView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tanyajawab_recycler, viewGroup, false);
        return new ViewHolder(contentView);
    }

}
