/*
 * Loads the user's vouchers with one API request and shows them in two tabs. onCreate calls
 * loadData, which shows a loading indicator and starts the call for INDICATOR_CALL_LOAD_VOUCHER.
 * getCall maps that indicator to the voucher request, and the success and failure overrides handle
 * its result. On success both response arrays are parsed into voucherAlnoLin, then setUpTabs
 * builds the two fragments and attaches them to the ViewPager and TabLayout. The first fragment
 * reads the parsed list back through getVoucherAlnoLin, so parsing must finish before setUpTabs
 * runs.
 */
package com.alnolin.android.apps.voucher;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InboxVoucherActivity extends ApiSupportedActivity
{
	Toolbar toolbar;
	
	private TabLayout tabLayout;
	private ViewPager viewPager;
	
	FragmentVoucherAlnolin fragmentVoucherAlnolin;
	FragmentVoucherPartner fragmentVoucherPartner;
	
	/**
	 * Entries from "voucher_alnolin" and then "voucher_open" are appended here in that order. The
	 * first tab reads this list through getVoucherAlnoLin.
	 */
	List<VoucherList> voucherAlnoLin = new ArrayList<>();
	
	
	
	/**
	 * Names this request in getCall and in both callbacks. Any other indicator falls through to
	 * the base class in getCall.
	 */
	private final static int INDICATOR_CALL_LOAD_VOUCHER = 1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.inbox_voucher_activity);

		DebugUtils.getInstance().v("Create InboxVoucherActivity");
		
		tabLayout = findViewById(R.id.inbox_voucher_activity_tabs);
		viewPager = findViewById(R.id.inbox_voucher_activity_viewpager);
		
		toolbar = findViewById(R.id.toolbar);
		initToolbar(toolbar, "Voucher Saya", true);
		
		loadData();
		
	}
	
	/**
	 * The loading indicator shown here is dismissed first in both the success and failure
	 * callbacks.
	 */
	public void loadData()
	{
		showLoading();
		initApiCall(INDICATOR_CALL_LOAD_VOUCHER);
	}
	
	@Override
	protected Call<JsonObject> getCall(int indicatorCall)
	{
		switch (indicatorCall) {
			case INDICATOR_CALL_LOAD_VOUCHER:
				// Sends the user id from the database helper, with 1 as the second argument on
				// every load.
				return getApiService().getDataVoucher(getDbHelper().getUserId(), 1);
		}
		
		return super.getCall(indicatorCall);
	}
	
	@Override
	protected void doOnApiCallFail(int indicatorCall, String errorMessage)
	{
		// Dismissed before the switch, so the indicator is hidden for any indicator, including
		// ones that get no further handling.
		dismissLoading();
		
		switch (indicatorCall) {
			case INDICATOR_CALL_LOAD_VOUCHER:
				// If showReloadPage returns true, the base failure handling runs. Otherwise the
				// error is shown as a toast and the screen closes, unless it is already finishing.
				if (AppUtils.getInstance().showReloadPage(act(), errorMessage))
					super.doOnApiCallFail(indicatorCall, errorMessage);
				else {
					
					LayoutUtils.getInstance().customToast(act(), errorMessage);
					if (act() != null && !act().isFinishing())
						finish();
					
				}
				
				break;
		}
	}
	
	@Override
	protected void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> rawResponse)
	{
		dismissLoading();
		
		try {
			// A result that arrives while the screen is finishing is dropped, but the loading
			// indicator has already been dismissed.
			if (act() != null && !act().isFinishing()) {
				
				switch (indicatorCall) {
					case INDICATOR_CALL_LOAD_VOUCHER:
						
						JsonObject json = rawResponse.body();
						if (json != null) {
							// "data" and "voucher_alnolin" must both be present. A missing key or
							// wrong type throws into the catch below, and the tabs are never
							// built.
							JsonObject voucherData = json.get("data").getAsJsonObject();
							JsonArray voucherAlnoLin_temp = voucherData.getAsJsonArray("voucher_alnolin");
							List<VoucherList> voucherList_temp = new ArrayList<>();
							
							// An empty array skips the loop, and nothing is appended for it.
							if (!voucherAlnoLin_temp.isEmpty()) {
								
								for (int i=0; i<voucherAlnoLin_temp.size(); i++) {
									String jenis_voucher = null, kode_voucher = null,
											produk = null, persen = null, masa_berlaku = null,
											location = null;
									Integer minimal_transaksi = null, nominal = null;
									Boolean fix_price = null;
									
									JsonObject jsonObject = voucherAlnoLin_temp.get(i).getAsJsonObject();
									// These keys must be present on every item; a missing one
									// makes get return null and the next call throws. "nominal"
									// and "persen" must also be present but may be JSON null: null
									// nominal becomes null, and null persen becomes "". "location"
									// may be absent and then stays null.
									jenis_voucher = jsonObject.get("jenis_voucher").getAsString();
									kode_voucher = jsonObject.get("kode_voucher").getAsString();
									minimal_transaksi = jsonObject.get("minimal_transaksi").getAsInt();
									fix_price = jsonObject.get("fix_price").getAsBoolean();
									produk = jsonObject.get("produk").getAsString();
									nominal = (jsonObject.get("nominal").isJsonNull())?null:jsonObject.get("nominal").getAsInt();
									persen = (jsonObject.get("persen").isJsonNull())?"":jsonObject.get("persen").getAsString();
									masa_berlaku = jsonObject.get("masa_berlaku").getAsString();
									if (jsonObject.has("location"))
										location = jsonObject.get("location").getAsString();
									
									voucherList_temp.add(new VoucherList(jenis_voucher, kode_voucher, minimal_transaksi,
											fix_price, produk, nominal, persen, masa_berlaku, location));
								}
							}
							
							// Items are collected first and appended only after the whole array
							// parses. A bad item therefore adds none of these entries, but a later
							// failure in "voucher_open" leaves them appended with no tabs built.
							voucherAlnoLin.addAll(voucherList_temp);
							
							JsonArray voucherOpenArray = voucherData.getAsJsonArray("voucher_open");
							List<VoucherList> voucherOpenList_temp = new ArrayList<>();
							
							// Unlike "voucher_alnolin", this array may be missing or empty without
							// failing the load.
							if (voucherOpenArray !=null && !voucherOpenArray.isEmpty()) {
								for (int index=0; index < voucherOpenArray.size(); index++) {
									String masaBerlaku = null, kodeVoucher = null, keterangan = null;
									// Each "voucher_open" entry gets this same fixed nominal, not
									// a value from the response.
									Integer nominal = 20000;
									
									JsonObject jsonObj = voucherOpenArray.get(index).getAsJsonObject();
									keterangan = jsonObj.get("keterangan").getAsString();
									kodeVoucher = jsonObj.get("kode_voucher").getAsString();
									// The two strings are joined with one space, so "A" and "B"
									// give "A B".
									masaBerlaku = jsonObj.get("expired_date").getAsString()+" "+jsonObj.get("end_hour").getAsString();
									
									// Uses the four-argument constructor, so "keterangan" is
									// stored in the jenisVoucher slot.
									voucherOpenList_temp.add(new VoucherList(keterangan, kodeVoucher, masaBerlaku, nominal));
								}
								
							}
							
							voucherAlnoLin.addAll(voucherOpenList_temp);
							
							// Runs only after both arrays are appended, so the first tab sees the
							// complete list.
							setUpTabs();
						}
						else
							new MessageHelper(this).setMessage(ContextCompat.getString(this, R.string.error_empty_data)).show();
						
						break;
					
				}
			}
		}
		catch (Exception e) {
			// Any exception during parsing or tab setup ends up here. The loading indicator is
			// already dismissed, and the tabs may never have been built.
			new MessageHelper(this).setMessage(getString(R.string.inbox_voucher_error)).show();
			DebugUtils.getInstance().v("InboxVoucherActivity exception: " + e.getMessage());
		}
	}
	
	public List<VoucherList> getVoucherAlnoLin() {
		return voucherAlnoLin;
	}
	
	/**
	 * Each call creates new fragment instances and passes this activity to both through
	 * setActivity before they are attached.
	 */
	private void setUpTabs()
	{
		List<InboxVoucherActivity.Tab> tabs = new ArrayList<>();
		
		fragmentVoucherAlnolin = new FragmentVoucherAlnolin();
		fragmentVoucherAlnolin.setActivity(this);
		tabs.add(new InboxVoucherActivity.Tab(getString(R.string.inbox_voucher_alnolin_tab), fragmentVoucherAlnolin));
		
		fragmentVoucherPartner = new FragmentVoucherPartner();
		fragmentVoucherPartner.setActivity(this);
		tabs.add(new InboxVoucherActivity.Tab(getString(R.string.inbox_voucher_partner_tab), fragmentVoucherPartner));
		
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		List<View> tabViews = new ArrayList<>();
		
		// For each tab, the fragment and title go into the adapter, and a custom tab view is
		// inflated with its image hidden, the title set, a color state list and 14sp text.
		for (int x = 0; x < tabs.size(); x++) {
			adapter.addFragment(tabs.get(x).fragment(), tabs.get(x).title());
			
			// Inflated with a null parent, so the root's layout params from menu_tab are not
			// applied.
			RelativeLayout tabLayout = (RelativeLayout)LayoutInflater.from(InboxVoucherActivity.this).inflate(R.layout.menu_tab, null);
			
			tabLayout.findViewById(R.id.menu_tab_image).setVisibility(View.GONE);
			((TextView)tabLayout.findViewById(R.id.menu_tab_text)).setText(tabs.get(x).title());
			((TextView)tabLayout.findViewById(R.id.menu_tab_text)).setTextColor(ContextCompat.getColorStateList(this, R.color.tab_voucher_text_color));
			((TextView)tabLayout.findViewById(R.id.menu_tab_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			
			tabViews.add(tabLayout);
		}
		
		adapter.notifyDataSetChanged();
		// Clears any adapter left by an earlier call before the new one is set.
		viewPager.setAdapter(null);
		viewPager.setAdapter(adapter);
		// The limit of 10 is above the two pages, so both fragments stay alive once created.
		viewPager.setOffscreenPageLimit(10);
		
		// setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views must
		// be set after it, as in the loop below.
		tabLayout.setupWithViewPager(viewPager);
		
		for (int x = 0; x < tabs.size(); x++) {
			TabLayout.Tab tab = tabLayout.getTabAt(x);
			if (tab != null) tab.setCustomView(tabViews.get(x));
		}
		
		tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
		
		// Marks the first tab's custom view as selected to match the page shown at start.
		TabLayout.Tab tab = tabLayout.getTabAt(0);
		if (tab != null) {
			if (tab.getCustomView() != null) tab.getCustomView().setSelected(true);
		}
	}
	
	/**
	 * Pairs a tab title with its fragment while setUpTabs builds the adapter.
	 */
	static final record Tab(String title, Fragment fragment) {}

}
