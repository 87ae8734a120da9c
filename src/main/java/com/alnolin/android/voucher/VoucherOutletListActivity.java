/*
 * Lists the outlets where one voucher can be used and lets the user filter them by name or
 * address. Opening the screen requires the voucher code extra; without it the screen closes at
 * once. onCreate starts API call 71, getCall maps that ID to the outlet request for the code, and
 * doOnApiCallSuccess fills both the full list and the displayed list and then attaches
 * SearchAdapter. Each query change rebuilds the displayed list in place from the full list, and
 * the adapter reads it through the shared reference.
 */
package com.alnolin.android.voucher;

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

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.checkout.payment.ListOutlet;

import androidx.core.view.MenuItemCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles both text-change and submit events from the toolbar search view with the same filter.
 */
public class VoucherOutletListActivity extends ApiSupportedActivity implements SearchView.OnQueryTextListener {

    /**
     * Extra key used both by callers that start this screen and by onCreate to read the code back.
     */
    public static final String INDICATOR_EXTRA_VOUCHER_CODE = "INDICATOR_EXTRA_VOUCHER_CODE";

    public String kodeVoucher;

    public RecyclerView recyclerView;
    public SearchAdapter searchAdapter;
    public SearchView searchView;

    /**
     * listOutlets holds every outlet from the response and is never filtered; listOutletDisplay is
     * the filtered subset the adapter shows.
     */
    public ArrayList<ListOutlet> listOutlets = new ArrayList<>();
    public ArrayList<ListOutlet> listOutletDisplay = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_outlet_list);
        DebugUtils.getInstance().v("Create VoucherOutletListActivity");

        // Leaves without a voucher code because the API request below cannot be built without it.
        if (!getIntentExtra(INDICATOR_EXTRA_VOUCHER_CODE, String.class)){
            onBackPressed();
            return;
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        kodeVoucher = getIntent().getStringExtra(INDICATOR_EXTRA_VOUCHER_CODE);

        initToolbar((Toolbar) findViewById(R.id.toolbar));

        // The same ID is used for the progress dialog, the call factory in getCall and the success
        // handler, so all three must change together.
        setProgressDialog(71, "Loading...");
        initApiCall(71);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search_searchview);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("Cari Apotek");
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, VoucherOutletListActivity.class)));

        // Removing the magnifier icon and adding it back moves it to the end of its parent layout.
        ImageView icon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        LinearLayout layout = (LinearLayout) icon.getParent();
        layout.removeView(icon);
        layout.addView(icon);

        // Integer.MAX_VALUE lets the search field fill the whole toolbar width instead of the
        // default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setFocusable(true);
        int searchPlateID = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchPlate = (AutoCompleteTextView) searchView.findViewById(searchPlateID);
        try {
            // The field is private to TextView and is read by reflection; if the platform lacks
            // it, the exception is only logged and the default cursor stays.
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(searchPlate, 0); //Sets the cursor resource ID to 0
        } catch (Exception e) {
            DebugUtils.getInstance().v("mCursorDrawableRes exception");
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterData(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterData(newText);
        return true;
    }

    /**
     * Matches case-insensitively on name or address. An empty query matches every outlet, which
     * restores the full list when the field is cleared.
     */
    private void filterData(String query) {
        listOutletDisplay.clear();
        for (ListOutlet listOutlet : listOutlets){
            if (listOutlet.getName().toLowerCase().contains(query.toLowerCase()) ||
                    listOutlet.getAddress().toLowerCase().contains(query.toLowerCase())){
                listOutletDisplay.add(listOutlet);
            }
        }
        // Queries typed before the response arrives still update listOutletDisplay, but there is
        // no adapter to notify yet.
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Call<JsonObject> getCall(int apiCallID) {
        if (apiCallID == 71){
            return getApiService().getVoucherOutletList(kodeVoucher);
        }

        return super.getCall(apiCallID);
    }

    @Override
    public void doOnApiCallSuccess(int apiCallID, Response<JsonObject> response) {

        if(apiCallID == 71){
            // Expects a "locations" array whose entries each carry id, name and address; the
            // fourth ListOutlet argument is left empty.
            JsonArray jsonArray = response.body().get("locations").getAsJsonArray();

            for (int i = 0; i<jsonArray.size(); i++){
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                ListOutlet listOutlet = new ListOutlet(jsonObject.get("id").getAsInt(), jsonObject.get("name").getAsString(), jsonObject.get("address").getAsString(), "");
                listOutlets.add(listOutlet);
                listOutletDisplay.add(listOutlet);
            }

            // The adapter keeps a reference to listOutletDisplay, not a copy, so filterData's
            // in-place edits reach it.
            searchAdapter = new SearchAdapter(listOutletDisplay, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(searchAdapter);
        } else {
            super.doOnApiCallSuccess(apiCallID, response);
        }
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

        public List<ListOutlet> listOutlets;
        public Context context;

        public SearchAdapter(List<ListOutlet> listOutlets, Context context) {
            this.listOutlets = listOutlets;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_outlet_recycler, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Ignores positions outside the current list, which can lag behind the adapter after
            // filtering changes the list size.
            if (!(position >= 0 && position < listOutlets.size())){
                return;
            }

            final ListOutlet listOutlet = listOutlets.get(position);
            holder.name.setText(listOutlet.getName());
            holder.addres.setText(listOutlet.getAddress());
            // This screen only lists outlets, so the distance text and selection radio button are
            // hidden on every bind.
            LayoutUtils.getInstance().setVisibility(holder.distance, false);
            LayoutUtils.getInstance().setVisibility(holder.selector, false);
        }

        @Override
        public int getItemCount() {
            return listOutlets.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView name;
            public TextView distance;
            public TextView addres;
            public TextView operationalHour;
            public RadioButton selector;
            public View layoutNote;

            public ViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;
                name = itemView.findViewById(R.id.list_outlet_name);
                distance = itemView.findViewById(R.id.list_outlet_distance);
                addres = itemView.findViewById(R.id.list_outlet_address);
                operationalHour = itemView.findViewById(R.id.list_outlet_hour);
                selector = itemView.findViewById(R.id.list_outlet_radio_button);
                layoutNote = itemView.findViewById(R.id.layoutNote);
            }
        }
    }
}
