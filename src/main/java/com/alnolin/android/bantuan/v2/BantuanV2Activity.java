/*
 * Shows the help categories fetched from the server in a RecyclerView, with an optional subtitle
 * and a live chat card driven by config values read through getDbHelper. onCreate builds
 * BantuanV2RecyclerAdapter over listBantuanV2, shows the loading indicator and calls loadData,
 * which clears that list and starts the request for INDICATOR_CALL_GET_BANTUAN. The success
 * handler copies each parsed entry into the same list and notifies the adapter. An empty array is
 * handed to the fail handler instead, and both of these paths dismiss the loading indicator.
 * Tapping the live chat card starts chat through ChatUtils.
 */
package com.alnolin.android.bantuan.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.bantuan.v2.object.BantuanV2;
import com.alnolin.android.bantuan.v2.object.BantuanV2RecyclerAdapter;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BantuanV2Activity extends ApiSupportedActivity implements BantuanV2RecyclerAdapter.OnItemClicked {

    public static final int INDICATOR_CALL_GET_BANTUAN = 1;

    //main activity
    public BaseActivity activity;
    public RecyclerView bantuanV2Recycler;
    public LinearLayoutManager layoutBantuanV2;
    public Account account;
    public String subtitle = "";
    public TextView textViewSubtitle;
    public String configLivechatTitle = "";
    public String configLivechatSubtitle = "";
    public TextView textViewLivechatTitle, textViewLivechatSubtitle, textViewLivechatContent;
    public LinearLayout linearLayoutLivechat;
    public CardView cardViewLivechat;

    //bantuan
    public List<BantuanV2> listBantuanV2 = new ArrayList<>();
    public BantuanV2 bantuanV2;
    public BantuanV2RecyclerAdapter bantuanV2RecyclerAdapter;
    public boolean inProgress = false;
    public boolean firstLoad = false;

    /**
     * Empty and without a super call, so no base finish handling runs for any indicator; loading
     * is dismissed in the success and fail paths instead.
     */
    @Override
    public void doOnApiCallFinish(int indicator) {

    }

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
        // For this screen's call, a failure dismisses the loading indicator shown in onCreate.
        if (indicator == INDICATOR_CALL_GET_BANTUAN) {
            dismissLoading();
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_BANTUAN) {
            if (response.isSuccessful()){
                // The response's "data" member must be a JSON array; the parse below reads the
                // same member again.
                JsonArray gg = response.body().get("data").getAsJsonArray();

                if (gg != null && !gg.equals("")) {
                    // The TypeToken keeps the BantuanV2 element type so Gson builds typed entries.
                    Type listBantuanV2Type = new TypeToken<List<BantuanV2>>() {}.getType();
                    List<BantuanV2> bantuanV2s = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), listBantuanV2Type);
                    if (bantuanV2s.size() > 0) {
                        // Each parsed entry is rebuilt from its six fields and appended to
                        // listBantuanV2, the list given to the adapter; three entries add three
                        // rows, followed by one notifyDataSetChanged.
                        for (int i = 0; i < bantuanV2s.size(); i++) {
                            listBantuanV2.add(new BantuanV2(bantuanV2s.get(i).getId(), bantuanV2s.get(i).getCategory(), bantuanV2s.get(i).getTitle(),
                                    bantuanV2s.get(i).getSubtitle(), bantuanV2s.get(i).getSort(), bantuanV2s.get(i).getActive()));
                        }
                        bantuanV2RecyclerAdapter.notifyDataSetChanged();
                        // On success, loading is dismissed only when at least one entry arrived.
                        // An empty array goes to the fail handler, which dismisses it.
                        dismissLoading();
                    } else {
                        // An empty array is treated as a failure with the empty-data message.
                        doOnApiCallFail(indicator, getString(R.string.error_empty_data));
                    }
                }
            }

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_BANTUAN) {
            return getApiService().getBantuan();
        } else {
            return super.getCall(indicator);
        }
    }

    public void initZopimChat(){
        ChatUtils.getInstance().initChat(act());
    }

    public void loadData() {
        if (inProgress) return;
        firstLoad = false;
        // Clearing and notifying before the request keeps a reload from showing old rows next to
        // the new ones.
        listBantuanV2.clear();
        bantuanV2RecyclerAdapter.notifyDataSetChanged();
        initApiCall(INDICATOR_CALL_GET_BANTUAN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_v2_activity);

        DebugUtils.getInstance().v("onCreate: BantuanV2Activity");

        //init main activity
        Toolbar bantuanV2Toolbar = findViewById(R.id.bantuan_v2_activity_toolbar);
        initToolbar(bantuanV2Toolbar, getString(R.string.bantuan_title));
        // The subtitle view is only filled when BANTUAN_V2_TITLE holds a non-empty value;
        // otherwise it keeps what the layout gives it.
        if (!getDbHelper().getConfigParam("BANTUAN_V2_TITLE", "").equals("")) {
            subtitle = getDbHelper().getConfigParam("BANTUAN_V2_TITLE", "");
            textViewSubtitle = this.findViewById(R.id.bantuan_v2_textview_subtitle);
            textViewSubtitle.setText(subtitle);
        }
        bantuanV2Recycler = findViewById(R.id.bantuan_v2_activity_recycler);

        account = getDbHelper().getLoggedinAccount();
        // A fresh list is made before the adapter, so the adapter receives the instance that
        // loadData clears and the success handler fills.
        listBantuanV2 = new ArrayList<>();
        bantuanV2RecyclerAdapter = new BantuanV2RecyclerAdapter(this, listBantuanV2, bantuanV2Recycler);
        layoutBantuanV2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bantuanV2Recycler.setLayoutManager(layoutBantuanV2);
        bantuanV2Recycler.setAdapter(bantuanV2RecyclerAdapter);

        // showLoading pairs with dismissLoading in the success and fail handlers.
        showLoading();
        loadData();

        linearLayoutLivechat = findViewById(R.id.bantuan_v2_livechat);
        cardViewLivechat = findViewById(R.id.bantuan_v2_cardview_livechat);
        textViewLivechatTitle = findViewById(R.id.bantuan_v2_livechat_title);
        textViewLivechatSubtitle = findViewById(R.id.bantuan_v2_livechat_subtitle);
        textViewLivechatContent = findViewById(R.id.bantuan_v2_livechat_content);

        // Only the value "1" shows the live chat block; any other value leaves it as the layout
        // defines.
        if (getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT", "").equals("1")){
            linearLayoutLivechat.setVisibility(View.VISIBLE);
            // A title of "0" leaves the title view untouched, while any other value, including an
            // empty one, makes it visible with that text.
            if (!getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT_TITLE", "").equals("0")) {
                textViewLivechatTitle.setVisibility(View.VISIBLE);
                textViewLivechatTitle.setText(getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT_TITLE", ""));
            }
            if (!getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT_SUBTITLE", "").equals("0")) {
                textViewLivechatSubtitle.setVisibility(View.VISIBLE);
                textViewLivechatSubtitle.setText(getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT_SUBTITLE", ""));
            }
            // Content gets no visibility change here; only its text is replaced, unless the value
            // is "0".
            if (!getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT_CONTENT", "").equals("0")) {
                textViewLivechatContent.setText(getDbHelper().getConfigParam("BANTUAN_V2_MAINPAGE_LIVE_CHAT_CONTENT", ""));
            }
        }

        // The click listener is attached regardless of the live chat config.
        cardViewLivechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initZopimChat();
            }
        });
    }

    @Override
    public void onItemClick(int position, BantuanV2RecyclerAdapter.BantuanV2ViewHolder holder, View view) {

    }
}
