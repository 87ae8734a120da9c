/*
 * Top-level help screen that fetches a list of help entries from the API and shows them in a
 * vertical RecyclerView. It also shows an optional live-chat card driven by stored config params.
 * onCreate builds the adapter over listBantuanV2, shows the loading indicator and calls loadData,
 * which clears the list and starts the request. The indicator passed to initApiCall picks the
 * request in getCall and the branch in doOnApiCallSuccess or doOnApiCallFail. The activity and
 * adapter share one list instance, so each change to it is followed by notifyDataSetChanged, and
 * the loading indicator is dismissed on both the success and failure paths.
 */
package com.alnolin.android.apps.bantuan.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.bantuan.v2.object.BantuanV2;
import com.alnolin.android.apps.bantuan.v2.object.BantuanV2RecyclerAdapter;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BantuanV2Activity extends ApiSupportedActivity implements BantuanV2RecyclerAdapter.OnItemClicked {
    // region Declaration
    private static final int INDICATOR_CALL_GET_BANTUAN = 1;

    RecyclerView bantuanV2Recycler;
    LinearLayoutManager layoutBantuanV2;
    BantuanV2RecyclerAdapter bantuanV2RecyclerAdapter;
    /**
     * This list is shared with the adapter. Rows come only from what doOnApiCallSuccess adds to
     * it.
     */
    List<BantuanV2> listBantuanV2 = new ArrayList<>();

    Account account;

    TextView textViewSubtitle, textViewLivechatTitle, textViewLivechatSubtitle,
            textViewLivechatContent;
    LinearLayout linearLayoutLivechat;
    CardView cardViewLivechat;

    boolean inProgress = false;
    boolean firstLoad = false;

    // endregion Declaration

    // region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_v2_activity);
        DebugUtils.getInstance().v("onCreate: BantuanV2Activity");

        initToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.bantuan_title), true);

        // The subtitle view is looked up and filled only when the config value is non-empty.
        // Otherwise it keeps whatever text the layout gives it.
        if(!getDbHelper().getConfigParam("bantuan_v2_title", "").isEmpty()){
            textViewSubtitle = findViewById(R.id.bantuan_v2_textview_subtitle);
            textViewSubtitle.setText(getDbHelper().getConfigParam("bantuan_v2_title", ""));
        }

        this.bantuanV2Recycler = findViewById(R.id.bantuan_v2_activity_recycler);

        account = getDbHelper().getLoggedinAccount();

        // The fresh list is created before the adapter so that the adapter receives this exact
        // instance. Replacing the field after this point would detach the adapter from later
        // additions.
        listBantuanV2 = new ArrayList<>();
        bantuanV2RecyclerAdapter = new BantuanV2RecyclerAdapter(this, listBantuanV2, bantuanV2Recycler);

        layoutBantuanV2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bantuanV2Recycler.setLayoutManager(layoutBantuanV2);
        bantuanV2Recycler.setAdapter(bantuanV2RecyclerAdapter);

        // The loading indicator goes up before the request starts and is taken down in
        // doOnApiCallSuccess or doOnApiCallFail.
        showLoading();
        loadData();

        linearLayoutLivechat = findViewById(R.id.bantuan_v2_livechat);
        cardViewLivechat = findViewById(R.id.bantuan_v2_cardview_livechat);

        textViewLivechatTitle = findViewById(R.id.bantuan_v2_livechat_title);
        textViewLivechatSubtitle = findViewById(R.id.bantuan_v2_livechat_subtitle);
        textViewLivechatContent = findViewById(R.id.bantuan_v2_livechat_content);

        // The live-chat block is shown only when the config value is exactly "1". Each of its
        // title, subtitle and content is filled unless its own value is "0". A missing value
        // returns the "" default, which is not "0", so the title is made visible with empty text.
        if(getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat", "").equals("1")){
            linearLayoutLivechat.setVisibility(View.VISIBLE);

            if(!getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat_title", "").equals("0")){
                textViewLivechatTitle.setVisibility(View.VISIBLE);
                textViewLivechatTitle.setText(getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat_title", ""));
            }

            if(!getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat_subtitle", "").equals("0")){
                textViewLivechatSubtitle.setVisibility(View.VISIBLE);
                textViewLivechatSubtitle.setText(getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat_subtitle", ""));
            }

            if(!getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat_content", "").equals("0")){
                textViewLivechatContent.setText(getDbHelper().getConfigParam("bantuan_v2_mainpage_live_chat_content", ""));
            }
        }

        // Tapping the card starts chat through ChatUtils with this activity.
        cardViewLivechat.setOnClickListener(view ->
                initZopimChat()
        );
    }
    // endregion Lifecycle

    // region Method
    @Override
    public void onItemClick(int position, BantuanV2RecyclerAdapter.BantuanV2ViewHolder holder, View view) {

    }

    public void initZopimChat(){
        ChatUtils.getInstance().initChat(act());
    }

    /**
     * Clears the shared list and notifies the adapter before the request, so rows from an earlier
     * load disappear while the new data is fetched.
     */
    public void loadData(){
        if (inProgress) {
            return;
        }

        firstLoad = false;

        listBantuanV2.clear();
        bantuanV2RecyclerAdapter.notifyDataSetChanged();
        initApiCall(INDICATOR_CALL_GET_BANTUAN);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_BANTUAN:
                return getApiService().getBantuan();
        }
        // Indicators other than this screen's own are handed to the base class.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_GET_BANTUAN:
                // The body is expected to hold a "data" JSON array. The TypeToken supplies the
                // full List<BantuanV2> type, which Gson needs because generic types are erased at
                // runtime.
                if (response.isSuccessful() && response.body() != null) {
                    Type type = new TypeToken<List<BantuanV2>>() {
                    }.getType();
                    List<BantuanV2> data = AppUtils.getInstance().gsonFormatter()
                            .fromJson(response.body().get("data").getAsJsonArray(), type);

                    if (!data.isEmpty()) {
                        // Copies id, category, title, subtitle, sort and active from each parsed
                        // item into a new BantuanV2. A single notifyDataSetChanged after the loop
                        // redraws the whole batch.
                        for (int i=0; i < data.size(); i++){
                            BantuanV2 bantuanV2 = new BantuanV2(data.get(i).getId(),
                                    data.get(i).getCategory(),
                                    data.get(i).getTitle(),
                                    data.get(i).getSubtitle(),
                                    data.get(i).getSort(),
                                    data.get(i).getActive());
                            listBantuanV2.add(bantuanV2);
                        }
                        bantuanV2RecyclerAdapter.notifyDataSetChanged();

                        dismissLoading();
                    } else {
                        // An empty array is treated as a failure with the error_empty_data
                        // message, which routes through doOnApiCallFail and dismisses the loading
                        // indicator.
                        doOnApiCallFail(indicator, ContextCompat.getString(this, R.string.error_empty_data));
                    }
                } else {
                    // A non-successful response or a null body takes the same failure path as
                    // empty data.
                    doOnApiCallFail(indicator, ContextCompat.getString(this, R.string.error_empty_data));
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        super.doOnApiCallFail(indicator, errorMessage);
        switch (indicator) {
            case INDICATOR_CALL_GET_BANTUAN: {
                // For the help-list call, the loading indicator is dismissed after the base class
                // has handled the error message.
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
