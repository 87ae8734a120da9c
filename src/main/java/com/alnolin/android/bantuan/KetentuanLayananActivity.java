/*
 * Fetches the terms of service as an array of HTML strings and lists them in a RecyclerView inside
 * swipe-to-refresh. Each string is split into a title and a description. Request code 71 links
 * loadData, getCall, doOnApiCallSuccess and doOnApiCallFinish, and other codes go to the
 * superclass. The layout and the loading flow match the FAQ screen; only the parsing differs.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KetentuanLayananActivity extends ApiSupportedActivity
{
	public RecyclerView recyclerView;

	public RelativeLayout defaultLayout;

	public SwipeRefreshLayout swipeContainer;

	private void loadData()
	{
		// The spinner is turned off only by doOnApiCallFinish for code 71.
		swipeContainer.setRefreshing(true);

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
				// Unlike the FAQ response, "data" here is read as a plain string array, not as
				// structured items.
				String[] tnc = AppUtils.getInstance().gsonFormatter().fromJson(response
						.body()
						.get("data"), String[].class);

				List<BantuanObject.Data> objects = new ArrayList<>();
				for (String text : tnc)
				{
					// Heading closing tag separates the title from the description
					String[] splitText = text.split("<\\/h(3|4)>");

					// Example: "<h3>Fees</h3><p>A</p>" splits into "<h3>Fees" and "<p>A</p>", so
					// the title keeps its opening tag and the description is "<p>A</p>".
					BantuanObject.Data object = new BantuanObject.Data();
					object.setTitle(splitText[0]);
					// Rejoins every piece after the first with no separator. Text with no closing
					// h3 or h4 tag gives a single piece and so an empty description. Text ending
					// right at such a tag gives the same result, because split drops trailing
					// empty strings.
					object.setDescription(TextUtils.join("", Arrays.copyOfRange(splitText, 1, splitText.length)));

					objects.add(object);
				}

				// The fully qualified adapter from the object package is used, as on the FAQ
				// screen.
				recyclerView.setAdapter(new com.alnolin.android.bantuan.object.BantuanRecyclerAdapter(act(), objects, false));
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
				return getApiService().getKetentuanLayanan();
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

		DebugUtils.getInstance().v("onCreate: KetentuanLayananActivity");

		Toolbar toolbar = findViewById(R.id.bantuan_list_activity_toolbar);
		defaultLayout = findViewById(R.id.bantuan_list_activity_layout_default);
		swipeContainer = findViewById(R.id.bantuan_list_activity_swipe);
		recyclerView = findViewById(R.id.bantuan_list_activity_recycler);

		initToolbar(toolbar, getString(R.string.ketentuan_layanan_title));

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);

		// The first load runs on create. Every swipe afterwards repeats the same request.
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
