/*
 * Lists the products of one order and lets the user add or change a rating for each. On open it
 * fetches the user's existing ratings for these products and keeps them in rateMap, keyed by
 * product ID. Each row's button opens ProductRatingAddActivity, prefilled when a rating exists.
 * Before the launch, the row's product ID is stored in productIdToChange so that onActivityResult
 * knows which rateMap entry gets the returned rating, title and description. After any saved
 * rating the close button reads "SELESAI". Back is ignored, so only that button closes the screen.
 */
package com.alnolin.android.rate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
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
import com.alnolin.android.product.productrating.ProductRatingAddActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Popup untuk rating produk
 */


public class RateProductPopUpActivity extends ApiSupportedActivity {

    /**
     * Request code for ProductRatingAddActivity; only results under it update rateMap.
     */
    public static final int INTENT_TO_PRODUCT_DETAIL = 12;
    public static final String EXTRA_NPS = "EXTRA_NPS";

    public Button buttonClose;
    public RecyclerView recyclerView;
    public Nps nps;
    /**
     * Ratings by product ID, filled from the API response and from returned rating results; the
     * adapter reads it when binding rows.
     */
    public SparseArray<RateData> rateMap = new SparseArray<>();

    /**
     * Set by a row's click just before the launch, so onActivityResult can tell which product the
     * returned rating belongs to.
     */
    public Integer productIdToChange;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result that carries data is applied; a cancelled rating leaves rateMap
        // and the button text unchanged.
        if (requestCode == INTENT_TO_PRODUCT_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            if (productIdToChange != null) {
                // A product without a fetched rating gets a new entry here, so a rating made for
                // the first time is remembered.
                if (rateMap.get(productIdToChange) == null) {
                    rateMap.put(productIdToChange, new RateData(productIdToChange));
                }
                // A missing RESULT_RATE is stored as 0; the title and description may be null.
                rateMap.get(productIdToChange).rate = data.getFloatExtra("RESULT_RATE", 0);
                rateMap.get(productIdToChange).judul = data.getStringExtra("RESULT_TITLE");
                rateMap.get(productIdToChange).deskripsi = data.getStringExtra("RESULT_DESCRIPTION");

                // Redraws the rows so that the changed product's button reads "Ubah Penilaian" and
                // later opens prefilled with these values.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            buttonClose.setText("SELESAI");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_product_activity);

        nps = getIntent().getParcelableExtra(EXTRA_NPS);

        // Without an order there are no products to list, so the screen closes before any view
        // setup.
        if (nps == null) {
            finish();
            return;
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        buttonClose = (Button) findViewById(R.id.buttonClose);

        RecyclerAdapter adapter = new RecyclerAdapter(this, nps.productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Indicator 71 fetches the existing ratings; getCall builds the request and
        // doOnApiCallSuccess handles the reply.
        initApiCall(71);
    }

    @Override
    public void onBackPressed() {
        //blocked
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case 71: {
                // The reply is used only when DataUtils accepts its "data" member; otherwise the
                // rows keep their current state.
                if (DataUtils.getInstance().isValid(response.body(), "data")) {
                    List<RateData> rateDataList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<RateData>>() {}.getType());
                    // Each rating is keyed by its id; if two ratings share an id, the later one
                    // replaces the earlier.
                    for (RateData rateData : rateDataList) {
                        rateMap.put(rateData.id, rateData);
                    }

                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case 71:
                Account account = getDbHelper().getLoggedinAccount();
                // The account ID stays null when nobody is logged in and is passed on as null.
                Integer accountId = null;
                if (account != null) {
                    accountId = account.getID();
                }
                StringBuilder productIds = new StringBuilder();
                // Joins the product IDs with commas and adds a comma only once the builder is
                // non-empty; IDs 5, 8 and 13 give "5,8,13".
                for (Product product : nps.productList) {
                    productIds.append(productIds.toString().equals("") ? "" : ",").append(product.getID());
                }
                return getApiService().getProductRatings(productIds.toString(), accountId);
            default:
                return super.getCall(indicator);
        }
    }

    /**
     * One row per product, with its image, name and a rate button whose label and prefill depend
     * on rateMap.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        public RateProductPopUpActivity activity;
        public List<Product> products;

        public RecyclerAdapter(RateProductPopUpActivity activity, List<Product> products) {
            this.activity = activity;
            this.products = products;
        }

        @Override
        public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_product_recycler, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.ViewHolder holder, int position) {
            if (position >= 0 && position < products.size()) {
                final Product product = products.get(position);

                // The rating is looked up once at bind time; the click handler below uses this
                // captured value, so rows see later rateMap changes only when they are bound
                // again.
                final RateData rateData = activity.rateMap.get(product.getID());

                holder.textViewName.setText(product.getName());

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

                // An existing rating relabels the button as a change; otherwise the label set in
                // the layout stays.
                if (rateData != null) {
                    holder.buttonRate.setText("Ubah Penilaian");
                }

                holder.buttonRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ProductRatingAddActivity.class);
                        intent.putExtra("EXTRA_PRODUCT_ID", product.getID());
                        intent.putExtra("EXTRA_PRODUCT_NAME", product.getName());

                        // An existing rating is passed so that the rating screen opens with the
                        // earlier stars, title and description.
                        if (rateData != null) {
                            intent.putExtra("EXTRA_USER_RATING", rateData.rate);
                            intent.putExtra("EXTRA_USER_TITLE", rateData.judul);
                            intent.putExtra("EXTRA_USER_DESCRIPTION", rateData.deskripsi);
                        }

                        // Stored before startActivityForResult so that the result can be matched
                        // to this product.
                        activity.productIdToChange = product.getID();
                        activity.startActivityForResult(intent, INTENT_TO_PRODUCT_DETAIL);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView textViewName;
            public Button buttonRate;

            public ViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                textViewName = (TextView) itemView.findViewById(R.id.textViewName);
                buttonRate = (Button) itemView.findViewById(R.id.buttonRate);
            }
        }
    }

    /**
     * One user rating for a product: filled by Gson from the API list, or created by
     * onActivityResult with only its id and then updated from the returned extras.
     */
    public class RateData {
        public Integer id;
        public Float rate;
        public String judul;
        public String deskripsi;

        public RateData(Integer id) {
            this.id = id;
        }
    }
}
