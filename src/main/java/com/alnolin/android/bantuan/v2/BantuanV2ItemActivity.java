/*
 * Shows the help items of one category and a live chat card. onCreate reads the category id and
 * texts from the intent extras, fills the header and builds the adapter on a list it shares with
 * this activity. It then calls loadData, which clears that list and starts a request through
 * ApiSupportedActivity. The superclass asks getCall for the Retrofit call that matches the
 * indicator and reports back through doOnApiCallSuccess, doOnApiCallFail and doOnApiCallFinish.
 * Config params stored in the database decide which live chat texts are shown, and a tap on the
 * card starts chat through ChatUtils.
 */
package com.alnolin.android.bantuan.v2;

import android.content.Intent;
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
import com.alnolin.android.bantuan.v2.object.BantuanItemV2;
import com.alnolin.android.bantuan.v2.object.BantuanV2ItemRecyclerAdapter;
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

public class BantuanV2ItemActivity extends ApiSupportedActivity implements BantuanV2RecyclerAdapter.OnItemClicked{
    /**
     * getCall and the three callbacks switch on this value. Any other indicator is passed to the
     * superclass.
     */
    public static final int INDICATOR_CALL_GET_BANTUAN_ITEM = 1;

    public BaseActivity activity;

    public Intent intent;
    public Bundle bundle;

    public Account account;

    /**
     * The adapter holds this same list instance, so items must be added or cleared in place.
     * Assigning a new list after the adapter is built would leave the adapter showing the old one.
     */
    public List<BantuanItemV2> listBantuanItemV2 = new ArrayList<>();
    /**
     * category, title and subtitle stay empty unless a non-empty extra of the same key arrives.
     */
    public String category = "";
    public String title = "";
    public String subtitle = "";
    public int id_bantuan;

    public RecyclerView recyclerView;

    public BantuanV2ItemRecyclerAdapter bantuanV2ItemRecyclerAdapter;
    public LinearLayoutManager linearLayoutManager;
    public LinearLayout linearLayout;
    public CardView cardView;
    /**
     * loadData returns at once while this is true.
     */
    public boolean inProgress = false;
    public boolean firstLoad = false;

    public TextView textViewTitle;
    public TextView textViewSubtitle;

    public LinearLayout linearLayoutLivechat;
    public CardView cardViewLiveChat;
    public TextView textViewLivechatTitle;
    public TextView textViewLivechatSubtitle;
    public TextView textViewLivechatContent;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_v2_item_activity);

        DebugUtils.getInstance().v("onCreate: BantuanV2ItemActivity");
        intent = getIntent();
        bundle = intent.getExtras();
        if(bundle!=null){
            // getInt returns 0 when the key is absent, so the request is then made for id 0. An
            // extra of 12 becomes "12" and parses back to 12.
            id_bantuan = Integer.parseInt(bundle.getInt("id_bantuan")+"");

            if( bundle.getString("category")!=null && !bundle.getString("category").equals("")){
                category = bundle.getString("category");
            }

            if( bundle.getString("title")!=null && !bundle.getString("title").equals("")){
                title = bundle.getString("title");
            }

            if( bundle.getString("subtitle")!=null && !bundle.getString("subtitle").equals("")){
                subtitle = bundle.getString("subtitle");
            }
        }

        // The category text becomes the toolbar title.
        initToolbar((Toolbar)findViewById(R.id.bantuan_v2_item_activity_toolbar), category);

        textViewTitle = (TextView) findViewById(R.id.bantuan_v2_item_textview_title);
        textViewTitle.setText(title);

        // The same field is pointed at the subtitle view, so from here on textViewTitle refers to
        // the subtitle.
        textViewTitle = (TextView) findViewById(R.id.bantuan_v2_item_textview_subtitle);
        textViewTitle.setText(subtitle);

        recyclerView = (RecyclerView) findViewById(R.id.bantuan_v2_item_activity_recycler);
        linearLayout = (LinearLayout) findViewById(R.id.hidden_view);
        cardView = (CardView) findViewById(R.id.bantuan_v2_item_list_cardview);

        account = getDbHelper().getLoggedinAccount();
        // The list is created before the adapter so that the adapter receives this exact instance.
        listBantuanItemV2 = new ArrayList<>();
        bantuanV2ItemRecyclerAdapter = new BantuanV2ItemRecyclerAdapter(this, listBantuanItemV2, recyclerView);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bantuanV2ItemRecyclerAdapter);

        // The spinner shown here is dismissed on failure, on finish, or on a success that returns
        // at least one item.
        showLoading();
        loadData();

        linearLayoutLivechat = (LinearLayout)findViewById(R.id.bantuan_v2_item_livechat);
        cardViewLiveChat = (CardView)findViewById(R.id.bantuan_v2_item_cardview_livechat);
        textViewLivechatTitle = (TextView)findViewById(R.id.bantuan_v2_item_livechat_title);
        textViewLivechatSubtitle = (TextView)findViewById(R.id.bantuan_v2_item_livechat_subtitle);
        textViewLivechatContent = (TextView)findViewById(R.id.bantuan_v2_item_livechat_content);

        // A config value of "0" hides the corresponding live chat element
        String configLiveChatStatus =  getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT", "");
        // Only the exact string "0" hides the section. A missing param reads as "" and the section
        // is shown.
        if(!configLiveChatStatus.equals("0")){
            linearLayoutLivechat.setVisibility(View.VISIBLE);
            String configTitleChat = getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT_TITLE", "");
            String configSubTitleChat = getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT_SUBTITLE", "");
            String configContentChat = getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT_CONTENT", "");

            // When title or subtitle is "0", setVisibility is skipped and the view keeps whatever
            // visibility the layout gives it.
            if(!configTitleChat.equals("0")){
                textViewLivechatTitle.setVisibility(View.VISIBLE);
                textViewLivechatTitle.setText(getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT_TITLE", ""));
            }

            if(!configSubTitleChat.equals("0")){
                textViewLivechatSubtitle.setVisibility(View.VISIBLE);
                textViewLivechatSubtitle.setText(getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT_SUBTITLE", ""));
            }

            // Content gets no visibility call, so only its text depends on the param.
            if (!configContentChat.equals("0")){
                textViewLivechatContent.setText(getDbHelper().getConfigParam("BANTUAN_V2_DETAILPAGE_LIVE_CHAT_CONTENT", ""));
            }
        }

        // The click listener is set even when the live chat section stays hidden.
        cardViewLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initZopimChat();
            }
        });

    }

    /**
     * Clearing the list and notifying first removes old rows before the new request. initApiCall
     * then has the superclass fetch the call from getCall.
     */
    public void loadData(){
        if(inProgress){
            return;
        }

        firstLoad = false;

        listBantuanItemV2.clear();
        bantuanV2ItemRecyclerAdapter.notifyDataSetChanged();

        int indicatorCall = INDICATOR_CALL_GET_BANTUAN_ITEM;
        initApiCall(indicatorCall);
    }

    /**
     * Left empty, so a tap reported through this interface does nothing here.
     */
    @Override
    public void onItemClick(int position, BantuanV2RecyclerAdapter.BantuanV2ViewHolder holder, View view) {

    }

    /**
     * Only handles a successful HTTP response. The items are read from the "data" array of the
     * body, and other indicators go to the superclass.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator){
            case INDICATOR_CALL_GET_BANTUAN_ITEM:
                if( response.isSuccessful() ){
                    JsonArray jElement = response.body().get("data").getAsJsonArray();
                    if(jElement!=null && !jElement.equals("")){
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // a List<BantuanItemV2> rather than raw maps.
                        Type listType = new TypeToken<List<BantuanItemV2>>(){}.getType();
                        List<BantuanItemV2> listIncoming = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), listType);

                        // Each parsed item is copied into a new object and appended to the shared
                        // list, then one notify redraws it. An empty array adds nothing and leaves
                        // the spinner to doOnApiCallFinish.
                        if (listIncoming.size() > 0){
                            for(int i=0;i<listIncoming.size();i++){
                                listBantuanItemV2.add(new BantuanItemV2(
                                        listIncoming.get(i).getName(),
                                        listIncoming.get(i).getDescription(),
                                        listIncoming.get(i).getBantuan_id(),
                                        listIncoming.get(i).getSort(),
                                        listIncoming.get(i).getActive()
                                ));
                            }
                            bantuanV2ItemRecyclerAdapter.notifyDataSetChanged();
                            dismissLoading();
                        }

                    }
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }

    }

    /**
     * Passes the failure to the superclass, then closes the spinner for the item request.
     */
    @Override
    public void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
        switch (indicator){
            case INDICATOR_CALL_GET_BANTUAN_ITEM:
                dismissLoading();
                break;
            default:
                super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * Closes the spinner for the item request and ignores other indicators.
     */
    @Override
    public void doOnApiCallFinish(int indicator) {
        switch (indicator){
            case INDICATOR_CALL_GET_BANTUAN_ITEM:
                dismissLoading();
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator){
            case INDICATOR_CALL_GET_BANTUAN_ITEM:
                return getApiService().getBantuan(id_bantuan);
            default:
                return super.getCall(indicator);
        }
    }

    /**
     * Hands act() to ChatUtils, which starts the chat session.
     */
    public void initZopimChat(){
        ChatUtils.getInstance().initChat(act());
    }
}
