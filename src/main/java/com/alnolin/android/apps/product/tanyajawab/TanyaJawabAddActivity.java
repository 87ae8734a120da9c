/*
 * Composes and posts a new question or comment. onCreate reads the type, target id, product
 * details and earlier question and answer text from the intent. It requires a non-negative id and
 * a logged-in account, and reports RESULT_CANCELED unless a post succeeds. The send button rejects
 * text that is only whitespace; request code 71 then posts the type, id, account id and text. On
 * success the result becomes RESULT_OK and a dialog closes the screen. Code
 * INDICATOR_CALL_TANYA_JAWAB loads the product's thread into TanyaJawabRecyclerAdapter2 and marks
 * rows the same way as the thread screen.
 */
package com.alnolin.android.apps.product.tanyajawab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TanyaJawabAddActivity extends ApiSupportedActivity {
    public TanyaJawabRecyclerAdapter2 adapter;
    public EditText editTextMain;
    /**
     * These keys must match those used by the launching screen, which passes TYPE_KOMENTAR or
     * TYPE_PERTANYAAN here.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_ID = "EXTRA_ID";

    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static final String EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_PRICE = "EXTRA_PRODUCT_PRICE";
    public static final String EXTRA_PRODUCT_IMAGE_URL = "EXTRA_PRODUCT_IMAGE_URL";
    public static final String EXTRA_PERTANYAAN_USER = "EXTRA_PERTANYAAN_USER";
    public static final String EXTRA_PERTANYAAN_TEXT = "EXTRA_PERTANYAAN_TEXT";
    public static final String EXTRA_JAWABAN_USER = "EXTRA_JAWABAN_USER";
    public static final String EXTRA_JAWABAN_TEXT = "EXTRA_JAWABAN_TEXT";
    public static final String EXTRA_GET_DATE = "EXTRA_GET_DATE";

    /**
     * The type is also sent as-is in the post. Only TYPE_PERTANYAAN picks the question title and
     * success message; any other value gets the comment ones.
     */
    public static final String TYPE_KOMENTAR = "KOMENTAR";
    public static final String TYPE_PERTANYAAN = "PERTANYAAN";

    /**
     * Code 1 loads the thread, while 71 posts, in both getCall and doOnApiCallSuccess.
     */
    public static final int INDICATOR_CALL_TANYA_JAWAB = 1;

    public String type;
    public Integer id;
    public Integer productId;
    public Account account;

    public String pertanyaanUser, pertanyaanText;
    public String jawabanUser, jawabanText;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tanyajawabadd_activity);
        // Setting cancelled first means every early exit, such as a bad id, no account or backing
        // out, tells the caller not to reload.
        setResult(RESULT_CANCELED);

        type = getIntent().getStringExtra(EXTRA_TYPE);
        // Both ids default to -1. Only id is checked; productId is used only by the thread load.
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
        account = getDbHelper().getLoggedinAccount();

        if (id < 0) {
            onBackPressed();
            return;
        }

        // The account is kept because the post in getCall reads account.getID() from this field.
        if (account == null) {
            onBackPressed();
            return;
        }

        editTextMain = (EditText) findViewById(R.id.edittext_main);
        initToolbar((Toolbar)findViewById(R.id.toolbar),
                type.equals(TYPE_PERTANYAAN) ? getString(R.string.tanyajawab_add_title_pertanyaan) : getString(R.string.tanyajawab_add_title_komentar), true
        );
        editTextMain.requestFocus();

        String productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        String productPrice = getIntent().getStringExtra(EXTRA_PRODUCT_PRICE);
        String productImageUrl = getIntent().getStringExtra(EXTRA_PRODUCT_IMAGE_URL);
        pertanyaanUser = getIntent().getStringExtra(EXTRA_PERTANYAAN_USER);
        pertanyaanText = getIntent().getStringExtra(EXTRA_PERTANYAAN_TEXT);

        jawabanUser = getIntent().getStringExtra(EXTRA_JAWABAN_USER);
        DebugUtils.getInstance().v("Jawaban user:" + jawabanUser);

        jawabanText = getIntent().getStringExtra(EXTRA_JAWABAN_TEXT);
        String getDate = getIntent().getStringExtra(EXTRA_GET_DATE);
        ImageView productImage = (ImageView) findViewById(R.id.image_product);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // Null or empty values keep the layout defaults, while the thread screen checks only for
        // null.
        if (productName != null && !productName.isEmpty()) {
            LayoutUtils.getInstance().setText(findViewById(R.id.text_product_name), productName);
        }

        if (productPrice != null && !productPrice.isEmpty()) {
            LayoutUtils.getInstance().setText(findViewById(R.id.text_product_price), productPrice);
        }

        if (productImageUrl != null && !productImageUrl.isEmpty()) {
            Glide.with(act()).load(productImageUrl).placeholder(R.drawable.product_placeholder).error(R.drawable.noimage).into(productImage);
        } else {
            productImage.setImageResource(R.drawable.noimage);
        }

        findViewById(R.id.button_kirim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All whitespace is stripped for this check only. "  \n " becomes "" and is
                // rejected, while "a b" becomes "ab" and passes; the text sent is read unstripped
                // in getCall.
                if (editTextMain.getText().toString().replaceAll("\\s+","").isEmpty()) {
                    (new MessageHelper(act()))
                            .setMessage("Pertanyaan / komentar harus diisi")
                            .show();
                    return;
                }
                setProgressDialog(71, getString(R.string.tanyajawab_add_loading));
                initApiCall(71);
            }
        });
    }

    @Override
    public void doOnApiCallSuccess(int code, Response<JsonObject> res) {
        if (code == INDICATOR_CALL_TANYA_JAWAB) {
            Gson gson = AppUtils.getInstance().gsonFormatter();
            List<TanyaJawabItem> tanyaJawabItems = gson.fromJson(res.body().get("tanyajawab_items"),
                    new TypeToken<List<TanyaJawabItem>>(){}.getType());

            // Same marking as the thread screen: the last item, and every item followed by a
            // pertanyaan or komentar, gets showButton.
            for (int i=0; i<tanyaJawabItems.size(); i++) {

                // Kalau element list adalah terakhir
                if (i == tanyaJawabItems.size() - 1) {
                    tanyaJawabItems.get(i).showButton = true;
                }

                // Kalau list element adalah pertanyaan tapi ada element lain di atasnya maka tampilkan tombol komentar di atas element tersebut
                if (i>0 && tanyaJawabItems.get(i).getType().equals("pertanyaan")) {
                    tanyaJawabItems.get(i-1).showButton = true;
                }

                // Kalau list element adalah komentar tapi ada element lain di atasnya maka tampilkan tombol komentar di atas element tersebut
                if (i>0 && tanyaJawabItems.get(i).getType().equals("komentar")) {
                    tanyaJawabItems.get(i-1).showButton = true;
                }
            }

            // A later load reuses the adapter; the first one creates the adapter and layout
            // manager.
            if (adapter != null) {
                adapter.setItems(tanyaJawabItems);
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                adapter = new TanyaJawabRecyclerAdapter2(TanyaJawabAddActivity.this, tanyaJawabItems);
                recyclerView.setLayoutManager(new LinearLayoutManager(TanyaJawabAddActivity.this));
                recyclerView.setAdapter(adapter);
            }
        } else if (code == 71) {
            // The result is set to OK before the dialog, so the caller reloads however this screen
            // is left afterwards.
            setResult(RESULT_OK);
            (new MessageHelper(this))
                    .setMessage(type.equals(TYPE_PERTANYAAN) ? getString(R.string.tanyajawab_add_pertanyaan_success) : getString(R.string.tanyajawab_add_komentar_success))
                    .setOkButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Closing here returns RESULT_OK to the caller's
                            // FROM_SOMEWHERE_NEED_RELOAD handler.
                            onBackPressed();
                        }
                    })
                    .show();
        } else {
            super.doOnApiCallSuccess(code, res);
        }
    }

    @Override
    public Call<JsonObject> getCall(int code) {
        if (code == 71) {
            // The text is read when the request is built, with its whitespace intact.
            String text = editTextMain.getText().toString();
            return getApiService().postTanyaJawab(type, id, account.getID(), text);
        }
        else if (code == INDICATOR_CALL_TANYA_JAWAB) {
            // This local shadows the field and reads the login state again. An empty username is
            // sent when no account or username exists.
            Account account = getDbHelper().getLoggedinAccount();
            String username = "";
            if (account != null && account.getUsername() != null) {
                username = account.getUsername();
            }

            return getApiService().getTanyaJawab(productId, username);
        }
        else {
            return super.getCall(code);
        }
    }
}
