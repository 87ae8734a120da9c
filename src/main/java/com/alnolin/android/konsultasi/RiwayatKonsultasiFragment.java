/*
 * Shows the consultation history list that RiwayatKonsultasiActivity hands over after its API
 * call. onCreateView only looks up the recycler and the no-result layout; the adapter is built in
 * setRiwayatList, which needs setActivity to have been called first.
 */
package com.alnolin.android.konsultasi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class RiwayatKonsultasiFragment extends BaseFragment {

    public RiwayatKonsultasiActivity activity;
    public RiwayatRecyclerAdapter adapter;

    public LinearLayoutManager layoutManagerRiwayat;

    public RecyclerView recylcerRiwayat;

    public List<Riwayat> riwayatList = new ArrayList<>();

    public LinearLayout noResultLayout;

    public String idDokter;

    /**
     * Counts the stored list, which can differ from what is displayed if the views were not ready
     * when the list arrived.
     */
    public int getAdapterSize() {
        return this.riwayatList.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.konsultasi_fragment_riwayat, container, false);
        DebugUtils.getInstance().v("onCreate: RiwayatKonsultasiFragment");
        recylcerRiwayat = view.findViewById(R.id.riwayat_konsul_recycler);
        noResultLayout = view.findViewById(R.id.no_result_layout);

        return view;
    }

    public void setActivity(RiwayatKonsultasiActivity activity) {
        this.activity = activity;
    }

    /**
     * With no activity set the call does nothing. With the views ready, a non-empty list replaces
     * the adapter and shows the recycler, and an empty list shows the no-result layout instead. If
     * the recycler is null, even a non-empty list falls to the no-result branch, which shows that
     * layout only if it was found.
     */
    public void setRiwayatList(List<Riwayat> riwayatList) {
        if (this.activity != null) {
            this.riwayatList = riwayatList;
            if(this.riwayatList.size() > 0 && recylcerRiwayat!=null){
                LayoutUtils.getInstance().setVisibility(recylcerRiwayat, true);

                // A new adapter and layout manager are made on each call rather than updating the
                // old adapter.
                adapter = new RiwayatRecyclerAdapter(this.activity, this.riwayatList);
                layoutManagerRiwayat = new LinearLayoutManager(this.activity);

                recylcerRiwayat.setAdapter(adapter);
                recylcerRiwayat.setLayoutManager(layoutManagerRiwayat);

            }else if (noResultLayout != null){
                // views are only available once onCreateView has run
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
