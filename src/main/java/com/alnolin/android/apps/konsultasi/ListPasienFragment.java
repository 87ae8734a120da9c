/*
 * Shows a paged, pull-to-refresh list of patients inside a RiwayatKonsultasiActivity host, and
 * asks that host for each page with loadPatients(page, limit). The fields page, isLoading and
 * isLastPage are shared by the scroll listener, loadDataPatient and setPatientList to decide when
 * the next page may be requested and whether a response replaces or extends the list.
 * setPatientList reads the response's "data" array into the list that the adapter also holds. The
 * edit result launcher is registered here and handed to the adapter, so a patient edited elsewhere
 * comes back to this fragment and replaces its row in place.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.Activity;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListPasienFragment extends BaseFragment {

    ListPasienRecyclerAdapter adapter;
    RecyclerView recyclerPasien;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter is given this same list object, so setPatientList and the edit result mutate it
     * in place and then notify the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<PatientKT> patientList = new ArrayList<>();

    /**
     * page is 1-based. loadDataPatient resets it to 1, and the scroll listener increments it
     * before each next-page request; limit is the page size sent with every request.
     */
    int page = 1;
    int limit = 10;

    /**
     * isLastPage is set when a response brings no rows. isLoading blocks further scroll-triggered
     * requests while one is pending, and only a non-null response in setPatientList clears it.
     */
    boolean isLastPage = false;
    boolean isLoading = false;

    LinearLayoutManager layoutManagerPatient;

    private ActivityResultLauncher<Intent> editPasienLauncher;

    /**
     * Set only when the attaching context is a RiwayatKonsultasiActivity and cleared in onDetach,
     * which is why every use below checks it for null.
     */
    private RiwayatKonsultasiActivity hostActivity; // Referensi ke activity induk

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Lakukan casting di sini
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.konsultasi_fragment_list_pasien, container, false);

        DebugUtils.getInstance().v("onCreate: ListPasienFragment");

        swipeRefreshLayout = v.findViewById(R.id.sr_content);
        recyclerPasien = v.findViewById(R.id.rv_content);

        // The handler matches the returned UPDATED_PASIEN by id, comparing the string form of each
        // listed id with the returned id. It replaces only the first match and then asks the host
        // to reload consultations; a non-OK result, missing data or no match changes nothing.
        editPasienLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Pastikan hasilnya OK dan ada data di dalamnya
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                        // Ambil data pasien yang sudah diupdate dari Intent
                        PatientKT updatedPasien = result.getData().getParcelableExtra("UPDATED_PASIEN");

                        if (updatedPasien != null) {
                            // Cari posisi pasien ini di dalam list 'patientList'
                            for (int i = 0; i < patientList.size(); i++) {
                                if (Objects.equals(String.valueOf(patientList.get(i).getId()), updatedPasien.getId())) {

                                    adapter.updateItem(i, updatedPasien);

                                    if (hostActivity != null) {
                                        hostActivity.loadConsultationList();
                                    }
                                    break; // Selesai setelah ditemukan
                                }
                            }
                        }
                    }
                }
        );

        return v;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Jika referensi ke activity gagal didapat, jangan lanjutkan.
        if (hostActivity == null) {
            // Returning here leaves adapter null, so setPatientList exits on its adapter check and
            // no patients are ever requested.
            return;
        }

        layoutManagerPatient = new LinearLayoutManager(requireContext());
        adapter = new ListPasienRecyclerAdapter(hostActivity, patientList, editPasienLauncher);

        recyclerPasien.setLayoutManager(layoutManagerPatient);
        recyclerPasien.setAdapter(adapter);

        // Pull-to-refresh goes through loadDataPatient, which restarts paging from page 1.
        swipeRefreshLayout.setOnRefreshListener(this::loadDataPatient);
        recyclerPasien.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = (layoutManager != null ? layoutManager.getItemCount() : 0);
                int visibleItemCount = (layoutManager != null ? layoutManager.getChildCount() : 0);
                int pastVisibleItemCount = (layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0);

                if ((!isLoading && !isLastPage)) {
                    // Loads more once the last visible position reaches the end. For example, with
                    // 10 items, 6 attached children and first visible position 4, 6 + 4 = 10 ≥ 10,
                    // so page moves from 1 to 2 and loadPatients(2, 10) runs. The
                    // pastVisibleItemCount >= 0 check skips the -1 returned when nothing is
                    // visible.
                    if ((visibleItemCount + pastVisibleItemCount) >= totalItemCount
                            && pastVisibleItemCount >= 0) {
                        // page and isLoading are updated before the request so that the many
                        // onScrolled calls during one fling do not ask for the same page again.
                        page++;
                        isLoading = true;

                        // Muat halaman berikutnya
                        if (hostActivity != null) {
                            hostActivity.loadPatients(page, limit);
                        }
                    }
                }
            }
        });

        loadDataPatient();
    }

    /**
     * Resets all paging state and requests page 1 explicitly; isLoading is set so the scroll
     * listener cannot add a second request meanwhile.
     */
    public void loadDataPatient() {
        page = 1;
        isLoading = true;
        isLastPage = false;
        if (hostActivity != null) {
            hostActivity.loadPatients(1, limit);
        }
    }

    private void showEmptyWarning() {
        if (isAdded() && hostActivity != null) {
            hostActivity.showEmptyWarning("Belum ada data pasien.\nSilakan daftar pasien terlebih dahulu!");
        }
    }

    /**
     * Detached fragments or a missing adapter ignore the response entirely, including the refresh
     * spinner.
     */
    public void setPatientList(JsonObject response) {
        if (!isAdded() || adapter == null) return;

        // The spinner stops whether the response brings rows, no rows or is null.
        swipeRefreshLayout.setRefreshing(false);

        if (response != null) {
            Gson gson = AppUtils.getInstance().gsonFormatter();
            Type type = new TypeToken<List<PatientKT>>() {}.getType();
            List<PatientKT> newPatients = gson.fromJson(response.get("data"), type);

            if (newPatients != null && !newPatients.isEmpty()) {
                // Page 1 replaces the list: it is cleared and fully refreshed first so the range
                // insert below starts at position 0.
                if (page == 1) {
                    patientList.clear();
                    adapter.notifyDataSetChanged();
                }
                // With 10 rows already held and 10 new ones, this notifies an insert of 10 items
                // starting at position 10.
                int currentSize = patientList.size();
                patientList.addAll(newPatients);
                adapter.notifyItemRangeInserted(currentSize, newPatients.size());
            } else {
                // An empty or missing page ends paging; only on page 1 does it mean there are no
                // patients at all, so only then does the host show the empty message.
                isLastPage = true;
                if (page == 1) {
                    showEmptyWarning();
                }
            }
            // With a null response isLoading stays true, so the scroll listener requests nothing
            // more until a later non-null response clears it.
            isLoading = false;
        }
    }

    /**
     * Shows the host's empty message only when no rows are held, regardless of paging state.
     */
    public void checkData(){
        if(patientList.isEmpty()){
            showEmptyWarning();
        }
    }

}
