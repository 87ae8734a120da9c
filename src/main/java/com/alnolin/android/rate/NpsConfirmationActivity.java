/*
 * Shows the products of one order and asks whether they have arrived or been picked up, then posts
 * the answer to the API. The order arrives as an Nps Parcelable in the intent. Each button stores
 * its answer in the shared response field and then starts the post; getCall reads that field when
 * it builds the request. "Sudah" also opens NpsActivity with this order and sharing options taken
 * from the order's additionalData JSON; whatever result comes back closes this screen. "Belum"
 * posts and closes at once. Back is ignored, so the buttons are the only way out.
 */
package com.alnolin.android.rate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Penerimaan Barang
 */
public class NpsConfirmationActivity extends ApiSupportedActivity {

    /**
     * Key for the Nps Parcelable read in onCreate; the same key carries a one-element list when
     * forwarding to NpsActivity.
     */
    public static final String EXTRA_NPS = "EXTRA_NPS";
    /**
     * Request code for the NpsActivity launch; any result under it closes this screen.
     */
    public final int INDICATOR_INTENT_NPS = 9;

    public Nps nps;

    public Button buttonSudah;
    public Button buttonBelum;
    public TextView textViewHeader;
    public RecyclerView recyclerView;
    public TextView textViewName;

    /**
     * The user's answer, "sudah" or "belum", set by a button handler just before the post so that
     * getCall sends it.
     */
    public String response;

    public final int INDICATOR_POST = 1;

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        // Failures of the confirmation post are dropped without any handling here; every other
        // indicator gets the base handling.
        switch (indicator) {
            case INDICATOR_POST:
                break;
            default:
                super.doOnApiCallFail(indicator, message);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_POST:
                // The request carries the logged-in account's ID, the order code and the current
                // response; with no account logged in, ID 1 is sent instead.
                Account account = getDbHelper().getLoggedinAccount();
                return getApiService().npsConfirmation(account != null ? account.getID() : 1,
                        nps.getOrderCode(), response);
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes on any result code, including a cancel, so returning from the rating screen never
        // shows this question again.
        if (requestCode == INDICATOR_INTENT_NPS) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nps_confirmation_activity);
        nps = getIntent().getParcelableExtra(EXTRA_NPS);
        // Without the order or its product list there is nothing to show; the return skips the
        // view setup on a finishing activity.
        if (nps == null || nps.productList == null) {
            finish();
            return;
        }

        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewHeader = (TextView) findViewById(R.id.textViewHeader);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        buttonSudah = (Button) findViewById(R.id.buttonSudah);
        buttonBelum = (Button) findViewById(R.id.buttonBelum);

        // Orders whose shipping method matches "AMBIL DI APOTEK" in any letter case are asked
        // whether they were picked up; a missing or other method is asked whether they were
        // received.
        if (nps.shippingMethod != null && nps.shippingMethod.equalsIgnoreCase("AMBIL DI APOTEK")) {
            textViewHeader.setText("Apakah produk berikut sudah diambil?");
        } else {
            textViewHeader.setText("Apakah produk berikut sudah diterima?");
        }

        NpsConfirmationRecyclerAdapter adapter = new NpsConfirmationRecyclerAdapter(this, nps.productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The greeting defaults to "Hai" and gets the full name appended only when the account has
        // a non-empty one.
        textViewName.setText("Hai");
        Account account = getDbHelper().getLoggedinAccount();
        if (account != null && account.getFullName() != null && !account.getFullName().isEmpty()) {
            textViewName.setText("Hai, " + account.getFullName());
        }

        DebugUtils.getInstance().v("test nps confirm:" + nps.additionalData);

        buttonSudah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The response is assigned before the call starts because getCall reads it; the
                // post and the NpsActivity launch go ahead without waiting for each other.
                response = "sudah";
                initApiCall(INDICATOR_POST);

                // NpsActivity takes a list, so this single order is wrapped in a one-element
                // ArrayList.
                List<Nps> npsS = new ArrayList<>();
                npsS.add(nps);
                Intent i = new Intent(act(), NpsActivity.class);
                i.putParcelableArrayListExtra(EXTRA_NPS, new ArrayList<>(npsS));
                DebugUtils.getInstance().v("NPS:" + npsS.size());
                // additionalData is a JSON string parsed into AdditionalData; each extra below is
                // added only when data and that field are non-null, and hasRatedOnStore is
                // null-checked before it is unboxed.
                Nps.AdditionalData data = AppUtils.getInstance().gsonFormatter().fromJson(nps.additionalData, Nps.AdditionalData.class);

                if (data != null && data.hasRatedOnStore != null && data.hasRatedOnStore) {
                    i.putExtra("EXTRA_HAS_RATED_ON_STORE", true);
                }

                if (data != null && data.sharePrefix != null) {
                    i.putExtra("EXTRA_SHARE_PREFIX", data.sharePrefix);
                }

                if (data != null && data.shareSuffix != null) {
                    i.putExtra("EXTRA_SHARE_SUFFIX", data.shareSuffix);
                }

                if (data != null && data.shareOptions != null) {
                    i.putExtra("EXTRA_SHARE_OPTIONS", data.shareOptions);
                }

                startActivityForResult(i, INDICATOR_INTENT_NPS);
            }
        });

        buttonBelum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining posts "belum" and closes at once without opening the rating screen.
                response = "belum";
                initApiCall(INDICATOR_POST);

                finish();
            }
        });
    }

    /**
     * Back presses do nothing, so the user must answer with one of the two buttons.
     */
    @Override
    public void onBackPressed() {
        //blocked
    }

    /**
     * Read-only list of the order's products, one row each with an image, a name and a quantity.
     */
    public class NpsConfirmationRecyclerAdapter extends RecyclerView.Adapter<NpsConfirmationRecyclerAdapter.NpsConfirmationViewHolder> {

        public NpsConfirmationActivity activity;
        public List<Product> products;

        public NpsConfirmationRecyclerAdapter(NpsConfirmationActivity activity, List<Product> products) {
            this.activity = activity;
            this.products = products;
        }

        @Override
        public NpsConfirmationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nps_confirmation_product_recycler, parent, false);
            return new NpsConfirmationViewHolder(v);
        }

        @Override
        public void onBindViewHolder(NpsConfirmationViewHolder holder, int position) {
            // The range check skips binding for any position outside the product list.
            if (position >= 0 && position < products.size()) {
                Product product = products.get(position);

                holder.textViewName.setText(product.getName());
                // The quantity comes from getMaxQty, formatted with the app locale; a value of 3
                // shows as "x 3".
                holder.textViewQty.setText("x " + String.format(AppUtils.getInstance().getLocale(), "%d", product.getMaxQty()));

                // The image stays empty when the product has no image path; otherwise the path is
                // appended to the product image base URL.
                String image = "";
                if (product.getImage() != null) {
                    image = LinkUtil.getInstance().getImageProductBaseUrl() + product.getImage();
                }

                // An empty or literal "null" string shows noimage directly; otherwise Glide caches
                // the image on disk, shows product_placeholder while it loads and noimage if
                // loading fails.
                if (image.isEmpty() || image.equals("null")) {
                    holder.imageView.setImageResource(R.drawable.noimage);
                } else {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(image).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.product_placeholder))
                            .error(R.drawable.noimage)).into(holder.imageView);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The list is non-null here because onCreate finishes early when it is missing.
            return products.size();
        }

        public class NpsConfirmationViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView textViewName;
            public TextView textViewQty;

            public NpsConfirmationViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                textViewName = (TextView) itemView.findViewById(R.id.textViewName);
                textViewQty = (TextView) itemView.findViewById(R.id.textViewQty);
            }
        }
    }
}
