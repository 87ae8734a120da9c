/*
 * Shows one pending consultation received as a `Parcelable` extra: its date, invoice number,
 * status and a table of cart items. When the record has invoice data and items, a continue button
 * rebuilds the local cart from those items. It then opens `DoktersiagaKonsulActivity` with the
 * stored cart and consultation details. `onCreate` reads the extra, binds views and calls
 * `loadInit`, which draws everything from the `doktersiaga` field. A loading indicator shown
 * before launching is cleared in `onResume` or when nothing is launched. The screen closes only if
 * the konsul activity reports `RESULT_REMOVE_PRODUCT`.
 */
package com.alnolin.android.apps.doktersiaga;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class DoktersiagaDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the `Doktersiaga` record. If it is missing, the record stays null and
     * only the empty view is shown.
     */
    public static final String EXTRA_DOKTERSIAGA = "EXTRA_DOKTERSIAGA";

    /**
     * Progress, empty and main sections, toggled by `loadInit` so that only one of empty or main
     * is visible.
     */
    View loadProgressBar, loadEmpty, loadMain;
    TextView dateKonsul, invoiceNo, konsulStatus;
    Button btnLanjutkan;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Null unless the launching intent carried the extra. `continueKonsul` reads its cart list,
     * which is safe only because the button is wired when that list is non-empty.
     */
    Doktersiaga doktersiaga = null;

    /**
     * Request code used to recognise the result coming back from `DoktersiagaKonsulActivity`.
     */
    private static final int INDICATOR_INTENT_FROM_DOKTERSIAGA_DETAIL = 0x32;

    /**
     * Marker text sent as the `INDICATOR_EXTRA_FROM_DS_DETAIL` extra.
     */
    String ubahLanjut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doktersiaga_detail_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (getIntent().getParcelableExtra(EXTRA_DOKTERSIAGA) != null) {
            doktersiaga = getIntent().getParcelableExtra(EXTRA_DOKTERSIAGA);
        }

        loadProgressBar = findViewById(R.id.doktersiaga_detail_activity_progress_bar);
        loadEmpty = findViewById(R.id.doktersiaga_detail_activity_textViewEmpty);
        loadMain = findViewById(R.id.doktersiaga_detail_activity_layout_main);

        dateKonsul = (TextView) findViewById(R.id.doktersiaga_detail_activity_tanggal_konsul);
        invoiceNo = (TextView) findViewById(R.id.doktersiaga_detail_activity_invoice_no);
        konsulStatus = (TextView) findViewById(R.id.doktersiaga_detail_activity_konsul_status);
        btnLanjutkan = (Button) findViewById(R.id.btn_continue_konsul_doktersiaga);
        // Hidden until `loadInit` finds items plus both invoice fields.
        btnLanjutkan.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Detail Pending Doktersiaga", true);
        // Must run after the views above are bound, since it writes into them.
        loadInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the loading indicator that `continueKonsul` shows before starting the next
        // screen, so it is gone when this screen returns to front.
        dismissLoading();
    }

    /**
     * Hides the progress view, then shows either the empty view or the record with its cart table.
     * The table and continue button appear only for a non-null, non-empty cart list.
     */
    public void loadInit() {
        LayoutUtils.getInstance().setVisibility(loadProgressBar, false);

        if (doktersiaga == null) {
            LayoutUtils.getInstance().setVisibility(loadMain, false);
            LayoutUtils.getInstance().setVisibility(loadEmpty, true);
        } else {
            LayoutUtils.getInstance().setVisibility(loadMain, true);
            LayoutUtils.getInstance().setVisibility(loadEmpty, false);

            // Missing text fields show as empty strings rather than "null".
            dateKonsul.setText(doktersiaga.dateKonsul != null ? doktersiaga.dateKonsul : "");
            invoiceNo.setText(doktersiaga.invoiceNo != null ? doktersiaga.invoiceNo : "");
            konsulStatus.setText(doktersiaga.konsulStatus != null ? doktersiaga.konsulStatus : "");
            TableLayout tableCart;

            if (doktersiaga.dokterSiagaCarts != null) {
                if (!doktersiaga.dokterSiagaCarts.isEmpty()) {
                    LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.doktersiaga_detail_activity_layout_cart), true);
                    tableCart = (TableLayout) findViewById(R.id.doktersiaga_detail_activity_cart);
                    // Clears earlier rows so a repeated call does not duplicate the table.
                    tableCart.removeAllViews();

                    // Serves both as the displayed row number and as the insertion index, since
                    // the header takes index 0. The first valid item is therefore numbered 1 and
                    // placed at index 1.
                    int counter = 1;

                    // create table header
                    TableRow rowHeader = new TableRow(this);
                    rowHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    // The column weights 0.3 + 1.9 + 0.8 add up to this sum of 3. With zero
                    // widths, the columns get about 10%, 63% and 27% of the row.
                    rowHeader.setWeightSum(3f);
                    rowHeader.setPadding(AppUtils.getInstance().pxToDp(this, 8), AppUtils.getInstance().pxToDp(this, 10), AppUtils.getInstance().pxToDp(this, 8), AppUtils.getInstance().pxToDp(this, 10));
                    rowHeader.setBackgroundResource(R.drawable.cell_shape); // add border to table row

                    // create first column for header
                    TableRow.LayoutParams lpHeaderNo = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.3f); // set weight
                    TextView textViewTableNo = new TextView(this);
                    textViewTableNo.setLayoutParams(lpHeaderNo);
                    textViewTableNo.setText("No.");
                    textViewTableNo.setTextColor(getResources().getColor(R.color.colorBlack));
                    textViewTableNo.setTextSize(14);
                    textViewTableNo.setTypeface(textViewTableNo.getTypeface(), Typeface.BOLD);

                    // create second column for header
                    TextView textViewTableProduct = new TextView(this);
                    textViewTableProduct.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.9f)); // set weight
                    textViewTableProduct.setText("Nama Obat");
                    textViewTableProduct.setTextColor(getResources().getColor(R.color.colorBlack));
                    textViewTableProduct.setTextSize(14);
                    textViewTableProduct.setTypeface(textViewTableProduct.getTypeface(), Typeface.BOLD);

                    // create third column for header
                    TextView textViewTableQty = new TextView(this);
                    textViewTableQty.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.8f)); // set weight
                    textViewTableQty.setText("Jumlah");
                    textViewTableQty.setTextColor(getResources().getColor(R.color.colorBlack));
                    textViewTableQty.setTextSize(14);
                    textViewTableQty.setTypeface(textViewTableQty.getTypeface(), Typeface.BOLD);

                    // add column to the row
                    rowHeader.addView(textViewTableNo);
                    rowHeader.addView(textViewTableProduct);
                    rowHeader.addView(textViewTableQty);

                    tableCart.addView(rowHeader, 0);

                    for (int i = 0; i < doktersiaga.dokterSiagaCarts.size(); i++) {
                        // Items missing name, qty or `satuan` are skipped without advancing
                        // `counter`. For example, items A, a broken one, then C are numbered 1 and
                        // 2 with no gap.
                        if (doktersiaga.dokterSiagaCarts.get(i).productName != null && doktersiaga.dokterSiagaCarts.get(i).qty != null && doktersiaga.dokterSiagaCarts.get(i).satuan != null) {

                            // create table row and set LayoutParams and weight
                            TableRow tableRow = new TableRow(this);
                            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tableRow.setWeightSum(3f);
                            tableRow.setPadding(AppUtils.getInstance().pxToDp(this, 8), AppUtils.getInstance().pxToDp(this, 10), AppUtils.getInstance().pxToDp(this, 8), AppUtils.getInstance().pxToDp(this, 10));

                            // create first column for number
                            TableRow.LayoutParams lpNo = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.3f); // set weight
                            TextView no = new TextView(this);
                            no.setLayoutParams(lpNo);
                            no.setText(counter + "");
                            no.setTextColor(getResources().getColor(R.color.colorBlack));
                            no.setTextSize(14);

                            // create second column for product
                            TableRow.LayoutParams lpProduct = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.9f); // set weight
                            TextView product = new TextView(this);
                            product.setLayoutParams(lpProduct);
                            product.setText(doktersiaga.dokterSiagaCarts.get(i).productName);
                            product.setTextColor(getResources().getColor(R.color.colorBlack));
                            product.setTextSize(14);

                            // create third column for qty
                            TableRow.LayoutParams lpQty = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.8f); // set weight
                            TextView qty = new TextView(this);
                            qty.setLayoutParams(lpQty);
                            // Joins qty and `satuan` with a space; qty 2 and "box" shows "2 box".
                            qty.setText(doktersiaga.dokterSiagaCarts.get(i).qty + " " + doktersiaga.dokterSiagaCarts.get(i).satuan);
                            qty.setTextColor(getResources().getColor(R.color.colorBlack));
                            qty.setTextSize(14);

                            // add column to the row
                            tableRow.addView(no);
                            tableRow.addView(product);
                            tableRow.addView(qty);

                            tableCart.addView(tableRow, counter);
                            counter++;
                        }
                    }

                    // Continuing needs both a non-empty invoice id and invoice number. Otherwise
                    // the button stays hidden.
                    if (doktersiaga.invoiceID != null && !doktersiaga.invoiceID.isEmpty() && doktersiaga.invoiceNo != null && !doktersiaga.invoiceNo.isEmpty()) {
                        btnLanjutkan.setVisibility(View.VISIBLE);
                        btnLanjutkan.setOnClickListener(v -> {
                            continueKonsul();
                        });
                    } else {
                        btnLanjutkan.setVisibility(View.GONE);
                    }
                } else {
                    // An empty list hides the cart section; the button remains GONE from
                    // `onCreate`.
                    LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.doktersiaga_detail_activity_layout_cart), false);
                }
            } else {
                // Same for a null list.
                LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.doktersiaga_detail_activity_layout_cart), false);
            }
        }
    }

    /**
     * Logs an analytics event, then turns the consultation items into `Cart` rows and replaces the
     * local cart with them. It then launches the konsul screen with the stored cart. If no item
     * qualifies, it only dismisses the loading indicator.
     */
    public void continueKonsul(){

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("continue_riwayat", bundle);

        // Skips all work if the activity is gone or finishing, though the analytics event above is
        // still logged.
        if(act() != null && !act().isFinishing()) {
            showLoading();

            List<Cart> cartList = new ArrayList<>();
            for(int i = 0; i < doktersiaga.dokterSiagaCarts.size(); i++){
                // Stricter than the table filter: `idProduct`, price and `needResep` must also be
                // present. A row can therefore appear in the table yet be left out of the cart.
                if(doktersiaga.dokterSiagaCarts.get(i).productName != null && doktersiaga.dokterSiagaCarts.get(i).qty != null && doktersiaga.dokterSiagaCarts.get(i).idProduct != null && doktersiaga.dokterSiagaCarts.get(i).price != null && doktersiaga.dokterSiagaCarts.get(i).needResep != null){
                    double qty = doktersiaga.dokterSiagaCarts.get(i).qty.doubleValue();
                    // Line total is price times qty; for example, 12500.0 × 2 gives 25000.0.
                    double subtotal = doktersiaga.dokterSiagaCarts.get(i).price * qty;
                    boolean needResep = doktersiaga.dokterSiagaCarts.get(i).needResep;
                    // prefer the v2 image when present
                    String imageProduct = doktersiaga.dokterSiagaCarts.get(i).image;
                    if(doktersiaga.dokterSiagaCarts.get(i).imageV2 != null) {
                        imageProduct = doktersiaga.dokterSiagaCarts.get(i).imageV2;
                    }
                    cartList.add(new Cart(doktersiaga.dokterSiagaCarts.get(i).idProduct.toString(), imageProduct, imageProduct,
                            doktersiaga.dokterSiagaCarts.get(i).productName,
                            doktersiaga.dokterSiagaCarts.get(i).price.doubleValue(), null, 0,
                            doktersiaga.dokterSiagaCarts.get(i).maxQty, doktersiaga.dokterSiagaCarts.get(i).multiplyQty,
                            needResep, false, "", qty, subtotal, doktersiaga.dokterSiagaCarts.get(i).satuan,
                            Boolean.valueOf(true), 0, 0, "", "", "", ""));
                }
            }

            // The existing local cart is wiped only when at least one valid item will replace it.
            if(!cartList.isEmpty()) {
                getDbHelper().clearCart();

                for (Cart cart : cartList) {
                    getDbHelper().upsertCart(this, cart, false);
                }
            }

            DebugUtils.getInstance().v("cart size:" + getDbHelper().getCart().size());

            // Reads the cart back from the database rather than using `cartList`, so the next
            // screen gets exactly what `upsertCart` stored.
            if(!cartList.isEmpty() && !getDbHelper().getCart().isEmpty()) {
                CheckoutCarts checkoutCarts = new CheckoutCarts();
                checkoutCarts.setCartList(getDbHelper().getCart());
                ubahLanjut = "ubah lanjut";

                Intent intent = new Intent(this, DoktersiagaKonsulActivity.class);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_FROM_DS_DETAIL", ubahLanjut);
                intent.putExtra("INDICATOR_EXTRA_INVOICE_NO", doktersiaga.invoiceNo);
                // True only when the status equals "APPROVED" ignoring case. A null status gives
                // false, because `equalsIgnoreCase(null)` returns false.
                intent.putExtra("INDICATOR_EXTRA_ORDER_STATUS", "APPROVED".equalsIgnoreCase(doktersiaga.konsulStatus));
                startActivityForResult(intent, INDICATOR_INTENT_FROM_DOKTERSIAGA_DETAIL);
            } else {
                // Nothing was launched, so `onResume` will not run to clear the indicator; it is
                // cleared here instead.
                dismissLoading();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == INDICATOR_INTENT_FROM_DOKTERSIAGA_DETAIL){
            // Only `RESULT_REMOVE_PRODUCT` closes this screen; any other result leaves it open
            // with loading cleared by `onResume`.
            if(resultCode == DoktersiagaKonsulActivity.RESULT_REMOVE_PRODUCT){
                dismissLoading();
                finish();
            }
        }
    }
}
