package com.alnolin.android.transaction.checkout.onepage;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class CheckoutOnePageActivity extends MapSupportedActivity {

    public Account account;
    public LinearLayout addressLayout;
    public View buttonForcePriceWithoutPromo;
    public View buttonKeterangan;
    public ImageView buttonKeteranganIcon;
    public View buttonkuitansi;
    public ImageView buttonkuitansiIcon;
    public Button changeAddress;
    public CheckoutCarts checkoutCarts;
    public int checkoutIsUnregistered;
    public ImageView chevronPayment;
    public RelativeLayout defaultLayout;
    public EditText detailAlamat;
    public LinearLayout detailAlamatLayout;
    public String dokterSiagaInvoiceNo;
    public String extraCity;
    public String extraDistrict;
    public String extraProvince;
    public String extraVillage;
    public String extraZipCode;
    public boolean fromKonsultasi;
    public d_2 gson;
    public TextView hideItem;
    public ImageView iconImgPayment;
    public String idProductSelling;
    public ImageView imageProductTitle;
    public ImageView imageShipping;
    public ImageView imageViewProduct;
    public ImageView imgDelivery;
    public ImageView imgPayment;
    public String isCheckoutAddress;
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
    public LinearLayout layoutProductItem;
    public RelativeLayout layoutProductTitle;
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
    public Button mainButton;
    public RelativeLayout mainLayout;
    public RecyclerView merchandiseRecycler;
    public String noConsul;
    public View noteButtonClose;
    public View noteButtonDelete;
    public View noteButtonSave;
    public EditText noteEditText;
    public View noteLayout;
    public ToggleButton onOffKeterangan;
    public ToggleButton onOffKwitansi;
    public String orderCode;
    public String outletCode;
    public List<PaymentMethod> paymentList;
    public TextView priceShipping;
    public TextView priceText;
    public TextView priceTextOld;
    public Product product;
    public String productIdSimilar;
    public RecyclerView productRecycler;
    public TextView quantityText;
    public String resepImagePath;
    public TextView seeMore;
    public TextView selectedApotek;
    public SharedPreferences sharedPreferences;
    public TextView subtotalText;
    public RecyclerView summaryRecycler;
    public TextView textApotekName;
    public TextView textEstimasi;
    public EditText textKeterangan;
    public TextView textOrderCodeVBCA;
    public TextView textPilihAlamat;
    public TextView textProductTitle;
    public ImageView textRemoveVoucher;
    public TextView textTakenDate;
    public TextView textTakenTime;
    public TextView textTotal;
    public TextView textUserAddress;
    public TextView textUserName;
    public TextView textVoucher;
    public TextView titleText;
    public String typeSelling;
    public View viewForcePriceWithoutPromo;
    public Voucher voucher;
    public boolean isChoosePayment = false;
    public boolean isFromResep = false;
    public boolean isFromRequest = false;
    public boolean isWithoutLogin = false;
    public boolean isEmptyAddress = false;
    public boolean forcePriceWithoutPromo = false;
    /**
     * Passed to the address list as the current position; 0 until changed elsewhere.
     */
    public int addressPosition = 0;
    public String shippingSelected = "";
    public String voucherBookOnUse = "";
    /**
     * Kept when no INDICATOR_EXTRA_SOURCE is supplied, and compared against the sender-receiver
     * source before the first API call.
     */
    public String source = "EXTRA_INIT_SOURCE";
    public List<ShippingMethod> shippingList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_onepage_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutOnePageActivity");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        mFirebaseAnalytics.a("checkout_onepage", bundle1);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isFromResep = getIntentExtra("INDICATOR_EXTRA_RESEP", Boolean.class);
        isFromRequest = getIntentExtra("INDICATOR_EXTRA_REQUEST", Boolean.class);
        fromKonsultasi = getIntentExtra("INDICATOR_EXTRA_FROM_KONSULTASI", Boolean.class);
        isCheckoutAddress = getIntent().getStringExtra("INDICATOR_EXTRA_ADDRESS_NOTE");
        noConsul = getIntent().getStringExtra("INDICATOR_EXTRA_NO_CONSUL");
        outletCode = getIntent().getStringExtra("INDICATOR_EXTRA_OUTLET_CODE");

        //service location
        extraProvince = getIntent().getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
        extraCity = getIntent().getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
        extraDistrict = getIntent().getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
        extraVillage = getIntent().getStringExtra("EXTRA_MAP_RESULT_VILLAGE");
        extraZipCode = getIntent().getStringExtra("EXTRA_MAP_RESULT_ZIP");
        DebugUtils.getInstance().v("checkout address:" + isCheckoutAddress);
        DebugUtils.getInstance().v("fromKonsultasi:" + fromKonsultasi);
        // Runs before the entry check below, so it also runs when the activity is about to finish.
        getLocation();

        // An order code puts the screen into payment-change mode. isChoosePayment is read below to
        // skip loading the cart and to return early after starting call 5.
        if (getIntentExtra("INDICATOR_EXTRA_ORDER_CODE", String.class)) {
            orderCode = getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE");
            isChoosePayment = true;
        }

        // The screen only builds when it has something to check out: a cart extra, a prescription
        // or request flag, or an order code (which sets isChoosePayment). With none of these, the
        // else branch finishes the activity without touching any view.
        if (getIntentExtra("INDICATOR_EXTRA_CHECKOUT_CART", Parcelable.class) || isFromResep || isFromRequest || isChoosePayment) {

            product = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRODUCT");

            if (getIntentExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT", String.class)) {
                resepImagePath = getIntent().getStringExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT");
            }

            // An empty path is turned into null, so later code only has to test for null.
            if (resepImagePath != null && resepImagePath.isEmpty()) {
                resepImagePath = null;
            }
            DebugUtils.getInstance().v("Resep image path checkout:" + resepImagePath);

            // The cart is read only on the normal path. In prescription and payment-change modes
            // checkoutCarts stays null, so the product section is hidden further down.
            if (!isFromResep && !isChoosePayment) {
                checkoutCarts = getIntent().getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");
            }

            if (getIntentExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", String.class)) {
                dokterSiagaInvoiceNo = getIntent().getStringExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO");
            }

            if (getIntentExtra("INDICATOR_EXTRA_SOURCE", String.class)) {
                source = getIntent().getStringExtra("INDICATOR_EXTRA_SOURCE");
            }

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

            layoutShipping = findViewById(R.id.checkout_onepage_confirm_shipping_layout);
            labelShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_method);
            labelShippingInstruction = findViewById(R.id.checkout_onepage_label_shipping_method);
            priceShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_value);
            imageShipping = findViewById(R.id.checkout_onepage_confirm_image_shipping_method);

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
            detailAlamatLayout = findViewById(R.id.detail_alamat_layout);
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
            onOffKeterangan = findViewById(R.id.onoff_keterangan);
            layoutKeterangan = findViewById(R.id.layout_keterangan);
            textKeterangan = findViewById(R.id.edit_text_note);
            kwitansiName = findViewById(R.id.kuitansi_onepage_edittext_name2);
            kwitansiDoctor = findViewById(R.id.kuitansi_onepage_edittext_name_dokter2);
            shippingList = getDbHelper().getShippingMethodList();
            paymentList = getDbHelper().getPaymentMethodList();
            account = getDbHelper().getLoggedinAccount();

            // outletCode takes precedence over the stored apotek name. When there is neither, the
            // label is hidden and its padding set to zero.
            if(getDbHelper().getApotekName()!=null){
                if (outletCode!=null){
                   // outletCode must be decimal integer text here; Integer.parseInt throws
                   // NumberFormatException otherwise.
                   String apotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    selectedApotek.setText("Produk akan dikirim dari "+apotekName);
                }else {
                    selectedApotek.setText("Produk akan dikirim dari "+getDbHelper().getApotekName());
                }
            }else{
                if (outletCode!=null){
                    String apotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    selectedApotek.setText("Produk akan dikirim dari "+apotekName);
                }else {
                    selectedApotek.setVisibility(View.GONE);
                    selectedApotek.setPadding(0,0,0,0);
                }
            }

            //animation button
            Animation GrowFromMiddle = AnimationUtils.loadAnimation(this, R.anim.test_button);
            // A single Animation instance is started on both the shipping and payment layouts.
            layoutShipping.startAnimation(GrowFromMiddle);
            layoutPayment.startAnimation(GrowFromMiddle);

            onOffKwitansi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility flips on every click; the toggle's checked state is never read.
                    if (layoutKwitansi.getVisibility() == View.VISIBLE) {
                        layoutKwitansi.setVisibility(View.GONE);
                    } else {
                        layoutKwitansi.setVisibility(View.VISIBLE);
                    }
                }
            });

            onOffKeterangan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutKeterangan.getVisibility() == View.VISIBLE) {
                        layoutKeterangan.setVisibility(View.GONE);
                    } else {
                        layoutKeterangan.setVisibility(View.VISIBLE);
                    }
                }
            });

            SpannableString content = new SpannableString("Pilih Alamat Lainnya");
            // The underline spans the whole text, from 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            textPilihAlamat.setText(content);

            if (checkoutCarts != null) {
                // Each pass overwrites the three fields, so after the loop they hold the values of
                // the last cart item. On an empty list the loop does not run and the fields keep
                // their earlier values.
                for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                    typeSelling = checkoutCarts.getCartList().get(i).getTypeSelling();
                    productIdSimilar = checkoutCarts.getCartList().get(i).getProductSimilarId();
                    idProductSelling = checkoutCarts.getCartList().get(i).getProductId();
                }

                LayoutUtils.getInstance().setVisibility(layoutProductTitle, true);
                LayoutUtils.getInstance().setVisibility(layoutProductItem, true);
                layoutProductTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only VISIBLE and GONE are handled, each swapping the chevron. Any other
                        // visibility leaves both unchanged.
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
                // Everything from here reads get(0), so the cart list must hold at least one item,
                // or get(0) throws. Either a "BING_" id prefix or the isBingkisan flag selects the
                // bingkisan image base URL.
                if (checkoutCarts.getCartList().get(0).getProductId().startsWith("BING_") || checkoutCarts.getCartList().get(0).isBingkisan) {
                    imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
                } else {
                    imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
                }

                if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                    ((g.b.a.g_2) ((g.b.a.g_2) ((g.b.a.g_2) g.b.a.c_2.a(this).a(imageUrl).a(h_2.a))
                            .c(R.drawable.product_placeholder))
                            .a(R.drawable.noimage))
                            .a(imageViewProduct);
                }
                titleText.setText(checkoutCarts.getCartList().get(0).getProductNameWithSatuan());
                priceText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPrice()));
                // The old price is shown, struck through, only when it exists and is higher than
                // the current price. An equal or lower old price is hidden.
                if (checkoutCarts.getCartList().get(0).getProductPriceOld() != null && checkoutCarts.getCartList().get(0).getProductPrice() < checkoutCarts.getCartList().get(0).getProductPriceOld()) {
                    LayoutUtils.getInstance().setVisibility(priceTextOld, true);
                    priceTextOld.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPriceOld().doubleValue()));
                    priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    LayoutUtils.getInstance().setVisibility(priceTextOld, false);
                }
                // Quantity is rounded for display. A quantity of 2 with unit "Strip" shows as "x 2
                // (Strip)".
                quantityText.setText("x " + Math.round(checkoutCarts.getCartList().get(0).getQuantity()) + " (" + checkoutCarts.getCartList().get(0).getSatuan() + ")");
                subtotalText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getSubtotal()));

                if (checkoutCarts.getCartList().size() > 1) {
                    // The first item is already shown inline, so the link counts only the rest.
                    // For example, a cart of 4 items gives "Lihat 3 item lainnya".
                    int numOfItem = checkoutCarts.getCartList().size() - 1;
                    seeMore.setVisibility(View.VISIBLE);
                    seeMore.setText("Lihat [amount] item lainnya"
                            .replace("[amount]", "" + numOfItem));
                } else {
                    seeMore.setVisibility(View.GONE);
                }

                // A new adapter over the whole cart list, first item included, is set each time
                // the list is expanded. Hiding the list only changes visibility.
                seeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seeMore.setVisibility(View.GONE);
                        hideItem.setVisibility(View.VISIBLE);
                        productRecycler.setVisibility(View.VISIBLE);
                        productRecycler.setLayoutManager(new LinearLayoutManager(act()));
                        productRecycler.setHasFixedSize(true);
                        productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), checkoutCarts.getCartList()));
                    }
                });
                hideItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");

            // The stored value is read only when it is non-empty. Otherwise localUserAddress stays
            // null, and that alone sends the start-up below to call 1.
            if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ADDRESS", ""), "")) {
                String json = sharedPreferences.getString("EXTRA_USER_ADDRESS", "");
                localUserAddress = gson.a(json, CheckoutAddress.class);
            }

            // Same rule as the address: localAccount stays null when the preference is missing or
            // empty.
            if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ACCOUNT", ""), "")) {
                String json = sharedPreferences.getString("EXTRA_USER_ACCOUNT", "");
                localAccount = gson.a(json, Account.class);
            }

            changeAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    // Both address entry points start the list screen with request code 13 and the
                    // current addressPosition, so their results arrive the same way.
                    startActivityForResult(intent, 13);
                }
            });

            textPilihAlamat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(intent, 13);
                }
            });
            if (isFromResep || isFromRequest) {
                initToolbar(toolbar, getString(R.string.checkout_address_title_if_from_resep));
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.checkout_address_activity_checkout_step_indicator), false);
                LayoutUtils.getInstance().setText(findViewById(R.id.checkout_address_activity_text_header),
                        getString(R.string.checkout_address_list_address_if_from_resep));
            } else {
                initToolbar(toolbar, getString(R.string.checkout_step_3));
            }

            checkoutNote();

            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            summaryRecycler.setHasFixedSize(true);
            // The summary recycler gets its layout manager before the first total is calculated.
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
                public void onClick(View view) {
                    initVoucher();
                }
            });

            textRemoveVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MessageHelper(act()).setMessage(getString(R.string.remove_voucher)).setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removing the voucher restores the voucher button layout and
                            // recalculates the total, so the shown price no longer includes the
                            // discount.
                            voucher = null;
                            textRemoveVoucher.setVisibility(View.GONE);
                            textVoucher.setText("");
                            layoutVoucherButton.setVisibility(View.VISIBLE);
                            layoutVoucherText.setVisibility(View.GONE);
                            layoutVoucher.setBackgroundResource(R.drawable.borderline_rounded_green);
                            calculateTotal();
                        }
                    }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // leave blank
                        }
                    }).show();

                }
            });

            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initCheckout();
                }
            });

            // Holder is a shared singleton. Clearing it on every entry keeps a shipping result or
            // payment left from an earlier checkout from being reused here.
            Holder.getInstance().checkoutNewShippingResult = null;
            Holder.getInstance().setCheckoutPayment(null);

            // Cleared together with the Holder values so that shipping starts unselected on every
            // entry.
            shippingSelected = "";

            // The without-login path returns right after initMapActivity(). Payment-change
            // handling, the force-price button listener and the initial API call are never reached
            // on that path.
            isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class);

            if (isWithoutLogin) {
                isEmptyAddress = true;
                // 1 marks an unregistered checkout and 0 a logged-in one. It is set before either
                // branch returns.
                checkoutIsUnregistered = 1;
                initMapActivity();
                return;
            } else {
                checkoutIsUnregistered = 0;
            }

            // Payment-change mode hides the address, voucher and notes sections and reloads
            // through call 5. It returns before the force-price listener is attached and before
            // calls 1 and 19.
            if (isChoosePayment) {
                // The logged-in account is read again here, even though it was already loaded
                // above.
                account = getDbHelper().getLoggedinAccount();
                addressLayout.setVisibility(View.GONE);
                layoutVoucher.setVisibility(View.GONE);
                labelVoucher.setVisibility(View.GONE);
                layoutNotes.setVisibility(View.GONE);
                mainButton.setText("Ubah Metode");
                setProgressDialog(5, "Loading");
                setCallAllowReload(5, true);
                initApiCall(5);
                return;
            }

            buttonForcePriceWithoutPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before call 4 starts, and nothing in this method sets it
                    // back to false.
                    forcePriceWithoutPromo = true;
                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);
                }
            });
            // Call 19 runs only for the sender-receiver source when both the stored address and
            // the stored account were found. Every other case, including the default source,
            // starts call 1 with "data" as a required field.
            if (source.equals("EXTRA_SENDER_RECEIVER_SOURCE") && localUserAddress != null && localAccount != null) {
                initApiCall(19);
            } else {
                setCallRequiredField(1, "data");
                setCallAllowReload(1, true);
                initApiCall(1);
            }
        } else {
            // No required extra was present, so the screen closes.
            finish();
        }
    }

}
