/*
 * Builds the rows of a service menu for an activity host and maps a tap on each row to a screen.
 * Each row shows the text and icon resource of one list object, and a click chooses an action from
 * that object's tag at the moment of the click. Live chat goes to the host LayananActivity when
 * one was given. The help entry reads a config switch from the activity's database helper to
 * choose between two help screens. The FSoft entry opens a login screen or a dashboard web view,
 * depending on a session and id kept in shared preferences.
 */
package com.alnolin.android.home.layanan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.bantuan.BantuanActivity;
import com.alnolin.android.bantuan.v2.BantuanV2Activity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.fsoft.FSoftLoginActivity;
import com.alnolin.android.fsoft.FSoftWebViewActivity;
import com.alnolin.android.medicall.MedicallFormActivity;
import com.alnolin.android.product.preorder.ProductPreorderActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.transaction.payment_confirmation.PaymentConfirmationCodeActivity;
import com.alnolin.android.wishlist.WishlistActivity;

import java.util.List;

public class LayananRecyclerAdapterv2 extends RecyclerView.Adapter<LayananRecyclerAdapterv2.LayananViewHolder> {

    /**
     * The adapter keeps this list by reference, so any change to it needs a notify call before the
     * RecyclerView shows it.
     */
    public List<BaseListRecyclerObject> objects;
    /**
     * Used for starting screens, reading shared preferences and reaching the database helper for
     * the help switch.
     */
    public BaseActivity activity;

    /**
     * Can be null, in which case tapping live chat has no effect.
     */
    public LayananActivity fromActivity = null;

    public LayananRecyclerAdapterv2(BaseActivity activity, LayananActivity fromActivity, List<BaseListRecyclerObject> objects) {
        this.activity = activity;
        this.fromActivity = fromActivity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(final LayananViewHolder holder, int position) {
        holder.textView.setText(objects.get(position).getText());
        holder.imageView.setImageResource(objects.get(position).getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // holder.getAdapterPosition() is read at click time so the tag follows the row's
                // current index. The null check returns early because switching on a null String
                // throws NullPointerException.
                if (objects.get(holder.getAdapterPosition()).getTag() == null)
                    return;

                switch (objects.get(holder.getAdapterPosition()).getTag()) {
                    case "TAG_LAYANAN_KONFIRMASI":
                        activity.startActivity(new Intent(activity, PaymentConfirmationCodeActivity.class));
                        break;
                    case "TAG_LAYANAN_PREORDER":
                        ProductPreorderActivity.Factory.launch(activity);
                        break;
                    case "TAG_LAYANAN_LIVE_CHAT":
                        if (fromActivity != null)
                            fromActivity.initZopimChat();
                        break;
                    case "TAG_LAYANAN_BANTUAN":
                        // Only the exact value "1" opens the newer help screen. An empty default,
                        // "0" or any other value falls back to BantuanActivity.
                        String bantuanV2OnDB = activity.getDbHelper().getConfigParam("SWITCH_BANTUAN_V2", "");
                        if(bantuanV2OnDB.equals("1")){
                            activity.startActivity(new Intent(activity, BantuanV2Activity.class));
                        }else{
                            activity.startActivity(new Intent(activity, BantuanActivity.class));
                        }
                        break;
                    case "TAG_LAYANAN_MEDICALL":
                        activity.startActivity(new Intent(activity, MedicallFormActivity.class));
                        break;
                    case "TAG_LAYANAN_WISHLIST":
                        activity.startActivity(new Intent(activity, WishlistActivity.class));
                        break;
                    case "TAG_LAYANAN_FSOFT":
                        // Open the dashboard only with a live session and a stored id, otherwise log in first
                        SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), 0);
                        // Missing keys read as empty strings, which send the user to login.
                        String sSessionFsoft = pref.getString("SESSION_FSOFT", "");
                        String idFsoft = pref.getString("ID_FSOFT", "");
                        boolean isSessionExpired = true;
                        if (sSessionFsoft != null && !sSessionFsoft.isEmpty()) {
                            // A session value that is not a number makes Long.parseLong throw
                            // NumberFormatException. An empty value leaves the session counted as
                            // expired.
                            isSessionExpired = AppUtils.isSessionFSoftExpired(Long.parseLong(sSessionFsoft));
                        }

                        // Login is shown if the session has expired or the id is empty, and the
                        // return skips building the dashboard URL.
                        if (isSessionExpired || idFsoft == null || idFsoft.isEmpty()){
                            activity.startActivity(new Intent(activity, FSoftLoginActivity.class));
                            return;
                        }

                        String baseUrl = "https://fsoft.store.example/DasboardOutlet/ViewHome_login?id=";

                        // For a stored id of 7, the URL is the base with "7" added after "id=".
                        String myURL = baseUrl + idFsoft;

                        Intent intent = new Intent(activity, FSoftWebViewActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_URL", myURL);
                        activity.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public LayananViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself, while the parent still supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_layanan_recycler, parent, false);

        LayananViewHolder viewHolder = new LayananViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the image and text views found once per inflated row, so later binds reuse them.
     */
    public static class LayananViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView imageView;
        public TextView textView;

        public LayananViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.simple_list_recycler_image);
            this.textView = itemView.findViewById(R.id.simple_list_recycler_text);
        }
    }
}
