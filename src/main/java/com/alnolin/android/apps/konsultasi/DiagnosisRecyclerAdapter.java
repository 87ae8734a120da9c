/*
 * RecyclerView adapter that shows each string of a list as one row of the
 * konsultasi_diagnosa_sementara_recycler layout. The list is kept by reference, so the row count
 * follows its current size. A caller that changes the list must still notify the adapter.
 */
package com.alnolin.android.apps.konsultasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class DiagnosisRecyclerAdapter extends RecyclerView.Adapter<DiagnosisRecyclerAdapter.ViewHolder> {

    List<String> diagnosaList;

    public DiagnosisRecyclerAdapter(List<String> diagnosaList) {
        this.diagnosaList = diagnosaList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.konsultasi_diagnosa_sementara_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Sets one string per position on the row's text_diagnosis view. Recycled holders simply
        // receive new text.
        holder.textDiagnosa.setText(diagnosaList.get(position));

    }

    @Override
    public int getItemCount() {
        return diagnosaList.size();
    }

    /**
     * Looks up text_diagnosis once per holder, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView textDiagnosa;

        public ViewHolder(View v) {
            super(v);
            itemView = v;
            textDiagnosa = itemView.findViewById(R.id.text_diagnosis);

        }
    }
}
