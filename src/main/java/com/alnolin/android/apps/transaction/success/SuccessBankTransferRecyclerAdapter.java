/*
 * Binds bank account rows to a RecyclerView. Each item is a String array whose indexes 0 to 3 hold
 * the bank name, account number, kantor_cabang and atas_nama, as built by the two activities in
 * this package. onCreateViewHolder inflates one row layout and the ViewHolder caches its views.
 * onBindViewHolder fills those views from the array at that position.
 */
package com.alnolin.android.apps.transaction.success;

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

    private List<String[]> banks;
    /**
     * The activity is used only for its resources when formatting the row strings.
     */
    private Activity activity;

    public SuccessBankTransferRecyclerAdapter(Activity activity, List<String[]> banks){
        this.activity = activity;
        this.banks = banks;
    }

    @Override
    public SuccessBankTransferRecyclerAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.success_bank_transfer_bank_recycler, parent, false);
        SuccessBankTransferRecyclerAdapter.RecyclerViewHolder holder = new SuccessBankTransferRecyclerAdapter.RecyclerViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SuccessBankTransferRecyclerAdapter.RecyclerViewHolder holder, int position) {
        String[] itemData = banks.get(position);
        String nama = itemData[0];

        //Sets the title to the bank name.
        holder.mainText.setText(nama);

        // Each value is put into a format string resource rather than shown bare.
        holder.nomorRekeningText.setText(activity.getResources().getString(R.string.success_bank_transfer_bank_recycler_nomor_rekening, itemData[1]));
        holder.kantorCabangText.setText(activity.getResources().getString(R.string.success_bank_transfer_bank_recycler_kantor_cabang, itemData[2]));
        holder.atasNamaText.setText(activity.getResources().getString(R.string.success_bank_transfer_bank_recycler_atas_nama, itemData[3]));
        // The logo is picked by name, ignoring case, for four banks. Any other name leaves
        // mainImage as it is.
        if (nama.equalsIgnoreCase("bca"))
            holder.mainImage.setImageResource(R.drawable.bca);
        else if (nama.equalsIgnoreCase("mandiri"))
            holder.mainImage.setImageResource(R.drawable.mandiri);
        else if (nama.equalsIgnoreCase("bni"))
            holder.mainImage.setImageResource(R.drawable.bni);
        else if (nama.equalsIgnoreCase("bri"))
            holder.mainImage.setImageResource(R.drawable.bri);

    }

    @Override
    public int getItemCount() {
        // Reads the list the constructor stored, not a copy.
        return banks.size();
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view tree again.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView mainText;
        public ImageView mainImage;
        public TextView nomorRekeningText;
        public TextView kantorCabangText;
        public TextView atasNamaText;

        public RecyclerViewHolder(View v){
            super(v);
            itemView = v;
            mainText = v.findViewById(R.id.success_bank_transfer_bank_recycler_title);
            mainImage = v.findViewById(R.id.success_bank_transfer_bank_recycler_image);
            nomorRekeningText = v.findViewById(R.id.success_bank_transfer_bank_recycler_nomor_rekening);
            kantorCabangText = v.findViewById(R.id.success_bank_transfer_bank_recycler_kantor_cabang);
            atasNamaText = v.findViewById(R.id.success_bank_transfer_bank_recycler_atas_nama);
        }
    }

}
