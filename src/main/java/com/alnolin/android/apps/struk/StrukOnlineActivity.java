/*
 * Loads and shows the receipt for an order code passed in the intent. onCreate binds the views,
 * registers a progress dialog and starts the call tagged INDICATOR_CALL_DIGITAL_STRUK. getCall
 * supplies the request for each indicator, and doOnApiCallSuccess handles its response. On success
 * the header, totals and tax-number lines are filled from the JSON, and the product array is
 * decoded into ProductStruk items and handed to a new ProductRecycler. Both methods pass any
 * indicator they do not know to the superclass.
 */
package com.alnolin.android.apps.struk;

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
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StrukOnlineActivity extends ApiSupportedActivity
{
    /**
     * The indicator constants must stay distinct, because getCall and doOnApiCallSuccess route on
     * equality.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION = 2;

    public static final int INDICATOR_CALL_DIGITAL_STRUK = 29;
    /**
     * Intent extra key that callers use to pass the order code read in onCreate.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    Transaction transaction;
    Account account;
    String orderCode;

    TextView textName;
    TextView textPhone;
    TextView textAlamat;
    TextView textInvoice;
    TextView textSubtotal;
    TextView textPembulatan;
    TextView textTotalNilai;
    TextView textJumlahPembayaran;
    TextView kembalian;
    TextView textDiskon;
    TextView textNpwp;
    TextView textTerimakasih;

    LinearLayout layoutStruk;

    RecyclerView productRecyclerView;

    LinearLayoutManager layoutProductStruk;

    ProductRecycler recyclerProduct;

    List<ProductStruk> productList = new ArrayList<>();
    ProductStruk productStruk;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.struk_online_activity);
        // Loaded here because getCall uses the account's user id for the transaction request.
        account = getDbHelper().getLoggedinAccount();
        DebugUtils.getInstance().v("onCreate: DigitalStruk");
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Struk Digital", true);
        // Read before any call starts, because getCall sends this value with both requests.
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        textName = findViewById(R.id.text_name);
        textPhone = findViewById(R.id.text_phone);
        textAlamat = findViewById(R.id.text_alamat);
        textNpwp = findViewById(R.id.text_npwp);
        textInvoice = findViewById(R.id.text_kode_order);
        textSubtotal = findViewById(R.id.text_subtotal_value);
        textPembulatan = findViewById(R.id.text_pembulatan_value);
        textDiskon = findViewById(R.id.text_diskon_value);
        textTotalNilai = findViewById(R.id.text_total_nilai_value);
        textJumlahPembayaran = findViewById(R.id.text_jumlah_pembayaran_value);
        textTerimakasih = findViewById(R.id.text_terimakasih);
        // This layout is made visible only once a receipt response arrives.
        layoutStruk = findViewById(R.id.layout_struk);
        productRecyclerView = findViewById(R.id.list_product);
        // The dialog is registered under the same indicator as the call started on the next line.
        setProgressDialog(INDICATOR_CALL_DIGITAL_STRUK, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_DIGITAL_STRUK);
    }

    @Override
    protected Call<JsonObject> getCall(int callIndicator)
    {
        if (callIndicator == INDICATOR_CALL_DIGITAL_STRUK)
        {
            return getApiService().getDigitalStruk(orderCode);
        }
        if (callIndicator == INDICATOR_CALL_GET_TRANSACTION)
        {
            // The user id is sent as a string, together with the value returned by getVersionNow.
            return getApiService().getTransaction(orderCode,
                    String.valueOf(account.getUserId()), AppUtils.getInstance().getVersionNow(act()));
        }
        return super.getCall(callIndicator);
    }

    @Override
    protected void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response)
    {
        if (callIndicator == INDICATOR_CALL_DIGITAL_STRUK)
        {
            layoutStruk.setVisibility(View.VISIBLE);
            // JsonObject.get returns null for an absent key, so each key read below must be
            // present. A missing one throws partway through, after the layout has already been
            // made visible.
            JsonObject objectLocation = response.body().get("location").getAsJsonObject();

            String name = objectLocation.get("name").getAsString();
            textName.setText(name);

            String phone = objectLocation.get("phone").getAsString();
            textPhone.setText(phone);

            String alamat = objectLocation.get("info").getAsString();
            textAlamat.setText(alamat);

            String invoice = response.body().get("invoice_number").getAsString();
            textInvoice.setText(invoice);

            JsonObject objectCartDetail = response.body().get("cart_detail_oksoft").getAsJsonObject();

            // The amounts are read as doubles and turned into text by summaryDoubleToString before
            // display.
            double jumlahHarga = objectCartDetail.get("jumlah_harga").getAsDouble();
            String strSubtotal = AppUtils.getInstance().summaryDoubleToString(jumlahHarga);
            textSubtotal.setText(strSubtotal);

            double pembulatan = objectCartDetail.get("pembulatan").getAsDouble();
            String strPembulatan = AppUtils.getInstance().summaryDoubleToString(pembulatan);
            textPembulatan.setText(strPembulatan);

            double totalNilai = objectCartDetail.get("total_nilai").getAsDouble();
            String strTotalNilai = AppUtils.getInstance().summaryDoubleToString(totalNilai);
            textTotalNilai.setText(strTotalNilai);
            // The payment line shows the same string as the total.
            textJumlahPembayaran.setText(strTotalNilai);

            double diskonValue = objectCartDetail.get("total_diskon_alnolin").getAsDouble();
            String strDiskonValue = AppUtils.getInstance().summaryDoubleToString(diskonValue);
            // Both an empty formatted value and "0" end up displayed as "0".
            if (strDiskonValue.equals("0") || strDiskonValue.isEmpty())
            {
                strDiskonValue = "0";
            }
            textDiskon.setText(strDiskonValue);

            String date = objectCartDetail.get("date").getAsString();
            // The date string is shown as delivered, after the fixed prefix.
            textTerimakasih.setText("TERIMA KASIH " + date);

            // The "npwp" key must exist. A JSON null skips this block and leaves the view as laid
            // out, an empty string hides the view, and any other value is shown after the label.
            if (!objectLocation.get("npwp").isJsonNull())
            {
                String textNpwpValue = objectLocation.get("npwp").getAsString();
                if (textNpwpValue.equals("") || textNpwpValue.isEmpty())
                {
                    textNpwp.setVisibility(View.GONE);
                }
                else
                {
                    textNpwp.setText("NPWP/NPKP: " + textNpwpValue);
                }
            }

            // A TypeToken subclass is used because erasure removes List<ProductStruk> at runtime,
            // and Gson needs the element type to build ProductStruk objects.
            JsonArray objectProduct = response.body().get("cart_oksoft").getAsJsonArray();
            Type listType = new TypeToken<List<ProductStruk>>(){}.getType();
            productList = AppUtils.getInstance().gsonFormatter().fromJson(objectProduct, listType);
            // Each successful response gets a new adapter wrapping the freshly decoded list.
            recyclerProduct = new ProductRecycler(act(), productList);
            layoutProductStruk = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            productRecyclerView.setLayoutManager(layoutProductStruk);
            // This tells RecyclerView that changes to the adapter's content do not change the
            // view's own size.
            productRecyclerView.setHasFixedSize(true);
            productRecyclerView.setAdapter(recyclerProduct);
            productRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        if (callIndicator == INDICATOR_CALL_GET_TRANSACTION)
        {
            // The transaction response is consumed here so it does not fall through to the
            // superclass handler.
            return;
        }
        super.doOnApiCallSuccess(callIndicator, response);
    }
}
