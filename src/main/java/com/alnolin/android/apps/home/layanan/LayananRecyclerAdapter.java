/*
 * Binds each item's text and icon into a shared cell layout and turns taps into navigation based
 * on the item's tag string. The list is the owner's own reference, so the item count and contents
 * follow whatever the owner puts in it. Live chat goes back through the fragment. Wishlist,
 * payment confirmation and help start activities from the host activity, and preorder goes through
 * ProductPreorderActivity.Factory. The tracking tag does nothing, and tags with no case fall
 * through the switch without effect.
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
import com.alnolin.android.apps.product.preorder.ProductPreorderActivity;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationCodeActivity;
import com.alnolin.android.apps.wishlist.WishlistActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;

import java.util.List;

public class LayananRecyclerAdapter extends RecyclerView.Adapter<LayananRecyclerAdapter.LayananViewHolder>{

    /**
     * The activity starts target screens; the fragment handles live chat; objects is the owner's
     * list, not a copy made here.
     */
    BaseActivity activity;
    FragmentLayanan fragmentLayanan;
    List<BaseListRecyclerObject> objects;

    public LayananRecyclerAdapter(BaseActivity activity, FragmentLayanan fragmentLayanan, List<BaseListRecyclerObject> objects) {
        this.activity = activity;
        this.fragmentLayanan = fragmentLayanan;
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

        // The listener looks up the position when the cell is clicked rather than capturing
        // position, so a tap still hits the right item after inserts move cells.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a null String throws NullPointerException, so items without a tag
                // are ignored.
                if (objects.get(holder.getAdapterPosition()).getTag() != null) {
                   switch (objects.get(holder.getAdapterPosition()).getTag()) {
                       case FragmentLayanan.TAG_LAYANAN_LIVE_CHAT:
                           // Live chat only works when the adapter was built with a fragment.
                           if (fragmentLayanan != null)
                                fragmentLayanan.initZopimChat();
                           break;
                       case FragmentLayanan.TAG_LAYANAN_WISHLIST:
                            activity.startActivity(new Intent(activity,
                                    WishlistActivity.class));
                           break;
                       // The tracking tag has no action; its item is never added by
                       // FragmentLayanan.
                       case FragmentLayanan.TAG_LAYANAN_LACAK:

                           break;
                       case FragmentLayanan.TAG_LAYANAN_KONFIRMASI:
                           activity.startActivity(new Intent(activity,
                                   PaymentConfirmationCodeActivity.class));
                           break;
                       case FragmentLayanan.TAG_LAYANAN_BANTUAN:
                           activity.startActivity(new Intent(activity,
                                   BantuanActivity.class));

                           break;
                       // FragmentLayanan never adds this tag to its own list; the case only fires
                       // if some other code adds it.
                       case FragmentLayanan.TAG_LAYANAN_PREORDER:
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
     * Looks up the icon and text views once per inflated cell, so onBindViewHolder does not search
     * the view tree on every bind.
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
