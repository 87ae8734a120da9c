/*
 * Shows a four-column grid of product category shortcuts. onCreate shows a loading text and
 * requests the menu categories. On success the "data" array is parsed into MenuCategory objects
 * and the grid is built from them. A failed call, a missing "data" key or an empty list falls back
 * to a fixed built-in list. After the menu call succeeds, two more calls are chained, a sublevel
 * check and then a sublevel collect, whose requests and final result are left to the base class.
 * The toolbar menu opens product search or the cart.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.alkes.AlatKesehatanActivity;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.tools.AppUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class AllMenuActivity extends ApiSupportedActivity {


    private static final int INDICATOR_CALL_MENU = 1;
    private static final int INDICATOR_CALL_SUBLEVEL_CHECK = 2;
    /**
     * Requested only after INDICATOR_CALL_SUBLEVEL_CHECK succeeds. Neither sublevel indicator is
     * built in getCall here, so both fall through to super.getCall.
     */
    private static final int INDICATOR_CALL_SUBLEVEL_COLLECT = 3;

    RecyclerView menuRecycler;
    TextView textLoading;

    /**
     * Kept from onCreateOptionsMenu so the cart badge can be drawn on it.
     */
    MenuItem menuItemCart;

    Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_menu_activity);

        // The logged-in account is read from the local database when the screen is created.
        account = act().getDbHelper().getLoggedinAccount();

        Toolbar toolbar = findViewById(R.id.toolbar);
        menuRecycler = findViewById(R.id.all_menu_recycler);
        textLoading = findViewById(R.id.all_menu_activity_loading_text);

        initToolbar(toolbar, "Menu", true);

        // The loading text stays visible until setupDefaultMenu or setupDynamicMenu hides it.
        showTextLoading();
        // The result comes back through doOnApiCallSuccess or doOnApiCallFail with this indicator.
        initApiCall(INDICATOR_CALL_MENU);
    }

    /**
     * The null check covers a layout without this view id, where findViewById returns null.
     */
    private void hideTextLoading() {
        if (textLoading != null) {
            textLoading.setVisibility(View.GONE);
        }
    }

    private void showTextLoading() {
        if (textLoading != null) {
            textLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built-in fallback grid. Each entry gets a title from a string resource, a bundled drawable,
     * and a click listener that receives "TYPE_STANDARD" plus a '+'-joined list of terms.
     */
    private void setupDefaultMenu() {
        hideTextLoading();

        // The order of the adds below is the order shown in the grid, filled row by row.
        List<Menu> menuList = new ArrayList<>();

        // The third argument of setStandardOnClickListener can be a single term, as here, or
        // several terms joined by '+'.
        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_promo))
                .setImage(R.drawable.promo)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "promo"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_antiseptik))
                .setImage(R.drawable.antiseptic)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "antiseptik+antikuman+handsanitizer+alkohol+dixol+carex+purekids"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_cov_19))
                .setImage(R.drawable.ic_beranda_covid19)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "covid+antivirus+d3+sesak+napas+imboost+enervon+becom+zegavit+lianhua+masker"));

        // Terms may hold spaces, such as "vitamin B". Only '+' separates the terms in this string.
        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_suplemen))
                .setImage(R.drawable.suplemen)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "vitamin B+Vitamin C+vitamin E+vitamin K+vitamin D+suplemen+multivitamin+mineral+kalsium+kesehatan+daya tahan tubuh+imun+vitamin+suplemen makanan+terapi penunjang+pertumbuhan+vitamin anak+suplemen anak"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_lambung))
                .setImage(R.drawable.maag)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "maag+mual+asam+lambung+tukak+nyeri+lambung+muntah+sebah+mylanta+promag"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_degeneratif))
                .setImage(R.drawable.degenaritf)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "degeneratif"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_susu))
                .setImage(R.drawable.ic_beranda_susu)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "susu+kalsium+botol+susu+susu+instant+susu+ibu+hamil+prenagen+sgm+bebelove+pigeon+ultramilk"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_batuk_pilek))
                .setImage(R.drawable.flu)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "batuk+flu+alergi+pilek+demam+decolgen+panadol+tolakangin+bodrexin"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_diabetes))
                .setImage(R.drawable.diabetes)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "sakit+gula+diabetes+militus+kencing+manis+insulin"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_asma))
                .setImage(R.drawable.asma___pernapasan)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "sesak+napas+obat+asma+alergi+nebulizer+inhaler"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_hipertensi))
                .setImage(R.drawable.hipertensi)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "hipertensi+anti+hipertensi+tekanan+darah+tinggi+tensi+tinggi"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_demam))
                .setImage(R.drawable.demam)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "demam+panas+pusing+meriang+kepala+gigi+nyeri+biogesic+sanmol+panadol+decolgen+paracetamol+mefenamat+antipiretik"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_diare))
                .setImage(R.drawable.diare)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "diare+dehidrasi+norit+diatab+diapet+entrostop"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_jantung))
                .setImage(R.drawable.jantung)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "jantung+sakit+jantung+serangan+jantung+stroke+kolestrol+aritmia+aliran+darah"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_mual))
                .setImage(R.drawable.mual)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "mual+muntah+kembung+masuk+angin+mabuk+perjalanan"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_mata))
                .setImage(R.drawable.mata)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "sakit+mata+tetes+mata+mata+merah+mata+berair+infeksi+iritasi+gatal+eyevit+insto+cendo"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_vitamin))
                .setImage(R.drawable.vitamin)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "vitamin+mineral+suplemen+multivitamin+daya+tahan+tubuh+retinol+askorbat+d3+ipi+calviplex"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_pereda_nyeri))
                .setImage(R.drawable.pereda_nyeri)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "pereda+nyeri+demam+pusing+sakit+perut+sakit+mens+analgesik+mefenamat"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_kolesterol))
                .setImage(R.drawable.kolesterol)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "kolestrol+osteoporosis+jantung+koroner+entrasol+jati+belanda+simvastin"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_anak))
                .setImage(R.drawable.anak_anak)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "anak+kids+bayi+balita+minyak+telon+bedak"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_kehamilan))
                .setImage(R.drawable.kehamilan)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "hamil+kehamilan+ibu+testpack+folat+kalsium+prenagen+sangobion+calcifar"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_kontrasepsi))
                .setImage(R.drawable.kontrasepsi)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "kontrasepsi+alat+kontrasepsi+kondom+pil+kb+andalan+sensitif+durex+fiesta+sutra"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_menyusui))
                .setImage(R.drawable.ibu_menyusui)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "menyusui+ibu+folat+kalsium+breastpad+prenagen+pigeon"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_herbal))
                .setImage(R.drawable.obat_herbal_new)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "obat+herbal+masuk+angin+kembung+anak+tolakangin+prospan+sari+kurma"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_sendi))
                .setImage(R.drawable.sendi___tulang)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "sendi+tulang+pegal+otot"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_kecantikan))
                .setImage(R.drawable.kecantikan)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "kecantikan+bedak+kapas+jerawat+vitamin+kecantikan+nature+selection+melanox+cetaphil"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_menstruasi))
                .setImage(R.drawable.menstruasi)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "mens+menstruasi+pendarahan+haid+pembalut+wanita+ifree+feminax+avail+beauty+charm"));

        // When shown through setupDynamicMenu instead, a category with this label can open
        // AlatKesehatanActivity directly; in this fallback list it uses the standard listener like
        // the other entries.
        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_alat_kesehatan))
                .setImage(R.drawable.alat_kesehatan)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "masker+tongkat+kruk+kursi+roda+alat+uap+pampers"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_tht))
                .setImage(R.drawable.tht)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "infeksi+antibiotik+infeksi+telinga+infeksi+hidung+infeksi+saluran+kemih+saluran+napas+huki+cotton+buds+tetes+telinga"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_diet))
                .setImage(R.drawable.diet)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "diet+naturslim+tropicana+thermolyte"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_p3k))
                .setImage(R.drawable.p3k)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "kotak+p3k+luka+obat+merah+betadine+hansaplast+husada+kapas"));

        menuList.add(new Menu()
                .setTitle(getString(R.string.beranda_menu_makanan))
                .setImage(R.drawable.makan___minuman)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "makanan+minuman+permen+soy+joy+pocari+ultamilk+aqua+pagoda+fitbar+bearbrand"));


        // The title is a literal string rather than a string resource. The term list is the same
        // as the entry above it.
        menuList.add(new Menu()
                .setTitle("Hot Product")
                .setImage(R.drawable.hotproduk)
                .setStandardOnClickListener(act(), "TYPE_STANDARD", "makanan+minuman+permen+soy+joy+pocari+ultamilk+aqua+pagoda+fitbar+bearbrand"));


        // Four columns: the 33 fallback entries fill 9 rows, and the last row holds one item.
        menuRecycler.setLayoutManager(new GridLayoutManager(act(), 4));
        // Tells RecyclerView that adapter content changes never change its own size, which saves
        // layout passes.
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(new MenuRecyclerAdapter(this, menuList));
        // With nested scrolling off, the grid does not pass its scrolling to a scrolling parent.
        menuRecycler.setNestedScrollingEnabled(false);
    }


    /**
     * Builds the grid from server categories. If act() yields null, the activity is finishing, or
     * the list is empty, it shows the built-in list instead.
     */
    private void setupDynamicMenu(List<MenuCategory> menuCategories) {
        if (act() == null || act().isFinishing() || menuCategories.isEmpty()) {
            setupDefaultMenu();
        } else {
            List<Menu> menuList = new ArrayList<>();

            for (MenuCategory menuCategory : menuCategories) {
                // Categories without a label are skipped entirely, so they get no tile.
                if (menuCategory.getLabel() == null) continue;

                // The config flag is read on each pass of the loop. The "" default means the flag
                // is off unless the stored value is exactly "1".
                if (getDbHelper().getConfigParam("alkes_android", "").equals("1")) {
                    // With the flag on, a category labelled "Alat Kesehatan" (compared ignoring
                    // case) opens AlatKesehatanActivity instead of the standard listener.
                    if (menuCategory.getLabel().equalsIgnoreCase("Alat Kesehatan")) {
                        menuList.add(new Menu()
                                .setTitle(menuCategory.getLabel())
                                .setUrlImage(menuCategory.getUrlImage())
                                .setClickListenerWithoutTracking(view -> startActivity(new Intent(act(), AlatKesehatanActivity.class))));
                    } else {
                        // Server categories use their label as the term and also pass the
                        // category's exclude id to the listener.
                        menuList.add(new Menu()
                                .setTitle(menuCategory.getLabel())
                                .setUrlImage(menuCategory.getUrlImage())
                                .setCustomOnClickListener(act(), "TYPE_STANDARD", menuCategory.getLabel(), menuCategory.getExcludeID()));
                    }

                } else {
                    menuList.add(new Menu()
                            .setTitle(menuCategory.getLabel())
                            .setUrlImage(menuCategory.getUrlImage())
                            .setCustomOnClickListener(act(), "TYPE_STANDARD", menuCategory.getLabel(), menuCategory.getExcludeID()));
                }

            }

            // Same grid setup as the fallback list, so both paths look alike apart from their
            // items.
            menuRecycler.setLayoutManager(new GridLayoutManager(act(), 4));
            menuRecycler.setHasFixedSize(true);
            menuRecycler.setAdapter(new MenuRecyclerAdapter(this, menuList));
            menuRecycler.setNestedScrollingEnabled(false);
        }

        // Runs on both branches. The fallback branch has already hidden the text, which does no
        // harm.
        hideTextLoading();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuItemCart = menu.findItem(R.id.menu_main_cart);
        // setBadgeCount comes from the base class and runs each time the options menu is created.
        setBadgeCount(this, menuItemCart);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_main_search) {
            // Returning true marks the item as handled, so the call to super is skipped.
            ProductSearchActivity.Factory.launch(AllMenuActivity.this);
            return true;
        } else if (item.getItemId() == R.id.menu_main_cart) {
            startActivity(new Intent(this, CartActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // >--------------------------------------------------- API Methods -----------------------------------------------<
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_MENU) {
            // Only the menu request is built here; every other indicator goes to the base class.
            return getApiService().getCallMenuCategory();
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        if (indicator == INDICATOR_CALL_MENU) {
            // A failed menu call still leaves a usable grid by showing the built-in list. The
            // sublevel chain is not started on this path.
            setupDefaultMenu();
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_MENU) {
            // requireNonNull throws if the body is null. A body without "data" falls back to the
            // built-in list.
            if (Objects.requireNonNull(response.body()).has("data")) {
                Gson gson = AppUtils.getInstance().gsonFormatter();
                // Gson builds an ArrayList for a Collection type, so the result fits the List
                // variable. A JSON null in "data" yields null, which the next line turns into an
                // empty list.
                List<MenuCategory> menuCategories = gson.fromJson(response.body().get("data"),
                        new TypeToken<Collection<MenuCategory>>() {
                        }.getType());
                setupDynamicMenu(menuCategories == null ? new ArrayList<>() : menuCategories);
            } else {
                setupDefaultMenu();
            }
            // The sublevel check starts after any successful menu response, whether the dynamic or
            // the built-in grid was shown.
            initApiCall(INDICATOR_CALL_SUBLEVEL_CHECK);
        } else if (indicator == INDICATOR_CALL_SUBLEVEL_CHECK) {
            // The collect call only follows a successful check. Its own success falls to the base
            // class below.
            initApiCall(INDICATOR_CALL_SUBLEVEL_COLLECT);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }
    // <--------------------------------------------------- API Methods -----------------------------------------------<
}
