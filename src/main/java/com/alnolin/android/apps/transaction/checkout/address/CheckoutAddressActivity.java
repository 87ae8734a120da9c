/*
 * Collects the delivery address and the shipping retrieval method for a checkout, shows a subtotal
 * and shipping summary, and passes the choices on to the payment step. onCreate reads the intent
 * to pick a flow (cart checkout, resep, request, choose-payment for an existing order code, or
 * without login) and starts a chain of API calls: load user, then load address, then the address
 * shipping call; choose-payment goes straight to its own shipping call. The shipping reply builds
 * the method list and its category views on the first call and only updates prices and active
 * flags on later calls. The selection methods keep selectedShippingRetrievalCategory,
 * selectedShippingRetrievalMethod, waktuEstimasi and the packing kayu flags in step, and each ends
 * in calculateTotal. The confirm button checks the selection and time, then forwards everything as
 * intent extras.
 */
package com.alnolin.android.apps.transaction.checkout.address;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.ListAddressActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.CheckoutRecyclerShippingRetrieval;
import com.alnolin.android.apps.transaction.RequestProductActivity;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.ShippingRetrievalCategory;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;
import com.alnolin.android.apps.transaction.checkout.InactiveCheckoutActivity;
import com.alnolin.android.apps.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import com.alnolin.android.apps.transaction.checkout.payment.CheckoutPaymentShippingActivity;
import com.alnolin.android.apps.transaction.checkout.payment.CheckoutWaktuEstimasiDialog;
import com.alnolin.android.apps.transaction.checkout.payment.ListOutletActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class CheckoutAddressActivity extends ApiSupportedActivity
{
	/**
	 * Call ids given to initApiCall; getCall builds the request for each id and doOnApiCallSuccess
	 * handles its reply.
	 */
	private static final int INDICATOR_CALL_LOAD_USER = 1;
	private static final int INDICATOR_CALL_LOAD_ADDRESS = 2;
	private static final int INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING = 4;
	private static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 5;
	/**
	 * Intent extra keys read in onCreate; callers must use these exact strings.
	 */
	public static final String INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP";
	public static final String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";
	public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
	public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
	public static final String INDICATOR_EXTRA_DS_INV = "INDICATOR_EXTRA_DS_INV";
	public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";

	public static final String INDICATOR_EXTRA_METHOD_SHIPPING = "INDICATOR_EXTRA_METHOD_SHIPPING";

	/**
	 * Request codes for startActivityForResult; onActivityResult branches on them to tell each
	 * result apart.
	 */
	private static final int INDICATOR_INTENT_SENDER_RECEIVER = 3;
	private final int INDICATOR_INTENT_DATE_DIALOG = 6;
	private final int INDICATOR_INTENT_CHOOSE_OUTLET = 7;
	private final int INDICATOR_INTENT_CHOOSE_ADDRESS = 8;
	private final int INDICATOR_INTENT_SUCCESS_PORTER = 9;
	private final int INDICATOR_INTENT_INACTIVE_CHECKOUT = 10;
	public static final String INDICATOR_EXTRA_ACCOUNT = "INDICATOR_EXTRA_ACCOUNT";
	public static final String INDICATOR_EXTRA_PRODUCT = "INDICATOR_EXTRA_PRODUCT";
	public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT = "INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT";
	public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
	public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
	public static final String INDICATOR_EXTRA_POTONGAN_ONGKIR = "INDICATOR_EXTRA_POTONGAN_ONGKIR";
	public static final String INDICATOR_EXTRA_SUBTOTAL = "INDICATOR_EXTRA_SUBTOTAL";

	//-- Transaction
	public boolean isChoosePayment = false;
	public boolean isFromResep = false;
	public boolean isFromRequest = false;
	public boolean isWithoutLogin = false;
	/**
	 * False until the first shipping reply; it decides whether the method list is built from
	 * scratch with loadShipping or updated in place by index.
	 */
	boolean isAdressShippingCalled = false;
	/**
	 * Set true when the account has no address or the screen was opened without login.
	 */
	boolean isEmptyAddress = false;
	/**
	 * Packing kayu state from the shipping reply: enabled comes from isPackingKayu equal to 1,
	 * must is true when the reply names products that need it.
	 */
	boolean packingKayuEnabled = false;
	boolean packingKayuMust = false;
	/**
	 * paketExpress is true only while PAKET EKSPRES is selected; usePackingKayu decides whether
	 * the payment step receives the kayu cost split out of the shipping cost.
	 */
	boolean paketExpress = false;
	boolean usePackingKayu = false;

	/**
	 * Outlet data for AMBIL DI APOTEK comes from the shipping reply and can be replaced by the
	 * outlet chooser result; the hours are either both set or both null.
	 */
	String orderCode;
	String checkoutDeliverySource;
	String checkoutAmbilDiApotekId;
	String checkoutAmbilDiApotekName;
	String checkoutAmbilDiApotekAddress;
	String checkoutAmbilDiApotekHourOpen;
	String checkoutAmbilDiApotekHourClosed;
	String resepImagePathForCheckout;
	String dokterSiagaInvoiceNo;
	String dokterSiagaInvNo;

	String metodeShipping;
	/**
	 * These three come from the intent with -1 when missing, and only values above zero are used
	 * by getSubtotal and calculateTotal.
	 */
	double voucherVal; //--- Menyimpan nilai voucher
	double potonganOngkirValue;
	double subtotalFromDetail;

	/**
	 * -1 means no shipping price is known; calculateTotal then adds nothing for shipping and shows
	 * a text label instead of an amount.
	 */
	double shippingCost = -1;
	/**
	 * Cost of packing kayu from the harga field of the shipping reply; it is added to the PAKET
	 * REGULER price while packing kayu is in use.
	 */
	double packingKayuCost = 0;

	Account account;
	Account tmpAccount;
	Address userAddress;
	Product product;
	CheckoutCarts checkoutCarts;

	Button confirmButton;
	Button changeAddress;
	RecyclerView summaryRecycler;
	NestedScrollView nestedScrollView;
	CheckBox checkboxPackingKayu;
	TextView textTimeTitle;
	TextView textUserName;
	TextView textUserAddress;
	View buttonForcePriceWithoutPromo;

	LinearLayout buttonLayout;
	RelativeLayout mainLayout;
	RelativeLayout defaultLayout;
	LinearLayout addressLayout;
	LinearLayout timeLayout;
	LinearLayout summaryLayout;
	LinearLayout packingkayulayout;

	/**
	 * Chosen pickup or delivery time; it is reset to null whenever a metode other than AMBIL DI
	 * APOTEK is selected, and can be set again from the date dialog.
	 */
	Date waktuEstimasi;
	EditText editShippingRetrievalTime;

	String checkoutDeliverySourceType = "";
	String paketDisableMessage = "";

	//-- Force Price Without Promo
	View viewForcePriceWithoutPromo;
	boolean forcePriceWithoutPromo = false;

	/**
	 * Positions passed to and returned by the address and outlet list screens so they can open on
	 * the last choice.
	 */
	int addressPosition = 0;
	int outletPosition = 0;
	/**
	 * Indexes into shippingRetrievalList (not into a category) of the AMBIL DI APOTEK and PAKET
	 * REGULER methods; both stay 0 when no method matches.
	 */
	int positionADA = 0;
	int positionPaket = 0;
	TextView textAddressType;
	TextView textTotal;
	TextView textInfo;
	TextView textErrorPaket;
	Double subtotalOverride;

	//Packing Kayu
	TextView textPackingkayuMust;

	/**
	 * The display format is only for the edit text; the data format is the one sent in intents and
	 * parsed back from the date dialog, so both sides must agree on it.
	 */
	private final SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
	private final SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());

	/**
	 * Currently opened category and selected method; either may be null before the user chooses or
	 * after the selected method turns inactive.
	 */
	ShippingRetrievalCategory selectedShippingRetrievalCategory = null;
	ShippingRetrievalMethod selectedShippingRetrievalMethod = null;

	/**
	 * shippingList comes from the local database and maps a retrieval metode to a ShippingMethod
	 * at confirm time; the two retrieval lists are filled from the shipping reply.
	 */
	List<ShippingMethod> shippingList = new ArrayList<>();
	List<ShippingRetrievalCategory> shippingRetrievalCategories = new ArrayList<>();
	List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();

	/**
	 * One empty message list per shipping metode name, created in onCreate.
	 */
	Map<String, List<String>> shippingDisableMessage = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//-- Set layout and action bar
		setContentView(R.layout.checkout_address_activity);

		DebugUtils.getInstance().v("onCreate: CheckoutAddressActivity");

		// From API 33 the typed getParcelableExtra is used; older versions fall back to the
		// untyped call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			account = getIntent().getParcelableExtra(INDICATOR_EXTRA_ACCOUNT, Account.class);
		else
			account = getIntent().getParcelableExtra(INDICATOR_EXTRA_ACCOUNT);

		isFromResep = getIntentExtra(INDICATOR_EXTRA_RESEP, Boolean.class);
		isFromRequest = getIntentExtra(INDICATOR_EXTRA_REQUEST, Boolean.class);
		// A string order code puts the screen into choose-payment mode for an existing order.
		if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class))
		{
			orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
			isChoosePayment = true;
		}

		// With no cart extra and none of the resep, request or choose-payment flows there is
		// nothing to check out, so the activity closes before any view is bound.
		if (!getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class) && !isFromResep && !isFromRequest && !isChoosePayment)
		{
			finish();
			return;
		}

		product = getIntent().getParcelableExtra(INDICATOR_EXTRA_PRODUCT);

		if (getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT, String.class))
			resepImagePathForCheckout = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT);

		// An empty path is turned into null so a missing image has a single value from here on.
		if (resepImagePathForCheckout != null && resepImagePathForCheckout.isEmpty())
			resepImagePathForCheckout = null;

		//-- Ambil cart nya dari intent
		if (!isFromResep && !isChoosePayment) checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);

		if (getIntentExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class))
			dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);

		//--- dsInv untuk diteruskan ke halaman pembayaran
		dokterSiagaInvNo = getIntent().getStringExtra(INDICATOR_EXTRA_DS_INV);
		metodeShipping = getIntent().getStringExtra(INDICATOR_EXTRA_METHOD_SHIPPING);
		// Missing values become -1, which later checks treat the same as no voucher, no discount
		// and no detail subtotal.
		voucherVal = getIntent().getDoubleExtra(INDICATOR_EXTRA_VOUCHER, -1);
		potonganOngkirValue = getIntent().getDoubleExtra(INDICATOR_EXTRA_POTONGAN_ONGKIR, -1);
		subtotalFromDetail = getIntent().getDoubleExtra(INDICATOR_EXTRA_SUBTOTAL, -1);

		//-- Ambil layout yang digunakan
		final Toolbar toolbar = findViewById(R.id.toolbar);
		addressLayout = findViewById(R.id.checkout_address_activity_address_layout);
		buttonLayout = findViewById(R.id.checkout_address_activity_button_add_container);
		changeAddress = findViewById(R.id.checkout_address_activity_button_change_address);
		checkboxPackingKayu = findViewById(R.id.checkout_address_activity_checkbox_packing_kayu);
		confirmButton = findViewById(R.id.checkout_address_activity_button_confirm);
		defaultLayout = findViewById(R.id.checkout_address_activity_layout_default);
		editShippingRetrievalTime = findViewById(R.id.checkout_address_activity_edit_shipping_time);
		mainLayout = findViewById(R.id.checkout_address_activity_layout_main);
		nestedScrollView = findViewById(R.id.checkout_address_activity_scroll_layout);
		packingkayulayout = findViewById(R.id.checkout_address_activity_packing_kayu_layout);
		textPackingkayuMust = findViewById(R.id.checkout_address_activity_text_packing_kayu_must);
		summaryLayout = findViewById(R.id.checkout_address_activity_summary_layout);
		summaryRecycler = findViewById(R.id.checkout_address_activity_summary_recycler);
		textAddressType = findViewById(R.id.checkout_address_text_address_type);
		textErrorPaket = findViewById(R.id.checkout_address_activity_error_paket_text);
		textInfo = findViewById(R.id.checkout_address_activity_info_text);
		textTimeTitle = findViewById(R.id.checkout_address_activity_time_title);
		textTotal = findViewById(R.id.checkout_address_activity_text_total);
		textUserAddress = findViewById(R.id.checkout_address_activity_user_address);
		textUserName = findViewById(R.id.checkout_address_activity_text_user_name);
		timeLayout = findViewById(R.id.checkout_address_activity_time_layout);
		viewForcePriceWithoutPromo = findViewById(R.id.checkout_address_activity_force_promo_outlet_layout);
		buttonForcePriceWithoutPromo = findViewById(R.id.checkout_address_activity_force_promo_outlet_button);

		// Opens the address list at the current position; the result comes back under
		// INDICATOR_INTENT_CHOOSE_ADDRESS.
		changeAddress.setOnClickListener(view ->
		{
			Intent intent = new Intent(act(), ListAddressActivity.class);
			intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
			intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
			startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_ADDRESS);
		});

		initToolbar(toolbar, isFromResep || isFromRequest ? getString(R.string.checkout_address_title_if_from_resep) : getString(R.string.checkout_step_1), true);
		// Loaded once here; initCheckoutPaymentShipping searches it to find the ShippingMethod
		// that goes with the chosen retrieval metode.
		shippingList = getDbHelper().getShippingMethodList();
		packingkayulayout.setOnClickListener(view ->  new AlertDialog.Builder(act()).setMessage(R.string.checkout_packing_kayu_keterangan)
				.setPositiveButton("OK", null)
				.setNegativeButton("", null)
				.show());
		// For AMBIL DI APOTEK the dialog gets no date picker and receives the outlet hours only
		// when both are valid; other metodes get the date picker, and no method at all sends no
		// flag.
		editShippingRetrievalTime.setOnClickListener(view ->
		{
			Intent intent = new Intent(act(), CheckoutWaktuEstimasiDialog.class);
			if (selectedShippingRetrievalMethod != null)
			{
				intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShippingRetrievalMethod.getMetode());
				if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK"))
				{
					intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", false);
					if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed))
					{
						intent.putExtra("INDICATOR_EXTRA_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
						intent.putExtra("INDICATOR_EXTRA_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
					}
				}
				else
					intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
			}

			// The current time is passed in the data format so the dialog can preset it; the
			// result is parsed back in onActivityResult.
			if (waktuEstimasi != null)
				intent.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", dateFormatterData.format(waktuEstimasi));

			startActivityForResult(intent, INDICATOR_INTENT_DATE_DIALOG);
		});

		summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
		summaryRecycler.setHasFixedSize(true);
		// Runs before any shipping reply, so the summary shows the subtotal with the shipping
		// label text and no shipping amount.
		calculateTotal();

		//-- Create map key
		shippingDisableMessage.put("UNDER ONE HOUR", new ArrayList<>());
		shippingDisableMessage.put("LANGSUNG", new ArrayList<>());
		shippingDisableMessage.put("PAKET", new ArrayList<>());
		shippingDisableMessage.put("AMBIL DI APOTEK", new ArrayList<>());

		// The lambda reads userAddress when the button is clicked, so it uses whatever address is
		// current at that moment.
		confirmButton.setOnClickListener(view -> initCheckoutPaymentShipping(userAddress));
		// The assignment inside the condition stores the flag; the without-login flow stops here
		// without any API call and with isEmptyAddress set.
		if ((isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class)))
		{
			isEmptyAddress = true;
			return;
		}

		//--- Start Start API Call
		if (isChoosePayment)
		{
			// Choose-payment takes the account from the local database, hides the address section
			// and makes one call that returns the shipping data for the order.
			account = getDbHelper().getLoggedinAccount();
			addressLayout.setVisibility(View.GONE);
			setProgressDialog(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, "Loading");
			setCallAllowReload(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, true);
			initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
		}
		else
		{
			// Forcing the price without promo sets the flag that getCall sends and repeats the
			// shipping call; this button is wired only outside choose-payment.
			buttonForcePriceWithoutPromo.setOnClickListener(view ->
			{
				forcePriceWithoutPromo = true;
				setProgressDialog(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, "Loading");
				setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
				initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
			});

			// The cart, resep and request flows all start with the load user call; its reply
			// decides the next step in doOnApiCallSuccess.
			setCallRequiredField(INDICATOR_CALL_LOAD_USER, "data");
			setCallAllowReload(INDICATOR_CALL_LOAD_USER, true);
			initApiCall(INDICATOR_CALL_LOAD_USER);
		}
	}

	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	//-- Add shipping method to screen
	public void loadShipping()
	{
		// Groups shippingRetrievalList into categories by category name and inflates one header
		// and recycler per category; it must run only once per list because it appends to
		// shippingRetrievalCategories and to the layout.
		int i = 0;

		//-- Looping untuk dijadikan ke bentuk list payment untuk masing masing category yang ada
		for (ShippingRetrievalMethod shippingRetrievalMethod : shippingRetrievalList)
		{
			// If several methods match, the last one wins; if none match, positionADA keeps 0.
			if (shippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) positionADA = i;

			boolean isReady = false;
			// Linear search for a category with the same header text; the first method of a
			// category creates it, so categories keep the order of first appearance, e.g. methods
			// A(X), B(Y), C(X) give X:[A, C] and Y:[B].
			for (ShippingRetrievalCategory shippingRetrievalCategory : shippingRetrievalCategories)
			{
				if (shippingRetrievalCategory.getHeaderText().equals(shippingRetrievalMethod.getCategory()))
				{
					isReady = true;
					shippingRetrievalCategory.addToList(shippingRetrievalMethod);
					break;
				}
			}

			if (!isReady)
			{
				ShippingRetrievalCategory shippingRetrievalCategory = new ShippingRetrievalCategory();
				shippingRetrievalCategory.setHeaderText(shippingRetrievalMethod.getCategory());
				shippingRetrievalCategory.addToList(shippingRetrievalMethod);
				shippingRetrievalCategories.add(shippingRetrievalCategory);
			}
			if (shippingRetrievalMethod.getMetode().equals("PAKET REGULER")) positionPaket = i;
			i++;
		}

		//-- Load ke screen
		LinearLayout linearRecycler = findViewById(R.id.checkout_address_activity_shipping_retrieval_linear);
		for (ShippingRetrievalCategory shippingRetrievalCategory : shippingRetrievalCategories)
		{
			//--- Get View and find all component
			View view = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, linearRecycler, false);
			linearRecycler.addView(view);

			TextView textHeader = view.findViewById(R.id.checkout_payment_category_header_text);
			ImageView imageChevron = view.findViewById(R.id.checkout_payment_category_chevron);
			textHeader.setText(shippingRetrievalCategory.getHeaderText());

			View viewHeader = view.findViewById(R.id.checkout_payment_category_header);
			RecyclerView recyclerPayment = view.findViewById(R.id.checkout_payment_category_recycler);

			// The adapter is built for every category but attached only when the category has
			// methods.
			CheckoutRecyclerShippingRetrieval checkoutRecyclerShippingRetrieval = new CheckoutRecyclerShippingRetrieval(CheckoutAddressActivity.this, shippingRetrievalCategory.getList());

			if (shippingRetrievalCategory.getList() != null && !shippingRetrievalCategory.getList().isEmpty())
			{
				//-- Set Adapter for the payment recycler
				recyclerPayment.setLayoutManager(new LinearLayoutManager(act()));
				recyclerPayment.setHasFixedSize(true);
				recyclerPayment.setAdapter(checkoutRecyclerShippingRetrieval);

				//-- Set header collapsible rule
				viewHeader.setOnClickListener(view1 -> setSelectedShippingRetrievalCategoryPosition(shippingRetrievalCategory));
				viewHeader.setVisibility(View.VISIBLE);
				recyclerPayment.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHeader.setVisibility(View.GONE);
				recyclerPayment.setVisibility(View.GONE);
			}
			// The views are kept on the category so updateShipping and
			// setSelectedShippingRetrievalCategoryPosition can collapse, select and restyle it
			// later.
			shippingRetrievalCategory.setHeader(viewHeader).setHeaderTextView(textHeader).setRecycler(recyclerPayment).setImageChevron(imageChevron);

			//-- Jika bukan AMBIL DI APOTEK maka atur checkbox packing kayu
			if (!shippingRetrievalCategory.getHeaderText().equals("AMBIL DI APOTEK"))
			{
				// This default check is why the first shipping reply adds the kayu cost to PAKET
				// REGULER when packing kayu is enabled.
				checkboxPackingKayu.setChecked(true);
			}
			// Only one change listener can be attached, so the category holding PAKET REGULER
			// owns the checkbox. The box is checked before the listener is attached, so this
			// initial check does not change any price.
			if (!shippingRetrievalCategory.getHeaderText().equals("AMBIL DI APOTEK") && shippingRetrievalCategory.getList().contains(shippingRetrievalList.get(positionPaket)))
			{
				// Only the category holding the method at positionPaket installs a listener, so
				// toggling the box reprices just that method.
				checkboxPackingKayu.setOnCheckedChangeListener( (compoundButton, b) ->
				{
					// The index is looked up when the box changes, so it follows the method even
					// if the category list was reordered.
					int pos = shippingRetrievalCategory.getList().indexOf(shippingRetrievalList.get(positionPaket));
					if (pos >= 0)
					{
						Double price = shippingRetrievalCategory.getList().get(pos).getPrice();
						// The stored PAKET REGULER price includes packing kayu while the box is
						// checked. Unchecking takes the cost off and checking adds it again. For
						// example, 25000 with a kayu cost of 5000 becomes 20000 when unchecked.
						if (checkboxPackingKayu.isChecked())
						{
							price += packingKayuCost;
							usePackingKayu = true;
						}
						else
						{
							price -= packingKayuCost;
							usePackingKayu = false;
						}

						// The adapter shows the new price and the summary is recomputed with the
						// current selection.
						checkoutRecyclerShippingRetrieval.changePrice(pos, price);
						calculateTotal();
					}
				});
			}
		}
	}

	//-- Ketika terdapat update shipping method set lagi yang enable apa yang tidak
	//-- Hanya bisa dipanggil ketika recycler sudah diload
	public void updateShipping()
	{
		// The block runs 100 ms after the call on the calling thread's looper, so code that runs
		// after updateShipping, such as the deactivation check in doOnApiCallSuccess, finishes
		// before the views are refreshed; loadShipping must have run so every category has its
		// header and recycler.
		new Handler().postDelayed(() ->
		{
			//-- Lakukan pemeriksaan apa saja yang bisa dan tidak bisa
			for (ShippingRetrievalMethod shippingRetrievalMethod : shippingRetrievalList)
				shippingRetrievalMethod.setEnabled(act(), shippingRetrievalMethod.isActive());

			for (ShippingRetrievalCategory shippingRetrievalCategory : shippingRetrievalCategories)
			{
				//-- Matikan header beserta recyclernya
				shippingRetrievalCategory.getHeader().setSelected(false);
				shippingRetrievalCategory.getRecycler().setVisibility(View.GONE);

				//-- Khusus kategori yang hanya berisi 1 item
				if (shippingRetrievalCategory.getList().size() == 1)
				{
					ShippingRetrievalMethod shippingRetrievalMethod = shippingRetrievalCategory.getList().get(0);

					//-- Ambil view header agar bisa dikontrol
					View header = shippingRetrievalCategory.getHeader();
					ImageView imageChevron = shippingRetrievalCategory.getImageChevron();

					//-- Check jika shipping itu AMBIL_DI_APOTEK dan tidak available maka harus ada exception khusus
					if (shippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && !shippingRetrievalMethod.isActive())
					{
						header.setOnClickListener(view -> new MessageHelper(act()).setMessage("Metode AMBIL DI APOTEK belum tersedia di area Anda").show());
						header.setBackgroundResource(R.drawable.payment_category_disabled);
						imageChevron.setBackgroundResource(0);
					}
					else
					{
						header.setBackgroundResource(R.drawable.payment_category_selector);
						imageChevron.setBackgroundResource(R.drawable.chevron_down_layout);
						header.setOnClickListener(view -> setSelectedShippingRetrievalCategoryPosition(shippingRetrievalCategory));
					}
				}
				// Throws if a category has no adapter, which loadShipping only leaves for
				// categories with empty lists.
				Objects.requireNonNull(shippingRetrievalCategory.getRecycler().getAdapter()).notifyDataSetChanged();
			}

			//-- Untuk mengingat jenis shipping yang sebelumnya dipilih
			if (Holder.getInstance().getShippingRetrievalMethod() != null)
			{
				for (ShippingRetrievalMethod shippingRetrievalMethod : shippingRetrievalList)
					if (shippingRetrievalMethod != null && shippingRetrievalMethod.getMetode().equals(Holder.getInstance().getShippingRetrievalMethod().getMetode()) && shippingRetrievalMethod.isActive())
					{
						for (ShippingRetrievalCategory category : shippingRetrievalCategories)
							if (category.getList().contains(shippingRetrievalMethod))
							{
								setSelectedShippingRetrievalCategoryPosition(category);
							}

						setSelectedShippingRetrievalPosition(shippingRetrievalMethod);
					}
			}
		}, 100);
	}

	//-- Untuk set posisi shipping retrieval method
	public void setSelectedShippingRetrievalCategoryPosition(ShippingRetrievalCategory newSelectedShippingRetrievalCategory)
	{
		//-- Tutup yang sebelumnya
		if (selectedShippingRetrievalCategory != null)
		{
			selectedShippingRetrievalCategory.getHeader().setSelected(false);
			selectedShippingRetrievalCategory.getRecycler().setVisibility(View.GONE);
			selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
		}

		//-- Berpindah payment kategori
		selectedShippingRetrievalCategory = newSelectedShippingRetrievalCategory;

		//-- buka yang sekarang
		if (selectedShippingRetrievalCategory != null)
		{
			// The chevron background is cleared while the category is open.
			if (selectedShippingRetrievalCategory.getHeader() != null)
			{
				selectedShippingRetrievalCategory.getHeader().setSelected(true);
				selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(0);
			}

			if (selectedShippingRetrievalCategory.getRecycler() != null) selectedShippingRetrievalCategory.getRecycler().setVisibility(View.VISIBLE);

			// Opening a category selects its first method, but an inactive first method leaves the
			// earlier selection in place because setSelectedShippingRetrievalPosition ignores it.
			if (selectedShippingRetrievalCategory.getList() != null && !selectedShippingRetrievalCategory.getList().isEmpty())
				setSelectedShippingRetrievalPosition(selectedShippingRetrievalCategory.getList().get(0));

		}
		// Runs even when null is passed, so the summary always reflects the current selection.
		calculateTotal();
	}

	public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod newShippingRetrievalMethod)
	{
		//-- Jika metode shipping yang di hidden, silakan cari dulu yang sesuai dengan metode nama
		ShippingRetrievalMethod tmpShippingRetrievalMethod = null;
		// Resolves the given method to the instance in shippingRetrievalList by name, so a copy
		// from the Holder or a category works; the last name match wins.
		for (ShippingRetrievalMethod retrievalMethod : shippingRetrievalList)
			if (retrievalMethod.getName().equals(newShippingRetrievalMethod.getName()))
				tmpShippingRetrievalMethod = retrievalMethod;

		//-- Check jika isNull
		if (tmpShippingRetrievalMethod == null)
		{
			DebugUtils.getInstance().v(getTag(), "setSelectedRetrievalMethodPosition: selected shipping retrieval is null");
			return;
		}

		//-- Check jika metode yang dipilih tidak available maka tidak boleh dan disable
		if (!tmpShippingRetrievalMethod.isActive()) return;

		//-- Berpindah ke metode yang baru lagi
		if (selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getRadio() != null)
			selectedShippingRetrievalMethod.getRadio().setChecked(false);

		//-- Set yang baru
		selectedShippingRetrievalMethod = tmpShippingRetrievalMethod;

		//-- Set position dari metode yang dipilih aktif
		if (selectedShippingRetrievalMethod.getRadio() != null) selectedShippingRetrievalMethod.getRadio().setChecked(true);

		//-- Checking jika metode yang dipilih pakai ekspress disable packing kayu
		if (selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES") && checkboxPackingKayu.isChecked()) usePackingKayu = false;

			//-- Check jika paket reguler dan packing kayu dipilih maka gunakan packing kayu
		else if (selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") && packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) usePackingKayu = true;

		//-- Check jika metode adalah AMBIL DI APOTEK maka diatur waktu serta batas waktunya
		if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK"))
		{
			//-- Set calendar dan tambah value
			Calendar calendar = Calendar.getInstance();

			//-- Kasih waktu default pada layout
			calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") ? 2 : 3));
			// Seconds and milliseconds are not cleared, only the minute.
			calendar.set(Calendar.MINUTE, 0);

			waktuEstimasi = calendar.getTime();
			editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
		}
		else
			waktuEstimasi = null;

		paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");
		showTimeLayout(selectedShippingRetrievalMethod.getMetode());
		showPackingKayuLayout(selectedShippingRetrievalMethod.getMetode());
		calculateTotal();

		//-- Untuk mengingat method apa yang terkahir dipilih
		Holder.getInstance().setShippingRetrievalMethod(selectedShippingRetrievalMethod);
		DebugUtils.getInstance().v(getTag(), "setSelectedShippingRetrievalPosition: " + selectedShippingRetrievalMethod.getMetode());
	}

	//-- PACKING KAYU =====================================================================
	public void showPackingKayuLayout(String metode)
	{
		// The packing kayu row appears only for PAKET REGULER when the reply enabled packing kayu.
		if (metode.equals("PAKET REGULER") && packingKayuEnabled) packingkayulayout.setVisibility(View.VISIBLE);
		else packingkayulayout.setVisibility(View.GONE);
	}

	//-- SUMMARY =========================================================================
	public void showTimeLayout(String metode)
	{
		//-- Berdasarkan jenis metode shipping dipisahkan layoutnya
		if (metode.equals("AMBIL DI APOTEK"))
		{
			// The time row is shown only for AMBIL DI APOTEK, matching the only metode that gets a
			// default time.
			textTimeTitle.setText(getString(R.string.checkout_address_retrieval_title));
			timeLayout.setVisibility(View.VISIBLE);
		}
		else timeLayout.setVisibility(View.GONE);
	}

	//-- Calculate Total Summary
	public double getSubtotal()
	{
		// A positive subtotal from the intent wins; otherwise cart subtotals are summed, e.g.
		// carts of 10000 and 15000 give 25000, and no cart gives 0.
		double value = 0;
		if (subtotalFromDetail > 0) return subtotalFromDetail;
		if (checkoutCarts != null)
			for (Cart cart : checkoutCarts.getCartList())
				value += cart.getSubtotal();

		return value;
	}

	public void calculateTotal()
	{
		//-- Harga final
		double total;

		//-- Set shipping cost
		if (selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getPrice() != -1)
		{
			shippingCost = selectedShippingRetrievalMethod.getPrice();

			// The PAKET REGULER price includes packing kayu only while packing kayu is used. The
			// voucher shipping discount applies only when the chosen metode equals the one passed
			// in the intent. For example, 25000 with kayu minus a discount of 10000 gives 15000.
			if (selectedShippingRetrievalMethod.getMetode().equals(metodeShipping) && potonganOngkirValue > 0) shippingCost -= potonganOngkirValue;
		}
		else shippingCost = -1;

		//-- Hitung total nya
		if (voucherVal > 0) total = getSubtotal() + (shippingCost != -1 ? shippingCost : 0) - voucherVal;
		else total = getSubtotal() + (shippingCost != -1 ? shippingCost : 0);

		// Label shown in place of an amount while shippingCost is -1.
		String valueString = getString(R.string.transaction_pengiriman_handled);

		//-- Ubah shipping cost menjadi string
		if (shippingCost != -1) valueString = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true, true);

		//-- Setup dan tampilkan summary ke layout
		List<String[]> listSummary = new ArrayList<>();
		listSummary.add(new String[]{getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), ""});
		listSummary.add(new String[]{getString(R.string.transaction_pengiriman), valueString, ""});
		// A new adapter is set on every call, which rebuilds both summary rows.
		summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), listSummary, false));

		//-- Set Total Info
		textTotal.setText(AppUtils.getInstance().currencyFormat(total));
	}

	//-- Outlet Chooser ===========================================================================
	public void chooseOutlet()
	{
		// Does nothing without an address; it also needs checkoutCarts, whose cart list is sent to
		// the outlet list.
		if (userAddress != null)
		{
			Intent intent = new Intent(act(), ListOutletActivity.class);
			intent.putExtra("INDICATOR_EXTRA_OUTLET_ID_OLD", checkoutAmbilDiApotekId);
			intent.putExtra("INDICATOR_EXTRA_OUTLET_NAME_OLD", checkoutAmbilDiApotekName);
			intent.putExtra("INDICATOR_EXTRA_LATITUDE", String.valueOf(userAddress.getLatitude()));
			intent.putExtra("INDICATOR_EXTRA_LONGITUDE", String.valueOf(userAddress.getLongitude()));
			intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", outletPosition);
			intent.putParcelableArrayListExtra("INDICATOR_EXTRA_CART_LIST", new ArrayList<>(checkoutCarts.getCartList()));
			startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_OUTLET);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		//-- Tanggapi respon result tersebut
		if (requestCode == INDICATOR_INTENT_SENDER_RECEIVER)
		{
			if (isFromResep && intent != null)
			{
				Address sender = intent.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
				returnResep(sender);
			}
			else if (isFromRequest && intent != null)
			{
				Address sender = intent.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
				Intent intentRequest = new Intent(act(), RequestProductActivity.class);
				intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", sender);
				intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
				intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
				startActivity(intentRequest);
				finish();
			}
			else if (intent != null)
			{
				//-- Set userAddress yang baru, dan jika terpilih balik ke layout confirmAddress
				userAddress = intent.getParcelableExtra("INDICATOR_EXTRA_ADDRESS");
				// tmpAccount keeps this account so a later result without data can restore it.
				account = tmpAccount = intent.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
				textUserName.setText(userAddress.getName());
				textUserAddress.setText(userAddress.getAddressString());

				//-- Refresh alamat
				setProgressDialog(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, "Loading");
				setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
				initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
			}
			else if (tmpAccount != null)
			{
				//-- Jika tmpAccount tidak kosong tetapi hasil intentnya adalah null maka set tmp account ke main
				account = tmpAccount;
			}
			else if ((isWithoutLogin && userAddress == null) || resultCode != RESULT_OK)
			{
				//-- Check jika kalau tidak getback atau memilih alamat lain maka kembali
				finish();
			}
		}
		else if (requestCode == INDICATOR_INTENT_DATE_DIALOG)
		{
			// On a parse error the old waktuEstimasi is kept and shown again.
			if (resultCode == RESULT_OK && getIntentExtra(intent, "INDICATOR_EXTRA_RESULT", String.class))
			{
				String timeString = intent.getStringExtra("INDICATOR_EXTRA_RESULT");

				try {waktuEstimasi = dateFormatterData.parse(timeString);} catch (ParseException parseException) {parseException.printStackTrace();}
				if (waktuEstimasi != null) editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
			}
		}
		else if (requestCode == INDICATOR_INTENT_CHOOSE_OUTLET)
		{
			if (resultCode == RESULT_OK)
			{
				// A new outlet replaces id, name and address; its hours are kept only when both
				// are valid and cleared otherwise.
				String checkoutAmbilDiApotekNameThis = intent.getStringExtra("INDICATOR_EXTRA_OUTLET_NAME");
				String checkoutAmbilDiApotekIdThis = intent.getStringExtra("INDICATOR_EXTRA_OUTLET_ID");
				String checkoutAmbilDiApotekAddressThis = intent.getStringExtra("INDICATOR_EXTRA_OUTLET_ADDRESS");
				String hourOpen = intent.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_OPEN");
				String hourClosed = intent.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_CLOSED");
				outletPosition = intent.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
				checkoutAmbilDiApotekId = checkoutAmbilDiApotekIdThis;
				checkoutAmbilDiApotekName = checkoutAmbilDiApotekNameThis;
				checkoutAmbilDiApotekAddress = checkoutAmbilDiApotekAddressThis;

				if (DataUtils.getInstance().isValidStrings(hourOpen, hourClosed))
				{
					checkoutAmbilDiApotekHourOpen = hourOpen;
					checkoutAmbilDiApotekHourClosed = hourClosed;
				}
				else
				{
					checkoutAmbilDiApotekHourOpen = null;
					checkoutAmbilDiApotekHourClosed = null;
				}

				// The chosen outlet name becomes the note of the AMBIL DI APOTEK method at
				// positionADA.
				shippingRetrievalList.get(positionADA).setNote(checkoutAmbilDiApotekName);
			}
		}
		else if (requestCode == INDICATOR_INTENT_CHOOSE_ADDRESS)
		{
			if (resultCode == RESULT_OK)
			{
				// outletPosition goes back to 0 so the outlet list opens at its first entry for
				// the new address.
				userAddress = intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
				addressPosition = intent.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
				outletPosition = 0;
				textUserName.setText(userAddress.getName());
				textUserAddress.setText(userAddress.getAddressString());

				if (isFromRequest)
				{
					Intent intentRequest = new Intent(act(), RequestProductActivity.class);
					intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddress);
					intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
					intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
					startActivity(intentRequest);
					finish();
				}
				else if (isFromResep) returnResep(userAddress);
				else
				{
					//-- Refresh alamat
					setProgressDialog(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, "Loading");
					setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
					initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
				}
			}
			else if (isFromRequest || isFromResep) finish();
		}
		else if (requestCode == INDICATOR_INTENT_INACTIVE_CHECKOUT)
		{
			if (resultCode == RESULT_OK)
			{
				String action = intent.getStringExtra("INDICATOR_EXTRA_ACTION");
				if (action != null)
				{
					// Actions from the inactive checkout screen; an unknown action does nothing.
					switch (action)
					{
						case "address":
							Intent intentMain = new Intent(act(), ListAddressActivity.class);
							intentMain.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
							intentMain.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
							startActivityForResult(intentMain, INDICATOR_INTENT_CHOOSE_ADDRESS);
							break;
						// Rebuilds the checkout from the cart stored in the database and restarts
						// this screen if it is not empty, then falls through to finish like
						// "cart".
						case "remove":
							CheckoutCarts newCheckoutCart = new CheckoutCarts();
							newCheckoutCart.setCartList(getDbHelper().getCart());
							if (!newCheckoutCart.getCartList().isEmpty())
							{
								Intent checkoutIntent = new Intent(act(), CheckoutAddressActivity.class);
								checkoutIntent.putExtra(CheckoutAddressActivity.INDICATOR_EXTRA_CHECKOUT_CART, newCheckoutCart);
								startActivity(checkoutIntent);
							}
							//-- Lanjut ke finish seperti "cart"
						case "cart":
							finish();
							break;
						case "chat":
							ChatUtils.getInstance().initChat(act());
							finish();
							break;
					}
				}
			}
		}
		else if (requestCode == INDICATOR_INTENT_SUCCESS_PORTER) finish();
	}

	// ==================================================================================== //
	//-- API CALL =========================================================================
	@Override
	protected Call<JsonObject> getCall(int callId)
	{
		Call<JsonObject> call;

		// Uses the logged-in account from the database; without one the call falls through to
		// super.getCall.
		if (callId == INDICATOR_CALL_LOAD_USER)
		{
			//-- Call untuk load user
			showLoading();
			account = getDbHelper().getLoggedinAccount();
			if (account != null)
			{
				call = getApiService().profil(account.getUserId());
				return call;
			}
			DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
		}
		else if (callId == INDICATOR_CALL_LOAD_ADDRESS)
		{
			//-- Check jika account tidak null maka panggil
			if (account != null)
			{
				// The first address of this list becomes the default checkout address.
				call = getApiService().getAddressList(account.getUserId(), 1, 0);
				return call;
			}
			DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
		}
		else if (callId == INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING)
		{
			//-- Call api untuk load shipping method berdasarkan alamat
			Map<String, Object> params = new HashMap<>();

			//-- Untuk encode troli
			StringBuilder stringBuilderTroli = new StringBuilder();
			double subtotal = getSubtotal();

			//-- Looping dari semua produk yang ada didalamnya
			int i = 0;
			// Requires checkoutCarts, so this call is only valid in flows that read the cart.
			for (Cart cart : checkoutCarts.getCartList())
			{
				// Each line adds id, dash, formatted quantity and an ampersand; the trailing
				// ampersand is dropped before base64, e.g. two lines give P1-2&P2-1.
				stringBuilderTroli.append(cart.getProductId()).append("-").append(AppUtils.getInstance().standardNumberFormat(cart.getQuantity())).append("&");

				String productId = cart.getProductId();
				// Bingkisan items lose the prefix from their id and are flagged in both groups;
				// only other items send a name.
				if (productId.startsWith("BING_") || cart.isBingkisan)
				{
					productId = productId.replace("BING_", "");
					params.put("troli["+i+"][is_bingkisan]", true);
					params.put("packingkayu[items]["+i+"][is_bingkisan]", true);

				}
				else
					params.put("troli["+i+"][name]", cart.getProductName());

				params.put("troli["+i+"][id]", productId);
				// Quantity and price are truncated to int, e.g. 2.9 is sent as 2.
				params.put("troli["+i+"][qty]", Double.valueOf(cart.getQuantity()).intValue());
				params.put("troli["+i+"][price]", Double.valueOf(cart.getProductPrice()).intValue());

				//-- Packing Kayu
				params.put("packingkayu[items]["+i+"][id]", productId);
				params.put("packingkayu[items]["+i+"][qty]", Double.valueOf(cart.getQuantity()).intValue());
				params.put("packingkayu[items]["+i+"][price]", Double.valueOf(cart.getProductPrice()).intValue());

				i++;
			}

			//--- Encode base 64
			String tmp = AppUtils.getInstance().base64encode(stringBuilderTroli.toString().replaceAll("&$", ""));
			params.put("troliencoded", tmp + "");

			//-- Feed with key value map parameter
			params.put("address[city_id]", userAddress.getCityId());
			params.put("address[district_id]", userAddress.getDistrictId());
			params.put("subtotal", subtotal);

			// Coordinates are sent only when both are non-zero.
			if (userAddress.getLatitude() != 0 && userAddress.getLongitude() != 0)
			{
				params.put("address[latitude]", userAddress.getLatitude());
				params.put("address[longitude]", userAddress.getLongitude());
			}

			if (account != null) params.put("user_id", account.getUserId());
			// The address type is "baru" with no stored user id, "lain" when the address has an
			// id, and "saya" otherwise.
			if (getDbHelper().getUserId() == null)
				params.put("address[address_type]", "baru");
			else
			{
				if (userAddress.getId() != null)
				{
					params.put("address[address_type]", "lain");
					params.put("address[address_id]", userAddress.getId());
				}
				else
					params.put("address[address_type]", "saya");
			}

			//-- Untuk status toogle force price without promo
			if (forcePriceWithoutPromo) params.put("force_price_without_promo", true);

			//-- Check jika kalau ini dari ds
			if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) params.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);

			DebugUtils.getInstance().v(getTag(), "getCall: " + userAddress.getCityId() + " | " + userAddress.getDistrictId() + "|" + subtotal);
			call = getApiService().checkoutNewShipping(params);
			return call;
		}
		else if (callId == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA)
		{
			call = getApiService().chooseNewShipping(orderCode);
			return call;
		}

		return super.getCall(callId);
	}

	@Override
	protected void doOnApiCallSuccess(int requestCode, Response<JsonObject> response)
	{
		if (requestCode == INDICATOR_CALL_LOAD_USER)
		{
			//-- Ambil account object dari data tersebut
			Account accountNew = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data").getAsJsonObject(), Account.class);
			account = new Account(account.getUserId() != null ? account.getUserId() : -1, account.getUsername(), account.getPassword(), accountNew.getCountryId(),
					accountNew.getProvinceId(), accountNew.getCityId(), accountNew.getDistrictId(), accountNew.getVillageId(), accountNew.getVillage(), accountNew.getZipCode(),
					accountNew.getLatitude(), accountNew.getLongitude(), accountNew.getPrefix(), accountNew.getName(), accountNew.getLastName(), accountNew.getGender(), accountNew.getAddress(),
					accountNew.getMobilePhone(), accountNew.getMobilePhoneVerified(), accountNew.getBirthDate(), accountNew.getReferralCode(), accountNew.getAddressString(), accountNew.getAddressNote());


			// Resep and request skip the address load and open the address list at once with the
			// resep flag.
			if (isFromRequest || isFromResep)
			{
				Intent intent = new Intent(act(), ListAddressActivity.class);
				intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
				intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
				intent.putExtra("INDICATOR_EXTRA_RESEP", true);
				startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_ADDRESS);
			}
			else
			{
				//-- Load alamat
				setCallAllowReload(INDICATOR_CALL_LOAD_ADDRESS, true);
				initApiCall(INDICATOR_CALL_LOAD_ADDRESS);
			}
		}
		else if (requestCode == INDICATOR_CALL_LOAD_ADDRESS)
		{
			//-- Ambil alamat utama
			List<Address> addressList = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<Address>>(){}.getType());
			addressList = new ArrayList<>(addressList);

			//-- Jika ada alamat
			if (!addressList.isEmpty())
			{
				//-- Ambil alamat pertama
				userAddress = addressList.get(0);

				textUserName.setText(userAddress.getPrefix() + " " + userAddress.getName() + " " + userAddress.getLastName());
				textUserAddress.setText(userAddress.getAddressString());

				setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
				initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
			}
			else
			{
				// With no address the main layout is shown without any shipping call.
				isEmptyAddress = true;
				dismissLoading();
				defaultLayout.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
			}
		}
		else if (requestCode == INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING || requestCode == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA)
		{
			// Both shipping calls share the handling below; a missing body closes the screen.
			dismissLoading();

			//-- Check if response was null
			if (response == null || response.body() == null)
			{
				DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
				finish();
				return;
			}

			//-- Set info if exist
			//-- Untuk menunjukan informasi
			if (response.body().has("keterlambatanpaket") && !response.body().get("keterlambatanpaket").getAsString().isEmpty())
			{
				textInfo.setText(response.body().get("keterlambatanpaket").getAsString());
				LayoutUtils.getInstance().setVisibility(textInfo, true);
			}

			//-- Get delivery source
			if (response.body().has("deliverysource") && !response.body().get("deliverysource").getAsString().isEmpty())
			{
				checkoutDeliverySource = response.body().get("deliverysource").getAsString();
				if (response.body().has("deliverysourcetype") && !response.body().get("deliverysourcetype").getAsString().isEmpty())
					checkoutDeliverySourceType = response.body().get("deliverysourcetype").getAsString();
			}

			//-- Outlet terdekat info
			JsonObject outletObject = null;
			// The outlet name gets its distance appended with two decimals in the default locale,
			// e.g. name (1.25 KM); any parse error is logged and fields set before it are kept.
			if (response.body().has("outlet") && !response.body().get("outlet").isJsonNull()) outletObject = response.body().get("outlet").getAsJsonObject();
			if (outletObject != null)
			{
				try
				{
					if (outletObject.has("id")) checkoutAmbilDiApotekId = outletObject.get("id").getAsString();
					if (outletObject.has("name")) checkoutAmbilDiApotekName = outletObject.get("name").getAsString();
					if (outletObject.has("distance")) checkoutAmbilDiApotekName += " ("+ String.format("%.2f", outletObject.get("distance").getAsDouble()) +" KM)";
					if (outletObject.has("address")) checkoutAmbilDiApotekAddress = outletObject.get("address").getAsString();

					//-- Set Hour
					//-- Check jika shift outlet tersebut adalah NON 24 jam
					if (DataUtils.getInstance().isValidString(outletObject, "shift_kirim") && outletObject.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam"))
						if (DataUtils.getInstance().isValidString(outletObject, "jam_buka") && DataUtils.getInstance().isValidString(outletObject, "jam_tutup"))
						{
							checkoutAmbilDiApotekHourOpen = outletObject.get("jam_buka").getAsString();
							checkoutAmbilDiApotekHourClosed = outletObject.get("jam_tutup").getAsString();
						}
						else
						{
							checkoutAmbilDiApotekHourOpen = null;
							checkoutAmbilDiApotekHourClosed = null;
						}
					else
					{
						checkoutAmbilDiApotekHourOpen = null;
						checkoutAmbilDiApotekHourClosed = null;
					}
				}
				catch (Exception exception)
				{
					DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + exception.getMessage());
				}
			}

			//-- Untuk menampilkan packing kayu
			JsonObject packingKayuObject = response.body().get("packingkayu").getAsJsonObject();
			packingKayuCost = packingKayuObject.get("harga").getAsDouble();
			packingKayuEnabled = packingKayuObject.has("isPackingKayu") && packingKayuObject.get("isPackingKayu").getAsInt() == 1;

			// The required flag is reset on each reply; when products are named, the box is forced
			// on and disabled and the message lists them.
			packingKayuMust = false;
			LayoutUtils.getInstance().setVisibility(textPackingkayuMust, false);
			if (packingKayuObject.has("must") && !packingKayuObject.get("must").isJsonNull() && packingKayuObject.get("must").getAsString() != null && !packingKayuObject.get("must").getAsString().isEmpty())
			{

				packingKayuMust = true;
				LayoutUtils.getInstance().setText(textPackingkayuMust, "Produk " + packingKayuObject.get("must").getAsString() + " diharuskan menggunakan packing kayu");
				LayoutUtils.getInstance().setVisibility(textPackingkayuMust, true);
				checkboxPackingKayu.setChecked(true);
				checkboxPackingKayu.setEnabled(false);
			}

			//-- Ambil nama produk yang tidak bisa dikirim via paket
			paketDisableMessage = "";
			if (response.body().has("produktidakbisapaket") &&
					response.body().get("produktidakbisapaket").getAsJsonObject().has("success") &&
					response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") &&
					response.body().get("produktidakbisapaket").getAsJsonObject().has("data") &&
					!response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
					response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
					!response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()
					) paketDisableMessage = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();

			JsonArray jsonArray = response.body().get("shippingmethod").getAsJsonArray();
			// The first reply builds the list and its views; later replies copy active flag, note
			// and price by index, so the server must return the methods in the same order and no
			// more of them than the first time.
			if (!isAdressShippingCalled)
			{
				//-- Set ke dalam shipping retrieval method yang dari ini
				shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(jsonArray, new TypeToken<List<ShippingRetrievalMethod>>(){}.getType());
				loadShipping();
			}
			else
			{
				//-- Jika sudah pernah dipanggil, perbarui data yang sudah ada
				List<ShippingRetrievalMethod> newMetodeShipping = AppUtils.getInstance().gsonFormatter().fromJson(jsonArray, new TypeToken<List<ShippingRetrievalMethod>>(){}.getType());

				//-- Taruh harga yang terbaru
				for (int i = 0; i<newMetodeShipping.size(); i++)
				{
					shippingRetrievalList.get(i).setActive(newMetodeShipping.get(i).isActive());
					shippingRetrievalList.get(i).setNote(newMetodeShipping.get(i).getNote());
					shippingRetrievalList.get(i).setPrice(newMetodeShipping.get(i).getPrice());
				}
			}

			boolean hasSelect = false;

			//-- Sesuaikan note, harga dan status aktif tiap metode
			for (ShippingRetrievalMethod shippingRetrievalMethod : shippingRetrievalList)
			{
				if (shippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && checkoutAmbilDiApotekName != null) shippingRetrievalMethod.setNote(checkoutAmbilDiApotekName);

				//Checking jika paket reguler
				else if (shippingRetrievalMethod.getMetode().equals("PAKET REGULER"))
				{
					//Checking jika packing kayu is enable (= 1) maka bisa digunakan
					if (packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust))
					{
						shippingRetrievalMethod.setPrice(shippingRetrievalMethod.getPrice() + packingKayuCost);
						shippingRetrievalMethod.setNote(AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice()));
					}

					if (!paketDisableMessage.isEmpty()) shippingRetrievalMethod.setActive(false);
				}
				else if (shippingRetrievalMethod.getMetode().equals("PAKET EKSPRES") && !paketDisableMessage.isEmpty()) shippingRetrievalMethod.setActive(false);

				shippingRetrievalMethod.setEnabled(act(), shippingRetrievalMethod.isActive());
				// hasSelect records whether any method is still active after these adjustments.
				if (shippingRetrievalMethod.isActive()) hasSelect = true;
			}

			//-- Untuk update visual shipping method
			updateShipping();

			//-- Check jika current select shipping menjadi off
			if (selectedShippingRetrievalMethod != null && !selectedShippingRetrievalMethod.isActive())
			{
				shippingCost = -1;
				selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
				selectedShippingRetrievalMethod.getRadio().setChecked(false);
				selectedShippingRetrievalMethod = null;
			}

			//-- Show force price toggle if necessary
			boolean showForcePrice = DataUtils.getInstance().isValid(response.body(), "show_toggle_force_price_without_promo") && response.body().get("show_toggle_force_price_without_promo").getAsBoolean();
			LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showForcePrice);

			//-- Recalculate subtotal and last shipping if necessary
			if ((isChoosePayment || forcePriceWithoutPromo))
			{
				if (response.body().has("subtotal"))
				{
					subtotalOverride = response.body().get("subtotal").getAsDouble();
					calculateTotal();
				}

				if (isChoosePayment && response.body().has("last_shipping"))
				{
					String lastShipping = response.body().get("last_shipping").getAsString();
					// The labeled break leaves the loop at the first method whose metode matches
					// last_shipping.
					allShipping:
					for (ShippingRetrievalMethod shippingRetrievalMethod : shippingRetrievalList)
						if (shippingRetrievalMethod.getMetode().equals(lastShipping))
						{
							setSelectedShippingRetrievalPosition(shippingRetrievalMethod);
							break allShipping;
						}
				}
			}

			isAdressShippingCalled = true;
			defaultLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);

			//-- Jika tidak ada metode yang aktif, buka halaman inactive checkout
			if (!hasSelect)
			{
				Intent intent = new Intent(act(), InactiveCheckoutActivity.class);
				startActivityForResult(intent, INDICATOR_INTENT_INACTIVE_CHECKOUT);
			}
		}
		else
		{
			super.doOnApiCallSuccess(requestCode, response);
		}
	}

	//-- on Button Click
	//-- Kehandaler ketika button confirm di klik
	public void initCheckoutPaymentShipping(Address address)
	{
		// The checks run in order and only the first failing one adds a message; any message shows
		// a dialog and stops the confirm.
		StringStyleBuilder stringBuilder = new StringStyleBuilder();

		if (selectedShippingRetrievalMethod == null)
			stringBuilder.addRegular(getString(R.string.checkout_address_shipping_retrieval_required));
		else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi == null)
			stringBuilder.addRegular(getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi));
		else if ((selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") || (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG") && waktuEstimasi != null)) && !validTime())
		{
			if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG"))
				stringBuilder.addRegular("Waktu pengiriman harus lebih dari 2 jam");
			else
			{
				stringBuilder.addRegular("Ketentuan Waktu Pengambilan\n- Minimal 1 jam dari pemesanan\n- Jika apotek sudah tutup hari ini, pengambilan bisa dilakukan esok hari sesuai jam buka apotek");
				if (checkoutAmbilDiApotekName != null && checkoutAmbilDiApotekHourClosed != null)
					stringBuilder.addColored("\n\nApotek " + checkoutAmbilDiApotekName + " tutup pada jam " + checkoutAmbilDiApotekHourClosed, ContextCompat.getColor(this, R.color.colorPrimaryRed));
			}
		}
		else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi.compareTo(getTwoDaysLater()) > 0)
			stringBuilder.addRegular("Waktu pengambilan maksimal 2 hari dari sekarang");
		else if (account == null)
			stringBuilder.addRegular("Silakan input ulang data akun Anda");

		SpannableStringBuilder dialogMessage = stringBuilder.get();
		if (dialogMessage != null && dialogMessage.length() > 0) new MessageHelper(this).setMessage(dialogMessage).show();
		else
		{
			//-- Filter shipping method lagi
			ShippingMethod shippingMethodTmp = null;
			// Stops at the first ShippingMethod whose metode matches, where PAKET REGULER and
			// PAKET EKSPRES both map to PAKET; with no match the last element is kept, and null
			// remains only when shippingList is empty.
			for (ShippingMethod shippingMethod : shippingList)
			{
				shippingMethodTmp = shippingMethod;
				if (selectedShippingRetrievalMethod.getMetode().equals(shippingMethod.getMetode()) ||
						(selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") || selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) &&
								shippingMethod.getMetode().equals("PAKET"))
					break;
			}

			if (shippingMethodTmp == null)
			{
				new MessageHelper(this).setMessage(getString(R.string.checkout_address_shipping_retrieval_required)).show();
				return;
			}

			Intent intent;
			// Choose-payment sends the order code to the payment screen and waits for its result
			// so this screen can close afterwards.
			if (isChoosePayment)
			{
				//-- Untuk update payment have been choice
				intent = new Intent(act(), CheckoutPaymentShippingActivity.class);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK", checkoutAmbilDiApotekId);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS", checkoutAmbilDiApotekAddress);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME", checkoutAmbilDiApotekName);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", shippingMethodTmp);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL", selectedShippingRetrievalMethod);
				intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
				intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
				intent.putExtra("EXTRA_DS_INVOICE", dokterSiagaInvNo);
				intent.putExtra("INDICATOR_EXTRA_SUBTOTAL", subtotalFromDetail);

				//-- Jam buka dan tutup apotek
				if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed))
				{
					intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
					intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
				}

				// When kayu is used the shipping cost is sent without it and the kayu cost
				// separately, e.g. 25000 with kayu 5000 sends 20000 and 5000.
				if (usePackingKayu && shippingMethodTmp.getMetode().equals("PAKET"))
				{
					intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", packingKayuCost);
					intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", shippingCost != -1 ? shippingCost - packingKayuCost : -1);
				}
				else
				{
					intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", 0.0);
					intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", shippingCost == -1 ? -1 : shippingCost);
				}

				//-- Untuk paket express
				if (paketExpress) intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS", 1);
				//-- Untuk waktu estimasi
				if (waktuEstimasi != null && shippingMethodTmp.getMetode().equals("AMBIL DI APOTEK")) intent.putExtra("INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI", dateFormatterData.format(waktuEstimasi));

				//-- Startactivity for result
				startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
			}
			else
			{
				// The request flow forwards only the address and product and leaves this screen
				// open.
				if (isFromRequest)
				{
					Intent intentRequest = new Intent(act(), RequestProductActivity.class);
					intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", address);
					intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
					intentRequest.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
					startActivity(intentRequest);
				}
				else
				{
					Intent intentNew = new Intent(act(), CheckoutPaymentShippingActivity.class);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", address);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK", checkoutAmbilDiApotekId);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS", checkoutAmbilDiApotekAddress);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME", checkoutAmbilDiApotekName);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE", checkoutDeliverySource);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE", checkoutDeliverySourceType);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin ? 1 : 0);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", 0);

					//-- Jam buka dan tutup apotek
					if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed))
					{
						intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
						intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
					}

					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", shippingMethodTmp);
					intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL", selectedShippingRetrievalMethod);

					// Same split of the kayu cost from the shipping cost as in the choose-payment
					// branch.
					if (usePackingKayu && shippingMethodTmp.getMetode().equals("PAKET"))
					{
						intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", packingKayuCost);
						intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", shippingCost != -1 ? shippingCost - packingKayuCost : -1);
					}
					else
					{
						intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", 0.0);
						intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", shippingCost == -1 ? -1 : shippingCost);
					}

					//-- Untuk paket express
					if (paketExpress) intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS", 1);

					//-- Untuk waktu estimasi
					if (waktuEstimasi != null && shippingMethodTmp.getMetode().equals("AMBIL DI APOTEK")) intentNew.putExtra("INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI", dateFormatterData.format(waktuEstimasi));
					if (resepImagePathForCheckout != null && !resepImagePathForCheckout.isEmpty()) intentNew.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH", resepImagePathForCheckout);

					//-- Force Price Without Promo
					if (forcePriceWithoutPromo) intentNew.putExtra("INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO", true);

					//--- Check jika ini dari dokter siaga
					if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) intentNew.putExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", dokterSiagaInvoiceNo);

					//-- Start activity
					startActivity(intentNew);
				}
			}
		}
	}

	//-- Check Validity
	private boolean validTime()
	{
		// The time must be strictly later than now plus 2 hours for LANGSUNG or plus 1 hour for
		// AMBIL DI APOTEK.
		Calendar cal = Calendar.getInstance();
		if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG"))
			cal.add(Calendar.HOUR, 2);
		else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK"))
			cal.add(Calendar.HOUR, 1);

		boolean isValidTime = waktuEstimasi.compareTo(cal.getTime()) > 0;
		if (!isValidTime) return false;

		// For AMBIL DI APOTEK with both hours valid, the first two characters of each are read as
		// hours, e.g. 08:00 gives 8 and 21:00 gives 21.
		if (!selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) return true;
		if (!DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) return true;
		int hourOpen = Integer.parseInt(checkoutAmbilDiApotekHourOpen.substring(0, 2));
		int hourClosed = Integer.parseInt(checkoutAmbilDiApotekHourClosed.substring(0, 2));

		Calendar waktuEstimasiTmp = Calendar.getInstance();
		waktuEstimasiTmp.setTime(waktuEstimasi);

		// Both ends count, so with a close of 21:00 a pickup at 21:30 passes because its hour is
		// 21.
		int hourAmbilEstimasi = waktuEstimasiTmp.get(Calendar.HOUR_OF_DAY);
		return hourAmbilEstimasi >= hourOpen && hourAmbilEstimasi <= hourClosed;
	}

	/**
	 * Now plus two calendar days at the same clock time.
	 */
	private Date getTwoDaysLater()
	{
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 2);
		return cal.getTime();
	}

	//-- Perintah pemaksaan untuk kembali ke resep
	public void returnResep(Address address)
	{
		// The address is put into this activity's own starting intent, which is returned as the OK
		// result before closing.
		getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", address);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	//-- Show Tutorial Dialog
	public void showTutorialInfo(ShippingRetrievalMethod shippingRetrievalMethod, int countArrow, View arrow)
	{
		// Maximum scroll is content height minus viewport, less the heights of whichever of the
		// summary, time and packing kayu rows are visible.
		int maxScrollY = (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight());

		if (summaryLayout.getVisibility() == View.VISIBLE) maxScrollY -= summaryLayout.getMeasuredHeight();
		if (timeLayout.getVisibility() == View.VISIBLE) maxScrollY -= timeLayout.getMeasuredHeight();
		if (packingkayulayout.getVisibility() == View.VISIBLE) maxScrollY -= packingkayulayout.getMeasuredHeight();

		String information;
		// Tutorial text is chosen by metode with line breaks turned into HTML breaks; unknown
		// metodes get the paket text.
		switch (shippingRetrievalMethod.getMetode())
		{
			case "UNDER ONE HOUR":
				information = getString(R.string.tutorial_pengiriman_ohd).replace("\n", "<br />");
				break;
			case "AMBIL DI APOTEK":
				information = getString(R.string.tutorial_pengiriman_ambil).replace("\n", "<br />");
				break;
			default:
				information = getString(R.string.tutorial_pengiriman_paket).replace("\n", "<br />");
				break;
		}

		//-- Information khusus
		if (!shippingRetrievalMethod.isActive())
		{
			//-- Checkout pesan informasi tambahan untuk paket
			information += "<br /><br /><span style=\"color: #e74c3c;\">Tidak dapat dipilih karena:";

			//-- Checking karena apa
			if ((shippingRetrievalMethod.getMetode().equals("PAKET REGULER") || shippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) && !paketDisableMessage.isEmpty())
				information += "<br />- Produk " + paketDisableMessage + " tidak bisa dikirim via paket";
			else
				information += "<br />- Metode " + shippingRetrievalMethod.getMetode() + " tidak sesuai dengan pesanan Anda";

			//-- Tutup span
			information += "</span>";
		}

		//-- Khusus kategori AMBIL DI APOTEK posisi scroll dihitung dari header kategori pertama
		if (shippingRetrievalMethod.getCategory().equals("AMBIL DI APOTEK"))
			ObjectAnimator.ofInt(nestedScrollView, "scrollY", (maxScrollY - shippingRetrievalCategories.get(0).getHeader().getMeasuredHeight()) - 30).setDuration(100).start();
		else
			ObjectAnimator.ofInt(nestedScrollView, "scrollY", (maxScrollY - 15) - countArrow).setDuration(100).start();
	}

	//-- Setup Back Button
	@Override
	public void onBackPressed()
	{
		// Dokter siaga checkouts leave directly; all others must confirm, where yes closes the
		// screen and no keeps it.
		if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty())
		{
			super.onBackPressed();
		}
		else
		{
			new MessageHelper(this)
				.setMessage(getString(R.string.checkout_cancel_alert))
				.setOkButton(getString(R.string.yes),
						(dialogInterface, j) ->
							finish()
				)
				.setCancelButton(getString(R.string.no),
						(dialogInterface, j) ->
								{}
				)
				.setDismissable(true)
				.show();
		}
	}
}
