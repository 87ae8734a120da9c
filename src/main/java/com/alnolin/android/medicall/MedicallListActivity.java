/*
 * Shows the logged-in account's Medi-Call orders in a pull-to-refresh list. onCreate first checks
 * a config flag and leaves if the feature is off, then starts the CALL_FETCH request through the
 * base class's initApiCall; the base class obtains the request from getCall and hands the response
 * to doOnApiCallSuccess. That callback turns the "orders" array into MedicallOrder objects, gives
 * them to the adapter and switches between the loading, empty and list layouts. Tapping a row
 * opens the detail screen for a result, and a RESULT_OK return triggers another fetch; the toolbar
 * button and menu item both open the order form.
 */
package com.alnolin.android.medicall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MedicallListActivity extends ApiSupportedActivity {

    /**
     * Request code for the detail screen; onActivityResult compares against it to decide whether
     * to reload.
     */
    public static final int INDICATOR_INTENT_FROM_DETAIL = 11;

    /**
     * Identifier passed to initApiCall, getCall and doOnApiCallSuccess so this fetch is told apart
     * from requests handled by the base class.
     */
    public int CALL_FETCH  = 102;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MedicallListRecyclerViewAdapter recyclerViewAdapter;
    public View layoutLoading;
    public View layoutEmpty;

    @Override
    public void doOnApiCallSuccess(int intCallIdent, Response<JsonObject> response) {
        if (intCallIdent == CALL_FETCH) {
            // The refresh spinner is cleared for every fetch response, whether or not it carries
            // orders.
            swipeRefreshLayout.setRefreshing(false);
            // When "orders" is missing or JSON null, no layout visibility changes, so the screen
            // stays in its current state.
            if (response.body().has("orders")) {
                if (!response.body().get("orders").isJsonNull()) {
                    // The anonymous TypeToken subclass keeps the generic List<MedicallOrder> type,
                    // which Gson needs to build MedicallOrder elements rather than plain maps.
                    List<MedicallOrder> medicallOrders = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("orders"), new TypeToken<List<MedicallOrder>>() { }.getType());
                    if (medicallOrders.size() <= 0) {
                        LayoutUtils.getInstance().setVisibility(layoutLoading, false);
                        LayoutUtils.getInstance().setVisibility(swipeRefreshLayout, false);
                        LayoutUtils.getInstance().setVisibility(layoutEmpty, true);
                    } else {
                        recyclerViewAdapter.set(medicallOrders);
                        // set only swaps the list reference, so this notify call is what makes the
                        // RecyclerView redraw.
                        recyclerViewAdapter.notifyDataSetChanged();

                        LayoutUtils.getInstance().setVisibility(layoutLoading, false);
                        LayoutUtils.getInstance().setVisibility(swipeRefreshLayout, true);
                        LayoutUtils.getInstance().setVisibility(layoutEmpty, false);
                    }
                }
            }
        } else {
            // Any other call identifier is left to the base class's handling.
            super.doOnApiCallSuccess(intCallIdent, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int intCallIdent) {
        if (intCallIdent == CALL_FETCH) {
            Account account = getDbHelper().getLoggedinAccount();
            // Without a logged-in account no fetch is built here and the base class decides what
            // to return for this identifier.
            if (account != null) {
                return getApiService().getAllMedicallData(
                        account.getID()
                );
            }
        }
        return super.getCall(intCallIdent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_FROM_DETAIL && resultCode == RESULT_OK) {
            // Reloads the whole list so any change reported by the detail screen shows up.
            initApiCall(CALL_FETCH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicall_list_activity);

        // Leave the screen when the Medi-Call feature is disabled by config
        if (!getDbHelper().getConfigParam("INAPP_MEDICALL_ACTIVE", "").equals("1")) {
            // return stops the rest of onCreate, so no fetch starts and no views are wired when
            // the feature is off; any value other than "1" counts as off.
            onBackPressed();
            return;
        }

        // The progress dialog is registered for CALL_FETCH before the request starts so the base
        // class can show it for this call.
        setProgressDialog(CALL_FETCH, getString(R.string.loading_title));
        initApiCall(CALL_FETCH);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutLoading = findViewById(R.id.layoutLoading);
        layoutEmpty = findViewById(R.id.layoutEmpty);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar, "Pesanan Medi-Call");

        recyclerViewAdapter = new MedicallListRecyclerViewAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows vary in content, so the RecyclerView is not told its size is fixed.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(recyclerViewAdapter);


        findViewById(R.id.buttonOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened with startActivity rather than for a result, so returning from the form
                // does not reload the list; a pull-to-refresh does.
                startActivity(new Intent(act(), MedicallFormActivity.class));
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same fetch; the spinner it shows is turned off in
                // doOnApiCallSuccess.
                initApiCall(CALL_FETCH);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_medicall_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same action as the order button: opens the form without waiting for a result.
        if (id == R.id.menu_medicall_add) {
            startActivity(new Intent(this, MedicallFormActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class MedicallListRecyclerViewAdapter extends RecyclerView.Adapter<MedicallListRecyclerViewAdapter.ViewHolder> {

        /**
         * Starts as an empty list so getItemCount returns 0 until the first successful fetch.
         */
        public List<MedicallOrder> medicallOrders = new ArrayList<>();
        public ApiSupportedActivity activity;

        public MedicallListRecyclerViewAdapter(ApiSupportedActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return medicallOrders.size();
        }

        public void set(List<MedicallOrder> medicallOrders) {
            // Stores the caller's list itself rather than a copy and does not notify; the caller
            // must call notifyDataSetChanged.
            this.medicallOrders = medicallOrders;
        }

        @Override
        public void onBindViewHolder(final MedicallListRecyclerViewAdapter.ViewHolder holder, int position) {
            // Guards against a position outside the current list, in which case the recycled row
            // keeps whatever it showed before.
            if (position >= 0 && position < medicallOrders.size()) {
                final MedicallOrder medicallOrder = medicallOrders.get(position);

                if (medicallOrder.doctorName != null && !medicallOrder.doctorName.isEmpty()) {
                    // Initial of the doctor's name without the title prefix
                    String removedName = medicallOrder.doctorName.replace("Dokter", "").replace("Dr.", "").replace("dr.", "").replace("Doktor", "").replace("Doctor", "").trim();
                    char firstChar = removedName.isEmpty() ? ' ' : removedName.charAt(0);
                    // A name made only of a title, such as "Dokter", trims to empty and leaves the
                    // placeholder blank instead of showing a space.
                    holder.textViewPlaceholder.setText(removedName.isEmpty() ? "" : String.valueOf(firstChar));
                    holder.textViewDoctor.setText(medicallOrder.doctorName);
                } else {
                    holder.textViewPlaceholder.setText("");
                    holder.textViewDoctor.setText("Pesanan Medi-Call");
                }

                // Hidden first because holders are reused: a row without an image URL would
                // otherwise keep the previous row's picture visible.
                LayoutUtils.getInstance().setVisibility(holder.imageView, false);
                if (medicallOrder.doctorImageUrl != null && !medicallOrder.doctorImageUrl.isEmpty()) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                            .load(medicallOrder.doctorImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .placeholder(R.drawable.transparent))
                            .error(R.drawable.transparent))
                            .into(holder.imageView);
                    LayoutUtils.getInstance().setVisibility(holder.imageView, true);
                }

                // Cleared before the null check so a reused holder does not keep the previous
                // order's status text.
                holder.textViewStatus.setText("");
                if (medicallOrder.statusText != null) {
                    holder.textViewStatus.setText(medicallOrder.statusText);
                }

                holder.textViewDate.setText("");
                if (medicallOrder.orderDate != null) {
                    // When the date cannot be formatted the helper's null result leaves the date
                    // field blank.
                    String formattedDate = DataUtils.getInstance().getDateAsFormat(medicallOrder.orderDate, "d MMM yyyy HH:mm");
                    if (formattedDate != null) {
                        holder.textViewDate.setText(formattedDate);
                    }
                }

                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than captured at bind time,
                        // because the list may have been replaced since; a row no longer in the
                        // adapter yields -1 and is rejected by the range check.
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < medicallOrders.size()) {
                            final MedicallOrder clickedMedicallOrder = medicallOrders.get(position);
                            if (clickedMedicallOrder == null) {
                                return;
                            }
                            Intent intent = new Intent(activity, MedicallDetailActivity.class);
                            // Passing the order as an extra relies on MedicallOrder being
                            // Parcelable.
                            intent.putExtra(MedicallDetailActivity.EXTRA_MEDICALL_ORDER, clickedMedicallOrder);
                            // Started on the activity for a result so the outcome arrives in
                            // onActivityResult with INDICATOR_INTENT_FROM_DETAIL.
                            activity.startActivityForResult(intent, INDICATOR_INTENT_FROM_DETAIL);
                        }
                    }
                });
            }
        }

        @Override
        public MedicallListRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.medicall_list_recycler, parent, false);
            return new MedicallListRecyclerViewAdapter.ViewHolder(v);
        }

        /**
         * Looks up each row's child views once at creation so binding only sets their content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public View container;
            public TextView textViewPlaceholder;
            public ImageView imageView;
            public TextView textViewDoctor;
            public TextView textViewStatus;
            public TextView textViewDate;

            public ViewHolder(View v) {
                super(v);
                container = v.findViewById(R.id.container);
                textViewPlaceholder = (TextView) v.findViewById(R.id.textViewPlaceholder);
                imageView = (ImageView) v.findViewById(R.id.imageView);
                textViewDoctor = (TextView) v.findViewById(R.id.textViewDoctor);
                textViewStatus = (TextView) v.findViewById(R.id.textViewStatus);
                textViewDate = (TextView) v.findViewById(R.id.textViewDate);
            }

        }

    }

}
