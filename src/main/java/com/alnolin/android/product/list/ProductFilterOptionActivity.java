/*
 * Shows a single-choice list for one filter category, named by the EXTRA_TITLE extra, and returns
 * the chosen value together with the updated filter list as the activity result. Any title other
 * than "jenis obat" gets three fixed options. For "jenis obat" the options are fetched from the
 * API and appended when the response arrives. The incoming FilterAndSort list, keyed by the
 * lower-cased title, supplies the preselected value. addTmpFilterAndSort updates that list, and
 * both the back key and the button finish through onBackPressed.
 */
package com.alnolin.android.product.list;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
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
    public Button btnFilterOption;
    public RecyclerView recycler;
    public String value;
    public String selectedValue;
    public String title;
    /**
     * Entries whose key equals the lower-cased title belong to this screen; other keys are passed
     * back unchanged.
     */
    public List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort;
    public static final String INTENT_FILTER_AND_SORT = "INTENT_FILTER_AND_SORT";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * Passed to initApiCall and received again by getCall and doOnApiCallSuccess to identify the
     * product-type request.
     */
    public static final int INDICATOR_CALL_GET_PRODUCT_TYPE = 1;

    public List<String[]> listFilter = new ArrayList<>();

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_PRODUCT_TYPE) {
            return getApiService().getProductType();
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Results that arrive after the activity is gone or finishing are dropped before any view
        // is touched.
        if (act() == null) {
            return;
        }
        if (act().isFinishing()) {
            return;
        }
        if (indicator == INDICATOR_CALL_GET_PRODUCT_TYPE) {
            // Expects a body with a "data" array of objects holding "name" and "id", each turned
            // into a {name, id} row. notifyDataSetChanged is needed because the adapter set in
            // onCreate already holds listFilter.
            JsonArray data = response.body().get("data").getAsJsonArray();
            for (int i = 0; i < data.size(); ++i) {
                JsonObject item = data.get(i).getAsJsonObject();
                listFilter.add(new String[]{item.get("name").getAsString(), item.get("id").getAsString()});
            }
            recycler.getAdapter().notifyDataSetChanged();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void onBackPressed() {
        // The result reuses the launching intent, adding the title, the chosen value (null if none
        // was set) and the filter list.
        getIntent().putExtra("INTENT_TYPE", title);
        getIntent().putExtra("INTENT_VALUE", value);
        getIntent().putParcelableArrayListExtra(INTENT_FILTER_AND_SORT, (ArrayList<? extends Parcelable>) tmpFilterAndSort);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_filter_option_activity);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        initToolbar((Toolbar) findViewById(R.id.product_filter_option_activity_toolbar), title);

        btnFilterOption = (Button) findViewById(R.id.product_filter_option_activity_button);
        recycler = (RecyclerView) findViewById(R.id.product_filter_option_activity_recycler);

        // Null when the extra is absent; addTmpFilterAndSort then cannot be used, since it
        // iterates this list.
        tmpFilterAndSort = getIntent().getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);

        if (tmpFilterAndSort != null) {
            for (int i = 0; i < tmpFilterAndSort.size(); i++) {
                // The loop does not break, so when several entries share the key, the last one
                // sets selectedValue.
                if (tmpFilterAndSort.get(i).key.equals(title.toLowerCase())) {
                    selectedValue = tmpFilterAndSort.get(i).getValue();
                }
            }
        }

        // For title "Promo" this gives "Semua" with an empty value, "Dengan Promo" with "1" and
        // "Tanpa Promo" with "0".
        if (!title.toLowerCase().equals("jenis obat")) {
            listFilter.add(new String[]{"Semua", ""});
            listFilter.add(new String[]{"Dengan " + title, "1"});
            listFilter.add(new String[]{"Tanpa " + title, "0"});
        } else {
            initApiCall(INDICATOR_CALL_GET_PRODUCT_TYPE);
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(new DynamicListOptionRecyclerAdapter(this, listFilter));

        btnFilterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Every entry keyed by the lower-cased title gets the new value, and a new entry is added only
     * when none matched. Example: title "Resep" and value "1" sets "resep" to "1", or appends
     * ("resep", "1") if it is absent.
     */
    public void addTmpFilterAndSort(String value) {
        boolean updated = false;
        for (int i = 0; i < tmpFilterAndSort.size(); i++) {
            if (tmpFilterAndSort.get(i).key.equals(title.toLowerCase())) {
                tmpFilterAndSort.get(i).setValue(value);
                updated = true;
            }
        }

        if (!updated) {
            tmpFilterAndSort.add(new ProductFilterActivity.FilterAndSort(title.toLowerCase(), value));
        }

    }

}
