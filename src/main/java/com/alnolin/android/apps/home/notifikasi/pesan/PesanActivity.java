/*
 * Shows the user's message threads in two lists, active and inactive. Each list is fed by paged
 * calls through the ApiSupportedActivity indicator scheme: initApiCall(indicator) takes its
 * request from getCall, and the reply comes back to doOnApiCallSuccess, Fail or Finish under the
 * same indicator. loadData resets both pages to 1 and fetches an active page, whose success chains
 * the first inactive fetch; endless scrolling on either list advances only that list's page.
 * Tapping an unread thread first calls readMessage and opens DetailPesanActivity once it succeeds,
 * while a read thread opens it for a result that refreshes the preview. clickPosition, type,
 * senderID, orderCode and dataPesan carry the tapped thread between these steps.
 */
package com.alnolin.android.apps.home.notifikasi.pesan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PesanActivity extends ApiSupportedActivity implements PesanRecyclerAdapter.OnItemClicked {

	public static final String INDICATOR_EXTRA_MESSAGE = "INDICATOR_EXTRA_MESSAGE";

	/**
	 * Value 4 is not an API indicator; it is the request code for the detail screen in
	 * startActivityForResult.
	 */
	public static final int INDICATOR_CALL_GET_MESSAGE = 1,
			INDICATOR_CALL_READ_MESSAGE = 2,
			INDICATOR_CALL_GET_MESSAGE_INACTIVE = 3,
			INDICATOR_INTENT_REAS_MESSAGE = 4,
			INDICATOR_CALL_READ_MESSAGE_ALL = 6;

	public Toolbar toolbar;
	public SwipeRefreshLayout swipeContainer;
	public RecyclerView pesanRecycler, pesanRecyclerInactive;
	public TextView pesanEmpty;
	public View liveChatButton;
	public Account account;
	public LinearLayoutManager layoutPesan, layoutPesanInactive;
	public List<Pesan> listPesan = new ArrayList<>(), listPesanInactive = new ArrayList<>();
	public PesanRecyclerAdapter pesanAdapter, pesanAdapterInactive;
	/**
	 * The page counters are 1-based once loadData has run; clickPosition and senderID keep the
	 * last tapped thread.
	 */
	public int pesanPage = 0, pesanPageInactive = 0, clickPosition = 0, senderID;
	/**
	 * onItemClick sets type to "active" or "inactive"; while it is still empty, onActivityResult
	 * ignores results.
	 */
	public String orderCode = "", type = "";
	public List<Pesan.Message> dataPesan = new ArrayList<>();
	/**
	 * getCall sets inProgress for both get-message indicators and doOnApiCallFinish clears it;
	 * while it is true, loadData does nothing.
	 */
	public boolean inProgress = false, firstLoad = false;
	public View limiterInactive;

	@Override
	public void doOnApiCallFail(int indicator, String errorMessage) {
		switch (indicator) {
			case INDICATOR_CALL_READ_MESSAGE:
			case INDICATOR_CALL_READ_MESSAGE_ALL:
				break;
			case INDICATOR_CALL_GET_MESSAGE:
			case INDICATOR_CALL_GET_MESSAGE_INACTIVE:
				dismissLoading();
				break;
			default:
				super.doOnApiCallFail(indicator, errorMessage);
		}
	}

	@Override
	public void doOnApiCallFinish(int indicator) {
		switch (indicator) {
			case INDICATOR_CALL_GET_MESSAGE:
			case INDICATOR_CALL_GET_MESSAGE_INACTIVE:
				swipeContainer.setRefreshing(false);
				inProgress = false;
				break;
		}
	}

	@Override
	public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
		if (indicator == INDICATOR_CALL_GET_MESSAGE) {
			Type messagesType = new TypeToken<List<Pesan>>() {
			}.getType();
			// The thread list is read from the response's "active_message" array.
			List<Pesan> listMessageActive = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("active_message").getAsJsonArray(), messagesType);
			if (listMessageActive.size() > 0) {
				pesanEmpty.setVisibility(View.GONE);
				if(listMessageActive.size() > 0){
					// Each parsed thread is copied with isActive set to true. Entries are
					// appended, so each scrolled page adds to the earlier ones until loadData
					// clears the list.
					for (int i = 0; i < listMessageActive.size(); i++)
						listPesan.add(new Pesan(
								listMessageActive.get(i).getSenderId(),
								listMessageActive.get(i).getSender(),
								listMessageActive.get(i).getOrderCode(),
								listMessageActive.get(i).getPosition(),
								listMessageActive.get(i).getTextPreview(),
								listMessageActive.get(i).getMessageList(),
								listMessageActive.get(i).getIsRead(),
								true
						));

					pesanAdapter.notifyDataSetChanged();
					// The active list is sized to at most three rows, using the live chat button's
					// measured height as the row height: five threads give 3 × that height, two
					// threads give 2 ×.
					int limit = 3;
					if (listPesan.size() < 3) limit = listPesan.size();
					ViewGroup.LayoutParams layoutParams = pesanRecycler.getLayoutParams();
					layoutParams.height = (liveChatButton.getMeasuredHeight() * limit);
					pesanRecycler.setLayoutParams(layoutParams);
				}
			}
			// firstLoad is false only during the first round after loadData. This chains one
			// inactive fetch after the first active page; active pages loaded later by scrolling
			// do not trigger it.
			// Set as the fetch is chained, so an active page that answers before it skips it.
			if (!firstLoad) {
				firstLoad = true;
				initApiCall(INDICATOR_CALL_GET_MESSAGE_INACTIVE);
			}
		} else if (indicator == INDICATOR_CALL_GET_MESSAGE_INACTIVE) {
			Type messagesType = new TypeToken<List<Pesan>>() {
			}.getType();
			// The inactive branch reads only "inactive_message", even though the request goes to
			// the same getMessage endpoint.
			List<Pesan> listMessageInactive = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("inactive_message").getAsJsonArray(), messagesType);
			if (listMessageInactive.size() > 0) {
				pesanEmpty.setVisibility(View.GONE);
				if(listMessageInactive.size() > 0){
					// The seven-argument constructor leaves isActive false for these entries.
					for (int i = 0; i < listMessageInactive.size(); i++)
						listPesanInactive.add(new Pesan(
								listMessageInactive.get(i).getSenderId(),
								listMessageInactive.get(i).getSender(),
								listMessageInactive.get(i).getOrderCode(),
								listMessageInactive.get(i).getPosition(),
								listMessageInactive.get(i).getTextPreview(),
								listMessageInactive.get(i).getMessageList(),
								listMessageInactive.get(i).getIsRead()
						));

					pesanAdapterInactive.notifyDataSetChanged();
				}
				// The divider between the lists is shown only when both lists have threads.
				if(listPesan.size() > 0) limiterInactive.setVisibility(View.VISIBLE);
			} else {
				// The empty label appears only on first pages with no active threads. After
				// loadData both pages are 1, so an empty first reply shows it; an empty page 2
				// reached by scrolling leaves it hidden.
				if (pesanPage == 1 && pesanPageInactive == 1 && listPesan.isEmpty()) pesanEmpty.setVisibility(View.VISIBLE);
			}
			dismissLoading();
		} else if (indicator == INDICATOR_CALL_READ_MESSAGE) {
			// Reached after readMessage succeeds for an unread thread. This path uses
			// startActivity without a request code, so onActivityResult never sees the detail
			// screen's result from here.
			Intent intent = new Intent(act(), DetailPesanActivity.class);
			// The messages are copied into an ArrayList because putParcelableArrayListExtra needs
			// one; each entry is written through Message's Parcelable code.
			intent.putParcelableArrayListExtra(INDICATOR_EXTRA_MESSAGE, new ArrayList<>(dataPesan));
			if (orderCode != null && !orderCode.isEmpty())
				intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
			startActivity(intent);
		} else if (indicator == INDICATOR_CALL_READ_MESSAGE_ALL) {
			// nothing to do after marking all messages as read
		} else super.doOnApiCallSuccess(indicator, response);
	}

	@Override
	public Call<JsonObject> getCall(int indicator) {
		// Both get-message calls go to the same endpoint and differ only in the page sent; each
		// success branch reads its own array from the reply.
		if (indicator == INDICATOR_CALL_GET_MESSAGE && account != null) {
			inProgress = true;
			return getApiService().getMessage(account.getUserId(), pesanPage);
		} else if (indicator == INDICATOR_CALL_GET_MESSAGE_INACTIVE && account != null) {
			inProgress = true;
			return getApiService().getMessage(account.getUserId(), pesanPageInactive);
		} else if ((indicator == INDICATOR_CALL_READ_MESSAGE || indicator == INDICATOR_CALL_READ_MESSAGE_ALL) && account != null) {
			// Mark-all sends "ALL" as both sender and order code; a single read sends the tapped
			// thread's senderID and orderCode.
			return getApiService().readMessage(
					String.valueOf(account.getUserId()),
					indicator == INDICATOR_CALL_READ_MESSAGE_ALL ? "ALL" : String.valueOf(senderID),
					indicator == INDICATOR_CALL_READ_MESSAGE_ALL ? "ALL" : orderCode
			);
		} else return super.getCall(indicator);
	}

	public void loadData() {
		// Resets both lists and page counters, then starts only the active fetch. The inactive
		// fetch follows from the active success, because firstLoad is false again.
		if (!inProgress) {
			firstLoad = false;
			pesanEmpty.setVisibility(View.GONE);
			limiterInactive.setVisibility(View.GONE);
			pesanPage = 1;
			pesanPageInactive = 1;
			listPesan.clear();
			listPesanInactive.clear();
			pesanAdapter.notifyDataSetChanged();
			pesanAdapterInactive.notifyDataSetChanged();
			initApiCall(INDICATOR_CALL_GET_MESSAGE);
		}
	}

	/**
	 * Only the non-refresh form is used here. It advances the page without clearing listPesan, so
	 * new results are appended.
	 */
	public void loadMoreNotification(boolean isRefresh) {
		if (isRefresh)
			pesanPage = 1;
		else
			pesanPage++;
		initApiCall(INDICATOR_CALL_GET_MESSAGE);
	}

	public void loadMoreNotificationInactive(boolean isRefresh) {
		if (isRefresh)
			pesanPageInactive = 1;
		else
			pesanPageInactive++;
		initApiCall(INDICATOR_CALL_GET_MESSAGE_INACTIVE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on the detail screen's request code, an OK result and a recorded tap, because
		// type stays empty until a thread is tapped.
		if (requestCode == INDICATOR_INTENT_REAS_MESSAGE && resultCode == RESULT_OK && !type.isEmpty()) {
			final List<Pesan.Message> messageList = data.getParcelableArrayListExtra(INDICATOR_EXTRA_MESSAGE);

			// The message at index 0 of the returned list becomes the preview text.
			String lastMessage = messageList.get(0).getText();
			// Long previews are cut to 25 characters plus "...": a 30-character text becomes 28
			// characters.
			if (lastMessage.length() > 25) lastMessage = lastMessage.substring(0, 25) + "...";

			if (type.equals("active")) {
				// The thread is rebuilt with the seven-argument constructor, which resets isActive
				// to false, so the next line sets it back to true.
				listPesan.set(clickPosition, new Pesan(
						listPesan.get(clickPosition).getSenderId(),
						listPesan.get(clickPosition).getSender(),
						listPesan.get(clickPosition).getOrderCode(),
						listPesan.get(clickPosition).getPosition(),
						lastMessage,
						messageList,
						listPesan.get(clickPosition).getIsRead()
				));
				listPesan.get(clickPosition).setIsActive(true);
				pesanAdapter.notifyDataSetChanged();
			} else {
				listPesanInactive.set(clickPosition, new Pesan(
						listPesanInactive.get(clickPosition).getSenderId(),
						listPesanInactive.get(clickPosition).getSender(),
						listPesanInactive.get(clickPosition).getOrderCode(),
						listPesanInactive.get(clickPosition).getPosition(),
						lastMessage,
						messageList,
						listPesanInactive.get(clickPosition).getIsRead()
				));
				if (clickPosition >= 0 && clickPosition < listPesan.size())
					listPesan.get(clickPosition).setIsActive(false);
				pesanAdapterInactive.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pesan_activity);
		DebugUtils.getInstance().v("Create PesanActivity");

		toolbar = (Toolbar) findViewById(R.id.pesan_activity_toolbar);
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.pesan_activity_swipe_container);
		pesanRecycler = (RecyclerView) findViewById(R.id.pesan_activity_recycler);
		pesanRecyclerInactive = (RecyclerView) findViewById(R.id.pesan_activity_inactive_recycler);
		pesanEmpty = (TextView) findViewById(R.id.pesan_activity_empty);
		liveChatButton = findViewById(R.id.live_chat_layout);
		limiterInactive = findViewById(R.id.pesan_activity_view);

		initToolbar(toolbar, "Pesan AlnoLin", true);
		account = getDbHelper().getLoggedinAccount();

		// These lists are only ever added to, cleared or set in place afterwards, never
		// reassigned; each change is followed by notifyDataSetChanged on the adapter built from
		// them.
		listPesan = new ArrayList<>();
		pesanAdapter = new PesanRecyclerAdapter(this, listPesan, pesanRecycler);
		layoutPesan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		pesanRecycler.setLayoutManager(layoutPesan);
		pesanRecycler.setAdapter(pesanAdapter);
		pesanAdapter.setOnClick(this);

		listPesanInactive = new ArrayList<>();
		pesanAdapterInactive = new PesanRecyclerAdapter(this, listPesanInactive, pesanRecyclerInactive);
		layoutPesanInactive = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		pesanRecyclerInactive.setLayoutManager(layoutPesanInactive);
		pesanRecyclerInactive.setAdapter(pesanAdapterInactive);
		pesanAdapterInactive.setOnClick(this);

		liveChatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChatUtils.getInstance().initChat(act());
			}
		});

		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				showLoading();
				loadData();
			}
		});

		pesanRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Swipe-to-refresh is enabled only while the first row is fully visible, so
				// dragging down in the middle of a list scrolls instead of reloading.
				boolean isVisible = layoutPesan.findFirstCompletelyVisibleItemPosition() == 0;
				PesanActivity.this.swipeContainer.setEnabled(isVisible);
			}
		});

		// The page number from the listener is ignored; loadMoreNotification advances the
		// activity's own pesanPage.
		pesanRecycler.addOnScrollListener(new EndlessScrollListener(layoutPesan) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				loadMoreNotification(false);
			}
		});

		pesanRecyclerInactive.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				boolean isVisible = layoutPesanInactive.findFirstCompletelyVisibleItemPosition() == 0;
				PesanActivity.this.swipeContainer.setEnabled(isVisible);
			}
		});

		pesanRecyclerInactive.addOnScrollListener(new EndlessScrollListener(layoutPesanInactive) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				loadMoreNotificationInactive(false);
			}
		});

		showLoading();
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_pesan, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_refresh) {
				showLoading();
				loadData();
		} else if (id == R.id.menu_tandai_dibaca) {
				// Mark-all takes the direct-message count off the total and zeroes it: a total of
				// 10 with 4 direct becomes 6 and 0. It then flags every loaded thread as read and
				// tells the server.
				Integer total, directMessages;
				directMessages = getDbHelper().getNotifDirectMessages();
				total = getDbHelper().getNotifAll();
				if (total > 0) {
					getDbHelper().setNotif("notif_all", total - directMessages);
					getDbHelper().setNotif("notif_direct_messages", 0);
				}
				for (Pesan data : listPesan)
					data.setIsRead(true);
				for (Pesan data : listPesanInactive)
					data.setIsRead(true);
				pesanRecycler.getAdapter().notifyDataSetChanged();
				pesanRecyclerInactive.getAdapter().notifyDataSetChanged();
				initApiCall(INDICATOR_CALL_READ_MESSAGE_ALL);
		} else {
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onItemClick(int position, PesanRecyclerAdapter.PesanViewHolder holder, View recyclerView) {

		holder.mark.setVisibility(View.GONE);
		List<Pesan> data;
		clickPosition = position;

		// The id of the view passed in decides which list, and so which type, the tapped position
		// belongs to.
		if (recyclerView.getId() == pesanRecycler.getId()) {
			data = listPesan;
			type = "active";
		} else {
			data = listPesanInactive;
			type = "inactive";
		}

		senderID = data.get(position).getSenderId();
		orderCode = data.get(position).getOrderCode();
		dataPesan = data.get(position).getMessageList();

		// For an unread thread, both local counters drop by one only when both are positive: 5 and
		// 2 become 4 and 1. The thread is flagged read before the call, so a second tap opens the
		// detail screen directly.
		if (!data.get(position).getIsRead()) {
			Integer total, directMessages;
			directMessages = getDbHelper().getNotifDirectMessages();
			total = getDbHelper().getNotifAll();
			if (total > 0 && directMessages > 0) {
				getDbHelper().setNotif("notif_all", total - 1);
				getDbHelper().setNotif("notif_direct_messages", directMessages - 1);
			}
			data.get(position).setIsRead(true);
			initApiCall(INDICATOR_CALL_READ_MESSAGE);
		} else {
			Intent intent = new Intent(act(), DetailPesanActivity.class);
			intent.putParcelableArrayListExtra(INDICATOR_EXTRA_MESSAGE, new ArrayList<>(dataPesan));
			if (orderCode != null && !orderCode.isEmpty())
				intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
			// Started for a result so that onActivityResult can update the thread's preview and
			// messages when the detail screen returns.
			startActivityForResult(intent, INDICATOR_INTENT_REAS_MESSAGE);
		}
	}
}
