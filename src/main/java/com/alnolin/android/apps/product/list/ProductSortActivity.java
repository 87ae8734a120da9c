/*
 * Lets the user pick a sort order and returns it to the caller. It reads any existing "sort" entry
 * from the incoming FilterAndSort list into selectedValue and offers five fixed options. The first
 * option, "Default", has a null value. setValue and addTmpFilterAndSort record the choice. The
 * reset menu clears the whole list and asks the adapter to select the default. onBackPressed
 * returns the sort string and the list with RESULT_OK.
 */
package com.alnolin.android.apps.product.list;

import android.os.Bundle;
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

    /**
     * Extra key used both to receive and to return the FilterAndSort list.
     */
    public static final String INTENT_FILTER_AND_SORT = "INTENT_FILTER_AND_SORT";

    RecyclerView recycler;
    Button btnFilterOption;
    List<String[]> listFilter = new ArrayList<>();
    /**
     * Returned as INTENT_SORT. It is "" after a reset and null if nothing was ever set.
     */
    String sort;
    String selectedValue;
    List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort;
    MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_filter_option_activity);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Urutkan", true);

        btnFilterOption = findViewById(R.id.product_filter_option_activity_button);
        recycler = findViewById(R.id.product_filter_option_activity_recycler);

        tmpFilterAndSort = getIntent().getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);
        if(tmpFilterAndSort != null) {
            for (int i = 0; i < tmpFilterAndSort.size(); i++) {
                // The loop does not break, so the last entry with key "sort" wins. If there is
                // none, selectedValue stays null.
                if (tmpFilterAndSort.get(i).key.equals("sort")) {
                    selectedValue = tmpFilterAndSort.get(i).getValue();
                }
            }
        }

        // Option values are the strings reported as the sort. For example, choosing "Harga
        // Terendah" reports "p.price ASC".
        listFilter.add(new String[]{"Default", null});
        listFilter.add(new String[]{"Nama (A-Z)", "p.name ASC"});
        listFilter.add(new String[]{"Nama (Z-A)", "p.name DESC"});
        listFilter.add(new String[]{"Harga Terendah", "p.price ASC"});
        listFilter.add(new String[]{"Harga Tertinggi", "p.price DESC"});

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(new DynamicListOptionRecyclerAdapter(this, listFilter));

        btnFilterOption.setText("Urutkan");
        btnFilterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSortActivity.this.onBackPressed();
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
        if(item.getItemId() == R.id.menu_reset) {
            // Drops every filter and sort entry, not just "sort", and blanks sort before the
            // adapter resets its selection.
            tmpFilterAndSort = new ArrayList<>();
            sort = "";
            final DynamicListOptionRecyclerAdapter adapter = (DynamicListOptionRecyclerAdapter) recycler.getAdapter();
            adapter.selectToDefault();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setValue(String sort) {
        this.sort = sort;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * Creates the list on first use, because the intent may supply none. Every entry with key
     * "sort" is overwritten. If none exists, one is appended, so repeated picks keep a single
     * entry.
     */
    public void addTmpFilterAndSort(String val) {
        if(tmpFilterAndSort == null) {
            tmpFilterAndSort = new ArrayList<>();
        }

        boolean isContain = false;
        for(int i = 0; i < tmpFilterAndSort.size(); i++) {
            if(tmpFilterAndSort.get(i).key.equals("sort")) {
                tmpFilterAndSort.get(i).setValue(val);
                isContain = true;
            }
        }

        if(!isContain) {
            tmpFilterAndSort.add(new ProductFilterActivity.FilterAndSort("sort", val));
        }
    }

    @Override
    public void onBackPressed() {
        getIntent().putExtra("INTENT_SORT", sort);
        getIntent().putParcelableArrayListExtra(INTENT_FILTER_AND_SORT, (ArrayList) tmpFilterAndSort);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
