/*
 * Asks whether an order's products have arrived or been picked up, before the rating screen.
 * onCreate reads one Nps from the intent, lists its products through the inner adapter and greets
 * the logged-in account. Each button stores its answer in response and starts the INDICATOR_POST
 * call, which getCall builds from that field. "sudah" then opens NpsActivity with this single
 * order plus flags decoded from additionalData, and "belum" closes the screen. The activity
 * finishes when NpsActivity returns, and back presses are ignored, so one of the buttons must be
 * used.
 */
package com.alnolin.android.apps.rate;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NpsConfirmationActivity extends ApiSupportedActivity {

    /**
     * Key for a single parcelable Nps; onCreate closes the activity if it or its product list is
     * missing.
     */
    public static final String EXTRA_NPS = "EXTRA_NPS";
    RecyclerView recyclerView;

    Nps nps;
    TextView textViewName;
    TextView textViewHeader;
    Button buttonSudah;
    Button buttonBelum;
    /**
     * Answer sent by getCall; each button sets it before initApiCall, so the request carries the
     * tapped choice.
     */
    String response;

    /**
     * Request code for NpsActivity, matched in onActivityResult; it is separate from
     * INDICATOR_POST, which keys the API call.
     */
    final int INDICATOR_INTENT_NPS = 9;
    final  int INDICATOR_POST = 1;

    /**
     * The empty body swallows the back press, so the screen leaves only through a button or the
     * return from NpsActivity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nps_confirmation_activity);

        nps = getIntent().getParcelableExtra(EXTRA_NPS);
        if (nps == null || nps.productList == null) {
            finish();
            return;
        }

        textViewName = findViewById(R.id.textViewName);
        textViewHeader = findViewById(R.id.textViewHeader);
        recyclerView = findViewById(R.id.recyclerView);
        buttonSudah = findViewById(R.id.buttonSudah);
        buttonBelum = findViewById(R.id.buttonBelum);

        // A case-insensitive match on the pickup shipping method chooses the "diambil" wording; a
        // null or any other method gets "diterima".
        if (nps.shippingMethod != null && nps.shippingMethod.equalsIgnoreCase("AMBIL DI APOTEK")) {
            textViewHeader.setText("Apakah produk berikut sudah diambil?");
        } else {
            textViewHeader.setText("Apakah produk berikut sudah diterima?");
        }

        NpsConfirmationRecyclerAdapter adapter = new NpsConfirmationRecyclerAdapter(this, nps.productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        textViewName.setText("Hai");
        Account loggedinAccount = getDbHelper().getLoggedinAccount();
        // The plain greeting stays when no account is logged in or its first name is null or
        // empty.
        if (loggedinAccount != null
                && loggedinAccount.getName() != null && !loggedinAccount.getName().isEmpty()) {
            textViewName.setText("Hai, " + loggedinAccount.getName() + " " + loggedinAccount.getLastName());
        }

        DebugUtils.getInstance().v("test nps confirm:" + nps.additionalData);

        buttonSudah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response = "sudah";
                // The confirmation call starts and NpsActivity opens at once, without waiting for
                // the reply.
                initApiCall(INDICATOR_POST);

                // NpsActivity reads a list, so the single order is wrapped in a one-element
                // ArrayList.
                List<Nps> list = new ArrayList<>();
                list.add(nps);
                Intent intent = new Intent(act(), NpsActivity.class);
                intent.putParcelableArrayListExtra(NpsActivity.EXTRA_NPS, new ArrayList<>(list));
                DebugUtils.getInstance().v("NPS:" + list.size());
                // additionalData is a JSON string parsed with the shared Gson; each extra is added
                // only when its field is present, and hasRatedOnStore must also be true.
                Nps.AdditionalData additionalData = AppUtils.getInstance()
                        .gsonFormatter()
                        .fromJson(nps.additionalData, Nps.AdditionalData.class);
                if (additionalData != null && additionalData.hasRatedOnStore != null && additionalData.hasRatedOnStore) {
                    intent.putExtra(NpsActivity.EXTRA_HAS_RATED_ON_STORE, true);
                }
                if (additionalData != null && additionalData.sharePrefix != null) {
                    intent.putExtra(NpsActivity.EXTRA_SHARE_PREFIX, additionalData.sharePrefix);
                }
                if (additionalData != null && additionalData.shareSuffix != null) {
                    intent.putExtra(NpsActivity.EXTRA_SHARE_SUFFIX, additionalData.shareSuffix);
                }
                if (additionalData != null && additionalData.shareOptions != null) {
                    intent.putExtra(NpsActivity.EXTRA_SHARE_OPTIONS, additionalData.shareOptions);
                }
                // Started for a result so that onActivityResult can close this screen when
                // NpsActivity returns.
                startActivityForResult(intent, INDICATOR_INTENT_NPS);
            }
        });

        buttonBelum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response = "belum";
                initApiCall(INDICATOR_POST);
                // The screen closes right after the call starts, so its reply is never shown.
                finish();
            }
        });

    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_POST:
                Account loggedinAccount = getDbHelper().getLoggedinAccount();

                // The user id falls back to 1 when no account is logged in.
                return getApiService().npsConfirmation(loggedinAccount != null ? loggedinAccount.getUserId() : 1, nps.getOrderCode(), response);

            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String warnMesage) {
        switch (indicator) {
            case INDICATOR_POST:
                // Failures of the confirmation post are dropped without a message, and other
                // indicators keep the parent handling.
                break;

            default:
                super.doOnApiCallFail(indicator, warnMesage);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from NpsActivity closes this screen, whatever the resultCode.
        switch (requestCode) {
            case INDICATOR_INTENT_NPS:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Binds each product's name, quantity and image into a row; it keeps the activity for Glide
     * and for the image base URL.
     */
    class NpsConfirmationRecyclerAdapter extends RecyclerView.Adapter<NpsConfirmationRecyclerAdapter.NpsConfirmationViewHolder> {

        List<Product> products;
        NpsConfirmationActivity activity;

        NpsConfirmationRecyclerAdapter(NpsConfirmationActivity activity, List<Product> products) {
            this.activity = activity;
            this.products = products;
        }

        @Override
        public NpsConfirmationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View view = layoutInflater.inflate(R.layout.nps_confirmation_product_recycler, parent, false);
            return new NpsConfirmationRecyclerAdapter.NpsConfirmationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NpsConfirmationViewHolder holder, int position) {
            // Positions outside the list leave the row unbound instead of throwing.
            if (position < 0 || position >= products.size()) return;

            Product product = products.get(position);

            holder.textViewName.setText(product.getName());
            // The quantity is getMaxQty formatted with the app locale, so 3 shows as "x 3".
            holder.textViewQty.setText("x " + String.format(AppUtils.getInstance().getLocale(), "%d", product.getMaxQty()));

            String imageUrl = "";
            if (product.getImage() != null)
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(activity) + product.getImage();
            // A missing image or the literal "null" shows the no-image drawable directly, with no
            // Glide request; otherwise the base URL is prefixed to the relative path.
            if (imageUrl.isEmpty() || imageUrl.equals("null")) {
                holder.imageView.setImageResource(R.drawable.noimage);
            } else {
                Glide.with(activity)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            }


        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        /**
         * Looks up the row's three views once, when the row is inflated.
         */
        class NpsConfirmationViewHolder extends RecyclerView.ViewHolder {

            TextView textViewName;
            TextView textViewQty;
            public ImageView imageView;

            NpsConfirmationViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                textViewName = view.findViewById(R.id.textViewName);
                textViewQty = view.findViewById(R.id.textViewQty);
            }

        }
    }
}
