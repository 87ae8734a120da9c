/*
 * Shows a list of radio rows for either a filter option screen or a sort screen, depending on
 * which constructor ran. Each row is a String[] whose index 0 is the label and index 1 the value.
 * Because holders are recycled, the adapter keeps the checked radio in lastRadio and row 0's radio
 * in defaultRadio rather than storing the choice in the items. On bind and on every tap, the
 * chosen value is pushed to the owning activity through setValue, setSelectedValue and
 * addTmpFilterAndSort. The owner's getSelectedValue decides which row is shown checked.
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

public class DynamicListOptionRecyclerAdapter extends RecyclerView.Adapter<DynamicListOptionRecyclerAdapter.DynamicListOptionViewHolder> {
    public ProductFilterOptionActivity activityFilter;
    public ProductSortActivity activitySorting;
    public List<String[]> items;
    /**
     * The radio this adapter last checked; it is a recycled view, so it can later show a different
     * row.
     */
    public RadioButton lastRadio;
    /**
     * Radio of the holder bound to row 0, or null once that holder has been rebound to another
     * row.
     */
    public RadioButton defaultRadio;

    public DynamicListOptionRecyclerAdapter(ProductFilterOptionActivity activityFilter, List<String[]> items) {
        this.activityFilter = activityFilter;
        this.items = items;
    }

    public DynamicListOptionRecyclerAdapter(ProductSortActivity activitySorting, List<String[]> items) {
        this.activitySorting = activitySorting;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Moves the check back to row 0. Does nothing until both a default and a last choice exist, so
     * it has no effect before any selection or after row 0's holder was reused.
     */
    public void selectToDefault() {
        if (defaultRadio != null && lastRadio != null) {
            lastRadio.setChecked(false);
            defaultRadio.setChecked(true);
            lastRadio = defaultRadio;
        }
    }

    @Override
    public void onBindViewHolder(final DynamicListOptionViewHolder holder, final int position) {
        holder.text.setText(items.get(position)[0]);
        // Clears any check left over from the row this recycled holder showed before.
        holder.radio.setChecked(false);
        
        // defaultRadio is cleared when the holder of row 0 is reused for another row.
        if (position == 0) {
            defaultRadio = holder.radio;
        } else if (defaultRadio == holder.radio) {
            defaultRadio = null;
        }

        if (activityFilter != null) {
            // On the filter screen, every bind first unchecks the default unless it is the current
            // choice. It is re-checked below only when nothing is selected.
            if (defaultRadio != null && defaultRadio != lastRadio) {
                defaultRadio.setChecked(false);
            }
            // A null or empty selection means nothing is chosen, so the default row is shown
            // checked.
            String selectedValue = activityFilter.getSelectedValue();

            if ((selectedValue == null || selectedValue.isEmpty()) && defaultRadio != null) {
                defaultRadio.setChecked(true);
            }

            // Each time the row whose value equals the owner's selection is bound, it becomes
            // lastRadio and the three owner calls repeat with the same value. Scrolling that row
            // back into view therefore calls them again.
            if (selectedValue != null && selectedValue.equals(items.get(position)[1])) {
                lastRadio = holder.radio;
                lastRadio.setChecked(true);
                activityFilter.setValue(items.get(position)[1]);
                activityFilter.setSelectedValue(items.get(position)[1]);
                activityFilter.addTmpFilterAndSort(items.get(position)[1]);
            }
        } else if (activitySorting != null) {
            // Unlike the filter branch, the default is not unchecked first here.
            String selectedValue = activitySorting.getSelectedValue();

            if ((selectedValue == null || selectedValue.isEmpty()) && defaultRadio != null) {
                defaultRadio.setChecked(true);
            }

            if (selectedValue != null && selectedValue.equals(items.get(position)[1])) {
                lastRadio = holder.radio;
                lastRadio.setChecked(true);
                activitySorting.setValue(items.get(position)[1]);
                activitySorting.setSelectedValue(items.get(position)[1]);
                activitySorting.addTmpFilterAndSort(items.get(position)[1]);
            }
        }

        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping row 2 unchecks the default and the previous choice, checks row
                // 2's radio and sends items.get(2)[1] to the owner. The position used is the one
                // captured when the row was bound.
                if (defaultRadio != null) {
                    defaultRadio.setChecked(false);
                }

                if (lastRadio != null) {
                    lastRadio.setChecked(false);
                }
                lastRadio = holder.radio;
                holder.radio.setChecked(true);
                
                if (activityFilter != null) {
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                } else if (activitySorting != null) {
                    activitySorting.setValue(items.get(position)[1]);
                    activitySorting.setSelectedValue(items.get(position)[1]);
                    activitySorting.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });

        // Tapping elsewhere on the row selects in the same way.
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
                    activityFilter.setValue(items.get(position)[1]);
                    activityFilter.setSelectedValue(items.get(position)[1]);
                    activityFilter.addTmpFilterAndSort(items.get(position)[1]);
                } else if (activitySorting != null) {
                    activitySorting.setValue(items.get(position)[1]);
                    activitySorting.setSelectedValue(items.get(position)[1]);
                    activitySorting.addTmpFilterAndSort(items.get(position)[1]);
                }
            }
        });
    }

    @Override
    public DynamicListOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_list_option_item, parent, false);
        return new DynamicListOptionViewHolder(view);
    }

    /**
     * Caches the row's radio and label views so each bind skips the lookups.
     */
    public static class DynamicListOptionViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView text;
        public RadioButton radio;

        public DynamicListOptionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            radio = itemView.findViewById(R.id.dynamic_list_item_option_radio);
            text = itemView.findViewById(R.id.dynamic_list_item_option_text);
        }
    }
}
