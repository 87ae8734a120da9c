/*
 * Shows the user's consultation history as a paged list with swipe refresh. Each load goes through
 * the host activity's loadHistory, and the response comes back through setRiwayatList, which fills
 * the riwayatList shared with the adapter. The page, isLoading and isLastPage fields keep
 * first-page refreshes and scroll-triggered paging apart, and an empty first page asks the host to
 * show its empty-list dialog.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class RiwayatKonsultasiFragment extends BaseFragment {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerRiwayat;
    LinearLayoutManager layoutManagerRiwayat;
    RiwayatRecyclerAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by a
     * notify call.
     */
    List<Riwayat> riwayatList = new ArrayList<>();
    int page = 1;
    int limit = 10;
    /**
     * isLastPage stops scroll paging after an empty page, and isLoading blocks new page requests
     * until a non-null response is handled.
     */
    boolean isLastPage = false;
    boolean isLoading = false;
    private ActivityResultLauncher<Intent> openHistoryLauncher;

    private RiwayatKonsultasiActivity hostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a RiwayatKonsultasiActivity host is kept; with any other host, hostActivity stays
        // null and the list is never set up or loaded.
        if (context instanceof RiwayatKonsultasiActivity) {
            hostActivity = (RiwayatKonsultasiActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.konsultasi_fragment_riwayat, container, false);
        DebugUtils.getInstance().v("onCreate: RiwayatKonsultasiFragment");
        swipeRefreshLayout = view.findViewById(R.id.sr_content);
        recyclerRiwayat = view.findViewById(R.id.rv_content);
        // Returning from a history item reloads page 1 along with the patient list.
        openHistoryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> loadDataHistory(true)
        );
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host no adapter exists, and setRiwayatList then ignores every response.
        if (hostActivity == null) return;

        layoutManagerRiwayat = new LinearLayoutManager(requireContext());
        adapter = new RiwayatRecyclerAdapter(hostActivity, riwayatList, openHistoryLauncher);
        recyclerRiwayat.setLayoutManager(layoutManagerRiwayat);
        recyclerRiwayat.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(() -> loadDataHistory(false));

        recyclerRiwayat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager != null ? layoutManager.getChildCount() : 0;
                int totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
                int pastVisibleItems = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;

                // load the next page once the end of the list is visible
                if (!isLoading && !isLastPage && (visibleItemCount + pastVisibleItems >= totalItemCount) && pastVisibleItems >= 0) {
                    // Example: 5 children shown from position 5 of 10 items gives 5 + 5 >= 10, so
                    // page 2 is requested. The pastVisibleItems check skips -1, which means
                    // nothing is laid out.
                    page++;
                    isLoading = true;
                    if (hostActivity != null) {
                        hostActivity.loadHistory(page, limit, false);
                    }
                }
            }
        });

        loadDataHistory(false);
    }

    /**
     * Restarts at page 1 and clears isLastPage; listPatient is passed on as reloadPatient. Old
     * rows stay until the first page arrives and clears them.
     */
    public void loadDataHistory(boolean listPatient) {
        page = 1;
        isLoading = true;
        isLastPage = false;
        if (hostActivity != null) {
            hostActivity.loadHistory(page, limit, listPatient);
        }
    }

    private void showEmptyWarning() {
        if (!isAdded() || hostActivity == null) return;
        hostActivity.showEmptyWarning("Belum ada riwayat konsultasi.\nYuk daftar konsultasi sekarang!");
    }

    /**
     * An empty or missing data array marks the last page and warns on page 1; otherwise page 1
     * replaces the rows and later pages append. A null response only stops the spinner and leaves
     * isLoading true.
     */
    public void setRiwayatList(JsonObject response) {
        if (!isAdded() || adapter == null) return;
        swipeRefreshLayout.setRefreshing(false);

        if (response != null) {
            // The anonymous TypeToken subclass keeps the List<Riwayat> type at runtime, so Gson
            // builds Riwayat objects.
            List<Riwayat> data = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.get("data"),
                    new TypeToken<List<Riwayat>>() {
                    }.getType()
            );

            if (data == null || data.isEmpty()) {
                isLastPage = true;
                if (page == 1) {
                    showEmptyWarning();
                }
            } else {
                if (page == 1) {
                    riwayatList.clear();
                    adapter.notifyDataSetChanged();
                }
                // 10 existing rows plus a page of 10 notifies insertions at positions 10 to 19.
                int startPos = riwayatList.size();
                riwayatList.addAll(data);
                adapter.notifyItemRangeInserted(startPos, data.size());
            }

            isLoading = false;
        }
    }

    /**
     * Runs on tab selection and warns only when no rows are loaded, subject to the host's dialog
     * flag.
     */
    public void checkData() {
        if (riwayatList.isEmpty()) {
            showEmptyWarning();
        }
    }
}
