/*
 * Shows the products carried by the Nps extra as a list, each with a button that opens
 * ProductRatingAddActivity, and tracks the user's existing ratings in rateMap keyed by product id.
 * On create it requests the ratings for all listed products in one call, fills rateMap and
 * refreshes the list. A row tap first stores the product id in productIdToChange and then launches
 * the editor. That order lets onActivityResult write the returned rate, title and description into
 * the right rateMap entry before redrawing.
 */
package com.alnolin.android.apps.rate;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.product.productrating.ProductRatingAddActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RateProductPopUpActivity extends ApiSupportedActivity {
	public static final String EXTRA_NPS = "EXTRA_NPS";
	public static final int INTENT_TO_PRODUCT_DETAIL = 12;
	/**
	 * Required input from EXTRA_NPS; without it the activity finishes before any view or call is
	 * set up.
	 */
	Nps nps;
	RecyclerView recyclerView;
	Button buttonClose;

	/**
	 * Filled from the rating API and from editor results. The adapter reads it only at bind time,
	 * so each change is followed by notifyDataSetChanged.
	 */
	SparseArray<RateData> rateMap = new SparseArray<>();

	/**
	 * Written by a row click just before the editor starts, and read back in onActivityResult. It
	 * stays null until a row has been tapped.
	 */
	Integer productIdToChange;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_product_activity);
		nps = getIntent().getParcelableExtra(EXTRA_NPS);
		if (nps == null) {
			finish(); return;
		}

		recyclerView = findViewById(R.id.recyclerView);
		buttonClose = findViewById(R.id.buttonClose);

		RecyclerAdapter rcAdapterRecom = new RecyclerAdapter(this, nps.productList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(rcAdapterRecom);

		buttonClose.setOnClickListener(v -> finish());

		// The adapter is attached first, so rows bind once without rating data and are refreshed
		// when the call succeeds.
		initApiCall(INDICATOR_CALL_PRODUCT_RATING);
	}

	/**
	 * Back presses do nothing, so the close button is the exit this screen offers.
	 */
	@Override public void onBackPressed() {
	}

	@Override protected Call<JsonObject> getCall(int indicator) {
		if (indicator == INDICATOR_CALL_PRODUCT_RATING) {
			Account account = getDbHelper().getLoggedinAccount();
			// When no account is logged in, a null customer id is passed on to the request
			// unchanged.
			Integer customerId = account != null ? account.getUserId() : null;
			StringBuilder productIds = new StringBuilder();
			for (Product product : nps.productList) {
				// A comma is added only once the builder holds text, so ids 5, 9, 12 give "5,9,12"
				// and an empty product list gives "".
				productIds
						.append(productIds.toString().isEmpty() ? "" : ",")
						.append(product.getID())
				;
			}
			return getApiService().getProductRatings(productIds.toString(), customerId);
		}
		return super.getCall(indicator);
	}

	private static final int INDICATOR_CALL_PRODUCT_RATING = 1;
	@Override protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
		if (indicator == INDICATOR_CALL_PRODUCT_RATING) {
			// The response is parsed only when the body exists and its "data" member passes the
			// validity check; otherwise rateMap is left as it was.
			if (response.body() != null && DataUtils.getInstance().isValid(response.body(), "data")) {
				List<RateData> rateDataList = AppUtils.getInstance().gsonFormatter().fromJson(
						response.body().get("data"), new TypeToken<List<RateData>>(){}.getType()
				);
				for (RateData rateData : rateDataList) {
					// If an id appears twice, the later entry replaces the earlier one.
					rateMap.put(rateData.id, rateData);
				}
				if (recyclerView.getAdapter() != null) {
					recyclerView.getAdapter().notifyDataSetChanged();
				}
			}
		}
		else super.doOnApiCallSuccess(indicator, response);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_TO_PRODUCT_DETAIL) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					if (productIdToChange != null) {
						// A product with no earlier rating gets a fresh entry, so the three writes
						// below always have a target.
						if (rateMap.get(productIdToChange) == null) {
							rateMap.put(productIdToChange, new RateData(productIdToChange));
						}
						// If the editor sent no rate, it falls back to 0.
						rateMap.get(productIdToChange).rate = data.getFloatExtra("RESULT_RATE", 0);
						rateMap.get(productIdToChange).judul = data.getStringExtra("RESULT_TITLE");
						rateMap.get(productIdToChange).deskripsi = data.getStringExtra("RESULT_DESCRIPTION");
						if (recyclerView.getAdapter() != null) {
							recyclerView.getAdapter().notifyDataSetChanged();
						}
					}
					// The close button is relabelled after any OK result that carries data, even
					// when productIdToChange is null.
					buttonClose.setText("SELESAI");
				}
			}
		}
	}

	/**
	 * Keeps the activity so rows can read rateMap and set productIdToChange.
	 */
	static class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
		RateProductPopUpActivity activity;
		List<Product> products;
		RecyclerAdapter(RateProductPopUpActivity activity, List<Product> products) {
			this.activity = activity;
			this.products = products;
		}

		@NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_product_recycler, parent, false);
			return new ViewHolder(v);
		}

		@Override public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
			// Binding a position outside the product list leaves the holder untouched.
			if (position < 0 || position >= products.size()) return;
			final Product product = products.get(position);
			// The rating is captured at bind time, and the click listener below uses this snapshot
			// to prefill the editor.
			final RateData rateData = activity.rateMap.get(product.getID());

			holder.textViewName.setText(product.getName());
			// Relative image paths are joined to the product image base URL. A null image, or a
			// link that equals the text "null", shows the noimage drawable instead.
			String link = product.getImage() != null ? LinkUtil.getInstance().getImageProductBaseUrl(activity) + product.getImage() : "";
			if (!link.isEmpty() && !link.equals("null")) {
				Glide.with(activity)
						.load(link)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.product_placeholder)
						.error(R.drawable.noimage)
						.into(holder.imageView)
				;
			}
			else {
				holder.imageView.setImageResource(R.drawable.noimage);
			}

			if (rateData != null) {
				// The label changes to the edit wording only when a rating is known for this
				// product.
				holder.buttonRate.setText("Ubah Penilaian");
			}
			holder.buttonRate.setOnClickListener(v -> {
				Intent intent = new Intent(activity, ProductRatingAddActivity.class);
				intent.putExtra("EXTRA_PRODUCT_ID", product.getID());
				intent.putExtra("EXTRA_PRODUCT_NAME", product.getName());
				if (rateData != null) {
					intent.putExtra("EXTRA_USER_RATING", rateData.rate);
					intent.putExtra("EXTRA_USER_TITLE", rateData.judul);
					intent.putExtra("EXTRA_USER_DESCRIPTION", rateData.deskripsi);
				}
				// Must be set before launching, because the result comes back to the activity
				// without the product id.
				activity.productIdToChange = product.getID();
				activity.startActivityForResult(intent, INTENT_TO_PRODUCT_DETAIL);
			});
		}

		@Override public int getItemCount() {
			return products.size();
		}

		static class ViewHolder extends RecyclerView.ViewHolder {
			public ImageView imageView;
			TextView textViewName;
			Button buttonRate;

			ViewHolder(View v) {
				super(v);
				imageView = v.findViewById(R.id.imageView);
				textViewName = v.findViewById(R.id.textViewName);
				buttonRate = v.findViewById(R.id.buttonRate);
			}
		}
	}

	/**
	 * Gson fills this from the "data" array by field name. id matches Product.getID(), and the
	 * other fields hold the rate, title and description the editor returns.
	 */
	static class RateData {
		Integer id;
		Float rate;
		String judul;
		String deskripsi;

		RateData(Integer id) {
			this.id = id;
		}
	}
}
