/*
 * Home-screen fragment that runs inside MenuActivity and fills its sections with data handed in
 * through public setters: points, welcome voucher, voucher book, latest order card, mini banner,
 * category menu, best services and product carousels. initializeView binds every view, wires click
 * listeners that open other activities, loads two icons, then asks the host to load data. Fields
 * such as account, addressSelected, voucherBookOnUseId, latestOrderCode and senderID are shared
 * state that the setters write and the listeners read only at click time. Most actions first check
 * that the fragment is added and the host activity is not finishing.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.alkes.AlatKesehatanActivity;
import com.alnolin.android.apps.apotek.PilihApotekActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.voucher.voucherbook.VoucherBookDetailActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.NestedScrollViewWithListener;
import com.alnolin.android.tools.PreferenceManager;
import com.alnolin.android.tools.RedirectHelper;

import io.github.hyuwah.draggableviewlib.DraggableView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Gets its host through getHostActivity(), so the database helper, shared preferences, reloadData
 * and uploadRecipe calls all assume the fragment sits in a MenuActivity.
 */
public class FragmentBeranda extends BaseFragment {

    ImageView buttonDailypoint;
    NestedScrollViewWithListener scrollView;
    LinearLayout categoryLayout;
    /**
     * Shown only while refreshVoucherBookLayout finds a non-empty stored voucher book title.
     */
    public View voucherBookContainer;
    public TextView voucherBookTextView;
    /**
     * Boxed, so it can be null before refreshVoucherBookLayout runs. The click listener opens the
     * detail screen only for a non-null value above zero, which means the -1 default stored for a
     * missing id is ignored.
     */
    public Integer voucherBookOnUseId;
    RecyclerView rvCategories;
    View layoutBottomContainer;
    ConstraintLayout poinlayout;
    TextView pointText;
    /**
     * Holds the last value parsed by setPoint and is reused for the abbreviated display.
     */
    Double point;
    TextView allCategory;
    ImageView imgBarcode;

    SwipeRefreshLayout swipeRefreshLayout;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The latest-order card does nothing on tap while this is null or empty.
     */
    public String latestOrderCode;
    /**
     * Starts as an empty string, is sent with the first tap on the latest-order card, and is then
     * set to null, so later taps send a null sender id.
     */
    public String senderID = "";

    View layoutLatestOrder;
    TextView textLatestOrderShipping;
    TextView textLatestOrderCode;
    ImageView imageLatestOrder;
    View layoutLatestOrderBadge;
    TextView textLatestOrderBadge;
    View layoutMiniBanner;
    TextView textMiniBanner, textBestServices , textProductPromo;
    TextView allProductPromo, allProductApotek;
    ImageView imageMiniBanner;
    ImageView closeCard;
    ConstraintLayout layoutPilihApotek;
    TextView tvAddressSelected;
    TextView productTersedia , textCategory;
    LinearLayout productPilihApotekContainer;
    RecyclerView productPilihApotekRecycler;
    LinearLayout layoutLayananTerbaik;
    RecyclerView rvBestService;
    LinearLayout productPromoContainer;
    RecyclerView productPromoRecycler;
    LinearLayout barcodeButton;
    ImageView poinImage;
    RelativeLayout voucherContainer;
    ImageView ivWelcomeVoucher;

    /**
     * Written only by setTextLocation; the pharmacy-picker click sends it as an extra and may send
     * null if no address has been set yet.
     */
    Address addressSelected;
    /**
     * Copied from the host at the end of initializeView and replaced by setAccountData. A null
     * value means logged out, which setPoint and the best-service clicks use to choose between
     * showing content and sending the user to LoginActivity.
     */
    Account account;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment_beranda, container, false);
    }

    @Override
    protected void initializeView(View view) {
        // The base class runs first, and every view below must be bound before any listener or
        // setter uses it; the setters null-check only some of these fields.
        super.initializeView(view);
        DebugUtils.getInstance().v("onCreate: FragmentBeranda");
        // Kept in a field because the best-service clicks log their analytics events through this
        // instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        // Layout
        swipeRefreshLayout = view.findViewById(R.id.home_fragment_beranda_swipe_refresh_layout);
        scrollView = view.findViewById(R.id.home_fragment_beranda_scrollview);
        categoryLayout = view.findViewById(R.id.home_fragment_beranda_category_layout);
        rvCategories = view.findViewById(R.id.home_fragment_beranda_recycler);


        buttonDailypoint = view.findViewById(R.id.home_fragment_beranda_button_dailypoint);
        poinlayout = view.findViewById(R.id.home_fragment_beranda_poin_container);
        barcodeButton = view.findViewById(R.id.barcode_button);
        imgBarcode = view.findViewById(R.id.image_barcode);
        pointText = view.findViewById(R.id.home_fragment_beranda_poin_text);
        voucherBookContainer = view.findViewById(R.id.home_fragment_beranda_voucherbook_container);
        voucherBookTextView = view.findViewById(R.id.home_fragment_beranda_voucherbook_text);
        layoutBottomContainer = view.findViewById(R.id.home_fragment_beranda_dailypoint_layout);
        layoutLatestOrder = view.findViewById(R.id.layoutLatestOrder);
        textLatestOrderShipping = view.findViewById(R.id.textLatestOrderShipping);
        textLatestOrderCode = view.findViewById(R.id.textLatestOrderCode);
        imageLatestOrder = view.findViewById(R.id.imageLatestOrder);
        layoutLatestOrderBadge = view.findViewById(R.id.layoutLatestOrderBadge);
        textLatestOrderBadge = view.findViewById(R.id.textLatestOrderBadge);
        layoutMiniBanner = view.findViewById(R.id.home_fragment_mini_banner_layout);
        textMiniBanner = view.findViewById(R.id.home_fragment_mini_banner_title);
        textBestServices =  view.findViewById(R.id.home_fragment_layanan_terbaik_title);
        textProductPromo = view.findViewById(R.id.home_fragment_product_promo_title);
        imageMiniBanner = view.findViewById(R.id.home_fragment_mini_banner_image);
        closeCard = view.findViewById(R.id.closeCard);
        productPilihApotekContainer = view.findViewById(R.id.product_pilih_apotek_container);
        productPilihApotekRecycler = view.findViewById(R.id.product_pilih_apotek_recycler);
        allProductApotek = view.findViewById(R.id.all_product_pilih_apotek);
        productTersedia = view.findViewById(R.id.text_produk_tersedia);
        tvAddressSelected = view.findViewById(R.id.tv_address_selected);
        layoutPilihApotek = view.findViewById(R.id.layout_pilih_apotek);
        poinImage = view.findViewById(R.id.poin_image);

        //Beranda
        allCategory = view.findViewById(R.id.all_category);
        textCategory = view.findViewById(R.id.home_fragment_beranda_recycler_text);
        productPromoContainer = view.findViewById(R.id.product_promo_container);
        productPromoRecycler = view.findViewById(R.id.product_promo_recycler);
        allProductPromo = view.findViewById(R.id.all_product_promo);
        layoutLayananTerbaik = view.findViewById(R.id.layanan_terbaik_layout);
        rvBestService = view.findViewById(R.id.rv_best_service);
        voucherContainer = view.findViewById(R.id.home_fragment_beranda_voucher_container);
        ivWelcomeVoucher = view.findViewById(R.id.voucher_image);

        // Makes the daily-point button draggable with sticky mode on the x axis; its visibility is
        // controlled separately by showDailyPointButton and hideDailyPointButton.
        new DraggableView.Builder<>(buttonDailypoint)
                .setStickyMode(DraggableView.Mode.STICKY_X)
                .build();

        // The barcode button and the barcode image below do the same thing: both open the points
        // home screen with tab indicator 3, while the daily-point button opens it without that
        // extra.
        barcodeButton.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                Intent intent = new Intent(getHostActivity(), AlnoLinPointHomeActivity.class);
                intent.putExtra("INDICATOR_TAB_LAYOUT", 3);
                getHostActivity().startActivity(intent);
            }
        });

        imgBarcode.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                Intent intent = new Intent(getHostActivity(), AlnoLinPointHomeActivity.class);
                intent.putExtra("INDICATOR_TAB_LAYOUT", 3);
                getHostActivity().startActivity(intent);
            }
        });

        // Account and address go along as extras. Because they are read at click time, they
        // reflect the latest setAccountData and setTextLocation calls.
        layoutPilihApotek.setOnClickListener(v -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                Intent intent = new Intent(getHostActivity(), PilihApotekActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressSelected);
                startActivity(intent);
            }
        });

        buttonDailypoint.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                startActivity(new Intent(getHostActivity(), AlnoLinPointHomeActivity.class));
            }
        });

        // The two "see all" links open the same product list screen and differ only in the type
        // constant and the search-query title they pass.
        allProductPromo.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                Intent intent = new Intent(getHostActivity(), ProductListActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_PROMO");
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "Produk Promo");
                getHostActivity().startActivity(intent);
            }
        });

        allProductApotek.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                Intent intent = new Intent(getHostActivity(), ProductListActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_APOTEK");
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "Produk Tersedia");
                getHostActivity().startActivity(intent);
            }
        });

        // The analytics event is sent before the activity starts, so it is logged even if the menu
        // screen fails to open.
        allCategory.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                getHostActivity().callFirebaseEvent("semua_menu");
                getHostActivity().startActivity(new Intent(getHostActivity(), AllMenuActivity.class));
            }
        });
        // Pull-to-refresh asks the host for a forced reload (true), whereas initializeView asks
        // for a normal one (false).
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                getHostActivity().reloadData(true);
                final Handler handler = new Handler(Looper.getMainLooper());
                // The spinner is switched off 3000 ms later on a fixed timer, whether or not the
                // reload has finished; the host can end it earlier through
                // isSwipeRefreshLayout(false).
                handler.postDelayed(() -> isSwipeRefreshLayout(false), 3000);
            } else {
                // When the fragment is detached or the host is finishing, MenuActivity is
                // force-started again instead of reloading.
                AppUtils.getInstance().forceStartActivity(getHostActivity(), MenuActivity.class);
            }
        });

        // setPoint shows this container only when there is no account, so a tap here always leads
        // to login.
        voucherContainer.setOnClickListener(view1 -> {
            if (isAdded() && (!getHostActivity().isFinishing())) {
                getHostActivity().startActivity(new Intent(getHostActivity(), LoginActivity.class));
            }
        });
        voucherBookContainer.setOnClickListener(view1 -> {
            if (voucherBookOnUseId != null) {
                if ((voucherBookOnUseId > 0) && (isAdded()) && (!getHostActivity().isFinishing())) {
                    Intent i = new Intent(getHostActivity(), VoucherBookDetailActivity.class);
                    i.putExtra("EXTRA_VOUCHER_ON_BOOK_ID", voucherBookOnUseId);
                    getHostActivity().startActivity(i);
                }
            }
        });
        // Closing the card only hides it; latestOrderCode and senderID keep their values.
        closeCard.setOnClickListener(v -> LayoutUtils.getInstance().setVisibility(layoutLatestOrder, false));
        // Both callbacks are empty, so registering the listener has no effect on behaviour.
        scrollView.setOnScrollListener(new NestedScrollViewWithListener.OnScrollListener() {
            @Override
            public void onScrollStopped() {

            }

            @Override
            public void onScrollStarted() {

            }
        });
        // Opening the order detail also hides the unread badge and consumes senderID. A second tap
        // reopens the same order with a null sender id.
        layoutLatestOrder.setOnClickListener(v -> {
            if ((latestOrderCode != null) && (!latestOrderCode.isEmpty())) {
                if ((isAdded()) && (!getHostActivity().isFinishing())) {
                    Intent intent = new Intent(getHostActivity(), DetailPesanActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", latestOrderCode);
                    intent.putExtra("INDICATOR_EXTRA_SENDER_ID", senderID);
                    startActivity(intent);
                    LayoutUtils.getInstance().setVisibility(layoutLatestOrderBadge, false);
                    senderID = null;
                }
            }
        });
        // Icon URLs come from config params in the host's database; with DiskCacheStrategy.ALL the
        // images are cached on disk, and a failed or missing URL shows R.drawable.noimage.
        if ((isAdded()) && (!getHostActivity().isFinishing())) {
            Glide.with(requireContext())
                    .load(getHostActivity().getDbHelper().getConfigParam("s3_alnolin_icon_url"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.noimage)
                    .into(poinImage);
            Glide.with(requireContext())
                    .load(getHostActivity().getDbHelper().getConfigParam("s3_alnolin_icon_daily_login_url"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.noimage)
                    .into(buttonDailypoint);
        }
        // Adds bold to each title while keeping its current typeface family.
        setBoldTypeface(productTersedia, textCategory, textMiniBanner,textBestServices,textProductPromo);
        // Scrolls back to the top so a rebuilt view always starts at the top.
        scrollView.smoothScrollTo(0, 0);
        // The account is copied before reloadData so that listeners fired in the meantime already
        // see the host's current login state.
        account = getHostActivity().account;
        getHostActivity().reloadData(false);
    }

    /**
     * Varargs let any number of TextViews be made bold in one call; every entry must be non-null.
     */
    private void setBoldTypeface(TextView... textView) {
        for (TextView itemView : textView) {
            itemView.setTypeface(itemView.getTypeface(), Typeface.BOLD);
        }
    }
    /**
     * Stores the address even when the label view is missing, because the pharmacy-picker click
     * reads addressSelected.
     */
    public void setTextLocation(Address address) {
        if ((isAdded()) && (!getHostActivity().isFinishing())) {
            String teks;
            this.addressSelected = address;
            if (tvAddressSelected != null) {
                // Falls back to the fixed prompt text when there is no address or it has no
                // address string.
                if (this.addressSelected != null && this.addressSelected.getAddressString() != null) {
                    teks = this.addressSelected.getAddressString();
                } else {
                    teks = "Alamat yang Anda pilih!";
                }
                tvAddressSelected.setText(teks);
                // Selecting the TextView is what lets it scroll as a marquee, if its layout uses
                // marquee ellipsizing.
                tvAddressSelected.setSelected(true);
            }
            // The picker row becomes visible whenever the fragment is attached, even if
            // tvAddressSelected is null.
            layoutPilihApotek.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls made while the fragment is detached are dropped, so the next initializeView picks the
     * account up from the host instead.
     */
    public void setAccountData(Account account) {
        if ((isAdded()) && (!getHostActivity().isFinishing())) {
            this.account = account;
        }
    }

    /**
     * Logged-out and logged-in states are mutually exclusive here: without an account the points
     * row is hidden and the new-member voucher may appear, and with one the voucher is hidden and
     * the points row is filled.
     */
    public void setPoint(String pointStr) {
        if (account != null) {
            if (voucherContainer != null)
                voucherContainer.setVisibility(View.GONE);
        }else {
            if (poinlayout != null)
                poinlayout.setVisibility(View.GONE);
            if (voucherContainer != null) {
                // The voucher container appears only when config_voucher_newmember is "1"
                // (case-insensitive); any other value, including a missing one, keeps it hidden.
                String isUseVoucherKlaim = getHostActivity().getDbHelper().getConfigParam("config_voucher_newmember");
                if (("1".equalsIgnoreCase(isUseVoucherKlaim))) {
                    voucherContainer.setVisibility(View.VISIBLE);
                } else {
                    voucherContainer.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (poinlayout != null) {
            // parseDoubleSafely turns the incoming string into the number that is then formatted.
            point = DataUtils.getInstance().parseDoubleSafely(pointStr);
            String pointFormatted = AppUtils.getInstance().standardNumberFormat(point);
            // The thresholds test the length of the formatted string, so any separators that
            // standardNumberFormat inserts count as characters. For example, if 2500000 is
            // formatted as a 9-character string, length > 6 selects divisor 1000000 with the
            // R.string.juta suffix, and the value becomes floor(2.5) = 2 followed by that
            // lower-cased suffix. A string of more than 9 characters switches to divisor
            // 1000000000.
            if (pointFormatted.length() > 3) {
                int divisor = 1000;
                String suffix = getString(R.string.ribu).toLowerCase();
                if (pointFormatted.length() > 9) {
                    divisor = 1000000000;
                    suffix = getString(R.string.milyar).toLowerCase();
                } else if (pointFormatted.length() > 6) {
                    divisor = 1000000;
                    suffix = getString(R.string.juta).toLowerCase();
                }
                // Math.floor always rounds down, so 2999000 with divisor 1000000 shows 2, not 3.
                pointFormatted = AppUtils.getInstance().standardNumberFormat(Math.floor(point / divisor)) + (suffix);

            }
            pointText.setText(("Point Anda : " + pointFormatted));
            poinlayout.setVisibility(View.VISIBLE);
            // The click listener is set again on every call; it always opens the points home
            // screen.
            poinlayout.setOnClickListener(v -> getHostActivity().startActivity(new Intent(getHostActivity(), AlnoLinPointHomeActivity.class)));
        }
    }

    /**
     * Glide.with(view) ties the request to that view's lifecycle; a failed load shows
     * R.drawable.new_klaim_voucher.
     */
    public void setWelcomeVoucher(String urlImageVoucher) {
        if (ivWelcomeVoucher != null) {
            Glide.with(ivWelcomeVoucher)
                    .load(urlImageVoucher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.new_klaim_voucher)
                    .into(ivWelcomeVoucher);
        }
    }

    /**
     * Both daily-point methods only toggle visibility through LayoutUtils and leave the drag setup
     * untouched.
     */
    public void showDailyPointButton() {
        LayoutUtils.getInstance().setVisibility(buttonDailypoint, true);
    }

    public void hideDailyPointButton() {
        LayoutUtils.getInstance().setVisibility(buttonDailypoint, false);
    }

    /**
     * A null or empty list returns before any view is touched, so the section keeps whatever
     * visibility it had. If the recycler is missing, the whole section is hidden.
     */
    public void setBestServices(ArrayList<BestService> bestServices) {
        if ((bestServices == null) || (bestServices.isEmpty())) {
            return;
        }
        if (layoutLayananTerbaik == null) {
            return;
        }
        if (rvBestService == null) {
            layoutLayananTerbaik.setVisibility(View.GONE);
            return;
        }
        // The span count equals the list size, so all services share a single grid row; for
        // example, four services give four columns.
        rvBestService.setLayoutManager(new GridLayoutManager(act(), bestServices.size()));
        rvBestService.setAdapter(new BestServiceAdapter(bestServices) {
            @Override
            public void onItemClick(String id, String url) {
                Bundle params = new Bundle();
                // Only ids "1", "2", "5" and "6" do anything; taps on other ids are ignored.
                // Consultation (id "1") opens for logged-out users too, while the other three send
                // logged-out users to LoginActivity.
                switch (id) {
                    case "1": {
                        mFirebaseAnalytics.logEvent("konsultasi_telemedicine", params);
                        Intent intent = new Intent(getHostActivity(), HomeKonsultasiActivity.class);
                        startActivity(intent);

                        break;
                    }
                    case "2": {
                        mFirebaseAnalytics.logEvent("upload_recipe", params);
                        if (account != null) {
                            getHostActivity().uploadRecipe();
                        } else {
                            getHostActivity().startActivity(new Intent(getHostActivity(), LoginActivity.class));
                        }
                        break;
                    }
                    case "5": {
                        mFirebaseAnalytics.logEvent("medical", params);
                        if (account != null) {
                            Intent intent = new Intent(getHostActivity(), BaseWebViewActivity.class);
                            intent.putExtra("EXTRA_URL", url);
                            intent.putExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", false);
                            startActivity(intent);
                        } else {
                            getHostActivity().startActivity(new Intent(getHostActivity(), LoginActivity.class));
                        }
                        break;
                    }
                    // Unlike case "5", the analytics event here is logged only when an account is
                    // present.
                    case "6": {
                        if (account != null) {
                            mFirebaseAnalytics.logEvent("vaksin", params);
                            Intent intent = new Intent(getHostActivity(), BaseWebViewActivity.class);
                            intent.putExtra("EXTRA_URL", url);
                            intent.putExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", false);
                            startActivity(intent);
                        } else {
                            getHostActivity().startActivity(new Intent(getHostActivity(), LoginActivity.class));
                        }
                        break;
                    }
                }
            }
        });
        layoutLayananTerbaik.setVisibility(View.VISIBLE);
    }

    /**
     * A new horizontal adapter is built on every call. Visibility is controlled separately by
     * showProductPilihApotek and hideProductPilihApotek.
     */
    public void setProductPilihApotek(List<Product> objs) {
        if (productPilihApotekRecycler != null) {
            productPilihApotekRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            productPilihApotekRecycler.setHasFixedSize(false);
            productPilihApotekRecycler.setNestedScrollingEnabled(true);
            ProductApotekPilihanRecyclerAdapter productsApotekPilihanAdapter = new ProductApotekPilihanRecyclerAdapter(getHostActivity(), objs);
            productPilihApotekRecycler.setAdapter(productsApotekPilihanAdapter);
        }
    }

    public void showProductPilihApotek() {
        if (productPilihApotekContainer != null) {
            productPilihApotekContainer.setVisibility(View.VISIBLE);
        }
    }
    public void hideProductPilihApotek() {
        if (productPilihApotekContainer != null) {
            productPilihApotekContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one Menu per labelled category and shows them in a horizontal list. The category
     * layout is hidden when the host is finishing or the list is empty.
     */
    public void setHomeDynamicMenu(List<MenuCategory> categoryList) {
        if (!isAdded())
            return;
        if ((getHostActivity().isFinishing()) || (categoryList.isEmpty())) {
            LayoutUtils.getInstance().setVisibility(categoryLayout, false);
            return;
        }

        LayoutUtils.getInstance().setVisibility(categoryLayout, true);
        List<Menu> menus = new ArrayList<>();
        for (MenuCategory category : categoryList) {
            // Categories without a label are skipped, so the menu can contain fewer items than
            // categoryList.
            if (category.getLabel() == null) {
                continue;
            }
            // The alkes_android flag is read from config once per category. When it is "1", a
            // category labelled "Alat Kesehatan" (case-insensitive) gets a dedicated screen
            // instead of the standard listing.
            if (getHostActivity().getDbHelper().getConfigParam("alkes_android", "").equals("1")) {
                if (category.getLabel().equalsIgnoreCase("Alat Kesehatan")) {
                    // The category id is saved under "id_sub_level" before AlatKesehatanActivity
                    // opens; if several categories match, the last one's id is kept.
                    PreferenceManager.INSTANCE.putInt(getHostActivity(), "id_sub_level", category.getID());
                    menus.add(new Menu().setTitle(category.getLabel()).setUrlImage(category.getUrlImage()).setClickListenerWithoutTracking(v -> {
                        if ((isAdded()) && (!getHostActivity().isFinishing())) {
                            startActivity(new Intent(getHostActivity(), AlatKesehatanActivity.class));
                        }
                    }));
                } else {
                    menus.add(new Menu().setTitle(category.getLabel()).setUrlImage(category.getUrlImage()).setCustomOnClickListener(getHostActivity(), "TYPE_STANDARD", category.getLabel(), category.getExcludeID()));
                }
            }else {
                menus.add(new Menu().setTitle(category.getLabel()).setUrlImage(category.getUrlImage()).setCustomOnClickListener(getHostActivity(), "TYPE_STANDARD", category.getLabel(), category.getExcludeID()));
            }
        }

        rvCategories.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCategories.setHasFixedSize(false);
        // Uses getActivity() cast to AppCompatActivity rather than getHostActivity().
        MenuRecyclerAdapter adapter = new MenuRecyclerAdapter((AppCompatActivity) getActivity(), menus);
        rvCategories.setAdapter(adapter);
        rvCategories.setNestedScrollingEnabled(true);
    }

    /**
     * Like setProductPilihApotek, this rebuilds the horizontal adapter on every call and leaves
     * container visibility to showProductPromo and hideProductPromo.
     */
    public void setProductPromo(List<Product> objs) {
        if (productPromoRecycler != null) {
            productPromoRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            productPromoRecycler.setHasFixedSize(false);
            productPromoRecycler.setNestedScrollingEnabled(true);
            PromoBerandaRecyclerAdapter productPromoAdapter = new PromoBerandaRecyclerAdapter(getHostActivity(), objs);
            productPromoRecycler.setAdapter(productPromoAdapter);
        }
    }

    public void showProductPromo() {
        if (productPromoContainer != null) {
            productPromoContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideProductPromo() {
        if (productPromoContainer != null) {
            productPromoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The stored id replaces voucherBookOnUseId; a missing id (-1) opens no detail. The
     * container's visibility depends only on whether the stored title is empty.
     */
    public void refreshVoucherBookLayout() {
        if ((isAdded()) && (!getHostActivity().isFinishing()) && (getHostActivity().sharedPreferences != null)) {
            int voucherOnUseId = getHostActivity().sharedPreferences.getInt("VOUCHER_BOOK_ON_USE_ID", -1);
            this.voucherBookOnUseId = voucherOnUseId;
            String voucherBookOnUseTitle = getHostActivity().sharedPreferences.getString("VOUCHER_BOOK_ON_USE_TITLE", "");
            if (!voucherBookOnUseTitle.isEmpty()) {
                LayoutUtils.getInstance().setVisibility(voucherBookContainer, true);
                LayoutUtils.getInstance().setText(voucherBookTextView, voucherBookOnUseTitle);
            } else {
                LayoutUtils.getInstance().setVisibility(voucherBookContainer, false);
            }
        }
    }

    /**
     * Expects a JSON object whose "data" member holds "label", "image_url" and "url". A null
     * argument hides the banner, and the banner is shown only when a valid image_url exists.
     */
    public void applyMiniBanner(JsonObject jsonObject) {
        if ((isAdded()) && (!getHostActivity().isFinishing())) {
            if(getHostActivity().isDestroyed()) return;
            if (jsonObject == null) {
                LayoutUtils.getInstance().setVisibility(layoutMiniBanner, false);
                return;
            }
            // Stays null when "data" is invalid; isValid is then expected to fail for every key
            // below, which hides the whole banner.
            JsonObject datas = null;
            if (DataUtils.getInstance().isValid(jsonObject, "data")) {
                datas = jsonObject.get("data").getAsJsonObject();
            }

            if (DataUtils.getInstance().isValid(datas, "label")) {
                if (textMiniBanner != null) {
                    textMiniBanner.setVisibility(View.VISIBLE);
                    textMiniBanner.setText(Objects.requireNonNull(datas).get("label").getAsString());
                }
            }else{
                // A missing label hides only the title, so the banner can still appear with just
                // its image.
                textMiniBanner.setVisibility(View.GONE);
            }

            // The image URL is the only field that decides whether the banner is visible at all.
            if (DataUtils.getInstance().isValid(datas, "image_url")) {
                if (imageMiniBanner != null) {
                    if (DataUtils.getInstance().isValid(datas, "image_url"))
                        Glide.with(requireContext())
                                .load(Objects.requireNonNull(datas).get("image_url").getAsString())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.noimage)
                                .into(imageMiniBanner);

                    if ((datas != null) && (DataUtils.getInstance().isValid(datas, "url"))) {
                        // A tap target is added only when the url is non-empty and is not the
                        // literal text "null"; RedirectHelper then handles the URL.
                        if (datas.get("url").getAsString() != null && (!datas.get("url").getAsString().isEmpty()) && (!datas.get("url").getAsString().equalsIgnoreCase("null"))) {

                            String url = datas.get("url").getAsString();
                            imageMiniBanner.setOnClickListener(v -> new RedirectHelper(getHostActivity())
                                    .setUri(url)
                                    .redirectHandled());

                        }
                    }
                }
                // Runs even when imageMiniBanner is null, so in that case the container is shown
                // without an image.
                LayoutUtils.getInstance().setVisibility(layoutMiniBanner, true);
            } else {
                LayoutUtils.getInstance().setVisibility(layoutMiniBanner, false);
            }
        }
    }

    /**
     * Sets the pull-to-refresh spinner directly; the refresh listener calls it with false after
     * its 3000 ms delay.
     */
    public void isSwipeRefreshLayout(boolean isRefreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by any activity other than
     * MenuActivity.
     */
    private MenuActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuActivity)
            return (MenuActivity) activity;
        else
            return null;
    }
}
