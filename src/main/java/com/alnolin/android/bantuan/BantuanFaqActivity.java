/*
 * Loads the FAQ from the API and shows it in a RecyclerView inside a swipe-to-refresh container.
 * Request code 71 ties together loadData, getCall, doOnApiCallSuccess and doOnApiCallFinish, and
 * any other code is passed to the superclass. The placeholder layout stays visible until a
 * successful load hides it and reveals the list.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.bantuan.object.BantuanObject;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BantuanFaqActivity extends ApiSupportedActivity
{
	public RecyclerView recyclerView;

	public RelativeLayout defaultLayout;

	public SwipeRefreshLayout swipeContainer;

	private void loadData()
	{
		// The spinner turned on here is turned off only by doOnApiCallFinish for code 71.
		swipeContainer.setRefreshing(true);

		// Code 71 and the field name "data" must match what getCall and doOnApiCallSuccess use for
		// this request.
		setCallRequiredField(71, "data");

		initApiCall(71);
	}

	@Override
	public void doOnApiCallFinish(int rc)
	{
		switch (rc)
		{
			case 71:
				swipeContainer.setRefreshing(false);
				break;
			default:
				super.doOnApiCallFinish(rc);
				break;
		}
	}

	@Override
	public void doOnApiCallSuccess(int rc, Response<JsonObject> response)
	{
		switch (rc)
		{
			case 71:
				// Gson needs a TypeToken here, because a generic List type cannot be passed as a
				// plain class; the "data" element is parsed into FAQ items.
				final List<BantuanObject.Data> faqObject = AppUtils.getInstance().gsonFormatter().fromJson(response
						.body()
						.get("data"), new TypeToken<List<BantuanObject.Data>>()
				{
				}.getType());
				// The name is fully qualified because this package has its own
				// BantuanRecyclerAdapter, which drives the help menu.
				recyclerView.setAdapter(new com.alnolin.android.bantuan.object.BantuanRecyclerAdapter(this, faqObject, true));
				// Swaps the placeholder for the list. On later refreshes these calls repeat and
				// leave the visibility unchanged.
				defaultLayout.setVisibility(View.GONE);
				swipeContainer.setVisibility(View.VISIBLE);
				break;
			default:
				super.doOnApiCallSuccess(rc, response);
				break;
		}
	}

	@Override
	public Call<JsonObject> getCall(int rc)
	{
		switch (rc)
		{
			case 71:
				return getApiService().getFaq();
			default:
				return super.getCall(rc);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bantuan_list_activity);

		DebugUtils.getInstance().v("onCreate: BantuanFaqActivity");

		Toolbar toolbar = findViewById(R.id.bantuan_list_activity_toolbar);
		defaultLayout = findViewById(R.id.bantuan_list_activity_layout_default);
		swipeContainer = findViewById(R.id.bantuan_list_activity_swipe);
		recyclerView = findViewById(R.id.bantuan_list_activity_recycler);

		initToolbar(toolbar, getString(R.string.faq_title));

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);

		// The first load starts on create, before the refresh listener is set. Every later swipe
		// repeats the same request.
		loadData();

		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				loadData();
			}
		});
	}
}
