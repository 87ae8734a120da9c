/*
 * Shows a list of diagnosis strings in a RecyclerView, one text row per string. The adapter reads
 * the list it is given each time it counts or binds rows.
 */
package com.alnolin.android.konsultasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class DiagnosisRecyclerAdapter extends RecyclerView.Adapter<DiagnosisRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to it appear only after the adapter
     * is notified.
     */
    public List<String> diagnosaList;

    public DiagnosisRecyclerAdapter(List<String> diagnosaList) {
        this.diagnosaList = diagnosaList;
    }

    @Override
    public int getItemCount() {
        return diagnosaList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // Each row shows the string at its adapter position.
        viewHolder.textDiagnosa.setText(diagnosaList.get(i));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.konsultasi_diagnosa_sementara_recycler, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field shadows RecyclerView.ViewHolder.itemView with the same view.
         */
        public View itemView;
        public TextView textDiagnosa;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            textDiagnosa = (TextView) itemView.findViewById(R.id.text_diagnosis);
        }
    }


}
