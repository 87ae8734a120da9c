/*
 * Fragment that lists a patient list handed in from its host activity and offers a button to add a
 * patient. The host must call setActivity, and usually setPatientList, before the view is created,
 * because onCreateView builds the adapter and layout manager from those values. Row behaviour,
 * including edit and selection, lives in the adapter.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class ListPasienFragment extends BaseFragment {

    public RecyclerView recylcerPasien;
    /**
     * Must be set before onCreateView, since both the adapter and the layout manager are built
     * with it.
     */
    public RiwayatKonsultasiActivity activity;
    public ListPasienRecyclerAdapter adapter;
    public Button btnAdd;
    /**
     * Defaults to an empty list, so the fragment shows no rows if setPatientList is never called.
     */
    public List<Patient> patientList = new ArrayList<>();
    public LinearLayoutManager layoutManagerPatient;

    /**
     * Counts the fragment's current list, which can differ from the adapter's if setPatientList
     * replaced it after the view was built.
     */
    public int getAdapterSize() {
        return patientList.size();
    }

    public void setActivity(RiwayatKonsultasiActivity activity) {
        this.activity = activity;
    }

    public void setPatientList(List<Patient> patientList) {
        // The adapter keeps the list it was given at creation, so replacing the list here
        // afterwards does not change the rows shown.
        this.patientList = patientList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.konsultasi_fragment_list_pasien, container, false);
        DebugUtils.getInstance().v("onCreate: ListPasienFragment");

        recylcerPasien = (RecyclerView) rootView.findViewById(R.id.list_pasien_recycler);
        btnAdd = (Button) rootView.findViewById(R.id.btn_add);

        adapter = new ListPasienRecyclerAdapter(activity, patientList);
        layoutManagerPatient = new LinearLayoutManager(activity);
        recylcerPasien.setAdapter(adapter);
        recylcerPasien.setLayoutManager(layoutManagerPatient);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-patient screen with no extras.
                Intent intent = new Intent(act(), AddPatientActivity.class);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
