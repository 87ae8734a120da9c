/*
 * Binds bank account rows to the item layout for the bank lists of both screens in this package.
 * Each row is a String array holding the bank name, account number, branch and holder at indexes 0
 * to 3. The number, branch and holder are formatted through string resources that take the value
 * as an argument, and the logo is picked from the bank name. The list is kept by reference, so
 * getItemCount follows its current size.
 */
package com.alnolin.android.transaction.success;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class SuccessBankTransferRecyclerAdapter extends RecyclerView.Adapter<SuccessBankTransferRecyclerAdapter.RecyclerViewHolder> {

    public Activity activity;
    /**
     * Every array needs indexes 0 to 3; onBindViewHolder reads them without checking the length.
     */
    public List<String[]> banks;

    public SuccessBankTransferRecyclerAdapter(Activity activity, List<String[]> banks) {
        this.activity = activity;
        this.banks = banks;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.success_bank_transfer_bank_recycler,parent,false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        String[] datum = banks.get(position);
        String bankName = datum[0];
        holder.mainText.setText(bankName);

        // The resource is a format string, and datum[1] fills its argument; the branch and holder
        // lines below work the same way.
        String nomorRekening = activity.getResources().getString(R.string.success_bank_transfer_bank_recycler_nomor_rekening, datum[1]);
        holder.nomorRekeningText.setText(nomorRekening);

        String kantorCabang = activity.getResources().getString(R.string.success_bank_transfer_bank_recycler_kantor_cabang, datum[2]);
        holder.kantorCabangText.setText(kantorCabang);

        String atasNama = activity.getResources().getString(R.string.success_bank_transfer_bank_recycler_atas_nama, datum[3]);
        holder.atasNamaText.setText(atasNama);

        // set image according to bank name
        if (bankName.equalsIgnoreCase("bca")) {
            holder.mainImage.setImageResource(R.drawable.bca);
        } else if (bankName.equalsIgnoreCase("mandiri")) {
            holder.mainImage.setImageResource(R.drawable.mandiri);
        } else if (bankName.equalsIgnoreCase("bni")) {
            holder.mainImage.setImageResource(R.drawable.bni);
        } else if (bankName.equalsIgnoreCase("bri")) {
            holder.mainImage.setImageResource(R.drawable.bri);
        }
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView mainText;
        public ImageView mainImage;

        public TextView nomorRekeningText;
        public TextView kantorCabangText;
        public TextView atasNamaText;

        /**
         * Looks up each child view once per holder so that binding does not repeat findViewById.
         */
        public RecyclerViewHolder(View _itemView) {
            super(_itemView);
            itemView = _itemView;

            mainText = (TextView) itemView.findViewById(R.id.success_bank_transfer_bank_recycler_title);
            mainImage = (ImageView) itemView.findViewById(R.id.success_bank_transfer_bank_recycler_image);

            nomorRekeningText = (TextView) itemView.findViewById(R.id.success_bank_transfer_bank_recycler_nomor_rekening);
            kantorCabangText = (TextView) itemView.findViewById(R.id.success_bank_transfer_bank_recycler_kantor_cabang);
            atasNamaText = (TextView) itemView.findViewById(R.id.success_bank_transfer_bank_recycler_atas_nama);
        }
    }
}
