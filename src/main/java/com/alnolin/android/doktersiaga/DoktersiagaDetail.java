/*
 * Shows one pending consultation received as a Doktersiaga intent extra: its date, invoice number
 * and status, and a table of its cart items. The continue button turns the qualifying items into
 * Cart objects, replaces the cart stored through getDbHelper() with them, and opens KonsulActivity
 * with a CheckoutCarts built from that stored cart. The loading indicator shown before launch is
 * hidden again in onResume, when no item qualifies, or when KonsulActivity returns result code
 * 1996, which also closes this screen.
 */
package com.alnolin.android.doktersiaga;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class DoktersiagaDetail extends BaseActivity {
    public final static String EXTRA_DOKTERSIAGA = "EXTRA_DOKTERSIAGA";
    public final static String EXTRA_DOKTERSIAGA_CART = "EXTRA_DOKTERSIAGA_CART";
    /**
     * Request code for the KonsulActivity launch; onActivityResult reacts only when it matches.
     */
    public static final int INDICATOR_INTENT_FROM_DOKTERSIAGA_DETAIL = 50;

    /**
     * Stays null when the intent carries no EXTRA_DOKTERSIAGA; loadInit then shows the empty view
     * instead of the details.
     */
    public Doktersiaga doktersiagaList = null;

    // Loading
    public View loadProgressBar;
    public View loadEmpty;
    public View loadMain;

    // Widget
    public TextView dateKonsul;
    public TextView invoiceNo;
    public TextView konsulStatus;
    /**
     * Set to "ubah lanjut" just before KonsulActivity is launched, and sent as the
     * INDICATOR_EXTRA_FROM_DS_DETAIL extra.
     */
    public String ubahLanjut;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public String getTag() {
        return "DoktersiagaDetailActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doktersiaga_detail);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // get data intent
        if (getIntent().getParcelableExtra(EXTRA_DOKTERSIAGA) != null)
            doktersiagaList = getIntent().getParcelableExtra(EXTRA_DOKTERSIAGA);

        // Loading
        loadProgressBar = findViewById(R.id.doktersiaga_detail_activity_progress_bar);
        // These loading views are toggled only in loadInit; the progress bar is only ever hidden
        // there.
        loadEmpty = findViewById(R.id.doktersiaga_detail_activity_textViewEmpty);
        loadMain = findViewById(R.id.doktersiaga_detail_activity_layout_main);

        dateKonsul = (TextView) findViewById(R.id.doktersiaga_detail_activity_tanggal_konsul);
        invoiceNo = (TextView) findViewById(R.id.doktersiaga_detail_activity_invoice_no);
        konsulStatus = (TextView) findViewById(R.id.doktersiaga_detail_activity_konsul_status);

        // The button is the only caller of continueKonsul in this class.
        findViewById(R.id.btn_continue_konsul_doktersiaga).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueKonsul();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.doktersiaga_detail_activity_toolbar);
        initToolbar(toolbar, "Detail Pending Doktersiaga");

        // Runs last because it writes into the views looked up above and reads doktersiagaList as
        // set from the intent.
        loadInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading shown by continueKonsul when the user comes back from KonsulActivity,
        // whatever result it returned.
        dismissLoading();
    }

    /**
     * Rebuilds the local cart from this consultation and moves on to KonsulActivity. Items are
     * converted in list order. Only those with productName, qty, idProduct, price and needResep
     * all set are kept, while a null maxQty, multiplyQty, satuan or image is passed through
     * unchanged.
     */
    public void continueKonsul() {
        Bundle params = new Bundle();
        // The event is logged before the finishing check, so it is recorded even when the method
        // returns early.
        mFirebaseAnalytics.logEvent("continue_riwayat", params);

        // Returns before showing loading or touching the stored cart when act() gives null or a
        // finishing activity.
        if (act() == null || act().isFinishing())
            return;

        showLoading();

        List<Cart> cartList = new ArrayList<>();

        for (int i = 0; i < doktersiagaList.dokterSiagaCarts.size(); i++) {
            if (doktersiagaList.dokterSiagaCarts.get(i).productName != null
                    && doktersiagaList.dokterSiagaCarts.get(i).qty != null
                    && doktersiagaList.dokterSiagaCarts.get(i).idProduct != null
                    && doktersiagaList.dokterSiagaCarts.get(i).price != null
                    && doktersiagaList.dokterSiagaCarts.get(i).needResep != null) {
                int itemQty = doktersiagaList.dokterSiagaCarts.get(i).qty;
                // Subtotal is price times quantity: price 12500.0 and qty 3 give 37500.0.
                double itemSubtotal = doktersiagaList.dokterSiagaCarts.get(i).price * itemQty;
                boolean itemResep = doktersiagaList.dokterSiagaCarts.get(i).needResep;
                // The product id is passed in its String form. The fifth argument is null in the
                // slot where the recommendation adapter passes getProductPriceOld(). Quantity and
                // subtotal are the ninth and tenth arguments.
                cartList.add(new Cart(
                        doktersiagaList.dokterSiagaCarts.get(i).idProduct.toString(),
                        doktersiagaList.dokterSiagaCarts.get(i).image,
                        doktersiagaList.dokterSiagaCarts.get(i).productName,
                        doktersiagaList.dokterSiagaCarts.get(i).price,
                        null,
                        doktersiagaList.dokterSiagaCarts.get(i).maxQty,
                        doktersiagaList.dokterSiagaCarts.get(i).multiplyQty,
                        itemResep,
                        itemQty,
                        itemSubtotal,
                        doktersiagaList.dokterSiagaCarts.get(i).satuan,
                        0,
                        "",
                        ""
                ));
            }
        }

        // The stored cart is cleared only when at least one item qualified. If none did, whatever
        // was stored before is kept, and the check below does not send it on.
        if(cartList.size() > 0) {
            // Clearing first drops the items stored earlier, so the checkout read back below holds
            // this consultation's items.
            getDbHelper().clearCart();
            for (Cart scartCart : cartList)
                getDbHelper().setCart(scartCart);
        }

        DebugUtils.getInstance().v("cart size:" + getDbHelper().getCart().size());
        // Both counts must be positive: the built list, and the stored cart as read back from the
        // database after the writes.
        if (cartList.size() > 0 && getDbHelper().getCart().size() > 0) {
            CheckoutCarts cartList2 = new CheckoutCarts();
            // The checkout list is read from the database rather than taken from cartList, so it
            // carries whatever the stored rows hold.
            cartList2.setCartList(getDbHelper().getCart());

            ubahLanjut = "ubah lanjut";
            Intent intent2 = new Intent(this, KonsulActivity.class);
            intent2.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", cartList2);
            intent2.putExtra("INDICATOR_EXTRA_FROM_DS_DETAIL", ubahLanjut);
            // Loading stays visible while KonsulActivity runs; it is cleared in onResume or in
            // onActivityResult.
            startActivityForResult(intent2, INDICATOR_INTENT_FROM_DOKTERSIAGA_DETAIL);
        } else {
            // When no item qualifies, nothing is launched and the loading indicator is removed at
            // once.
            dismissLoading();
        }
    }

    /**
     * Fills the screen from doktersiagaList without any fetch, so the progress bar is hidden
     * first. With no data, only the empty view shows. Otherwise the text fields are set, with null
     * values shown as empty strings, and the cart table is rebuilt.
     */
    public void loadInit() {
        LayoutUtils.getInstance().setVisibility(loadProgressBar, false);

        if (doktersiagaList == null) {
            LayoutUtils.getInstance().setVisibility(loadMain, false);
            LayoutUtils.getInstance().setVisibility(loadEmpty, true);
        } else {
            LayoutUtils.getInstance().setVisibility(loadMain, true);
            LayoutUtils.getInstance().setVisibility(loadEmpty, false);

            dateKonsul.setText(doktersiagaList.dateKonsul == null ?
                    "" : doktersiagaList.dateKonsul);
            invoiceNo.setText(doktersiagaList.invoiceNo == null ?
                    "" : doktersiagaList.invoiceNo);
            konsulStatus.setText(doktersiagaList.konsulStatus == null ?
                    "" : doktersiagaList.konsulStatus);

            // An empty item list hides the whole cart section instead of showing a table with only
            // the header.
            if (doktersiagaList.dokterSiagaCarts.size() > 0) {
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.doktersiaga_detail_activity_layout_cart), true);
                // CART TABLE
                TableLayout tableLayout = (TableLayout) findViewById(R.id.doktersiaga_detail_activity_cart);
                // Delete all existing views in table layout first
                tableLayout.removeAllViews();
                // ROW HEADER
                TableRow rowHeader = new TableRow(this);
                rowHeader.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                // The column weights 0.3, 1.9 and 0.8 add up to this sum of 3, and each cell has
                // width 0. The row therefore splits about 10%, 63% and 27% between number, name
                // and quantity.
                rowHeader.setWeightSum(3);
                // Data rows use the same padding, 8 horizontal and 10 vertical passed through
                // pxToDp, so the columns line up.
                rowHeader.setPadding(
                        AppUtils.getInstance().pxToDp(this, 8),
                        AppUtils.getInstance().pxToDp(this, 10),
                        AppUtils.getInstance().pxToDp(this, 8),
                        AppUtils.getInstance().pxToDp(this, 10));
                // Only the header row gets the cell_shape background; data rows keep the default.
                rowHeader.setBackgroundResource(R.drawable.cell_shape);

                // HEADER - NOMOR
                TableRow.LayoutParams layoutParamsNo = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT, 0.3f);
                TextView txtNo = new TextView(this);
                txtNo.setLayoutParams(layoutParamsNo);
                txtNo.setText("No.");
                txtNo.setTextColor(getResources().getColor(R.color.colorBlack));
                txtNo.setTextSize(14);
                txtNo.setTypeface(txtNo.getTypeface(), Typeface.BOLD);

                // HEADER - NAMA PRODUK
                TableRow.LayoutParams layoutParamsProdukName = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT, 1.9f);
                TextView txtProdukName = new TextView(this);
                txtProdukName.setLayoutParams(layoutParamsProdukName);
                txtProdukName.setText("Nama Obat");
                txtProdukName.setTextColor(getResources().getColor(R.color.colorBlack));
                txtProdukName.setTextSize(14);
                txtProdukName.setTypeface(txtProdukName.getTypeface(), Typeface.BOLD);

                // HEADER - QTY
                TableRow.LayoutParams layoutParamsQty = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT, 0.8f);
                TextView txtQty = new TextView(this);
                txtQty.setLayoutParams(layoutParamsQty);
                txtQty.setText("Jumlah");
                txtQty.setTextColor(getResources().getColor(R.color.colorBlack));
                txtQty.setTextSize(14);
                txtQty.setTypeface(txtQty.getTypeface(), Typeface.BOLD);

                // ADD HEADER CELLS TO HEADER ROW
                rowHeader.addView(txtNo);
                rowHeader.addView(txtProdukName);
                rowHeader.addView(txtQty);
                // ADD HEADER TO TABLE LAYOUT
                tableLayout.addView(rowHeader, 0);
                // The header was inserted at index 0 after removeAllViews, so repeated calls don't
                // stack rows. listNo counts only the rows actually shown and doubles as their
                // insert index. If the first item lacks satuan, the second item is numbered 1 and
                // inserted at index 1, leaving no gap.
                int listNo = 1;

                // CART
                for (int i = 0; i < doktersiagaList.dokterSiagaCarts.size(); i++) {
                    // Display needs productName, qty and satuan. This differs from the
                    // continueKonsul filter, so an item can be listed here yet left out of the
                    // checkout, or the reverse.
                    if (doktersiagaList.dokterSiagaCarts.get(i).productName != null
                            && doktersiagaList.dokterSiagaCarts.get(i).qty != null
                            && doktersiagaList.dokterSiagaCarts.get(i).satuan != null) {
                        // ROW
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        row.setWeightSum(3);
                        row.setPadding(
                                AppUtils.getInstance().pxToDp(this, 8),
                                AppUtils.getInstance().pxToDp(this, 10),
                                AppUtils.getInstance().pxToDp(this, 8),
                                AppUtils.getInstance().pxToDp(this, 10));

                        // CELL NOMOR
                        TableRow.LayoutParams layoutParamsProductNo = new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.WRAP_CONTENT, 0.3f);
                        TextView txtProductNo = new TextView(this);
                        txtProductNo.setLayoutParams(layoutParamsProductNo);
                        txtProductNo.setText("" + listNo);
                        txtProductNo.setTextColor(getResources().getColor(R.color.colorBlack));
                        txtProductNo.setTextSize(14);
                        // CELL PRODUK NAME
                        TableRow.LayoutParams layoutParamsProductName = new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.9f);
                        TextView txtProductName = new TextView(this);
                        txtProductName.setLayoutParams(layoutParamsProductName);
                        txtProductName.setText(doktersiagaList.dokterSiagaCarts.get(i).productName);
                        txtProductName.setTextColor(getResources().getColor(R.color.colorBlack));
                        txtProductName.setTextSize(14);
                        // CELL QTY
                        TableRow.LayoutParams layoutParamsQty = new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.WRAP_CONTENT, 0.8f);
                        TextView txtQty = new TextView(this);
                        txtQty.setLayoutParams(layoutParamsQty);
                        // Quantity and unit are joined with a space: qty 2 and satuan "strip" show
                        // "2 strip".
                        txtQty.setText(doktersiagaList.dokterSiagaCarts.get(i).qty + " " + doktersiagaList.dokterSiagaCarts.get(i).satuan);
                        txtQty.setTextColor(getResources().getColor(R.color.colorBlack));
                        txtQty.setTextSize(14);

                        // ADD CELLS TO ROW
                        row.addView(txtProductNo);
                        row.addView(txtProductName);
                        row.addView(txtQty);

                        // ADD ROW TO TABLE LAYOUT
                        tableLayout.addView(row, listNo);
                        listNo++;
                    }
                }
            } else {
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.doktersiaga_detail_activity_layout_cart), false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1996 for this request closes the screen. Any other result leaves it
        // open, with loading already cleared by onResume.
        if (requestCode == INDICATOR_INTENT_FROM_DOKTERSIAGA_DETAIL && resultCode == 1996) {
            dismissLoading();
            finish();
        }
    }
}
