/*
 * Lets the user choose a sort order and returns it to the screen that launched this one. onCreate
 * reads the incoming filter-and-sort list, takes its "sort" entry as the preselected value, and
 * shows five label and value pairs through DynamicListOptionRecyclerAdapter, which is given this
 * activity. The back key and the confirm button both write sort and the list into the launching
 * intent, then finish with RESULT_OK. The reset menu item clears both and moves the adapter back
 * to its default row.
 */
package com.alnolin.android.product.list;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductSortActivity extends ApiSupportedActivity {
    public final static String INTENT_FILTER_AND_SORT = "INTENT_FILTER_AND_SORT";
    public String selectedValue;
    public List<String[]> listFilter = new ArrayList<>();

    public List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort;
    public Button btnFilterOption;
    public RecyclerView recycler;
    public MenuItem menuItem;

    public String sort;

    /**
     * Updates every entry keyed "sort" in place, or appends one if none exists. For a list holding
     * one other entry, a first call with "p.price ASC" makes two entries, and a later call with
     * "p.name DESC" only changes that value.
     */
    public void addTmpFilterAndSort(String value) {
        if (tmpFilterAndSort == null) tmpFilterAndSort = new ArrayList<>();

        boolean isUpdate = false;
        for (int i = 0; i < tmpFilterAndSort.size(); i++) {
            if (tmpFilterAndSort.get(i).key.equals("sort")) {
                tmpFilterAndSort.get(i).setValue(value);
                isUpdate = true;
            }
        }
        if (!isUpdate)
            tmpFilterAndSort.add(new ProductFilterActivity.FilterAndSort("sort", value));
    }

    @Override
    public void onBackPressed() {
        // The starting intent is reused as the result, so any extras it arrived with go back as
        // well. sort is still null here if nothing has set it.
        getIntent().putExtra("INTENT_SORT", sort);
        getIntent().putParcelableArrayListExtra(INTENT_FILTER_AND_SORT, (ArrayList<? extends Parcelable>) tmpFilterAndSort);

        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setValue(String sort) {
        this.sort = sort;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_filter_option_activity);

        Toolbar toolbar = findViewById(R.id.product_filter_option_activity_toolbar);
        initToolbar(toolbar, "Urutkan");

        btnFilterOption = findViewById(R.id.product_filter_option_activity_button);
        recycler = findViewById(R.id.product_filter_option_activity_recycler);

        tmpFilterAndSort = getIntent().getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);
        // The loop does not stop at a match, so if several entries are keyed "sort", the last
        // one's value is preselected.
        if (tmpFilterAndSort != null) {
            for (int i = 0; i < tmpFilterAndSort.size(); i++) {
                if (tmpFilterAndSort.get(i).key.equals("sort"))
                    selectedValue = tmpFilterAndSort.get(i).getValue();
            }
        }

        // The Default option carries null as its value, while the other values are ordering
        // clauses returned as they are.
        listFilter.add(new String[]{"Default", null});
        listFilter.add(new String[]{"Nama (A-Z)", "p.name ASC"});
        listFilter.add(new String[]{"Nama (Z-A)", "p.name DESC"});

        listFilter.add(new String[]{"Harga Terendah", "p.price ASC"});
        listFilter.add(new String[]{"Harga Tertinggi", "p.price DESC"});

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);

        DynamicListOptionRecyclerAdapter adapter = new DynamicListOptionRecyclerAdapter(this,listFilter);
        recycler.setAdapter(adapter);

        btnFilterOption.setText("Urutkan");
        // Confirming goes through onBackPressed, so back and the button both return RESULT_OK with
        // the current choice, and there is no cancel path.
        btnFilterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        menuItem = menu.findItem(R.id.menu_reset);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reset) {
            // This drops every entry that was received, not only sort, and it leaves sort as an
            // empty string rather than null.
            tmpFilterAndSort = new ArrayList<>();
            sort = "";
            ((DynamicListOptionRecyclerAdapter) recycler.getAdapter()).selectToDefault();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
