/*
 * Shows the details of one Bingkisan and lets the user add or remove units of it in the cart. The
 * Bingkisan arrives either whole, as a parcelable intent extra that is displayed at once, or as an
 * id string that is fetched through the API call routed by INDICATOR_CALL_BINGKISAN, whose parsed
 * result also goes to displayData. displayData fills the views, lists the contained products in a
 * grid and wires the plus/minus picker. updateCartTotal re-reads the cart database to sync the
 * picker count, the overall total and the badge. The default (loading), reload (after failure) and
 * main layouts are toggled so only the relevant one shows.
 */
package com.alnolin.android.bingkisan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CartActivity;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.list.ProductListGridLayoutManager;
import com.alnolin.android.product.list.ProductListRecyclerAdapter;
import com.alnolin.android.product.list.ProductOrBingkisan;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BingkisanDetailActivity
		extends ApiSupportedActivity {

	/**
	 * Intent keys: either the whole parcelable Bingkisan or its id string must be present,
	 * otherwise onCreate finishes the activity; the name key only supplies a toolbar title while
	 * loading.
	 */
	public static final String INDICATOR_EXTRA_BINGKISAN = "INDICATOR_EXTRA_BINGKISAN";
	public static final String INDICATOR_EXTRA_BINGKISAN_ID = "INDICATOR_EXTRA_BINGKISAN_ID";
	public static final String INDICATOR_EXTRA_BINGKISAN_NAME = "INDICATOR_EXTRA_BINGKISAN_NAME";

	/**
	 * Identifies the detail request both in getCall and in the success/fail callbacks, so
	 * responses are routed back to this screen.
	 */
	public static final int INDICATOR_CALL_BINGKISAN = 2;

	public View
			reloadLayout,
			defaultLayout,
			mainLayout;

	public ImageView imageView;
	public TextView titleText, priceText, priceTextOld, totalText;
	public RecyclerView recyclerView;
	public View outStockLayout, buyLayout, numberPickerLayout;
	public Button cartButton, numberPickerPlus, numberPickerMinus;
	public TextView numberPickerText;

	/**
	 * Set either from the intent or from the API response; every click handler and updateCartTotal
	 * read it, so it must be non-null before the picker is used.
	 */
	public Bingkisan bingkisan;
	public Integer bingkisanId;

	public FirebaseAnalytics mFirebaseAnalytics;
	public MenuItem menuItemCart;
	/**
	 * -1 marks the height as not yet set; isButtonHeightDeclared only reports true for positive
	 * values.
	 */
	public int buttonLayoutHeight = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bingkisan_detail_activity);

		// Views are looked up only when a usable extra exists; without one the activity finishes
		// before any view field is assigned.
		if (isIntentHasExtras(getIntent()) &&
				(getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN) ||
						getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN_ID))
		) {

			defaultLayout = findViewById(R.id.bingkisan_detail_activity_layout_default);
			reloadLayout = findViewById(R.id.bingkisan_detail_activity_reload);
			mainLayout = findViewById(R.id.bingkisan_detail_activity_layout_main);

			imageView = (ImageView) findViewById(R.id.bingkisan_detail_activity_image);

			titleText = (TextView) findViewById(R.id.bingkisan_detail_activity_title);
			priceText = (TextView) findViewById(R.id.bingkisan_detail_activity_price);

			priceTextOld = (TextView) findViewById(R.id.bingkisan_detail_activity_price_old);

			recyclerView = (RecyclerView) findViewById(R.id.bingkisan_detail_activity_recycler);

			outStockLayout = findViewById(R.id.bingkisan_detail_activity_outstock);

			buyLayout = findViewById(R.id.bingkisan_detail_activity_buy);
			numberPickerLayout = findViewById(R.id.bingkisan_detail_activity_numberpicker_layout);
			numberPickerPlus = (Button) findViewById(R.id.bingkisan_detail_activity_numberpicker_plus);
			numberPickerMinus = (Button) findViewById(R.id.bingkisan_detail_activity_numberpicker_minus);
			numberPickerText = (TextView) findViewById(R.id.bingkisan_detail_activity_numberpicker_text);

			totalText = (TextView) findViewById(R.id.bingkisan_detail_activity_total_text);
			cartButton = (Button) findViewById(R.id.bingkisan_detail_activity_cart);

			// Obtain the FirebaseAnalytics instance.
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

			cartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					startActivity(new Intent(act(), CartActivity.class));

				}
			});

			// Tapping the reload view goes back to the loading layout and repeats the same API
			// request.
			reloadLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					defaultLayout.setVisibility(View.VISIBLE);
					reloadLayout.setVisibility(View.GONE);
					mainLayout.setVisibility(View.GONE);

					loadData();
				}
			});

			if (getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN)) {

				bingkisan = getIntent().getParcelableExtra(INDICATOR_EXTRA_BINGKISAN);

				initToolbar((Toolbar) findViewById(R.id.bingkisan_detail_activity_toolbar),
						bingkisan.getName());

				displayData();

			}
			else if (getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN_ID)) {

				// Strips the cart-key prefix before parsing, e.g. "BING_12 " becomes 12; a value
				// that is still not numeric makes Integer.valueOf throw NumberFormatException.
				bingkisanId = Integer.valueOf(getIntent().getStringExtra(INDICATOR_EXTRA_BINGKISAN_ID).replace("BING_", "").trim());

				// load data dulu, isi nama product dulu sementara
				loadData();

				initToolbar((Toolbar) findViewById(R.id.bingkisan_detail_activity_toolbar),
						getIntent().hasExtra(INDICATOR_EXTRA_BINGKISAN_NAME) ?
								getIntent().getStringExtra(INDICATOR_EXTRA_BINGKISAN_NAME) :
								getString(R.string.loading_title));

			}

			// The first buy tap swaps the buy button for the number picker and adds one unit, the
			// same step as the plus button.
			buyLayout.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					numberPickerLayout.setVisibility(View.VISIBLE);
					buyLayout.setVisibility(View.GONE);

					Integer quantity = Integer.parseInt(numberPickerText.getText().toString());
					quantity++;

					// A max of zero or less falls back to the app-wide limit; e.g. max 3 with the
					// picker at "3" gives 4 > 3, so nothing is added.
					Integer maxQty = bingkisan.getMaxQty() <= 0 ?
							AppUtils.MAXIMUM_BUY_BINGKISAN :
							bingkisan.getMaxQty();

					if (quantity <= maxQty) {

						// Each cart call carries a single unit, so its subtotal is just one unit
						// price.
						double subtotal = (1 * (bingkisan.getPrice()));

						String bingkisanUnit = bingkisan.getSatuanBingkisan();

						// The "BING_" prefixed id is the cart key that updateCartTotal uses for
						// lookups, so both must stay in the same format.
						AppUtils.getInstance().addToCart(act(), new Cart("BING_"+bingkisan.getID().toString(),
								bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(),
								bingkisan.getPriceOld(),
								bingkisan.getMaxQty(),
								AppUtils.STEP_BUY, bingkisan.getResep(),
								1d, subtotal, bingkisanUnit, 0, "", ""));

						numberPickerText.setText(String.valueOf(quantity));
					}
				}
			}));
		}
		else {
			// No Bingkisan or id was passed, so there is nothing to show.
			DebugUtils.getInstance().v(getTag(), "bingkisan extra empty");
			finish();
		}
	}

	@Override
	public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> result) {

		if (callIndicator == INDICATOR_CALL_BINGKISAN) {

			JsonObject response = result.body().getAsJsonObject();

			// Only success == 1 with a data field updates the screen; any other reply leaves the
			// loading layout as it is.
			if (response.has("success") && response.get("success").getAsInt() == 1) {

				if (response.has("data")) {

					bingkisan = AppUtils.getInstance().gsonFormatter()
							.fromJson(response.get("data"), Bingkisan.class);
					displayData();
				}

			}
		}
		else {
			super.doOnApiCallSuccess(callIndicator, result);
		}

	}

	@Override
	public void doOnApiCallFail(int callIndicator, String errorMessage) {

		if (callIndicator == INDICATOR_CALL_BINGKISAN) {

			// showReloadPage decides between offering the reload layout and closing the screen.
			if (AppUtils.getInstance().showReloadPage(act(), errorMessage)) {

				super.doOnApiCallFail(callIndicator, errorMessage);

				defaultLayout.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);
				mainLayout.setVisibility(View.GONE);
			}
			else {
				finish();
			}

		}

	}

	@Override
	public Call<JsonObject> getCall(int index) {
		switch (index) {
			// Requests the Bingkisan by bingkisanId together with the current user id from the
			// local database.
			case INDICATOR_CALL_BINGKISAN : return getApiService().detailBingkisan(bingkisanId,
					getDbHelper().getUserId());
			default: return super.getCall(index);
		}
	}

	private void displayData() {

		// The parsed response can be null, and every later step dereferences it, so the screen is
		// closed instead.
		if (bingkisan == null) {
			DebugUtils.getInstance().v(getTag(), "display bingkisan is null");
			finish();
			return;
		}

		// diisi lagi setelah data di dapat
		if (getSupportActionBar()!=null) {
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setTitle(bingkisan.getName());
		}

		if (priceTextOld!=null &&
				bingkisan.getPriceOld()!=null) {

			// The old price is struck through and shown only when it is higher than the current
			// price.
			if (bingkisan.getPrice() < bingkisan.getPriceOld()) {

				priceTextOld.setVisibility(View.VISIBLE);
				priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
				priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() |
						Paint.STRIKE_THRU_TEXT_FLAG);

			}

		}

		// Price text is the formatted price followed by " / " and the lowercased unit.
		String price = AppUtils.getInstance().currencyFormat(bingkisan.getPrice()) + " / " + bingkisan.getSatuanBingkisan().toLowerCase();

		titleText.setText(bingkisan.getName());
		priceText.setText(price);

		// An image name that is null, empty or the literal text "null" gets the no-image drawable
		// instead of a Glide load.
		if (bingkisan.getImage() != null &&
				!bingkisan.getImage().isEmpty() &&
				!bingkisan.getImage().equals("null") &&
				act() != null) {

			Glide.with(act())
					.load(LinkUtil.getInstance().getImageBingkisanBaseUrl()+bingkisan.getImage())
					.diskCacheStrategy(DiskCacheStrategy.ALL)     //caching
					.placeholder(R.drawable.product_placeholder)
					.error(R.drawable.noimage)
					.into(imageView);
		}
		else {
			imageView.setImageResource(R.drawable.noimage);
		}

		// Each contained product is wrapped so the shared product list adapter can show it in a
		// grid sized to the screen.
		List<ProductOrBingkisan> productOrBingkisanList = new ArrayList<>();
		for (Product item : bingkisan.getIsiBingkisan()) {
			productOrBingkisanList.add(new ProductOrBingkisan(item));
		}

		recyclerView.setLayoutManager(new ProductListGridLayoutManager(act(), AppUtils.getInstance()
				.gridColumnBasedOnScreenSize(act())));
		recyclerView.setAdapter(new ProductListRecyclerAdapter(this, productOrBingkisanList, true));

		// Listeners are set here, not in onCreate, because they need the loaded Bingkisan; each
		// display replaces the earlier ones.
		numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer quantity = Integer.parseInt(numberPickerText.getText().toString());
				quantity++;

				Integer maxQty = bingkisan.getMaxQty() <= 0 ?
						AppUtils.MAXIMUM_BUY_BINGKISAN :
						bingkisan.getMaxQty();

				if (quantity <= maxQty) {

					double subtotal = (1 * (bingkisan.getPrice()));

					String bingkisanUnit = bingkisan.getSatuanBingkisan();

					AppUtils.getInstance().addToCart(act(), new Cart("BING_"+bingkisan.getID().toString(),
							bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(),
							bingkisan.getPriceOld(),
							bingkisan.getMaxQty(),
							AppUtils.STEP_BUY, bingkisan.getResep(),
							1d, subtotal, bingkisanUnit, 0, "", ""));

					numberPickerText.setText(String.valueOf(quantity));
				}
			}
		}));

		numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer quantity = Integer.parseInt(numberPickerText.getText().toString());
				quantity--;

				// Quantity is read from the picker text; e.g. "1" becomes 0, one unit is removed
				// and the buy button returns, while "0" becomes -1 and nothing changes.
				if (quantity >= 0) {

					double subtotal = (1 * (bingkisan.getPrice()));

					String bingkisanUnit = bingkisan.getSatuanBingkisan();

					AppUtils.getInstance().subtractFromCart(act(), new Cart("BING_"+bingkisan.getID().toString(),
							bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(),
							bingkisan.getPriceOld(),
							bingkisan.getMaxQty(),
							AppUtils.STEP_BUY, bingkisan.getResep(), 1d, subtotal,
							bingkisanUnit, 0, "", ""));

					numberPickerText.setText(String.valueOf(quantity));
				}

				if (quantity == 0) {

					buyLayout.setVisibility(View.VISIBLE);
					numberPickerLayout.setVisibility(View.GONE);
				}
			}
		}));

		// When out of stock the buy button is hidden and the price text is anchored to the left of
		// the out-of-stock view so they do not overlap.
		if (bingkisan.isOutOfStock()) {
			buyLayout.setVisibility(View.GONE);
			outStockLayout.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceText.getLayoutParams();
			params.addRule(RelativeLayout.LEFT_OF, R.id.bingkisan_detail_activity_outstock);
			priceText.setLayoutParams(params);
		}
		else {
			buyLayout.setVisibility(View.VISIBLE);
			outStockLayout.setVisibility(View.GONE);
		}

		defaultLayout.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);

		// Syncs the picker with any quantity already in the cart, so reopening the screen shows
		// the stored count.
		updateCartTotal();
	}

	public void addFirebaseEvent() {

		Bundle firebaseParams = new Bundle();

		// Logs the "add_troli" event with no parameters.
		mFirebaseAnalytics.logEvent("add_troli",firebaseParams);
	}

	/**
	 * Opens the product detail screen for one contained product, passing its id and name as
	 * extras.
	 */
	public void goToProductDetail(Integer productId, String productName) {

		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
		intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
		startActivity(intent);

	}

	private void loadData() {

		initApiCall(INDICATOR_CALL_BINGKISAN);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The cart item is kept so updateCartTotal can refresh its badge after cart changes.
		getMenuInflater().inflate(R.menu.menu_cart_only, menu);

		menuItemCart = menu.findItem(R.id.menu_cart_only_cart);
		setBadgeCount(this, menuItemCart);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		// Refreshing on resume picks up cart changes made elsewhere, such as in the cart screen.
		super.onResume();

		updateCartTotal();

	}

	public void updateCartTotal() {

		// While the Bingkisan is still loading there is no cart key, so only the overall total is
		// refreshed.
		if (bingkisan != null) {

			numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(getDbHelper().getProductQuantityInCart("BING_"+bingkisan.getID().toString())));

			// A positive stored quantity means the item is already in the cart, so the picker
			// replaces the buy button.
			if (getDbHelper().getProductQuantityInCart("BING_"+bingkisan.getID().toString()) > 0) {
				buyLayout.setVisibility(View.GONE);
				numberPickerLayout.setVisibility(View.VISIBLE);
			}
		}

		// The total sums the subtotals of every cart item, not just this Bingkisan.
		double total = 0d;
		for (Cart item: getDbHelper().getCart()) {
			total += item.getSubtotal();
		}
		totalText.setText(AppUtils.getInstance().currencyFormat(total));

		setBadgeCount(this, menuItemCart);
	}

	public boolean isButtonHeightDeclared() {
		return buttonLayoutHeight > 0 ? true : false;
	}

	public void setButtonLayoutHeight(int buttonLayoutHeight) {
		this.buttonLayoutHeight = buttonLayoutHeight;
	}

	public int getButtonLayoutHeight() {
		return buttonLayoutHeight;
	}
}
