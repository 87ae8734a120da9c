/*
 * Shows the outlets where one voucher code can be used, with live text filtering. onCreate
 * requires the voucher code extra, stores it and starts the list request; getCall builds that
 * request from the code, and doOnApiCallSuccess parses the returned locations. listOutlets keeps
 * every outlet, while listOutletDisplay is the list the SearchAdapter shows, which filterData
 * rebuilds from listOutlets on each query change or submit. The options menu sets up the search
 * view that sends those queries.
 */
package com.alnolin.android.apps.voucher;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.checkout.payment.ListOutlet;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherOutletListActivity extends ApiSupportedActivity implements SearchView.OnQueryTextListener {

    /**
     * Identifies the outlet list request in getCall, doOnApiCallSuccess and the progress dialog.
     */
    private static final int INDICATOR_CALL_VOUCHER_LIST = 1;
    public static final String INDICATOR_EXTRA_VOUCHER_CODE = "INDICATOR_EXTRA_VOUCHER_CODE";
    /**
     * Set in onCreate before the request starts, because getCall reads it to build the call.
     */
    String kodeVoucher;

    /**
     * Full outlet list, filled once from the response; filtering reads it but never changes it.
     */
    ArrayList<ListOutlet> listOutlets = new ArrayList<>();
    SearchAdapter searchAdapter;
    /**
     * Display list that is shared with the SearchAdapter and rebuilt in place by filterData.
     */
    ArrayList<ListOutlet> listOutletDisplay = new ArrayList<>();
    SearchView searchView;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voucher_outlet_list);
        DebugUtils.getInstance().v("Create VoucherOutletListActivity");

        // When getIntentExtra reports false for the code extra, the screen closes before any view
        // lookup or request.
        if (!getIntentExtra(INDICATOR_EXTRA_VOUCHER_CODE, String.class)) {
            finish();
            return;
        }

        // initialize layout
        recyclerView = findViewById(R.id.recyclerView);
        kodeVoucher = getIntent().getStringExtra(INDICATOR_EXTRA_VOUCHER_CODE);

        // Toolbar
        initToolbar((Toolbar) findViewById(R.id.toolbar), "" , true);

        // The progress dialog is registered for the same indicator before the call starts. The
        // call then returns through getCall and doOnApiCallSuccess with that indicator.
        setProgressDialog(INDICATOR_CALL_VOUCHER_LIST, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_VOUCHER_LIST);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Associate searchable configuration with the SearchView
        MenuItem searchItem = menu.findItem(R.id.menu_search_searchview);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("Cari Apotek");

        // The activity receives both query changes and submits, and both go to filterData.
        searchView.setOnQueryTextListener(this);

        searchView.setIconifiedByDefault(false);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(new ComponentName(this, VoucherOutletListActivity.class)));

        // Search Icon
        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // Removing the magnifier icon and adding it back appends it as the last child, moving it
        // to the end of its row.
        LinearLayout linearLayout1 = (LinearLayout) searchIcon.getParent();
        linearLayout1.removeView(searchIcon);
        linearLayout1.addView(searchIcon);

        // Lets the search view take the full toolbar width instead of its default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE); //expand the maximum width

        searchView.setFocusable(true); //make the search view focusable

        // apply custom cursor
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        // Looks up the platform id of the search view's text field, whose cursor is changed below.
        AutoCompleteTextView textView = searchView.findViewById(id);

        try {
            // Reflection sets the text field's cursor drawable resource to 0. Any failure, such as
            // a missing field, is only logged, and the menu is still shown.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(textView, 0); //This sets the cursor resource ID to 0 or @null
        } catch (Exception e) {
            DebugUtils.getInstance().v("mCursorDrawableRes exception");
        }

        return true;
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_VOUCHER_LIST) {
            return getApiService().getVoucherOutletList(kodeVoucher);
        }
        // Other indicators fall back to the base activity's calls.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_VOUCHER_LIST) {
            // Expects a locations array in the body, each entry with id, name and address. The
            // fourth constructor argument is left blank.
            JsonArray listApotek = response.body().get("locations").getAsJsonArray();
            for (int i=0; i < listApotek.size(); i++) {
                JsonObject outlet = listApotek.get(i).getAsJsonObject();
                ListOutlet listOutlet = new ListOutlet(outlet.get("id").getAsInt(), outlet.get("name").getAsString(), outlet.get("address").getAsString(),"");
                listOutlets.add(listOutlet);
                // The same object goes into both lists, so the display list only ever holds
                // entries from the full list.
                listOutletDisplay.add(listOutlet);
            }

            // set recycler view
            searchAdapter = new SearchAdapter(listOutletDisplay, this);
            // The adapter keeps listOutletDisplay itself, so filterData's in-place changes reach
            // it. searchAdapter stays null until this response arrives.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(searchAdapter);
        }
        else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        filterData(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        filterData(s);
        return true;
    }

    private void filterData(String text) {
        // Filter data based on the entered text
        listOutletDisplay.clear();
        // Matching is a case-insensitive substring test on name or address. An empty query keeps
        // every outlet, and a query of jl keeps any outlet with Jl anywhere in its address.
        for (ListOutlet item : listOutlets) {
            if (item.getName().toLowerCase().contains(text.toLowerCase()) || item.getAddress().toLowerCase().contains(text.toLowerCase())) {
                listOutletDisplay.add(item);
            }
        }
        // Queries typed before the response arrive only touch the empty lists, since there is no
        // adapter yet to notify.
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    public static class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
        List<ListOutlet> listOutlets;
        Context context;

        // Pass in the outlet list into the constructor
        public SearchAdapter(List<ListOutlet> objects, Context context) {
            listOutlets = objects;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, int position) {
            // Guards against positions outside the shared list, which filterData can shrink
            // between notifications.
            if (position >= 0 && position < listOutlets.size()) {
                ListOutlet listOutlet = listOutlets.get(position);

                TextView name = holder.name;
                name.setText(listOutlet.getName());

                TextView address = holder.address;
                address.setText(listOutlet.getAddress());

                // hide distance
                LayoutUtils.getInstance().setVisibility(holder.distance, false);

                // hide radio button
                LayoutUtils.getInstance().setVisibility(holder.selector, false);
            }
        }

        @NonNull
        @Override
        public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            View contactView = inflater.inflate(R.layout.list_outlet_recycler, viewGroup, false);

            return new SearchAdapter.ViewHolder(contactView);
        }

        @Override
        public int getItemCount() {
            return listOutlets.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView name;
            public TextView distance;
            public TextView address;
            public TextView operationalHour;
            public RadioButton selector;
            public View layoutNote;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;

                // define view
                name = itemView.findViewById(R.id.list_outlet_name);
                distance = itemView.findViewById(R.id.list_outlet_distance);
                address = itemView.findViewById(R.id.list_outlet_address);
                operationalHour = itemView.findViewById(R.id.list_outlet_hour);
                selector = itemView.findViewById(R.id.list_outlet_radio_button);
                layoutNote = itemView.findViewById(R.id.layoutNote);

            }
        }
    }

}
