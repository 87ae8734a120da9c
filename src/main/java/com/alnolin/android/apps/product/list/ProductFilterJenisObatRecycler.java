/*
 * Shows a single-choice list of options, each a label and a value, with one radio button per row,
 * and passes the chosen value to a ProductListActivity. Row 0 is the default option. It is checked
 * whenever the activity's stored selection is null or empty. The adapter fields lastRadio and
 * defaultRadio keep one radio checked across taps. Each selection, whether from a tap or from
 * binding the row that matches the stored value, makes the same three activity calls in the same
 * order: setValueJnsObat, setSelectedValueJnsObat, then addTmpFilterAndSort.
 */
package com.alnolin.android.apps.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class ProductFilterJenisObatRecycler extends RecyclerView.Adapter<ProductFilterJenisObatRecycler.JenisObatViewHolder> {

    /**
     * Host that receives the selection. When it is null, rows still toggle their radios but
     * nothing is reported.
     */
    private ProductListActivity activityFilter;
    /**
     * Each entry is {label, value}. Index 0 is shown and index 1 is what gets reported.
     */
    private List<String[]> items;
    /**
     * Radio of the most recently chosen row, unchecked on the next tap. It references a view, and
     * RecyclerView may later rebind that view to a different row.
     */
    private RadioButton lastRadio;
    private RadioButton defaultRadio;

    ProductFilterJenisObatRecycler(ProductListActivity filter, List<String[]> items) {
        this.activityFilter = filter;
        this.items = items;
    }

    @Override
    public JenisObatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jenis_obat_recycler, parent, false);
        return new JenisObatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JenisObatViewHolder holder, final int position) {
        holder.text.setText(items.get(position)[0]);

        // Row 0 is the default option. Its radio is kept so a tap on another row can uncheck it.
        if(position == 0) {
            defaultRadio = holder.radio;
        }

        // Each bind clears this row's radio; row 0 is checked only when the stored selection is
        // null or empty. Binding the row that matches it pushes the value back to the activity,
        // keeping value, selection and the temporary list in step with what is shown.
        if(activityFilter != null) {
            // Clearing first matters because a recycled holder may still show the check from the
            // row it displayed before.
            holder.radio.setChecked(false);
            String selectedValue = activityFilter.getSelectedValueJnsObat();
            if(position == 0 && (selectedValue == null || selectedValue.isEmpty())) {
                holder.radio.setChecked(true);
            }
            // Example: with a stored value of "7", only a row whose items[1] is "7" is checked
            // here and becomes lastRadio. A null value matches no row.
            if(selectedValue != null && (selectedValue.equals(items.get(position)[1]))) {
                lastRadio = holder.radio;
                lastRadio.setChecked(true);
                activityFilter.setValueJnsObat(items.get(position)[1]);

                activityFilter.setSelectedValueJnsObat(items.get(position)[1]);
                activityFilter.addTmpFilterAndSort(items.get(position)[1]);
            }
        }

        // Unchecks the default radio and the previous radio before checking this one, which gives
        // single choice without a RadioGroup. The position used is the index captured when this
        // row was bound.
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(defaultRadio != null) {
                    defaultRadio.setChecked(false);
                }

                if (lastRadio != null) {
                    lastRadio.setChecked(false);
                }

                lastRadio = holder.radio;
                holder.radio.setChecked(true);

                if(activityFilter != null) {
                    activityFilter.setValueJnsObat(items.get(position)[1]);
                    activityFilter.setSelectedValueJnsObat(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });

        // Repeats the radio's handler so a tap anywhere on the row selects it the same way.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(defaultRadio != null) {
                    defaultRadio.setChecked(false);
                }

                if (lastRadio != null) {
                    lastRadio.setChecked(false);
                }

                lastRadio = holder.radio;
                holder.radio.setChecked(true);

                if(activityFilter != null) {
                    activityFilter.setValueJnsObat(items.get(position)[1]);
                    activityFilter.setSelectedValueJnsObat(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's radio and label by id in the jenis_obat_recycler layout.
     */
    public static class JenisObatViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        RadioButton radio;
        /**
         * Assigned the same view that the base class stores.
         */
        public View itemView;

        JenisObatViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            radio = itemView.findViewById(R.id.dynamic_list_item_option_radio);
            text = itemView.findViewById(R.id.dynamic_list_item_option_text);
        }
    }
}
