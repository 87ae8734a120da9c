/*
 * Drives a single-choice radio list where each item is a String pair: index 0 is the label shown
 * and index 1 is the value sent to the host ProductListActivity. Binding and clicking share two
 * adapter-wide references, lastRadio and defaultRadio, so checking one row can uncheck the one
 * checked before it. A row becomes checked either when it is clicked or when it binds with a value
 * that matches the activity's selected value. In both cases the same three calls push that value
 * to the activity: setValue, then setSelectedValue, then addTmpFilterAndSort.
 */
package com.alnolin.android.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class ProductFilterRecycler extends RecyclerView.Adapter<ProductFilterRecycler.ProductFilterViewHolder> {
    public ProductListActivity activityFilter;
    public int lastCheckedPosition = -1;
    public RadioButton lastRadio;
    public RadioButton defaultRadio;

    public OnItemClicked onClick;

    public interface OnItemClicked {
        void onItemClick(int position, ProductFilterViewHolder viewHolder);
    }

    /**
     * Held by reference, and getItemCount reads its size directly, so a caller that changes it
     * must notify the adapter.
     */
    public List<String[]> items;

    public ProductFilterRecycler(ProductListActivity listener, List<String[]> items)
    {
        this.activityFilter = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    public static class ProductFilterViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RadioButton radio;
        public TextView text;

        public ProductFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            radio = itemView.findViewById(R.id.rb_filter);
            text = itemView.findViewById(R.id.text_filter);
        }
    }

    @Override
    public void onBindViewHolder(final ProductFilterViewHolder holder, final int position) {
        // Each element needs at least two entries, since index 1 is read further down.
        holder.text.setText(items.get(position)[0]);

        // defaultRadio is assigned only when row 0 binds. The click handlers uncheck it, and each
        // bind resets this holder's radio before deciding whether the row is checked.
        if(position==0)
        {
            defaultRadio=holder.radio;
        }

        // Holders are recycled, so without this reset a row could keep the checked state of
        // whatever row last used the holder.
        holder.radio.setChecked(false);
        if(activityFilter!=null)
        {
            String value=activityFilter.getSelectedValue();
            // With no saved value, null or empty, the first row is checked. Any other value checks
            // only the row whose index 1 equals it, below.
            if((value==null|| value.isEmpty()) && position==0)
                holder.radio.setChecked(true);
            if(value!=null) {
                if (value.equals(items.get(position)[1]))
                {
                    // Binding a matching row also re-sends its value, so the activity is brought
                    // in line with what the list shows each time that row binds.
                    lastRadio = holder.radio;
                    lastRadio.setChecked(true);
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        }

        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // defaultRadio may have been checked by the empty-value rule without ever being
                // lastRadio, so both are cleared before this row is checked.
                if (defaultRadio != null)
                    defaultRadio.setChecked(false);
                if (lastRadio != null)
                    lastRadio.setChecked(false);
                lastRadio=holder.radio;
                holder.radio.setChecked(true);

                if(activityFilter!=null)
                {
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });

        // Tapping anywhere on the row has the same effect as tapping its radio button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultRadio != null)
                    defaultRadio.setChecked(false);
                if (lastRadio != null)
                    lastRadio.setChecked(false);
                lastRadio=holder.radio;
                holder.radio.setChecked(true);

                if(activityFilter!=null)
                {
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });
    }

    @NonNull
    @Override
    public ProductFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_filter_recycler, parent, false);
        ProductFilterViewHolder viewHolder = new ProductFilterViewHolder(view);
        return viewHolder;
    }
}
