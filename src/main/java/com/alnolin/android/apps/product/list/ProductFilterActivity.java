/*
 * An activity where the user builds a product filter from a minimum and maximum price and a
 * recycler of filter categories. goToOptions opens the option screen for a result, and
 * onActivityResult merges the returned type and value into productFilter. The filter button and
 * back share onBackPressed, which checks that min is not above max. It then serializes everything
 * with filterToString and returns the string and the key/value pairs on the launching intent.
 * FilterAndSort is the parcelable key/value pair carried between these screens.
 */
package com.alnolin.android.apps.product.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.product.objects.ProductFilter;
import com.alnolin.android.tools.LayoutUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductFilterActivity extends ApiSupportedActivity{

    RecyclerView recycler;
    /**
     * Type/value pairs chosen on option screens: replaced on reset, merged by onActivityResult and
     * serialized by filterToString.
     */
    List<ProductFilter> productFilter = new ArrayList<>();
    List<String[]> listFilter = new ArrayList<>();
    EditText textMinimal, textMaximal;
    Button btnFilter;
    MenuItem menuItem;
    /**
     * Pairs received from and passed to other screens, where the keys "minimal" and "maksimal"
     * mirror the price fields; null when the launching intent carries none.
     */
    List<FilterAndSort> tmpFilterAndSort;

    public static final String INTENT_FILTER_AND_SORT="INTENT_FILTER_AND_SORT";
    /**
     * Request code that onActivityResult matches to recognise results from the option screen.
     */
    public final int FILTER_OPTIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_filter_activity);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Filter", true);
        btnFilter = findViewById(R.id.product_filter_activity_button);
        textMinimal = findViewById(R.id.product_filter_activity_text_minimal);
        textMaximal = findViewById(R.id.product_filter_activity_text_maximal);
        recycler = findViewById(R.id.product_filter_activity_recycler);
        // Restores a previously chosen price range into the two fields.
        tmpFilterAndSort = getIntent().getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);
        if(tmpFilterAndSort!=null) {
            for(int i=0; i < tmpFilterAndSort.size(); i++){
                if(tmpFilterAndSort.get(i).key.equals("minimal")){
                     textMinimal.setText(tmpFilterAndSort.get(i).value);
                }else if(tmpFilterAndSort.get(i).key.equals("maksimal")){
                     textMaximal.setText(tmpFilterAndSort.get(i).value);
                }
            }
        }
        // Each category row is a one-element array holding its label.
        listFilter.add(new String[]{"Promo"});
        listFilter.add(new String[]{"Resep"});
        listFilter.add(new String[]{"Jenis Obat"});

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(new DynamicListRecyclerAdapter(ProductFilterActivity.this, listFilter));

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the button and back share the same validation
                // and result.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_reset, menu);

        menuItem = menu.findItem(R.id.menu_reset);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.menu_reset){
            // Reset clears the filters, the price fields and the stored range pairs.
            productFilter = new ArrayList<>();
            textMinimal.setText("");
            textMaximal.setText("");
            if(tmpFilterAndSort!=null){
                // Iterates backwards so removing an entry does not shift indices still to be
                // visited.
                for(int i=tmpFilterAndSort.size()-1; i>=0; i--){
                    if(tmpFilterAndSort.get(i).getKey().equals("minimal") || tmpFilterAndSort.get(i).getKey().equals("maksimal")){
                        tmpFilterAndSort.remove(i);
                    }
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode is not.
        if(requestCode == FILTER_OPTIONS){
            String type = data.getStringExtra("INTENT_TYPE");
            type = type.toLowerCase();
            String value = data.getStringExtra("INTENT_VALUE");
            List<FilterAndSort> tmpVal = data.getParcelableArrayListExtra(INTENT_FILTER_AND_SORT);
            // The option screen's list replaces this screen's list outright.
            this.tmpFilterAndSort = tmpVal;

            // Types arrive as lower-cased labels, for example "promo"; only "jenis obat" is mapped
            // to the field name product_type_id.
            if(type.equals("jenis obat")){
                type="product_type_id";
            }
            // An empty value means the user cleared this type, so it is handled as null.
            if(value!=null && value.isEmpty()){
                value = null;
            }

            // Updates or removes the first entry of the same type and returns, so removing inside
            // the loop is harmless. Example: with [promo-1] and a result of type "promo" with
            // value "", the value becomes null and the entry is removed.
            for(int i=0; i<productFilter.size(); i++){
                if(productFilter.get(i).getType().equals(type)){
                    if(value==null){
                        productFilter.remove(i);
                    }else{
                        productFilter.get(i).setStringValue(value);
                    }
                    return;
                }
            }

            // A type not yet present is added only when it has a value.
            if(value!=null) {
                productFilter.add(new ProductFilter(type, value));
            }
        }
    }

    public void goToOptions(String title){
        Intent goToOption = new Intent(ProductFilterActivity.this,ProductFilterOptionActivity.class);
        goToOption.putExtra("EXTRA_TITLE",title);
        // Forwards the current pairs so the option screen can return them, possibly changed.
        goToOption.putParcelableArrayListExtra(INTENT_FILTER_AND_SORT,(ArrayList)tmpFilterAndSort);
        startActivityForResult(goToOption,FILTER_OPTIONS);
    }

    /**
     * Joins the filters as comma-separated "type-value" items and appends a price item when both
     * fields are filled. Example: [promo-1, product_type_id-5] with min 1000 and max 5000 gives
     * "promo-1,product_type_id-5,price-1000' AND '5000". It also copies the price fields into
     * tmpFilterAndSort.
     */
    public String filterToString(){
        String filterStr = "";

        for(int i=0; i<productFilter.size(); i++){
            if(filterStr.length()==0){
                filterStr = productFilter.get(i).getType() + "-" + productFilter.get(i).getStringValue();
            }else{
                filterStr += ","+ productFilter.get(i).getType() + "-" + productFilter.get(i).getStringValue();
            }
        }
        if(textMinimal.getText()!=null && !textMinimal.getText().toString().isEmpty() && textMaximal.getText()!=null && !textMaximal.getText().toString().isEmpty()){
            if(filterStr.length()==0){
                filterStr = "price-"+textMinimal.getText()+"' AND '"+textMaximal.getText();
            }else{
                filterStr += ",price-"+textMinimal.getText()+"' AND '"+textMaximal.getText();
            }
            // Records whether existing range pairs were updated; if none exist, both pairs are
            // appended. If only "minimal" exists, only that pair is updated and no "maksimal" pair
            // is added.
            boolean dataSortRange = false;
            if(tmpFilterAndSort!=null){
                for(int i=0; i< tmpFilterAndSort.size(); i++){
                    if(tmpFilterAndSort.get(i).getKey().equals("minimal")){
                        dataSortRange = true;
                        tmpFilterAndSort.get(i).setValue(textMinimal.getText().toString());
                    }else if(tmpFilterAndSort.get(i).getKey().equals("maksimal")){
                        dataSortRange = true;
                        tmpFilterAndSort.get(i).setValue(textMaximal.getText().toString());
                    }
                }
            }else{
                // Creates the list when none was received so the range pairs can be appended.
                tmpFilterAndSort = new ArrayList<>();
            }
            if(!dataSortRange) {
                tmpFilterAndSort.add(new FilterAndSort("minimal", textMinimal.getText().toString()));
                tmpFilterAndSort.add(new FilterAndSort("maksimal", textMaximal.getText().toString()));
            }
        }

        return filterStr;
    }

    @Override
    public void onBackPressed() {
        if(textMinimal.getText()!=null && !textMinimal.getText().toString().isEmpty() && textMaximal.getText()!=null && !textMaximal.getText().toString().isEmpty()){
            // Compares numerically with BigDecimal, so "10" against "9" returns a positive value:
            // the toast is shown and the screen stays open.
            if(new BigDecimal(textMinimal.getText().toString()).compareTo(new BigDecimal(textMaximal.getText().toString()))>0){
                LayoutUtils.getInstance().customToast(ProductFilterActivity.this, "Nilai minimal tidak boleh lebih besar dari nilai maksimal");
                return;
            }
        }
        // The result is written onto this activity's own incoming intent. filterToString must run
        // before the next line because it may create or update tmpFilterAndSort.
        getIntent().putExtra("INTENT_FILTER", filterToString());
        getIntent().putParcelableArrayListExtra(INTENT_FILTER_AND_SORT,(ArrayList) tmpFilterAndSort);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Key/value pair sent through intents; writeToParcel writes key then value, and the Parcel
     * constructor must read them in that same order.
     */
    public static class FilterAndSort implements Parcelable{
        String key;
        String value;
        FilterAndSort(String key,String value){
            this.key=key;
            this.value=value;
        }
        FilterAndSort(Parcel parcel){
            key  = parcel.readString();
            value  = parcel.readString();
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

        /**
         * Creator that Parcelable list extras use to rebuild instances on the receiving side.
         */
        public static final Parcelable.Creator<FilterAndSort> CREATOR = new Parcelable.Creator<FilterAndSort>()
        {
            public FilterAndSort createFromParcel(Parcel in)
            {
                return new FilterAndSort(in);
            }

            public FilterAndSort[] newArray(int size)
            {
                return new FilterAndSort[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }
    }


}
