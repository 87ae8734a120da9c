/*
 * Loads the two-level medical equipment ("Alat Kesehatan") category list from the API, caches it
 * in the local database and shows it in a RecyclerView. onCreate shows a loading message and
 * passes INDICATOR_CALL_SUBLEVEL_COLLECT to initApiCall. getCall and doOnApiCallSuccess both
 * switch on that same indicator, and any other indicator goes to the superclass. A successful
 * response replaces the cached rows, reads each group back from the database and hands the groups
 * to an AlatKesehatanLevel1Recycler.
 */
package com.alnolin.android.alkes;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AlatKesehatanActivity extends ApiSupportedActivity {
    public int idLevel;
    public Account account;

    public AlatKesehatanLevel1Recycler listAlkesAdapter;
    public List<Alkes> alkesList = new ArrayList<>();
    public RecyclerView alkesRecycler;
    public LinearLayoutManager layoutAlkes;
    public static final int INDICATOR_CALL_SUBLEVEL_CHECK = 11;
    public static final int INDICATOR_CALL_SUBLEVEL_COLLECT = 12;
    public static final String TYPE_STANDARD = "TYPE_STANDARD";

    public String type;


    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Only the collect indicator is handled here. For it, the loading dialog opened in
        // onCreate is dismissed before the response is parsed.
        switch (indicator) {
            case INDICATOR_CALL_SUBLEVEL_COLLECT:
                dismissLoading();
                // Clears the earlier cached alkes rows before the loop below inserts this
                // response's items.
                getDbHelper().deleteAlkes();

                // Expects body.data.sub to be a JSON object whose values are groups, each with
                // "subtitle", "image_label" and a "data" array. Gson's get returns null for a
                // missing key, so a missing key makes the chained getAsJsonObject call throw. The
                // keys of "sub" are never read.
                JsonObject payload = response.body()
                        .get("data")
                        .getAsJsonObject()
                        .get("sub")
                        .getAsJsonObject();

                List<Alkes> collection = new ArrayList<>();

                List<Alkes2> hallo = new ArrayList<>();

                // Gson's JsonObject keeps insertion order, so groups appear in the list in the
                // order the response lists them.
                for (Map.Entry<String, JsonElement> entry : payload.entrySet()) {
                    String title = entry.getValue()
                            .getAsJsonObject()
                            .get("subtitle")
                            .getAsString();

                    String imageLabel = entry.getValue()
                            .getAsJsonObject()
                            .get("image_label")
                            .getAsString();

                    // Turns the label into a local drawable resource id. That id is stored with
                    // each row and on the Alkes object.
                    int image = LayoutUtils.getInstance().getImageMenuDrawable(imageLabel);
                    JsonArray data = entry.getValue()
                            .getAsJsonObject()
                            .get("data")
                            .getAsJsonArray();

                    // Deserializes the group's "data" array into Alkes2 items using the app's
                    // shared Gson formatter.
                    List<Alkes2> detail = AppUtils.getInstance()
                            .gsonFormatter().fromJson(data, new TypeToken<List<Alkes2>>() {
                            }.getType());

                    int jumlah = detail.size();

                    String hasil = String.valueOf(jumlah);

                    // Each item is stored with its group's title and image, so the database can
                    // later return items by group title.
                    for (int i = 0; i < detail.size(); i++) {
                        getDbHelper().insertAlkes(title, image, detail.get(i).getId(), detail.get(i).getLabel());
                    }

                    // The adapter shows the items as read back from the database by title, not the
                    // freshly parsed list.
                    List<Alkes2> alkes2List = getDbHelper().getListAlkesBySub(title);

                    collection.add(new Alkes().setTitle(title).setImageAlkes(image).setImageLabel(imageLabel).setDataAlkes2(alkes2List));
                }

                // A new adapter and layout manager are built on every successful load, replacing
                // whatever the recycler showed before.
                listAlkesAdapter = new AlatKesehatanLevel1Recycler(act(), collection);
                layoutAlkes = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                alkesRecycler.setLayoutManager(layoutAlkes);
                alkesRecycler.setAdapter(listAlkesAdapter);
                alkesRecycler.setNestedScrollingEnabled(false);
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_SUBLEVEL_COLLECT:
                // The level id comes from the database on every call and is also stored on the
                // activity.
                this.idLevel = getDbHelper().getIdLevel();
                // When a pharmacy name is stored, the request sends true plus the stored master
                // and outlet codes. Otherwise it sends false with both codes as 0.
                if (getDbHelper().getApotekName() != null) {
                    int masterBaru = getDbHelper().getMasterBaru();
                    int outletCode = getDbHelper().getOutletCode();

                    return getApiService().getSubLevel("collect", this.idLevel, "ANDROID", true, masterBaru, outletCode);
                } else {
                    return getApiService().getSubLevel("collect", this.idLevel, "ANDROID", false, 0, 0);
                }

            default:
                return super.getCall(indicator);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alat_kesehatan_activity);
        DebugUtils.getInstance().v("onCreate: AlatKesehatanActivity");

        this.account = act().getDbHelper().getLoggedinAccount();
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.all_menu_toolbar);
        alkesRecycler = (RecyclerView) this.findViewById(R.id.level_1_recycler);

        initToolbar(toolbar, "Alat Kesehatan");
        showLoading("Memuat kategori Alat Kesehatan...");
        // Starts the collect request. Its result comes back through doOnApiCallSuccess with the
        // same indicator.
        initApiCall(INDICATOR_CALL_SUBLEVEL_COLLECT);
    }
}
