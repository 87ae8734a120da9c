/*
 * Shows product-type options as single-choice radio rows. Each item is a {label, value} pair, and
 * the list object is held as passed in by the caller. Binding checks the row whose value equals
 * the activity's selected type, or row 0 when none is selected. A click on a row or on its radio
 * records the chosen value in the activity through three setters. Only one row stays checked
 * because the adapter remembers the default and the last checked radio and unchecks both before
 * checking the clicked one.
 */
package com.alnolin.android.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class ProductFilterJenisObatRecycler extends RecyclerView.Adapter<ProductFilterJenisObatRecycler.JenisObatViewHolder> {
    public List<String[]> items;
    /**
     * Radio most recently checked by a click or by a bind match; a new click unchecks it.
     */
    public RadioButton lastRadio;
    public ProductListActivity activityFilter;
    /**
     * Radio of the row at position 0, which is unchecked on every click.
     */
    public RadioButton defaultRadio;

    public ProductFilterJenisObatRecycler(ProductListActivity activityFilter, List<String[]> items) {
        this.activityFilter = activityFilter;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(JenisObatViewHolder holder, int position) {
        holder.text.setText(this.items.get(position)[0]);

        // The row at position 0 serves as the default option. Each bind sets only this row's radio.
        if (position == 0) {
            defaultRadio = holder.radio;
        }

        // Without an activity, rows are only labelled and clicks change only radio state.
        if (activityFilter != null) {
            // On each bind the row is unchecked and the default is rechecked only when no type is
            // selected, so rebinding follows the activity's current value.
            holder.radio.setChecked(false);
            String selectedValue = activityFilter.getSelectedValueJnsObat();
            if (position == 0 && (selectedValue == null || selectedValue.isEmpty())) {
                holder.radio.setChecked(true);
            }
            // Binding a matching row also writes its value back into the activity, so each rebind
            // records the selection again. Example: selected "3" with rows {"X",""} and {"Y","3"}
            // leaves row 0 unchecked and makes row 1 checked and lastRadio.
            if (selectedValue != null && selectedValue.equals(items.get(position)[1])) {
                lastRadio = holder.radio;
                lastRadio.setChecked(true);
                activityFilter.setValueJnsObat(this.items.get(position)[1]);
                activityFilter.setSelectedValueJnsObat(this.items.get(position)[1]);
                activityFilter.addTmpFilterAndSort(this.items.get(position)[1]);
            }
        }

        // The listener uses the position passed to this bind.
        holder.radio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (defaultRadio != null) {
                    defaultRadio.setChecked(false);
                }
                if (lastRadio != null) {
                    lastRadio.setChecked(false);
                }

                lastRadio = holder.radio;
                holder.radio.setChecked(true);

                if (activityFilter != null) {
                    activityFilter.setValueJnsObat(items.get(position)[1]);
                    activityFilter.setSelectedValueJnsObat(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });

        // A row click does the same as a radio click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultRadio != null) {
                    defaultRadio.setChecked(false);
                }
                if (lastRadio != null) {
                    lastRadio.setChecked(false);
                }

                lastRadio = holder.radio;
                holder.radio.setChecked(true);

                if (activityFilter != null) {
                    activityFilter.setValueJnsObat(items.get(position)[1]);
                    activityFilter.setSelectedValueJnsObat(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });
    }

    @Override
    public JenisObatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.jenis_obat_recycler, parent, false);
        return new JenisObatViewHolder(v);
    }

    public static class JenisObatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RadioButton radio;
        public TextView text;

        public JenisObatViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.radio = itemView.findViewById(R.id.dynamic_list_item_option_radio);
            this.text = itemView.findViewById(R.id.dynamic_list_item_option_text);
        }
    }

}
