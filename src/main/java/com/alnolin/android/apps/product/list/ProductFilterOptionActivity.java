/*
 * Lets the user pick one value for a single filter and returns it to the caller. The intent's
 * title chooses both the filter key, which is the lowercased title, and where the options come
 * from. For "jenis obat" or a null title, product types are loaded from the API and appended when
 * the response arrives. Any other title gets three fixed options with values "", "1" and "0". The
 * incoming FilterAndSort list seeds selectedValue. setValue, setSelectedValue and
 * addTmpFilterAndSort record the pick, and onBackPressed returns it with RESULT_OK.
 */
package com.alnolin.android.apps.product.list;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductFilterOptionActivity extends ApiSupportedActivity {

    /**
     * Passed to initApiCall and checked in getCall and doOnApiCallSuccess to route the
     * product-type request.
     */
    private static final int INDICATOR_CALL_GET_PRODUCT_TYPE = 1;

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String INTENT_FILTER_AND_SORT = "INTENT_FILTER_AND_SORT";

    RecyclerView recycler;
    Button btnFilterOption;
    List<String[]> listFilter = new ArrayList<>();
    /**
     * Last value given to setValue, returned as INTENT_VALUE. It stays null until something sets
     * it.
     */
    String value;
    String selectedValue;
    String title;
    /**
     * Key/value pairs received through the intent and returned on exit, edited in place by
     * addTmpFilterAndSort.
     */
    List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_filter_option_activity);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        initToolbar((Toolbar) findViewById(R.id.toolbar), title, true);

        btnFilterOption = findViewById(R.id.product_filter_option_activity_button);
        recycler = findViewById(R.id.product_filter_option_activity_recycler);

        tmpFilterAndSort = getIntent().getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);
        if(tmpFilterAndSort != null && title != null) {
            for (int i = 0; i < tmpFilterAndSort.size(); i++) {
                // Keys are compared exactly against the lowercased title, so title "ABC" matches
                // key "abc". The loop does not stop at a match, so the last matching entry wins.
                // If the list or the title is null, selectedValue stays null.
                if (tmpFilterAndSort.get(i).key.equals(title.toLowerCase())) {
                    selectedValue = tmpFilterAndSort.get(i).getValue();
                }
            }
        }

        // Product types are loaded from the API; other filters are simple with/without options
        if(title == null || title.equalsIgnoreCase("jenis obat")) {
            initApiCall(INDICATOR_CALL_GET_PRODUCT_TYPE);
        } else {
            // Example: title "X" yields the rows Semua/"", Dengan X/"1" and Tanpa X/"0". Row 0's
            // empty value matches the default selection.
            listFilter.add(new String[]{"Semua", ""});
            listFilter.add(new String[]{"Dengan "+title, "1"});
            listFilter.add(new String[]{"Tanpa "+title, "0"});
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        // The adapter is given listFilter itself, so rows the API callback appends later appear
        // after notifyDataSetChanged.
        recycler.setAdapter(new DynamicListOptionRecyclerAdapter(this, listFilter));

        btnFilterOption.setOnClickListener(view -> ProductFilterOptionActivity.this.onBackPressed());
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_PRODUCT_TYPE) {
            return getApiService().getProductType();
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(final int indicator, final Response<JsonObject> response) {
        if (act() == null || act().isFinishing()) {
            return;
        }

        if (indicator == INDICATOR_CALL_GET_PRODUCT_TYPE) {
            // Expects a body of the form {"data":[{"name":..,"id":..}]}. Each element becomes a
            // {name, id} row. On this path the list starts empty, so the first product type is row
            // 0.
            JsonArray arrays = response.body().get("data").getAsJsonArray();
            for(int i = 0; i < arrays.size(); i++) {
                JsonObject object = arrays.get(i).getAsJsonObject();
                listFilter.add(new String[]{object.get("name").getAsString(), object.get("id").getAsString()});
            }

            recycler.getAdapter().notifyDataSetChanged();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * Overwrites every entry whose key equals the lowercased title, and appends one entry only if
     * none matched. Example: [("sort","p.name ASC")] with title "X" and val "1" becomes
     * [("sort","p.name ASC"),("x","1")]. tmpFilterAndSort must be non-null, because it is iterated
     * without a check.
     */
    public void addTmpFilterAndSort(String val) {
        boolean isContain = false;
        for(int i = 0; i < tmpFilterAndSort.size(); i++) {
            if(tmpFilterAndSort.get(i).key.equals(title.toLowerCase())) {
                tmpFilterAndSort.get(i).setValue(val);
                isContain = true;
            }
        }

        if(!isContain) {
            tmpFilterAndSort.add(new ProductFilterActivity.FilterAndSort(title.toLowerCase(), val));
        }
    }

    @Override
    public void onBackPressed() {
        getIntent().putExtra("INTENT_TYPE", title);
        getIntent().putExtra("INTENT_VALUE", value);
        getIntent().putParcelableArrayListExtra(INTENT_FILTER_AND_SORT, (ArrayList) tmpFilterAndSort);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
