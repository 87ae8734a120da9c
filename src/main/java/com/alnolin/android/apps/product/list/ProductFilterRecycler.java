/*
 * Shows a single-choice radio list of label/value options and reports the chosen value to a
 * ProductListActivity through setValue, setSelectedValue and addTmpFilterAndSort. Binding checks
 * row 0 when the activity's selection is null or empty, and checks the row whose value equals it.
 * lastRadio and defaultRadio track which radios to uncheck when the user taps another row. The row
 * tap and the radio tap share identical selection steps.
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

public class ProductFilterRecycler extends RecyclerView.Adapter<ProductFilterRecycler.ProductFilterViewHolder> {

    /**
     * Selection target. When it is null, taps only toggle radios.
     */
    private ProductListActivity activityFilter;
    /**
     * Each entry is {label, value}. Index 1 is what gets reported.
     */
    private List<String[]> items;
    /**
     * Radio of the last chosen row, unchecked before the next row is checked.
     */
    private RadioButton lastRadio;
    private RadioButton defaultRadio;

    /**
     * Starts at -1, meaning no position.
     */
    private int lastCheckedPosition = -1;

    ProductFilterRecycler(ProductListActivity filter, List<String[]> items) {
        this.activityFilter = filter;
        this.items = items;
    }

    @Override
    public ProductFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_filter_recycler, parent, false);
        return new ProductFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductFilterViewHolder holder, final int position) {
        holder.text.setText(items.get(position)[0]);

        // Row 0's radio becomes the default. If a holder that used to show row 0 is rebound to
        // another row, defaultRadio is dropped, so later taps do not uncheck a non-default row.
        if(position == 0) {
            defaultRadio = holder.radio;
        } else if (holder.radio == defaultRadio) {
            defaultRadio = null;
        }

        // On each bind the radio is cleared; the default row is checked only if the stored selection is null or empty.
        if(activityFilter != null) {
            holder.radio.setChecked(false);
            String selectedValue = activityFilter.getSelectedValue();
            if(position == 0 && (selectedValue == null || selectedValue.isEmpty())) {
                holder.radio.setChecked(true);
            }
            // Example: a stored value of "p.price ASC" checks only the row whose items[1] equals
            // it and re-reports that value. A null value matches no row, even one with a null
            // value.
            if(selectedValue != null && (selectedValue.equals(items.get(position)[1]))) {
                lastRadio = holder.radio;
                lastRadio.setChecked(true);
                activityFilter.setValue(items.get(position)[1]);

                activityFilter.setSelectedValue(items.get(position)[1]);
                activityFilter.addTmpFilterAndSort(items.get(position)[1]);
            }
        }

        // Clears the default radio and the previous radio, then checks this row, so at most one
        // tracked radio stays checked. position is the index captured when this row was bound.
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
                    activityFilter.setValue(items.get(position)[1]);

                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });

        // Same steps as the radio listener, so a tap anywhere on the row selects it.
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
                    activityFilter.setValue(items.get(position)[1]);

                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProductFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        RadioButton radio;
        public View itemView;

        /**
         * Finds the radio and label by id in the product_filter_recycler layout. itemView repeats
         * the view the base class stores.
         */
        ProductFilterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            radio = (RadioButton) itemView.findViewById(R.id.rb_filter);
            text = (TextView) itemView.findViewById(R.id.text_filter);
        }
    }

    private OnItemClicked onClick;

    /**
     * Callback that receives the position and the holder. setOnClick stores it in onClick.
     */
    public interface OnItemClicked {
        void onItemClick(int position, ProductFilterViewHolder holder);
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }
}
