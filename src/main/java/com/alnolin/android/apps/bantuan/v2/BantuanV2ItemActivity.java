/*
 * Detail help screen for one help entry. It reads an id, a category, a title and a subtitle from
 * the launching Intent's extras. The category goes to the toolbar and the title and subtitle to
 * the header. It then fetches the items for that id and lists them in a vertical RecyclerView.
 * onCreate builds the adapter over listBantuanItemV2 and calls loadData. The indicator given to
 * initApiCall selects the request in getCall and the result branch in doOnApiCallSuccess or
 * doOnApiCallFail. A live-chat card is also shown, driven by detail-page config params.
 */
package com.alnolin.android.apps.bantuan.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.bantuan.v2.object.BantuanItemV2;
import com.alnolin.android.apps.bantuan.v2.object.BantuanV2ItemRecyclerAdapter;
import com.alnolin.android.apps.bantuan.v2.object.BantuanV2RecyclerAdapter;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BantuanV2ItemActivity extends ApiSupportedActivity implements BantuanV2RecyclerAdapter.OnItemClicked {
    // region Declaration
    private static final int INDICATOR_CALL_GET_BANTUAN_ITEM = 1;

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    BantuanV2ItemRecyclerAdapter bantuanV2ItemRecyclerAdapter;
    /**
     * This list is shared with the adapter, and rows appear only as doOnApiCallSuccess adds to it.
     */
    List<BantuanItemV2> listBantuanItemV2 = new ArrayList<>();

    Bundle bundle;
    Intent intent;

    Account account;

    TextView textViewTitle, textViewLivechatTitle, textViewLivechatSubtitle,
            textViewLivechatContent;

    LinearLayout linearLayout, linearLayoutLivechat;
    CardView cardView, cardViewLiveChat;

    /**
     * This is the id sent with the request. It stays 0 when there are no extras, and Bundle.getInt
     * also returns 0 for a missing key.
     */
    int id_bantuan;
    /**
     * These three strings default to "" so the toolbar and text views receive empty text rather
     * than null when an extra is absent.
     */
    String category = "";
    String title = "";
    String subtitle = "";

    boolean inProgress = false;
    boolean firstLoad = false;

    // endregion Declaration

    // region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_v2_item_activity);
        DebugUtils.getInstance().v("onCreate: BantuanV2ItemActivity");

        intent = getIntent();
        bundle = intent.getExtras();
        if(bundle != null){
            id_bantuan = bundle.getInt("id_bantuan");

            // Each string extra replaces its default only when it is non-null and non-empty. An
            // empty extra leaves the "" default in place.
            if(bundle.getString("category") != null &&
                    !"".equalsIgnoreCase(bundle.getString("category"))){
                category = bundle.getString("category");
            }

            if(bundle.getString("title") != null &&
                    !"".equalsIgnoreCase(bundle.getString("title"))){
                title = bundle.getString("title");
            }

            if(bundle.getString("subtitle") != null &&
                    !"".equalsIgnoreCase(bundle.getString("subtitle"))){
                subtitle = bundle.getString("subtitle");
            }
        }

        // The category extra becomes the toolbar title.
        initToolbar((Toolbar) findViewById(R.id.toolbar), category, true);

        textViewTitle = findViewById(R.id.bantuan_v2_item_textview_title);
        textViewTitle.setText(title);

        // The same field is reused here, so after this line textViewTitle refers to the subtitle
        // view.
        textViewTitle = findViewById(R.id.bantuan_v2_item_textview_subtitle);
        textViewTitle.setText(subtitle);

        this.recyclerView = findViewById(R.id.bantuan_v2_item_activity_recycler);
        this.linearLayout = findViewById(R.id.hidden_view);
        this.cardView = findViewById(R.id.bantuan_v2_item_list_cardview);

        account = getDbHelper().getLoggedinAccount();

        // The new list is created before the adapter so that both hold the same instance that
        // doOnApiCallSuccess later fills.
        listBantuanItemV2 = new ArrayList<>();
        bantuanV2ItemRecyclerAdapter = new BantuanV2ItemRecyclerAdapter(this, listBantuanItemV2, recyclerView);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bantuanV2ItemRecyclerAdapter);

        // The loading indicator is shown before the request and dismissed in the success branch or
        // in doOnApiCallFail.
        showLoading();
        loadData();

        linearLayoutLivechat = findViewById(R.id.bantuan_v2_item_livechat);
        cardViewLiveChat = findViewById(R.id.bantuan_v2_item_cardview_livechat);

        textViewLivechatTitle = findViewById(R.id.bantuan_v2_item_livechat_title);
        textViewLivechatSubtitle = findViewById(R.id.bantuan_v2_item_livechat_subtitle);
        textViewLivechatContent = findViewById(R.id.bantuan_v2_item_livechat_content);

        // The live-chat block is shown unless this config value is exactly "0". A missing value
        // returns the "" default, so the block shows. Title, subtitle and content are each filled
        // unless their own value is "0".
        if(!getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat", "").equals("0")){
            linearLayoutLivechat.setVisibility(View.VISIBLE);

            if(!getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat_title", "").equals("0")){
                textViewLivechatTitle.setVisibility(View.VISIBLE);
                textViewLivechatTitle.setText(getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat_title", ""));
            }

            if(!getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat_subtitle", "").equals("0")){
                textViewLivechatSubtitle.setVisibility(View.VISIBLE);
                textViewLivechatSubtitle.setText(getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat_subtitle", ""));
            }

            if(!getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat_content", "").equals("0")){
                textViewLivechatContent.setText(getDbHelper().getConfigParam("bantuan_v2_detailpage_live_chat_content", ""));
            }
        }

        // Tapping the card starts chat through ChatUtils with this activity.
        cardViewLiveChat.setOnClickListener(view ->
                initZopimChat()
        );
    }
    // endregion Lifecycle

    // region Method

    @Override
    public void onItemClick(int position, BantuanV2RecyclerAdapter.BantuanV2ViewHolder holder, View view) {

    }

    /**
     * Empties the shared list and notifies the adapter before requesting, so old rows are not left
     * on screen during the fetch.
     */
    public void loadData(){
        if (inProgress) {
            return;
        }

        firstLoad = false;

        this.listBantuanItemV2.clear();
        this.bantuanV2ItemRecyclerAdapter.notifyDataSetChanged();
        initApiCall(INDICATOR_CALL_GET_BANTUAN_ITEM);
    }

    public void initZopimChat(){
        ChatUtils.getInstance().initChat(act());
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_BANTUAN_ITEM:
                // The request carries id_bantuan read from the extras, or 0 when none was given.
                return getApiService().getBantuan(id_bantuan);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_GET_BANTUAN_ITEM:
                // The body is expected to contain a "data" array. The TypeToken gives Gson the
                // element type List<BantuanItemV2>, which erasure would otherwise lose.
                if (response.isSuccessful() && response.body() != null) {
                    Type type = new TypeToken<List<BantuanItemV2>>() {
                    }.getType();
                    List<BantuanItemV2> data = AppUtils.getInstance().gsonFormatter()
                            .fromJson(response.body().get("data").getAsJsonArray(), type);

                    if (!data.isEmpty()) {
                        // Copies name, description, bantuan_id, sort and active from each parsed
                        // item into a new BantuanItemV2. A single notifyDataSetChanged after the
                        // loop refreshes all rows at once.
                        for (int i=0; i < data.size(); i++){
                            BantuanItemV2 bantuanItemV2 = new BantuanItemV2(data.get(i).getName(),
                                    data.get(i).getDescription(),
                                    data.get(i).getBantuan_id(),
                                    data.get(i).getSort(),
                                    data.get(i).getActive());
                                listBantuanItemV2.add(bantuanItemV2);
                        }
                        bantuanV2ItemRecyclerAdapter.notifyDataSetChanged();

                        dismissLoading();
                    } else {
                        // An empty array is reported as a failure with error_empty_data, which
                        // leads to dismissLoading in doOnApiCallFail.
                        doOnApiCallFail(indicator, getString(R.string.error_empty_data));
                    }
                }
                break;
            default:
                // Results for any other indicator are passed on to the base class.
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        super.doOnApiCallFail(indicator, errorMessage);
        switch (indicator) {
            case INDICATOR_CALL_GET_BANTUAN_ITEM: {
                // For the item call, the loading indicator is dismissed once the base class has
                // handled the error message.
                dismissLoading();
                break;
            }
            default: {
                super.doOnApiCallFail(indicator, errorMessage);
            }
        }
    }
    // endregion Method

}
