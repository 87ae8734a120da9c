/*
 * Shows an online order's digital receipt. onCreate binds the views, reads the order code from the
 * launching Intent and starts the receipt request, and doOnApiCallSuccess fills the header, totals
 * and product list from the JSON reply. The same indicator constant picks the Retrofit call in
 * getCall and the handling branch in doOnApiCallSuccess, and indicators it does not handle go to
 * ApiSupportedActivity.
 */
package com.alnolin.android.struk;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StrukOnlineActivity extends ApiSupportedActivity {
    public static final int INDICATOR_CALL_GET_TRANSACTION = 2;
    public static final int INDICATOR_CALL_DIGITAL_STRUK = 29;
    /**
     * This is the Intent extra key under which the launching screen must put the order code.
     * Without it, orderCode is null and both requests are built with null.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public Account account;
    public String orderCode;

    public TextView textAlamat, textNpwp, textJumlahPembayaran, textInvoice, textTerimakasih, textTotalNilai, textDiskon, textPembulatan, textSubtotal, kembalian;

    public LinearLayout layoutStruk;

    public ProductStruk productStruk;
    public List<ProductStruk> productList = new ArrayList<>();
    public RecyclerView productRecyclerView;
    public ProductRecycler recyclerProduct;
    public LinearLayoutManager layoutProductStruk;

    public Transaction transaction;

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
       if (indicator == INDICATOR_CALL_DIGITAL_STRUK){
           layoutStruk.setVisibility(View.VISIBLE);
           // JsonObject.get returns null for a missing key, so the reply must contain location,
           // invoice_number and cart_detail_oksoft or this branch throws.
           JsonObject location = response.body().get("location").getAsJsonObject();
           String alamat = location.get("info").getAsString();
           textAlamat.setText(alamat);

           String invoice = response.body().get("invoice_number").getAsString();
           textInvoice.setText(invoice);

           JsonObject detailOkSoft = response.body().get("cart_detail_oksoft").getAsJsonObject();

           double jumlah_harga = detailOkSoft.get("jumlah_harga").getAsDouble();
           String subtotal = AppUtils.getInstance().summaryDoubleToString(jumlah_harga);
           textSubtotal.setText(subtotal);

           double pembulatan = detailOkSoft.get("pembulatan").getAsDouble();
           String pembulatanText = AppUtils.getInstance().summaryDoubleToString(pembulatan);
           textPembulatan.setText(pembulatanText);

           double total_nilai = detailOkSoft.get("total_nilai").getAsDouble();
           String totalNilai = AppUtils.getInstance().summaryDoubleToString(total_nilai);
           textTotalNilai.setText(totalNilai);
           // The payment amount shows the same formatted total_nilai as the total line.
           textJumlahPembayaran.setText(totalNilai);

           double total_diskon_alnolin = detailOkSoft.get("total_diskon_alnolin").getAsDouble();
           String totalDiskon = AppUtils.getInstance().summaryDoubleToString(total_diskon_alnolin);
           // If summaryDoubleToString yields an empty string, "0" is displayed instead, so the
           // discount row is not left blank.
           if(totalDiskon.equals("0") || totalDiskon.isEmpty()){
               totalDiskon = "0";
           }
           textDiskon.setText(totalDiskon);

           String datetime = detailOkSoft.get("date").getAsString();
           textTerimakasih.setText("TERIMA KASIH " + datetime);

           // A JSON null npwp leaves textNpwp as the layout defines it, while an empty string
           // hides it; a non-empty value is shown with the NPWP/NPKP prefix.
           if (!location.get("npwp").isJsonNull()){
               String npwp = location.get("npwp").getAsString();
               if(!npwp.equals("") && !npwp.isEmpty()){
                   textNpwp.setText("NPWP/NPKP: "+npwp);
               } else {
                   textNpwp.setVisibility(View.GONE);
               }
           }

           JsonArray productArray = response.body().get("cart_oksoft").getAsJsonArray();
           // The anonymous TypeToken carries the List<ProductStruk> element type that erasure
           // would otherwise lose, so Gson builds ProductStruk objects rather than generic maps.
           productList = AppUtils.getInstance().gsonFormatter().fromJson(productArray, new TypeToken<List<ProductStruk>>(){}.getType());
           // A new adapter and layout manager are built on every successful reply, replacing any
           // earlier product list.
           recyclerProduct = new ProductRecycler(act(), productList);
           layoutProductStruk = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
           productRecyclerView.setLayoutManager(layoutProductStruk);
           // Fixed size tells RecyclerView that item changes do not change its own size, so it can
           // skip re-measuring the list view.
           productRecyclerView.setHasFixedSize(true);
           productRecyclerView.setAdapter(recyclerProduct);
           productRecyclerView.getAdapter().notifyDataSetChanged();

       } else if(indicator == INDICATOR_CALL_GET_TRANSACTION){
           // the transaction response is not used on this screen
        } else {
           super.doOnApiCallSuccess(indicator, response);
       }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_DIGITAL_STRUK){
            return getApiService().getDigitalStruk(orderCode);
        }else if(indicator == INDICATOR_CALL_GET_TRANSACTION){
            // Only this request needs the logged-in account and the app version. onCreate never
            // starts it, but account must be non-null if it is started.
            return getApiService().getTransaction(orderCode, String.valueOf(account.getID()), AppUtils.getInstance().getVersionNow(act()));
        }
        return super.getCall(indicator);
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.struk_online_activity);
        // The account is read before any request because getCall for the transaction request uses
        // its ID.
        account = getDbHelper().getLoggedinAccount();
        DebugUtils.getInstance().v("onCreate: DigitalStruk");
        Toolbar toolbar = ((Toolbar) this.findViewById(R.id.all_menu_toolbar));
        initToolbar(toolbar, "Struk Digital");
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        textAlamat = findViewById(R.id.text_alamat);
        textNpwp = findViewById(R.id.text_npwp);
        textInvoice = findViewById(R.id.text_kode_order);
        textSubtotal = findViewById(R.id.text_subtotal_value);
        textPembulatan = findViewById(R.id.text_pembulatan_value);
        textDiskon = findViewById(R.id.text_diskon_value);
        textTotalNilai = findViewById(R.id.text_total_nilai_value);
        textJumlahPembayaran = findViewById(R.id.text_jumlah_pembayaran_value);
        textTerimakasih = findViewById(R.id.text_terimakasih);
        layoutStruk = findViewById(R.id.layout_struk);
        productRecyclerView = (RecyclerView) findViewById(R.id.list_product);

        // Every view is bound above before the request starts, so the success handler can write to
        // them. The progress dialog is registered under the same indicator as the request it
        // covers.
        setProgressDialog(INDICATOR_CALL_DIGITAL_STRUK,"Loading");
        initApiCall(INDICATOR_CALL_DIGITAL_STRUK);
    }
}
