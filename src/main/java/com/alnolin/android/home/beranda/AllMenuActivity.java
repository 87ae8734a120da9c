/*
 * Shows a four-column grid of menu tiles, built from server menu categories when possible and from
 * a fixed local list otherwise. onCreate shows the loading text and starts the menu-category call.
 * The superclass calls back into doOnApiCallSuccess or doOnApiCallFail with the same indicator. A
 * successful menu call builds the dynamic grid, or the default grid when the response has no
 * "data", and then starts the sublevel check call, whose success starts the sublevel collect call.
 * A failed menu call only falls back to the default grid and does not start the sublevel chain.
 * Both grid builders hide the loading text and install a new adapter on the same recycler.
 */
package com.alnolin.android.home.beranda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.alkes.AlatKesehatanActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.CartActivity;
import com.alnolin.android.product.search.ProductSearchActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AllMenuActivity extends ApiSupportedActivity {

    /**
     * Indicator passed to initApiCall and echoed back in the callbacks; only this one is answered
     * by this class's getCall, so it maps to the menu-category endpoint.
     */
    public static final int INDICATOR_CALL_MENU = 1;

    /**
     * Sublevel-check indicator; started only after a successful menu call, and its Call comes from
     * the superclass getCall.
     */
    public static final int INDICATOR_CALL_SUBLEVEL_CHECK = 2;

    /**
     * Sublevel-collect indicator, started only when the sublevel check succeeds; its result and
     * Call are handled entirely by the superclass.
     */
    public static final int INDICATOR_CALL_SUBLEVEL_COLLECT = 3;

    /**
     * Grid that receives whichever tile adapter, default or dynamic, was built last.
     */
    public RecyclerView menuRecycler;

    /**
     * Loading label, made visible in onCreate and hidden once a grid is built.
     */
    public TextView textLoading;

    /**
     * Logged-in account, read from the database helper when the activity is created.
     */
    public Account account;

    /**
     * Cart entry from the options menu, kept so the badge count can be applied to it.
     */
    public MenuItem menuItemCart;

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void doOnApiCallFail(int indicator, String errorMessage) {
        // A failed menu call still produces a usable screen by showing the built-in tiles;
        // failures of any other indicator are left to the superclass.
        if (indicator == INDICATOR_CALL_MENU) {
            setupDefaultMenu();
        } else {
            super.doOnApiCallFail(indicator, errorMessage);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // The menu result picks the grid source, and only after that is the sublevel chain
        // started, so the tiles are in place before the next calls run.
        if (indicator == INDICATOR_CALL_MENU) {
            // A body without a "data" key counts as no server menu and falls back to the built-in
            // list.
            if (response.body().has("data")) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson can
                // build MenuCategory objects instead of raw maps.
                Type type = new TypeToken<Collection<MenuCategory>>() {
                }.getType();

                List<MenuCategory> categories = AppUtils.getInstance().gsonFormatter()
                        .fromJson(response.body().get("data"), type);

                setupDynamicMenu(categories);
            } else {
                setupDefaultMenu();
            }

            // Runs after either grid has been built, so the sublevel check follows every
            // successful menu call.
            initApiCall(INDICATOR_CALL_SUBLEVEL_CHECK);
        } else if (indicator == INDICATOR_CALL_SUBLEVEL_CHECK) {
            // The check's result is not inspected here; any success leads straight to the collect
            // call.
            initApiCall(INDICATOR_CALL_SUBLEVEL_COLLECT);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        // Only the menu indicator gets its Call here; the two sublevel indicators rely on the
        // superclass to supply theirs.
        if (indicator == INDICATOR_CALL_MENU) {
            return getApiService().getCallMenuCategory();
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void onApiCallInitDone() {
        super.onApiCallInitDone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be looked up after setContentView and before initApiCall, because the
        // callbacks write to menuRecycler and textLoading.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_menu_activity);

        account = act().getDbHelper().getLoggedinAccount();

        Toolbar toolbarAllMenu = (Toolbar) findViewById(R.id.all_menu_toolbar);

        menuRecycler = (RecyclerView) findViewById(R.id.all_menu_recycler);

        textLoading = (TextView) findViewById(R.id.all_menu_activity_loading_text);

        initToolbar(toolbarAllMenu, "Menu");

        // The loading label stays visible until setupDefaultMenu or setupDynamicMenu hides it.
        showTextLoading();

        // Starts the chain: menu, then sublevel check, then sublevel collect.
        initApiCall(INDICATOR_CALL_MENU);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflates the shared main menu and keeps the cart item so setBadgeCount can show the
        // current cart count on it.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        menuItemCart = menu.findItem(R.id.menu_main_cart);

        setBadgeCount(this, menuItemCart);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cart opens the cart screen and search opens product search; both return true to mark the
        // event handled, and anything else goes to the superclass, for example the toolbar's home
        // button.
        switch (item.getItemId()) {
            case R.id.menu_main_cart:
                startActivity(new Intent(this, CartActivity.class));

                return true;

            case R.id.menu_main_search:
                ProductSearchActivity.Factory.launch(this);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Null-guarded so building a grid cannot fail if the loading label was not found in the
     * layout.
     */
    private void hideTextLoading() {
        if (textLoading != null) {
            textLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the fixed fallback grid: each tile has a string-resource title, a drawable and a
     * standard click listener that searches by a '+'-joined keyword string of type "TYPE_ENCODED".
     * It is used when the menu call fails, when the response lacks "data", or when the server list
     * is empty or yields no usable tile.
     */
    private void setupDefaultMenu() {
        hideTextLoading();

        List<Menu> menusDefault = new ArrayList<Menu>();

        // Tiles appear in the order they are added here; the 33 entries fill 9 rows of the
        // four-column grid, with a single tile in the last row.
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_promo))
                        .setImage(R.drawable.promo)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "promo")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_antiseptik))
                        .setImage(R.drawable.antiseptic)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "antiseptik+antikuman+handsanitizer+alkohol+dixol+carex+purekids")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_cov_19))
                        .setImage(R.drawable.ic_beranda_covid19)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "covid+antivirus+d3+sesak+napas+imboost+enervon+becom+zegavit+lianhua+masker")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_suplemen))
                        .setImage(R.drawable.suplemen)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "vitamin B+Vitamin C+vitamin E+vitamin K+vitamin D+suplemen+multivitamin+mineral+kalsium+kesehatan+daya tahan tubuh+imun+vitamin+suplemen makanan+terapi penunjang+pertumbuhan+vitamin anak+suplemen anak")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_lambung))
                        .setImage(R.drawable.maag)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "maag+mual+asam+lambung+tukak+nyeri+lambung+muntah+sebah+mylanta+promag")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_degeneratif))
                        .setImage(R.drawable.degenaritf)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "degeneratif")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_susu))
                        .setImage(R.drawable.ic_beranda_susu)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "susu+kalsium+botol+susu+susu+instant+susu+ibu+hamil+prenagen+sgm+bebelove+pigeon+ultramilk")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_batuk_pilek))
                        .setImage(R.drawable.flu)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "batuk+flu+alergi+pilek+demam+decolgen+panadol+tolakangin+bodrexin")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_diabetes))
                        .setImage(R.drawable.diabetes)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "sakit+gula+diabetes+militus+kencing+manis+insulin")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_asma))
                        .setImage(R.drawable.asma___pernapasan)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "sesak+napas+obat+asma+alergi+nebulizer+inhaler")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_hipertensi))
                        .setImage(R.drawable.hipertensi)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "hipertensi+anti+hipertensi+tekanan+darah+tinggi+tensi+tinggi")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_demam))
                        .setImage(R.drawable.demam)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "demam+panas+pusing+meriang+kepala+gigi+nyeri+biogesic+sanmol+panadol+decolgen+paracetamol+mefenamat+antipiretik")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_diare))
                        .setImage(R.drawable.diare)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "diare+dehidrasi+norit+diatab+diapet+entrostop")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_jantung))
                        .setImage(R.drawable.jantung)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "jantung+sakit+jantung+serangan+jantung+stroke+kolestrol+aritmia+aliran+darah")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_mual))
                        .setImage(R.drawable.mual)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "mual+muntah+kembung+masuk+angin+mabuk+perjalanan")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_mata))
                        .setImage(R.drawable.mata)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "sakit+mata+tetes+mata+mata+merah+mata+berair+infeksi+iritasi+gatal+eyevit+insto+cendo")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_vitamin))
                        .setImage(R.drawable.vitamin)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "vitamin+mineral+suplemen+multivitamin+daya+tahan+tubuh+retinol+askorbat+d3+ipi+calviplex")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_pereda_nyeri))
                        .setImage(R.drawable.pereda_nyeri)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "pereda+nyeri+demam+pusing+sakit+perut+sakit+mens+analgesik+mefenamat")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_kolesterol))
                        .setImage(R.drawable.kolesterol)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "kolestrol+osteoporosis+jantung+koroner+entrasol+jati+belanda+simvastin")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_anak))
                        .setImage(R.drawable.anak_anak)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "anak+kids+bayi+balita+minyak+telon+bedak")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_kehamilan))
                        .setImage(R.drawable.kehamilan)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "hamil+kehamilan+ibu+testpack+folat+kalsium+prenagen+sangobion+calcifar")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_kontrasepsi))
                        .setImage(R.drawable.kontrasepsi)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "kontrasepsi+alat+kontrasepsi+kondom+pil+kb+andalan+sensitif+durex+fiesta+sutra")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_menyusui))
                        .setImage(R.drawable.ibu_menyusui)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "menyusui+ibu+folat+kalsium+breastpad+prenagen+pigeon")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_herbal))
                        .setImage(R.drawable.obat_herbal_new)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "obat+herbal+masuk+angin+kembung+anak+tolakangin+prospan+sari+kurma")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_sendi))
                        .setImage(R.drawable.sendi___tulang)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "sendi+tulang+pegal+otot")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_kecantikan))
                        .setImage(R.drawable.kecantikan)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "kecantikan+bedak+kapas+jerawat+vitamin+kecantikan+nature+selection+melanox+cetaphil")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_menstruasi))
                        .setImage(R.drawable.menstruasi)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "mens+menstruasi+pendarahan+haid+pembalut+wanita+ifree+feminax+avail+beauty+charm")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_alat_kesehatan))
                        .setImage(R.drawable.alat_kesehatan)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "masker+tongkat+kruk+kursi+roda+alat+uap+pampers")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_tht))
                        .setImage(R.drawable.tht)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "infeksi+antibiotik+infeksi+telinga+infeksi+hidung+infeksi+saluran+kemih+saluran+napas+huki+cotton+buds+tetes+telinga")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_diet))
                        .setImage(R.drawable.diet)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "diet+naturslim+tropicana+thermolyte")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_p3k))
                        .setImage(R.drawable.p3k)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "kotak+p3k+luka+obat+merah+betadine+hansaplast+husada+kapas")
        );
        menusDefault.add(
                new Menu()
                        .setTitle(getString(R.string.beranda_menu_makanan))
                        .setImage(R.drawable.makan___minuman)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "makanan+minuman+permen+soy+joy+pocari+ultamilk+aqua+pagoda+fitbar+bearbrand")
        );
        menusDefault.add(
                new Menu()
                        .setTitle("Hot Product")
                        .setImage(R.drawable.hotproduk)
                        .setStandardOnClickListener(act(), "TYPE_ENCODED", "makanan+minuman+permen+soy+joy+pocari+ultamilk+aqua+pagoda+fitbar+bearbrand")
        );

        // Four tiles per row; fixed size is allowed because the adapter's list is not changed
        // after it is set.
        menuRecycler.setLayoutManager(new GridLayoutManager(act(), 4));
        menuRecycler.setHasFixedSize(true);

        MenuRecyclerAdapter menuRecyclerAdapter = new MenuRecyclerAdapter(this, menusDefault);

        menuRecycler.setAdapter(menuRecyclerAdapter);
        // Nested scrolling is turned off so the recycler does not pass scroll gestures on to a
        // scrolling parent.
        menuRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Turns server categories into tiles, keeping only categories with a label, a keyword and an
     * icon known to LayoutUtils. Each kept tile either opens the medical-equipment screen directly
     * or runs a keyword search that also passes the category's exclude id.
     */
    private void setupDynamicMenu(List<MenuCategory> categories) {
        // The response can arrive after the activity has started finishing, and then no grid is
        // built.
        if (act() == null || act().isFinishing()) {
            return;
        }

        // An empty list gets the built-in list.
        if (categories.size() == 0) {
            setupDefaultMenu();
            return;
        }


        List<Menu> menusDynamic = new ArrayList<Menu>();

        for (final MenuCategory c : categories) {
            // A category missing its label or keyword can't produce a title or a search, so it is
            // dropped instead of shown half-filled.
            if (c.getLabel() == null || c.getKeyword() == null) {
                continue;
            }
            // LayoutUtils maps the category's image label to a drawable id and returns -1 when it
            // has no match.
            int imageResource = LayoutUtils.getInstance().getImageMenuDrawable(c.getImageLabelNew());

            // Categories without a known icon are not shown
            if (imageResource == -1) {
                continue;
            }

            // The "ALKES_ANDROID" config flag is re-read for each category; with any value other
            // than "1", every kept category becomes a keyword-search tile.
            if (getDbHelper().getConfigParam("ALKES_ANDROID", "").equals("1")) {
                // The "Alat Kesehatan" label is compared ignoring case, and the tile opens its own
                // screen only when the user's level id is above 0; at level 0 or below it falls
                // through to a normal search tile.
                if (c.getLabel().equalsIgnoreCase("Alat Kesehatan") && getDbHelper().getIdLevel() > 0) {
                    // This tile uses the click setter without tracking and starts
                    // AlatKesehatanActivity instead of a search.
                    menusDynamic.add(
                            new Menu()
                                    .setTitle(c.getLabel())
                                    .setImage(imageResource)
                                    .setClickListenerWithoutTracking(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(act(), AlatKesehatanActivity.class));
                                        }
                                    })
                    );
                } else {
                    // Search tile that carries the category's keyword and exclude id, unlike the
                    // default tiles, which use the standard listener without an exclude id.
                    menusDynamic.add(
                            new Menu()
                                    .setTitle(c.getLabel())
                                    .setImage(imageResource)
                                    .setCustomOnClickListener(act(), "TYPE_ENCODED", c.getKeyword(), c.getExcludeID())
                    );
                }
            } else {
                menusDynamic.add(
                        new Menu()
                                .setTitle(c.getLabel())
                                .setImage(imageResource)
                                .setCustomOnClickListener(act(), "TYPE_ENCODED", c.getKeyword(), c.getExcludeID())
                );
            }

        }

        // Every category can be skipped, for example when none has a known icon; then the built-in
        // list is shown instead of an empty grid. For input [no label, unknown icon, valid], only
        // the third becomes a tile.
        if (menusDynamic.size() == 0) {
            setupDefaultMenu();
            return;
        }

        // The loading label is hidden only here, once there is at least one tile, because the
        // fallback path hides it on its own.
        hideTextLoading();

        menuRecycler.setLayoutManager(new GridLayoutManager(act(), 4));
        menuRecycler.setHasFixedSize(true);

        MenuRecyclerAdapter menuRecyclerAdapter = new MenuRecyclerAdapter(this, menusDynamic);

        menuRecycler.setAdapter(menuRecyclerAdapter);
        menuRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Null-guarded in the same way as hideTextLoading.
     */
    private void showTextLoading() {
        if (textLoading != null) {
            textLoading.setVisibility(View.VISIBLE);
        }
    }
}
