/*
 * Fetches the collect sub-level listing from the API, stores its level-2 items in the local
 * database, and shows the result as an expandable two-level list. onCreate reads the logged-in
 * account, shows a loading message and starts the call under INDICATOR_CALL_SUBLEVEL_COLLECT. That
 * same indicator picks the request in getCall and the handler in doOnApiCallSuccess; other
 * indicators go to the superclass. The success handler rebuilds the stored rows and turns each
 * response entry into an Alkes category. It then hands the list to AlatKesehatanLevel1Recycler,
 * which builds an AlatKesehatanLevel2Recycler for each row.
 */
package com.alnolin.android.apps.alkes;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AlatKesehatanActivity extends ApiSupportedActivity {

    public static final String TYPE_STANDARD = "TYPE_STANDARD";
    /**
     * Request tag shared by initApiCall, getCall and doOnApiCallSuccess, so all three must use
     * this same value.
     */
    private static final int INDICATOR_CALL_SUBLEVEL_COLLECT = 12;

    AlatKesehatanLevel1Recycler listAlkesAdapter;
    LinearLayoutManager layoutAlkes;
    RecyclerView alkesRecycler;
    Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alat_kesehatan_activity);
        DebugUtils.getInstance().v("onCreate: AlatKesehatanActivity");

        account = act().getDbHelper().getLoggedinAccount();
        Toolbar toolbar = findViewById(R.id.toolbar);
        alkesRecycler = findViewById(R.id.level_1_recycler);

        initToolbar(toolbar, "Alat Kesehatan", true);
        // The loading message stays up until doOnApiCallSuccess dismisses it.
        showLoading("Memuat kategori Alat Kesehatan...");
        initApiCall(INDICATOR_CALL_SUBLEVEL_COLLECT);
    }

    @Nullable
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_SUBLEVEL_COLLECT) {
            // When the apotek name is null, 0 is sent for both the master value and the outlet
            // code instead of reading them from the database; a null apotek id likewise becomes 0.
            String apotekName = getDbHelper().getApotekName();

            // id_sub_level comes from preferences and is 0 if it was never stored.
            return getApiService().getSubLevel("collect",
                    PreferenceManager.INSTANCE.getInt(this, "id_sub_level", 0),
                    "ANDROID", true, apotekName != null ? getDbHelper().getMasterBaru() : 0,
                    apotekName != null ? getDbHelper().getOutletCode() : 0,
                    getDbHelper().getApotekId()!=null ? getDbHelper().getApotekId() : 0);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SUBLEVEL_COLLECT) {
            dismissLoading();
            // With no body there is nothing to list, so an error toast is shown and the screen
            // closes.
            if (response.body()!=null) {
                // Old rows are cleared first, so the table reflects only this response before the
                // new rows are inserted below.
                getDbHelper().deleteAlkes();
                // The body must have the shape data → sub → an object of entries, each with
                // subtitle, image_label and a data array; a missing key throws here instead of
                // reaching the else branch.
                JsonObject jsonObject = response.body().get("data").getAsJsonObject().get("sub").getAsJsonObject();
                List<Alkes> alkesMainList = new ArrayList<>();
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String titleAlkes = entry.getValue().getAsJsonObject().get("subtitle").getAsString();
                    String imageLabel = entry.getValue().getAsJsonObject().get("image_label").getAsString();
                    int imageAlkes = LayoutUtils.getInstance().getImageMenuDrawable(imageLabel);
                    JsonArray child = entry.getValue().getAsJsonObject().get("data").getAsJsonArray();
                    // Gson turns each element of the entry's data array into an Alkes2, using the
                    // app's shared formatter.
                    List<Alkes2> dataAlkes2 = AppUtils.getInstance().gsonFormatter().fromJson(child, new TypeToken<List<Alkes2>>(){}.getType());
                    Log.i("Test Data Level:", String.valueOf(dataAlkes2.size()));
                    for (int i = 0; i < dataAlkes2.size(); i++) {
                        getDbHelper().insertAlkes(titleAlkes, imageAlkes, dataAlkes2.get(i).getId(), dataAlkes2.get(i).getLabel());

                    }
                    // The category's child list is read back from the database by subtitle after
                    // the inserts, not taken from the parsed list.
                    List<Alkes2> dataAlkes = getDbHelper().getListAlkesBySub(titleAlkes);
                    alkesMainList.add(
                            new Alkes()
                            .setTitle(titleAlkes)
                            .setImageAlkes(imageAlkes)
                            .setImageLabel(imageLabel)
                            .setDataAlkes2(dataAlkes)
                    );
                }
                // The adapter is built only after every entry is processed, so the list first
                // appears with all categories at once.
                listAlkesAdapter = new AlatKesehatanLevel1Recycler(act(), alkesMainList);
                layoutAlkes = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                alkesRecycler.setLayoutManager(layoutAlkes);
                alkesRecycler.setAdapter(listAlkesAdapter);
                // The outer list does not dispatch nested scroll events to a scrolling parent.
                alkesRecycler.setNestedScrollingEnabled(false);
            } else {
                LayoutUtils.getInstance().customToast(this, "Gagal mendapatkan data, silahkan coba lagi!");
                finish();
            }

            return;
        }

        super.doOnApiCallSuccess(indicator, response);
    }
}
