/*
 * Shows a single-choice list of options with radio buttons for either the filter-option screen or
 * the sort screen, chosen by the constructor. Each item is a label and value pair. Binding
 * restores the check mark from the screen's saved selected value and pushes that value back to the
 * screen. Clicks move the check mark and report the new value. Two shared radio references, the
 * default row's radio and the last selected radio, let the adapter uncheck the previous choice
 * without rebinding, and selectToDefault moves the check back to row 0.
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

public class DynamicListOptionRecyclerAdapter extends RecyclerView.Adapter<DynamicListOptionRecyclerAdapter.DynamicListOptionViewHolder> {

    /**
     * Each entry holds the display label at index 0 and the value reported to the screen at index
     * 1.
     */
    private List<String[]> items;
    /**
     * Only one of the two screens is set, depending on which constructor was used; all branches
     * test the filter screen first.
     */
    private ProductFilterOptionActivity activityFilter;
    private ProductSortActivity activitySorting;

    /**
     * The radio currently checked by a selection, so the next choice can uncheck it directly.
     */
    private RadioButton lastRadio;
    /**
     * The radio of row 0 while that row is bound, or null otherwise.
     */
    private RadioButton defaultRadio;

    DynamicListOptionRecyclerAdapter(ProductFilterOptionActivity activityFilter, List<String[]> items) {
        this.activityFilter = activityFilter;
        this.items = items;
    }

    DynamicListOptionRecyclerAdapter(ProductSortActivity activitySorting, List<String[]> items) {
        this.activitySorting = activitySorting;
        this.items = items;
    }

    public static class DynamicListOptionViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        RadioButton radio;
        public TextView text;

        DynamicListOptionViewHolder(View v) {
            super(v);
            itemView = v;
            radio = itemView.findViewById(R.id.dynamic_list_item_option_radio);
            text = itemView.findViewById(R.id.dynamic_list_item_option_text);
        }
    }

    @Override
    public DynamicListOptionRecyclerAdapter.DynamicListOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_list_option_item, parent, false);
        DynamicListOptionRecyclerAdapter.DynamicListOptionViewHolder holder = new DynamicListOptionRecyclerAdapter.DynamicListOptionViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DynamicListOptionRecyclerAdapter.DynamicListOptionViewHolder holder, final int position) {
        holder.text.setText(items.get(position)[0]);
        // Every row starts unchecked because the holder may still carry a check from another row.
        holder.radio.setChecked(false);

        if(position == 0){
            // Row 0 is the default option. defaultRadio is cleared when the holder of row 0 is
            // reused for another row.
            defaultRadio = holder.radio;
        } else if(defaultRadio == holder.radio){
            defaultRadio = null;
        }

        if(activityFilter != null){
            //ProductFilterOptionActivity
            if(defaultRadio != null && defaultRadio != lastRadio){
                defaultRadio.setChecked(false);
            }
            String lastSelectedValue = activityFilter.getSelectedValue();

            // With no saved value, the default row is checked.
            if((lastSelectedValue == null || lastSelectedValue.isEmpty()) && defaultRadio != null){
                defaultRadio.setChecked(true);
            }

            // For example, if the saved value is "b" and this row holds a label and "b", binding
            // checks this row and sends "b" to the screen again through all three setters; this
            // repeats on every rebind of that row.
            if(lastSelectedValue != null && lastSelectedValue.equals(items.get(position)[1])){
                lastRadio = holder.radio;
                lastRadio.setChecked(true);

                activityFilter.setValue(items.get(position)[1]);
                activityFilter.setSelectedValue(items.get(position)[1]);
                activityFilter.addTmpFilterAndSort(items.get(position)[1]);
            }
        } else if(activitySorting != null){
            String lastSelectedValue = activitySorting.getSelectedValue();

            if((lastSelectedValue == null || lastSelectedValue.isEmpty()) && defaultRadio != null){
                defaultRadio.setChecked(true);
            }

            if(lastSelectedValue != null && lastSelectedValue.equals(items.get(position)[1])){
                lastRadio = holder.radio;
                lastRadio.setChecked(true);

                activitySorting.setValue(items.get(position)[1]);
                activitySorting.setSelectedValue(items.get(position)[1]);
                activitySorting.addTmpFilterAndSort(items.get(position)[1]);
            }
        }

        // Add Radio Listener on Click
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Check Default state
                if(defaultRadio != null){
                    // Radio clicks also uncheck the default, since it can be checked without being
                    // lastRadio. Item clicks below do the same.
                    defaultRadio.setChecked(false);
                }

                // Check last state
                if(lastRadio != null){
                    // Only the previous selection and the default are unchecked, which keeps a
                    // single radio checked among the visible rows.
                    lastRadio.setChecked(false);
                }

                // The position used below is the one captured when this row was bound.
                lastRadio = holder.radio;
                holder.radio.setChecked(true);

                if(activityFilter != null){
                    // Set value filter and sort
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    // Add tmp search last option
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                } else if(activitySorting != null){
                    // Set value filter and sort
                    activitySorting.setValue(items.get(position)[1]);
                    activitySorting.setSelectedValue(items.get(position)[1]);
                    // Add tmp search last option
                    activitySorting.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });

        // Assign the new option on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Check Default state
                if(defaultRadio != null){
                    defaultRadio.setChecked(false);
                }

                // Check last state
                if(lastRadio != null){
                    lastRadio.setChecked(false);
                }

                // A tap anywhere on the row does the same as a tap on its radio.
                lastRadio = holder.radio;
                holder.radio.setChecked(true);

                if(activityFilter != null){
                    // Set value filter and sort
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    // Add tmp search last option
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                } else if (activitySorting != null){
                    // Set value filter and sort
                    activitySorting.setValue(items.get(position)[1]);
                    activitySorting.setSelectedValue(items.get(position)[1]);
                    // Add tmp search last option
                    activitySorting.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This does nothing unless row 0 is bound and a selection exists. It only moves the check
     * marks and does not report a value to the screen.
     */
    public void selectToDefault(){
        if(defaultRadio != null && lastRadio != null) {
            lastRadio.setChecked(false);

            defaultRadio.setChecked(true);
            lastRadio = defaultRadio;
        }
    }

}
