package com.alnolin.android.transaction.checkout.onepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmProductRecyclerAdapter;

import g.b.a.l.j.h_2;
import g.f.f.d_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One-page checkout screen: address, product summary, shipping, payment,
 * voucher, notes and receipt in a single view.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity {

    public RelativeLayout defaultLayout;
    public RelativeLayout mainLayout;
    /**
     * Null in resep and choose-payment mode, and whenever the intent carries no cart.
     */
    public CheckoutCarts checkoutCarts;
    public LinearLayout addressLayout;
    public TextView textUserName;
    public TextView selectedApotek;
    public TextView textUserAddress;
    public TextView textTotal;
    public RecyclerView summaryRecycler;
    public RecyclerView productRecycler;
    public EditText detailAlamat;
    public LinearLayout detailAlamatLayout;
    public Button changeAddress;

    public boolean isFromResep = false;
    public boolean isFromRequest = false;
    public String resepImagePath;
    public Button mainButton;
    public Product product;
    public LinearLayout layoutProductItem;
    public RelativeLayout layoutProductTitle;
    public View buttonKeterangan;
    public View buttonkuitansi;
    public ImageView buttonKeteranganIcon;
    public ImageView buttonkuitansiIcon;
    public ImageView imageViewProduct;
    public TextView titleText;
    public TextView priceText;
    public TextView priceTextOld;
    public TextView quantityText;
    public TextView subtotalText;
    public RecyclerView merchandiseRecycler;

    public Account account;
    public View buttonForcePriceWithoutPromo;
    /**
     * 1 when checking out without login, 0 otherwise; derived from isWithoutLogin.
     */
    public int checkoutIsUnregistered;
    public ImageView chevronPayment;
    public String dokterSiagaInvoiceNo;
    public String extraCity;
    public String extraDistrict;
    public String extraProvince;
    public String extraVillage;
    public String extraZipCode;
    public d_2 gson;
    public TextView hideItem;
    public ImageView iconImgPayment;
    public ImageView imageProductTitle;
    public ImageView imageShipping;
    public ImageView imgDelivery;
    public ImageView imgPayment;
    public View kuitansiButtonClose;
    public View kuitansiButtonDelete;
    public View kuitansiButtonSave;
    public CheckBox kuitansiCheckboxIncludeOngkir;
    public EditText kuitansiEditTextName;
    public EditText kuitansiEditTextNameDokter;
    public View kuitansiLayout;
    public EditText kwitansiDoctor;
    public EditText kwitansiName;
    public TextView labelPayment;
    public TextView labelPaymentInstruction;
    public TextView labelShipping;
    public TextView labelShippingInstruction;
    public TextView labelVoucher;
    public LinearLayout layoutKeterangan;
    public LinearLayout layoutKwitansi;
    public View layoutNotes;
    public View layoutPayment;
    public View layoutShipping;
    public LinearLayout layoutTakenDateTime;
    public LinearLayout layoutVoucher;
    public RelativeLayout layoutVoucherButton;
    public RelativeLayout layoutVoucherText;
    public Account localAccount;
    public CheckoutAddress localUserAddress;
    public FirebaseAnalytics mFirebaseAnalytics;
    public FusedLocationProviderClient mFusedLocationClient;
    public LocationManager mLocationManager;
    public View noteButtonClose;
    public View noteButtonDelete;
    public View noteButtonSave;
    public EditText noteEditText;
    public View noteLayout;
    public ToggleButton onOffKeterangan;
    public ToggleButton onOffKwitansi;
    public String orderCode;
    public List<PaymentMethod> paymentList;
    public TextView priceShipping;
    public TextView seeMore;
    public SharedPreferences sharedPreferences;
    public TextView textApotekName;
    public TextView textEstimasi;
    public EditText textKeterangan;
    public TextView textOrderCodeVBCA;
    public TextView textPilihAlamat;
    public TextView textProductTitle;
    public ImageView textRemoveVoucher;
    public TextView textTakenDate;
    public TextView textTakenTime;
    public TextView textVoucher;
    public View viewForcePriceWithoutPromo;
    public Voucher voucher;
    /**
     * True only when the intent carries an order code.
     */
    public boolean isChoosePayment = false;
    /**
     * When true the address is taken from the map rather than from a stored one.
     */
    public boolean isWithoutLogin = false;
    public boolean isEmptyAddress = false;
    /**
     * Set only by the force-price button.
     */
    public boolean forcePriceWithoutPromo = false;
    /**
     * Sent to the address list as the current position; starts at 0.
     */
    public int addressPosition = 0;
    /**
     * Reset to "" in onCreate; empty means no shipping chosen yet.
     */
    public String shippingSelected = "";
    public String voucherBookOnUse = "";
    /**
     * Kept when the intent has no source extra, which sends the screen to call 1.
     */
    public String source = "EXTRA_INIT_SOURCE";
    public List<ShippingMethod> shippingList = new ArrayList<>();

    /**
     * Reads the intent to pick a mode: cart, resep, request, choose-payment or without-login. It
     * binds views, restores stored address and account JSON, then starts the first API call for
     * that mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_onepage_activity2);
        DebugUtils.getInstance().v("onCreate: CheckoutOnePageActivity2");

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The event is logged with no parameters.
        Bundle param = new Bundle();
        mFirebaseAnalytics.a("checkout_onepage", param);

        //for GPS
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // These hold the map result; each is null when the screen was not opened with that extra.
        extraProvince = getIntent().getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
        extraCity = getIntent().getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
        extraDistrict = getIntent().getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
        extraVillage = getIntent().getStringExtra("EXTRA_MAP_RESULT_VILLAGE");
        extraZipCode = getIntent().getStringExtra("EXTRA_MAP_RESULT_ZIP");
        getLocation();


        /**
         * cek was from resep or product
         * If was from resep or request, it means that this is purchase without cart
         * So, should not show cart merchandise
         *
         */
        isFromResep = getIntentExtra("INDICATOR_EXTRA_RESEP", Boolean.class);
        isFromRequest = getIntentExtra("INDICATOR_EXTRA_REQUEST", Boolean.class);
        // An order code switches the screen into choose-payment mode. That mode is also enough on
        // its own to pass the guard below.
        if (getIntentExtra("INDICATOR_EXTRA_ORDER_CODE", String.class)) {
            orderCode = getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE");
            isChoosePayment = true;
        }

        // A screen with none of these inputs has nothing to check out, so it closes. The return is
        // needed because finish() does not stop onCreate; without it the rest of setup would run
        // against an empty intent.
        if (!getIntentExtra("INDICATOR_EXTRA_CHECKOUT_CART", Parcelable.class) && !isFromResep && !isFromRequest && !isChoosePayment) {
            finish();
            return;
        }

        product = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRODUCT");

        if (getIntentExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT", String.class))
            resepImagePath = getIntent().getStringExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT");
        // An empty path is turned into null, so later code only has to test for null.
        if (resepImagePath != null && resepImagePath.isEmpty())
            resepImagePath = null;

        /**
         * if isFromResep or isChoosePayment, CheckoutCarts is not read
         */
        if (!isFromResep && !isChoosePayment)
            checkoutCarts = getIntent().getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");

        if (getIntentExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", String.class))
            dokterSiagaInvoiceNo = getIntent().getStringExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO");

        if (getIntentExtra("INDICATOR_EXTRA_SOURCE", String.class))
            source = getIntent().getStringExtra("INDICATOR_EXTRA_SOURCE");

        Toolbar toolbar = findViewById(R.id.checkout_onepage_confirm_toolbar);

        defaultLayout = findViewById(R.id.checkout_onepage_confirm_layout_default);
        mainLayout = findViewById(R.id.checkout_onepage_confirm_main_layout);
        changeAddress = findViewById(R.id.checkout_onepage_address_activity_button_change_address);
        summaryRecycler = findViewById(R.id.checkout_onepage_confirm_summary_recycler);
        addressLayout = findViewById(R.id.checkout_onepage_address_layout);
        viewForcePriceWithoutPromo = findViewById(R.id.checkout_onepage_force_promo_outlet_layout);
        buttonForcePriceWithoutPromo = findViewById(R.id.checkout_onepage_force_promo_outlet_button);
        textUserName = findViewById(R.id.checkout_onepage_address_activity_text_user_name);
        textUserAddress = findViewById(R.id.checkout_onepage_address_activity_user_address);
        textTotal = findViewById(R.id.checkout_onepage_confirm_total);
        productRecycler = findViewById(R.id.checkout_onepage_confirm_product_recycler);
        textProductTitle = findViewById(R.id.checkout_onepage_confirm_product_title);
        imageProductTitle = findViewById(R.id.checkout_onepage_confirm_image_product_title);
        merchandiseRecycler = findViewById(R.id.checkout_onepage_confirm_merchandise_recycler);
        layoutProductTitle = findViewById(R.id.checkout_onepage_confirm_product_title_layout);
        layoutProductItem = findViewById(R.id.checkout_onepage_confirm_product_item_layout);
        buttonKeterangan = findViewById(R.id.checkout_onepage_confirm_button_notes);
        buttonkuitansi = findViewById(R.id.checkout_onepage_confirm_button_kuitansi);
        buttonKeteranganIcon = findViewById(R.id.checkout_onepage_confirm_button_notes_icon);
        buttonkuitansiIcon = findViewById(R.id.checkout_onepage_confirm_button_kuitansi_icon);
        labelShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_method);
        labelShippingInstruction = findViewById(R.id.checkout_onepage_label_shipping_method);
        priceShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_value);
        imageShipping = findViewById(R.id.checkout_onepage_confirm_image_shipping_method);
        layoutShipping = findViewById(R.id.checkout_onepage_confirm_shipping_layout);
        layoutTakenDateTime = findViewById(R.id.checkout_onepage_date_time_layout);
        textTakenDate = findViewById(R.id.checkout_onepage_text_date);
        textTakenTime = findViewById(R.id.checkout_onepage_text_time);
        textApotekName = findViewById(R.id.checkout_onepage_apotek_name);
        labelPaymentInstruction = findViewById(R.id.checkout_onepage_label_payment_method);
        labelPayment = findViewById(R.id.checkout_onepage_confirm_text_payment_method);
        imgPayment = findViewById(R.id.checkout_onepage_confirm_image_payment_method);
        chevronPayment = findViewById(R.id.checkout_onepage_action_payment);
        layoutPayment = findViewById(R.id.checkout_onepage_confirm_payment_layout);
        textOrderCodeVBCA = findViewById(R.id.checkout_onepage_confirm_text_vabca_alert);
        layoutVoucher = findViewById(R.id.checkout_onepage_voucher_layout);
        layoutVoucherButton = findViewById(R.id.checkout_onepage_voucher_layout_button);
        layoutVoucherText = findViewById(R.id.checkout_onepage_voucher_layout_text);
        textRemoveVoucher = findViewById(R.id.checkout_onepage_text_remove_voucher);
        textVoucher = findViewById(R.id.checkout_onepage_text_voucher);
        textEstimasi = findViewById(R.id.checkout_onepage_confirm_pengiriman_estimasi);
        layoutNotes = findViewById(R.id.checkout_onepage_confirm_notes_layout);
        labelVoucher = findViewById(R.id.checkout_onepage_label_voucher);
        mainButton = findViewById(R.id.checkout_onepage_confirm_main_button);
        noteLayout = findViewById(R.id.note_onepage_layout);
        noteEditText = findViewById(R.id.note_onepage_edittext);
        noteButtonClose = findViewById(R.id.note_onepage_button_close);
        noteButtonDelete = findViewById(R.id.note_onepage_button_delete);
        noteButtonSave = findViewById(R.id.note_onepage_button_save);
        kuitansiLayout = findViewById(R.id.kuitansi_onepage_layout);
        kuitansiEditTextName = findViewById(R.id.kuitansi_onepage_edittext_name);
        kuitansiCheckboxIncludeOngkir = findViewById(R.id.kuitansi_onepage_checkbox_include_ongkir);
        kuitansiEditTextNameDokter = findViewById(R.id.kuitansi_onepage_edittext_name_dokter);
        kuitansiButtonClose = findViewById(R.id.kuitansi_onepage_button_close);
        kuitansiButtonDelete = findViewById(R.id.kuitansi_onepage_button_delete);
        kuitansiButtonSave = findViewById(R.id.kuitansi_onepage_button_save);

        selectedApotek = findViewById(R.id.text_selected_apotek);
        detailAlamat = findViewById(R.id.edt_detail_alamat);
        detailAlamatLayout =  findViewById(R.id.detail_alamat_layout);
        imageViewProduct = findViewById(R.id.checkout_confirm_product_recycler_image);
        titleText = findViewById(R.id.checkout_confirm_product_recycler_title);
        priceText = findViewById(R.id.checkout_confirm_product_recycler_price);
        priceTextOld = findViewById(R.id.checkout_confirm_product_recycler_price_old);
        quantityText = findViewById(R.id.checkout_confirm_product_recycler_quantity);
        subtotalText = findViewById(R.id.checkout_confirm_product_recycler_subtotal);
        seeMore = findViewById(R.id.text_item_lain);
        hideItem = findViewById(R.id.text_hide_item);
        onOffKwitansi = findViewById(R.id.onoff_kwitansi);
        layoutKwitansi = findViewById(R.id.layout_kwitansi);
        textPilihAlamat = findViewById(R.id.text_pilih_alamat_lain);
        imgDelivery = findViewById(R.id.img_delivery);
        iconImgPayment = findViewById(R.id.img_pembayaran);
        textKeterangan = findViewById(R.id.edit_text_note);
        kwitansiName = findViewById(R.id.kuitansi_onepage_edittext_name2);
        kwitansiDoctor = findViewById(R.id.kuitansi_onepage_edittext_name_dokter2);
        onOffKeterangan = findViewById(R.id.onoff_keterangan);
        layoutKeterangan = findViewById(R.id.layout_keterangan);
        // Shipping and payment options come from the local database and replace the empty list set
        // at declaration.
        shippingList = getDbHelper().getShippingMethodList();
        paymentList = getDbHelper().getPaymentMethodList();

        account = getDbHelper().getLoggedinAccount();

        // Without a selected apotek the label is removed from the layout.
        if (getDbHelper().getSelectedApotek() != null) {
            // The apotek name is read a second time here.
            selectedApotek.setText("Produk akan dikirim dari " + getDbHelper().getSelectedApotek());
        } else {
            selectedApotek.setVisibility(View.GONE);
            selectedApotek.setPadding(0,0,0,0);
        }

        onOffKwitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is flipped from the layout's current state on every click, not from
                // the toggle's checked state.
                if (layoutKwitansi.getVisibility() == View.VISIBLE) {
                    layoutKwitansi.setVisibility(View.GONE);
                } else {
                    layoutKwitansi.setVisibility(View.VISIBLE);
                }
            }
        });

        // The underline spans the whole label.
        SpannableString content = new SpannableString("Pilih Alamat Lainnya");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        textPilihAlamat.setText(content);

        // Without a cart (resep or choose-payment mode) the product title and item rows are
        // hidden.
        if (checkoutCarts != null) {
            LayoutUtils.getInstance().setVisibility(layoutProductTitle, true);
            LayoutUtils.getInstance().setVisibility(layoutProductItem, true);

            layoutProductTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chevron follows the expand and collapse state. INVISIBLE matches neither
                    // branch, so a click in that state does nothing.
                    if (layoutProductItem.getVisibility() == View.VISIBLE) {
                        LayoutUtils.getInstance().setVisibility(layoutProductItem, false);
                        imageProductTitle.setBackgroundResource(R.drawable.chevron_down_layout);
                    } else if (layoutProductItem.getVisibility() == View.GONE) {
                        LayoutUtils.getInstance().setVisibility(layoutProductItem, true);
                        imageProductTitle.setBackgroundResource(R.drawable.chevron_up_layout);
                    }
                }
            });

            String imageUrl;
            // Only the first cart item is drawn here, so the cart list must hold at least one
            // item; get(0) throws on an empty list. Items whose id starts with "BING_" or that are
            // flagged isBingkisan take their image from the bingkisan base URL, all others from
            // the product base URL.
            if (checkoutCarts.getCartList().get(0).getProductId().startsWith("BING_") || checkoutCarts.getCartList().get(0).isBingkisan) {
                imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
            } else {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
            }

            // Loading is skipped when the URL is empty or the literal "null". Otherwise a
            // placeholder shows while loading and noimage shows on failure.
            if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                g.b.a.c_2.a(this).a(imageUrl).a(h_2.a).c(R.drawable.product_placeholder).a(R.drawable.noimage).a(imageViewProduct);
            }

            titleText.setText(checkoutCarts.getCartList().get(0).getProductNameWithSatuan());
            priceText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPrice()));


            // The struck-through old price appears only when it exists and is higher than the
            // current price. An equal or lower old price keeps it hidden, e.g. old 50000 with
            // current 45000 shows both prices.
            if (checkoutCarts.getCartList().get(0).getProductPriceOld() != null && checkoutCarts.getCartList().get(0).getProductPrice() < checkoutCarts.getCartList().get(0).getProductPriceOld()) {
                LayoutUtils.getInstance().setVisibility(priceTextOld, true);
                priceTextOld.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPriceOld()));
                priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LayoutUtils.getInstance().setVisibility(priceTextOld, false);
            }

            // The quantity is rounded for display, so 2.6 shows as "x 3 (strip)" when the unit is
            // strip.
            quantityText.setText("x " + Math.round(checkoutCarts.getCartList().get(0).getQuantity()) + " (" + checkoutCarts.getCartList().get(0).getSatuan() + ")");
            subtotalText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getSubtotal()));

            // Only the first cart item is shown; the rest are listed on demand
            if (checkoutCarts.getCartList().size() > 1) {
                // This counts the items beyond the first, e.g. a cart of 4 shows "Lihat 3 item
                // lainnya".
                int add = checkoutCarts.getCartList().size() - 1;
                seeMore.setVisibility(View.VISIBLE);
                // The text is hidden again when there is only one item.
                seeMore.setText("Lihat [amount] item lainnya".replace("[amount]", "" + add));
            }else
                seeMore.setVisibility(View.GONE);

            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Showing the full list swaps the "see more" link for the hide link.
                    seeMore.setVisibility(View.GONE);
                    hideItem.setVisibility(View.VISIBLE);
                    productRecycler.setVisibility(View.VISIBLE);

                    // The adapter is rebuilt on every tap and gets the whole cart list, including
                    // the first item already shown above.
                    productRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    productRecycler.setHasFixedSize(true);
                    productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), checkoutCarts.getCartList()));

                }
            });

            hideItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding keeps the adapter; only visibility changes.
                    productRecycler.setVisibility(View.GONE);
                    seeMore.setVisibility(View.VISIBLE);
                    hideItem.setVisibility(View.GONE);
                }
            });

        } else {
            LayoutUtils.getInstance().setVisibility(layoutProductTitle, false);
            LayoutUtils.getInstance().setVisibility(layoutProductItem, false);
        }

        gson = new d_2();
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // This is "" when no voucher book is stored.
        voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
        // An absent key reads as "", so parsing is skipped and the field stays null. A null
        // localUserAddress or localAccount rules out call 19 at the end.
        if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ADDRESS", ""), "")) {
            String jData = sharedPreferences.getString("EXTRA_USER_ADDRESS", "");
            localUserAddress = gson.a(jData, CheckoutAddress.class);
        }
        if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ACCOUNT", ""), "")) {
            String jData = sharedPreferences.getString("EXTRA_USER_ACCOUNT", "");
            localAccount = gson.a(jData, Account.class);
        }

        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), ListAddressActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                // Both address buttons use request code 13 and pass the current addressPosition,
                // so a result cannot tell which button opened the list.
                startActivityForResult(intent, 13);
            }
        });

        textPilihAlamat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), ListAddressActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                startActivityForResult(intent, 13);
            }
        });

        if (isFromResep || isFromRequest) {
            // The resep and request flows use their own title and header and hide the step
            // indicator.
            initToolbar(toolbar, getString(R.string.checkout_address_title_if_from_resep));
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.checkout_address_activity_checkout_step_indicator), false);
            LayoutUtils.getInstance().setText(findViewById(R.id.checkout_address_activity_text_header), getString(R.string.checkout_address_list_address_if_from_resep));
        } else {
            initToolbar(toolbar, getString(R.string.checkout_step_3));
        }

        // Notes are set up before the first total is calculated.
        checkoutNote();

        // The summary list gets its layout manager before calculateTotal runs.
        summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecycler.setHasFixedSize(true);
        calculateTotal();

        layoutShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShippingMethod();

            }
        });

        layoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPaymentMethod();
            }
        });

        layoutVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initVoucher();
            }
        });

        textRemoveVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageHelper(act()).setMessage(getString(R.string.remove_voucher)).setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing the voucher restores the voucher button look and recomputes the
                        // total without it.
                        CheckoutOnePageActivity2.this.voucher = null;
                        textRemoveVoucher.setVisibility(View.GONE);
                        textVoucher.setText("");
                        layoutVoucherButton.setVisibility(View.VISIBLE);
                        layoutVoucherText.setVisibility(View.GONE);
                        layoutVoucher.setBackgroundResource(R.drawable.borderline_rounded_green);
                        calculateTotal();
                    }
                }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCheckout();
            }
        });

        // Holder outlives this screen, so shipping and payment choices from an earlier checkout
        // are cleared here. Otherwise they would carry over into this one.
        Holder.getInstance().checkoutNewShippingResult = null;
        Holder.getInstance().setCheckoutPayment(null);
        shippingSelected = "";

        isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class);
        // This is 1 for checkout without login and 0 otherwise.
        checkoutIsUnregistered = isWithoutLogin ? 1 : 0;

        // Without login there is no stored address to use, so the address is marked empty and the
        // map is opened to pick one.
        if (isWithoutLogin) {
            isEmptyAddress = true;
            initMapActivity();
        } else {

            // Choose-payment mode only changes the payment of an existing order. Address, voucher
            // and notes are hidden, and the main button is relabelled.
            if (isChoosePayment) {
                account = getDbHelper().getLoggedinAccount();
                addressLayout.setVisibility(View.GONE);
                layoutVoucher.setVisibility(View.GONE);
                labelVoucher.setVisibility(View.GONE);
                layoutNotes.setVisibility(View.GONE);
                mainButton.setText("Ubah Metode");
                // Each call is given its progress dialog and reload permission before it starts;
                // calls 4 and 1 below follow the same order.
                setProgressDialog(5, "Loading");
                setCallAllowReload(5, true);
                initApiCall(5);
            } else {
                // The flag is set before call 4 is configured and started, and it is never reset
                // on this screen.
                buttonForcePriceWithoutPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        forcePriceWithoutPromo = true;
                        setProgressDialog(4, "Loading");
                        setCallAllowReload(4, true);
                        initApiCall(4);
                    }
                });

                // The sender-receiver path needs both the stored address and the stored account.
                // If either is missing, or the source is anything else (including the default
                // "EXTRA_INIT_SOURCE"), call 1 runs instead, with "data" as its required field.
                if (source.equals("EXTRA_SENDER_RECEIVER_SOURCE") && localUserAddress != null && localAccount != null) {
                    initApiCall(19);
                } else {
                    setCallRequiredField(1, "data");
                    setCallAllowReload(1, true);
                    initApiCall(1);
                }
            }
        }
    }
}
