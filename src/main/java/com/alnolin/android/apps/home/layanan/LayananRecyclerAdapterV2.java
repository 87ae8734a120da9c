/*
 * Does the same binding and tag dispatch as LayananRecyclerAdapter, but uses LayananActivity's
 * constants and calls back to LayananActivity for live chat. The help entry differs: at tap time
 * it reads the "switch_bantuan_v2" config and opens BantuanV2Activity when the value is "1",
 * otherwise BantuanActivity. Because the list is shared with LayananActivity, the product request
 * entry that activity inserts appears here after notifyDataSetChanged and opens
 * ProductPreorderActivity.
 */
package com.alnolin.android.apps.home.layanan;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.bantuan.BantuanActivity;
import com.alnolin.android.apps.bantuan.v2.BantuanV2Activity;
import com.alnolin.android.apps.product.preorder.ProductPreorderActivity;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationCodeActivity;
import com.alnolin.android.apps.wishlist.WishlistActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;

import java.util.List;

public class LayananRecyclerAdapterV2 extends RecyclerView.Adapter<LayananRecyclerAdapterV2.LayananViewHolder>{

    /**
     * In LayananActivity both references point to the same object. activity starts screens and
     * supplies the config store, and fromActivity receives the live chat callback.
     */
    BaseActivity activity;
    LayananActivity fromActivity;
    List<BaseListRecyclerObject> objects;

    public LayananRecyclerAdapterV2(BaseActivity activity, LayananActivity fromActivity, List<BaseListRecyclerObject> objects) {
        this.activity = activity;
        this.fromActivity = fromActivity;
        this.objects = objects;
    }

    @Override
    public LayananViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_layanan_recycler, parent, false);
        return new LayananViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LayananViewHolder holder, int position) {
        holder.textView.setText(objects.get(position).getText());
        holder.imageView.setImageResource(objects.get(position).getIcon());

        // The position is read when the click happens, so taps stay correct after LayananActivity
        // inserts the product request entry and shifts later cells.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the switch, since a null String in a switch throws NullPointerException.
                if (objects.get(holder.getAdapterPosition()).getTag() != null) {
                    switch (objects.get(holder.getAdapterPosition()).getTag()) {
                        case LayananActivity.TAG_LAYANAN_LIVE_CHAT:
                            // Live chat does nothing if the adapter was built without a
                            // LayananActivity.
                            if (fromActivity != null)
                                fromActivity.initZopimChat();
                            break;
                        case LayananActivity.TAG_LAYANAN_WISHLIST:
                            activity.startActivity(new Intent(activity,
                                    WishlistActivity.class));
                            break;
                        // The tracking tag is matched but triggers no action.
                        case LayananActivity.TAG_LAYANAN_LACAK:

                            break;
                        case LayananActivity.TAG_LAYANAN_KONFIRMASI:
                            activity.startActivity(new Intent(activity,
                                    PaymentConfirmationCodeActivity.class));
                            break;
                        case LayananActivity.TAG_LAYANAN_BANTUAN:

                            // Read on every tap rather than at bind time, so a changed config
                            // takes effect without rebuilding the adapter. A missing value gives
                            // the empty string and opens the original help screen.
                            String bantuanPrefs = activity.getDbHelper().getConfigParam("switch_bantuan_v2", "");

                            if (bantuanPrefs.equals("1")) {
                                activity.startActivity(new Intent(activity,
                                        BantuanV2Activity.class));
                            } else {
                                activity.startActivity(new Intent(activity,
                                        BantuanActivity.class));
                            }

                            break;
                        // Reached by the "Permintaan Produk" entry, which LayananActivity inserts
                        // when "disable_request" is "1".
                        case LayananActivity.TAG_LAYANAN_PREORDER:
                            ProductPreorderActivity.Factory.launch(activity);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Looks up the same two view ids in the same cell layout as LayananRecyclerAdapter's holder,
     * once per inflated cell.
     */
    public static class LayananViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView imageView;
        public TextView textView;

        public LayananViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.simple_list_recycler_image);
            textView = (TextView) itemView.findViewById(R.id.simple_list_recycler_text);
        }
    }
}
