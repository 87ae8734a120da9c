/*
 * Shows the user's vouchers in two tabs, Alnolin and partner, fed by one API request with call ID
 * 71. onCreate binds the views and calls loadData, getCall builds the request, and the success,
 * fail and finish callbacks handle the outcome. On success the JSON becomes two VoucherList lists
 * held in fields, and setUpTabs builds new fragments that read those lists back through the
 * getters.
 */
package com.alnolin.android.voucher;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ViewPagerAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InboxVoucherActivity extends ApiSupportedActivity {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Both lists start empty, and each successful load replaces them with new lists rather than
     * changing them in place.
     */
    public List<VoucherList> voucherAlnoLin = new ArrayList<>();
    public List<VoucherList> voucherPartner = new ArrayList<>();

    public FragmentVoucherAlnolin fragmentVoucherAlnolin;
    public FragmentVoucherPartner fragmentVoucherPartner;

    /**
     * Builds new fragments on each call, so the tabs show the lists as they stand when this runs.
     * Each fragment gets this activity before it is added, because its onActivityCreated reads the
     * lists from here.
     */
    private void setUpTabs() {
        List<Tab> lstTabs = new ArrayList<>();

        this.fragmentVoucherAlnolin = new FragmentVoucherAlnolin();
        this.fragmentVoucherAlnolin.setActivity(this);
        lstTabs.add(new Tab(getString(R.string.inbox_voucher_alnolin_tab), this.fragmentVoucherAlnolin));

        this.fragmentVoucherPartner = new FragmentVoucherPartner();
        this.fragmentVoucherPartner.setActivity(this);
        lstTabs.add(new Tab(getString(R.string.inbox_voucher_partner_tab), this.fragmentVoucherPartner));

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<View> tabs = new ArrayList<>();

        // Index i links the adapter page, the Tab entry and the custom view in tabs; the second
        // loop relies on that shared order.
        for (int i=0; i<lstTabs.size(); i++) {
            adapter.addFragment(lstTabs.get(i).getFragment(), lstTabs.get(i).getTitle());

            // The tab view shows text only: its image is hidden, and the text takes a color state
            // list so its color follows the selected state.
            RelativeLayout tabFragment = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.menu_tab, null);
            View tabImage = (View) tabFragment.findViewById(R.id.menu_tab_image);
            tabImage.setVisibility(View.GONE);

            TextView tabText = (TextView) tabFragment.findViewById(R.id.menu_tab_text);
            tabText.setText(lstTabs.get(i).getTitle());
            tabText.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_voucher_text_color));
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tabs.add(tabFragment);
        }

        adapter.notifyDataSetChanged();
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(10);
        // setupWithViewPager fills the TabLayout from the adapter's titles, so the custom views
        // can only be attached after it, in the loop below.
        tabLayout.setupWithViewPager(viewPager);

        for (int i=0; i < lstTabs.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(tabs.get(i));
        }

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The first custom view is marked selected by hand so its text starts in the selected
        // color.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    @Override
    public void doOnApiCallFail(int nCallID, String strMessage) {
        dismissLoading();
        switch (nCallID) {
            case 71:
                if (AppUtils.getInstance().showReloadPage(act(), strMessage)) {
                    super.doOnApiCallFail(nCallID, strMessage);
                } else {
                    Toast.makeText(act(), strMessage, Toast.LENGTH_SHORT).show();
                    if (act() != null && !act().isFinishing()) {
                        finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void doOnApiCallFinish(int nCallID) {
        dismissLoading();
        switch (nCallID) {
            case 71:
                break;

            default:
                super.doOnApiCallFinish(nCallID);
                break;
        }
    }

    @Override
    public void doOnApiCallSuccess(int nCallID, Response<JsonObject> data) {
        dismissLoading();
        try {
            // A response that arrives after the activity began finishing is dropped, so no
            // fragments are added to a closing screen.
            if (act() == null || act().isFinishing()) {
                return;
            }

            switch (nCallID) {
                case 71:
                    // Expects a body shaped like {"data": {"voucher_alnolin": [...],
                    // "voucher_partner": [...]}}. A missing array comes back null, and its size
                    // call throws into the catch below.
                    JsonObject items = data.body().get("data").getAsJsonObject();

                    // voucher_alnolin
                    JsonArray voucherAlnoLin = items.getAsJsonArray("voucher_alnolin");
                    List<VoucherList> lstVoucherK24Kliks = new ArrayList<>();
                    if (voucherAlnoLin.size() > 0) {
                        for (int j=0; j<voucherAlnoLin.size(); j++) {
                            JsonObject alnoLin = voucherAlnoLin.get(j).getAsJsonObject();

                            String jenisVoucher = alnoLin.get("jenis_voucher").getAsString();
                            String kodeVoucher = alnoLin.get("kode_voucher").getAsString();
                            Integer minimalTransaksi = alnoLin.get("minimal_transaksi").getAsInt();
                            Boolean fixPrice = alnoLin.get("fix_price").getAsBoolean();
                            String produk = alnoLin.get("produk").getAsString();
                            // Only nominal and persen accept JSON null: a null nominal stays null
                            // and a null persen becomes "". For example, {"nominal": null,
                            // "persen": "10"} gives nominal null and persen "10". location may be
                            // absent and is then null.
                            Integer nominal = alnoLin.get("nominal").isJsonNull() ? null : Integer.valueOf(alnoLin.get("nominal").getAsInt());
                            String persen = (!alnoLin.get("persen").isJsonNull()) ? alnoLin.get("persen").getAsString() : "";
                            String masaBerlaku = alnoLin.get("masa_berlaku").getAsString();
                            String location = alnoLin.has("location") ? alnoLin.get("location").getAsString() : null;

                            lstVoucherK24Kliks.add(new VoucherList(jenisVoucher, kodeVoucher, minimalTransaksi, fixPrice, produk, nominal, persen, masaBerlaku, location));
                        }
                    }
                    // This list is stored before the partner list is read. An exception below
                    // keeps the new Alnolin list, but the old partner list and tabs remain.
                    this.voucherAlnoLin = lstVoucherK24Kliks;

                    // voucher_partner
                    JsonArray voucherPartner = items.getAsJsonArray("voucher_partner");
                    // Partner entries carry five fields and use the five-argument constructor, so
                    // the Alnolin-only fields keep their defaults.
                    List<VoucherList> lstVoucherPartners = new ArrayList<>();
                    if (voucherPartner.size() > 0) {
                        for (int j=0; j<voucherPartner.size(); j++) {
                            JsonObject partner = voucherPartner.get(j).getAsJsonObject();

                            String jenisVoucher = partner.get("jenis_voucher").getAsString();
                            String kodeVoucher = partner.get("kode_voucher").getAsString();
                            Integer minimalTransaksi = partner.get("minimal_transaksi").getAsInt();
                            String partnerTemp = partner.get("partner").getAsString();
                            String masaBerlaku = partner.get("masa_berlaku").getAsString();

                            lstVoucherPartners.add(new VoucherList(jenisVoucher, kodeVoucher, minimalTransaksi, partnerTemp, masaBerlaku));
                        }
                    }
                    this.voucherPartner = lstVoucherPartners;

                    // Runs only after both lists are stored, so each new fragment reads this
                    // response's results.
                    this.setUpTabs();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // One error message covers every parse failure; the exception text goes only to the
            // debug log.
            new MessageHelper(this)
                    .setMessage(getString(R.string.inbox_voucher_error))
                    .show();
            DebugUtils.getInstance().v("InboxVoucherActivity exception: " + e.getMessage());
        }
    }

    @Override
    public Call<JsonObject> getCall(int nCallID) {
        switch (nCallID) {
            case 71:
                return getApiService().getDataVoucher(getDbHelper().getUserId(), 1);
        }

        return super.getCall(nCallID);
    }

    public List<VoucherList> getVoucherAlnoLin() {
        return voucherAlnoLin;
    }

    public List<VoucherList> getVoucherPartner() {
        return voucherPartner;
    }

    /**
     * The loading UI shown here is dismissed by whichever callback runs. "data" is registered as
     * call 71's required field before the call starts.
     */
    public void loadData() {
        showLoading();
        setCallRequiredField(71, "data");
        initApiCall(71);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.inbox_voucher_activity);

        DebugUtils.getInstance().v("Create InboxVoucherActivity");

        // The views must be bound before loadData, since the success path's setUpTabs uses
        // tabLayout and viewPager.
        this.tabLayout = (TabLayout) findViewById(R.id.inbox_voucher_activity_tabs);
        this.viewPager = (ViewPager) findViewById(R.id.inbox_voucher_activity_viewpager);
        this.toolbar = (Toolbar) findViewById(R.id.inbox_voucher_activity_toolbar);

        initToolbar(this.toolbar, "Voucher Saya");

        loadData();
    }

    /* Inner class */
    public class Tab {
        /**
         * Pairs a tab title with its fragment; setUpTabs uses the list order as both the page
         * index and the custom view index.
         */
        public String title;
        public Fragment fragment;

        public Tab(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
