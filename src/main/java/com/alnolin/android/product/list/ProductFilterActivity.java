/*
 * Lets the user narrow a product list by category and price range and returns the result to the
 * caller. Tapping one of the three category rows opens ProductFilterOptionActivity for a result,
 * and onActivityResult folds the returned type and value into productFilter. tmpFilterAndSort is
 * the key/value list carried in and out through INTENT_FILTER_AND_SORT. Its minimal and maksimal
 * entries fill the price fields on start and are rewritten when the filter string is built. Back
 * and the filter button both end in onBackPressed, which checks the price range and then puts the
 * filter string and the list on the intent as the result.
 */
package com.alnolin.android.product.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.product.objects.ProductFilter;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterActivity extends ApiSupportedActivity {
    /**
     * Request code that onActivityResult matches against.
     */
    public final int FILTER_OPTIONS = 1;
    public static final String INTENT_FILTER_AND_SORT = "INTENT_FILTER_AND_SORT";
    /**
     * Chosen categories, holding at most one entry per type because onActivityResult updates an
     * existing type instead of adding it again.
     */
    public List<ProductFilter> productFilter = new ArrayList<>();
    public RecyclerView recycler;
    public List<String[]> listFilter = new ArrayList<>();
    public Button btnFilter;
    public EditText textMinimal, textMaximal;
    public MenuItem menuItem;
    /**
     * Key/value pairs shared with the option screens; null when the starting intent carried none.
     */
    public List<FilterAndSort> tmpFilterAndSort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_filter_activity);
        Toolbar toolbar = findViewById(R.id.product_filter_activity_toolbar);
        initToolbar(toolbar, "Filter");
        btnFilter = findViewById(R.id.product_filter_activity_button);
        textMinimal = findViewById(R.id.product_filter_activity_text_minimal);
        textMaximal = findViewById(R.id.product_filter_activity_text_maximal);
        recycler = findViewById(R.id.product_filter_activity_recycler);

        // Returns null when the extra is absent, hence the check below.
        tmpFilterAndSort = getIntent().getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);
        if (tmpFilterAndSort != null) {
            // Only the price keys are read here; other entries pass through untouched.
            for (int i = 0; i < tmpFilterAndSort.size(); i++) {
                if (tmpFilterAndSort.get(i).key.equals("minimal")) {
                    textMinimal.setText(tmpFilterAndSort.get(i).value);
                } else if (tmpFilterAndSort.get(i).key.equals("maksimal")) {
                    textMaximal.setText(tmpFilterAndSort.get(i).value);
                }
            }
        }

        // These are labels only. onActivityResult turns a lowercased type of jenis obat into
        // product_type_id, and other types stay as lowercased text.
        listFilter.add(new String[]{
                "Promo"
        });
        listFilter.add(new String[]{
                "Resep"
        });
        listFilter.add(new String[]{
                "Jenis Obat"
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(new DynamicListRecyclerAdapter(this, listFilter));
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button takes the same validated path as the back key.
                onBackPressed();
            }
        });
    }

    /**
     * Joins categories as type-value pairs separated by commas and adds a price pair when both
     * fields are filled. Example: promo with 1, product_type_id with 3, minimal 100 and maksimal
     * 500 give promo-1,product_type_id-3,price-100' AND '500. It also writes the price bounds into
     * tmpFilterAndSort, creating the list when null, so it must run before that list is put on the
     * result.
     */
    public String filterToString() {
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < productFilter.size(); i++) {
            if (filter.length() == 0) {
                filter = new StringBuilder(productFilter.get(i).getType() + "-" + productFilter.get(i).getStringValue());
            } else {
                filter.append(",").append(productFilter.get(i).getType()).append("-").append(productFilter.get(i).getStringValue());
            }
        }

        if (textMinimal.getText() != null && !textMinimal.getText().toString().isEmpty() &&
                textMaximal.getText() != null && !textMaximal.getText().toString().isEmpty()) {
            if (filter.length() == 0) {
                filter = new StringBuilder("price-" + textMinimal.getText() + "' AND '" + textMaximal.getText());
            } else {
                filter.append(",price-").append(textMinimal.getText()).append("' AND '").append(textMaximal.getText());
            }

            if (tmpFilterAndSort == null) {
                tmpFilterAndSort = new ArrayList<>();
            }

            // If either price key already exists, only the existing keys are updated and none are
            // added, so a list holding only minimal never gains maksimal here.
            boolean temp = false;
            for (int i = 0; i < tmpFilterAndSort.size(); i++) {
                if (tmpFilterAndSort.get(i).getKey().equals("minimal")) {
                    tmpFilterAndSort.get(i).setValue(textMinimal.getText().toString());
                    temp = true;
                } else if (tmpFilterAndSort.get(i).getKey().equals("maksimal")) {
                    tmpFilterAndSort.get(i).setValue(textMaximal.getText().toString());
                    temp = true;
                }
            }

            if (!temp) {
                tmpFilterAndSort.add(new FilterAndSort("minimal", textMinimal.getText().toString()));
                tmpFilterAndSort.add(new FilterAndSort("maksimal", textMaximal.getText().toString()));
            }
        }

        return filter.toString();
    }
    
    /**
     * Passes the shared list along so the option screen can see and change earlier choices; the
     * list may be null.
     */
    public void goToOptions(final String title) {
        Intent intent = new Intent(ProductFilterActivity.this, ProductFilterOptionActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putParcelableArrayListExtra(INTENT_FILTER_AND_SORT, (ArrayList<? extends Parcelable>) tmpFilterAndSort);
        startActivityForResult(intent, FILTER_OPTIONS);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is handled, and the returned list replaces tmpFilterAndSort.
        if (requestCode == FILTER_OPTIONS) {
            String type = data.getStringExtra("INTENT_TYPE").toLowerCase();
            String value = data.getStringExtra("INTENT_VALUE");
            tmpFilterAndSort = data.getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);

            if (type.equals("jenis obat")) {
                type = "product_type_id";
            }

            // An empty value means the option was cleared and is treated like null.
            if (value != null && value.isEmpty()) {
                value = null;
            }

            // Example: with promo-1 stored, a returned promo with an empty value removes it and a
            // value of 2 replaces it. A new type is appended only when its value is non-null. The
            // break right after remove keeps the loop from visiting shifted indices.
            boolean push = true;
            for (int i = 0; i < productFilter.size(); i++) {
                if (productFilter.get(i).getType().equals(type)) {
                    if (value == null) {
                        productFilter.remove(i);
                    } else {
                        productFilter.get(i).setStringValue(value);
                    }

                    push = false;
                    break;
                }
            }

            if (push && value != null) {
                productFilter.add(new ProductFilter(type, value));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When both fields are filled and minimal is above maksimal, a toast keeps the user on the
        // screen. For example, 500 and 100 blocks, while 100 and 100 passes.
        if (textMinimal.getText() != null && !textMinimal.getText().toString().isEmpty() &&
                textMaximal.getText() != null && !textMaximal.getText().toString().isEmpty() &&
                Integer.parseInt(textMinimal.getText().toString()) > Integer.parseInt(textMaximal.getText().toString())) {
            Toast.makeText(getBaseContext(),
                    "Nilai minimal tidak boleh lebih besar dari milai maksimal",
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // filterToString runs first because it updates tmpFilterAndSort, which the next line
            // sends back.
            getIntent().putExtra("INTENT_FILTER", filterToString());
            getIntent().putParcelableArrayListExtra(INTENT_FILTER_AND_SORT, (ArrayList<? extends Parcelable>) tmpFilterAndSort);
            // The result rides on the intent that started this screen.
            setResult(RESULT_OK, getIntent());
            finish();
        }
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
            // Reset clears categories, the price fields and the saved price bounds. Nothing is
            // returned until back is pressed.
            productFilter = new ArrayList<>();
            textMinimal.setText("");
            textMaximal.setText("");
            if (tmpFilterAndSort != null) {
                // Iterates backward so removing an entry does not shift the ones still to visit;
                // non-price entries are kept.
                for (int i = tmpFilterAndSort.size() - 1; i >= 0; i--) {
                    String key = tmpFilterAndSort.get(i).getKey();
                    if ("minimal".equals(key) || "maksimal".equals(key)) {
                        tmpFilterAndSort.remove(i);
                    }
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A key/value pair that can cross activities in an intent. writeToParcel and the Parcel
     * constructor must keep the same key-then-value order.
     */
    public static class FilterAndSort implements Parcelable {
        public String key;
        public String value;

        public FilterAndSort(String key, String value) {
            this.key = key;
            this.value = value;
        }
        
        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        public FilterAndSort(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        /**
         * Android uses this to rebuild entries when getParcelableArrayListExtra reads the list.
         */
        public static final Creator<FilterAndSort> CREATOR = new Creator<FilterAndSort>() {
            @Override
            public FilterAndSort createFromParcel(Parcel source) {
                return new FilterAndSort(source);
            }

            @Override
            public FilterAndSort[] newArray(int size) {
                return new FilterAndSort[size];
            }
        };
    }
}
