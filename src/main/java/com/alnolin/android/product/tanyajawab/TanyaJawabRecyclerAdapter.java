/*
 * Binds a list of TanyaJawabItem into rows of the tanyajawab_recycler layout for
 * TanyaJawabActivity. Each row contains both a question block and a comment block, and
 * onBindViewHolder shows one and hides the other based on the item's type. The header of either
 * block is the user name in bold, followed by the formatted date in gray. When an item's
 * showButton is true, the comment button copies that item's user, text and date into fields on the
 * activity and then calls actionKomentar with the question id.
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
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

import androidx.core.content.ContextCompat;

import java.util.List;

public class TanyaJawabRecyclerAdapter extends RecyclerView.Adapter<TanyaJawabRecyclerAdapter.ViewHolder> {

    /**
     * Looks up every view of an inflated row once, so binding only reads these fields and does not
     * search the view tree again.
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
     * Supplies the context for color lookups and receives the comment action; the click handler
     * checks it is non-null and not finishing before using it.
     */
    public TanyaJawabActivity activity;
    public List<TanyaJawabItem> tanyaJawabItems;

    public TanyaJawabRecyclerAdapter(TanyaJawabActivity activity, List<TanyaJawabItem> tanyaJawabItems) {
        this.activity = activity;
        this.tanyaJawabItems = tanyaJawabItems;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the constructor and setItems must be given a list.
        return tanyaJawabItems.size();
    }

    /**
     * Replaces the reference only; rows already on screen keep their old content until the adapter
     * is notified of the change.
     */
    public void setItems(List<TanyaJawabItem> tanyaJawabItems) {
        this.tanyaJawabItems = tanyaJawabItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Positions outside the current list are skipped, so a stale position leaves the holder
        // untouched instead of throwing.
        if (position >= 0 && position < tanyaJawabItems.size()) {
            final TanyaJawabItem item = tanyaJawabItems.get(position);

            // A null type throws here, while an unknown type skips both branches, so a recycled
            // holder keeps the text and visibility from its previous item.
            if (item.getType().equals(TanyaJawabItem.TYPE_PERTANYAAN)) {

                // Builds the bold user name, then " - " and the date in pattern d MMM yyyy HH:mm
                // (two spaces before the hour), drawn in the darkened gray color.
                StringStyleBuilder builder = new StringStyleBuilder()
                        .addBold(item.getUser())
                        .addColored(
                                " - " + AppUtils.getInstance().displayDate(item.getDate(), "d MMM yyyy  HH:mm"),
                                ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened)
                        );
                LayoutUtils.getInstance().setText(viewHolder.textViewPertanyaanUser, builder.get());
                LayoutUtils.getInstance().setHtmlText(viewHolder.textViewPertanyaanText, item.getText());

                // Hidden on the row at position 0, so the list does not begin with a divider;
                // every later question row shows a separator above it.
                LayoutUtils.getInstance().setVisibility(viewHolder.separator, (position > 0));

                // Both blocks are set explicitly because holders are recycled between question and
                // comment items.
                LayoutUtils.getInstance().setVisibility(viewHolder.layoutPertanyaan, true);
                LayoutUtils.getInstance().setVisibility(viewHolder.layoutJawaban, false);
            } else if (item.getType().equals(TanyaJawabItem.TYPE_KOMENTAR)) {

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

            // The button's visibility is set in both branches, since a recycled holder may still
            // carry the state from a different item.
            if (item.showButton) {
                LayoutUtils.getInstance().setVisibility(viewHolder.buttonKomentar, true);

                // Only attaches the listener when the layout actually provided a button; each bind
                // replaces the listener so it captures the current item.
                if (viewHolder.buttonKomentar != null) {
                    viewHolder.buttonKomentar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity != null && !activity.isFinishing()) {
                                // Items without a question id ignore the click.
                                if (item.getPertanyaanId() != null) {
                                    // The activity fields are filled before actionKomentar runs,
                                    // so they already hold this item's values when it is called.
                                    activity.jawabanUserToPass = item.getUser();
                                    activity.jawabanTextToPass = item.getText();
                                    activity.getDateToPass = item.getDate();
                                    activity.actionKomentar(item.getPertanyaanId());
                                }
                            }
                        }
                    });
                }
            } else {
                LayoutUtils.getInstance().setVisibility(viewHolder.buttonKomentar, false);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets layout params resolve against the
        // RecyclerView while leaving it to attach the row itself.
        View contentView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tanyajawab_recycler, viewGroup, false);
        return new ViewHolder(contentView);
    }
}
