/*
 * Draws each settings row and routes taps on it. onBindViewHolder sets text and icon, then
 * switches on the row's tag to set a description. For the notification and point rows it also
 * stores the holder and fills its badge from counts read through activity.getDbHelper().
 * setCountNotification and setCountAlnolinPoint can be called again later to refresh those badges,
 * but they change nothing until the matching row has been bound. The click listener switches on
 * the same tags to open a screen, open the store page, or confirm logout.
 */
package com.alnolin.android.apps.home.pengaturan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.profile.ProfileActivity;
import com.alnolin.android.apps.apotek.ListApotekWebViewActivity;
import com.alnolin.android.apps.home.layanan.LayananActivity;
import com.alnolin.android.apps.home.notifikasi.NotifikasiActivity;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.apps.voucher.InboxVoucherActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

import static com.alnolin.android.apps.home.pengaturan.FragmentPengaturan.*;

public class PengaturanRecyclerAdapter extends RecyclerView.Adapter<PengaturanRecyclerAdapter.PengaturanViewHolder> {

    /**
     * Holders remembered from the latest bind of the notification row and the point row. They are
     * null until those rows are bound and are the only way the count methods reach the badge
     * views.
     */
    PengaturanViewHolder holderAdapter, holderAdapterPoint;

    BaseActivity activity;
    List<BaseListRecyclerObject> objects;

    public SharedPreferences sharedPreferences;

    /**
     * Looks each child view up once per inflated row, so binding only sets values.
     */
    public static class PengaturanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ImageView imageView;
        public TextView textView, textViewDescription, badgeText;
        public RelativeLayout badgeLayout;

        public PengaturanViewHolder(View v) {
            super(v);

            itemView = v;

            imageView = (ImageView) v.findViewById(R.id.simple_list_recycler_image);
            textView = (TextView) v.findViewById(R.id.simple_list_recycler_text);
            textViewDescription = (TextView) v.findViewById(R.id.simple_list_recycler_text_description);
            badgeLayout = (RelativeLayout) v.findViewById(R.id.notifikasi_badge_container);
            badgeText = (TextView) v.findViewById(R.id.notifikasi_badge_text);

        }
    }

    /**
     * Keeps the caller's list object itself; getItemCount and onBindViewHolder read it directly.
     */
    public PengaturanRecyclerAdapter(BaseActivity activity, List<BaseListRecyclerObject> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public PengaturanViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_fragment_akun_saya, parent, false);
        return new PengaturanViewHolder(v);
    }

    public void setCountNotification() {
        // Sums three notification counts, e.g. 40 + 50 + 12 = 102, which is shown as "99+", while
        // 7 is shown as "7". The visibility flag is whether the sum is above zero.
        int allNotifNumber = (activity.getDbHelper().getNotifOrder() + activity.getDbHelper().getNotifPenawaran() + activity.getDbHelper().getNotifDirectMessages());
        // The counts are read even when no holder is stored, but the badge is touched only after
        // the notification row has been bound.
        if (holderAdapter != null) {
            LayoutUtils.getInstance().setText(holderAdapter.badgeText, allNotifNumber > 99 ? "99+" : String.valueOf(allNotifNumber));
            LayoutUtils.getInstance().setVisibility(holderAdapter.badgeLayout, allNotifNumber > 0);
        }
    }

    /**
     * Point-badge counterpart of setCountNotification. A count of 150 becomes "99+" and the badge
     * is shown. A count of 0 becomes "0", which hides the badge layout.
     */
    public void setCountAlnolinPoint() {
        if (holderAdapterPoint != null && holderAdapterPoint.badgeLayout != null) {
            String textNotif = activity.getDbHelper().getNotifAlnolinPoint() > 99 ? "99+" : String.valueOf(activity.getDbHelper().getNotifAlnolinPoint());
            if (holderAdapterPoint != null) {
                if (!textNotif.equals("0")) {
                    if (holderAdapterPoint.badgeLayout != null)
                        holderAdapterPoint.badgeLayout.setVisibility(View.VISIBLE);
                    if (holderAdapterPoint.badgeText != null) holderAdapterPoint.badgeText.setText(textNotif);

                } else {
                    if (holderAdapterPoint.badgeLayout != null)
                        holderAdapterPoint.badgeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final PengaturanViewHolder holder, int position) {
        holder.textView.setText(objects.get(position).getText());
        holder.imageView.setImageResource(objects.get(position).getIcon());

        // A row without a tag keeps only text and icon, and its click does nothing.
        if (objects.get(holder.getAdapterPosition()).getTag() != null) {
            switch (objects.get(holder.getAdapterPosition()).getTag()) {
                case TAG_PENGATURAN_LOGIN:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_login));
                    break;
                case TAG_PENGATURAN_K24KLIKPOINT:
                    // The holder is always stored, but its badge is filled only when an account is
                    // logged in; logged out, the badge keeps whatever state the layout or an
                    // earlier bind left.
                    holderAdapterPoint = holder;
                    if (activity.getDbHelper().getLoggedinAccount() != null) setCountAlnolinPoint();
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_poin));
                    break;
                case TAG_PENGATURAN_LAYANAN:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_layanan));
                    break;
                case TAG_PENGATURAN_VOUCHER:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_voucher));
                    break;
                case TAG_PENGATURAN_NOTIF:
                    // Unlike the point row, this badge is refreshed on every bind whatever the
                    // login state.
                    holderAdapter = holder;
                    setCountNotification();
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_notif));
                    break;
                case TAG_PENGATURAN_PROFIL:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_profil));
                    break;
                case TAG_PENGATURAN_RATING:
                    // Appends the installed version name, so for version name 2.5.0 the
                    // description ends in " (v2.5.0)".
                    String yourCurrentVersionName = AppUtils.getInstance().getVersionNow(activity);
                    String yourCurrentVersionNameResult = ContextCompat.getString(activity, R.string.akun_saya_deskripsi_rate) + " (v" + yourCurrentVersionName + ")";
                    holder.textViewDescription.setText(yourCurrentVersionNameResult);
                    break;
                case TAG_PENGATURAN_TENTANG:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_about));
                    break;
                case TAG_LIST_APOTEK:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_list_apotek));
                    break;
                case TAG_PENGATURAN_LOGOUT:
                    holder.textViewDescription.setText(ContextCompat.getString(activity, R.string.akun_saya_deskripsi_logout));
                    break;
            }
        }

        // A fresh listener replaces the old one on every bind. It looks the tag up by adapter
        // position at tap time, so a recycled holder acts for the row it currently shows.
        holder.itemView.setOnClickListener(view -> {
            if (objects.get(holder.getAdapterPosition()).getTag() != null) {
                switch (objects.get(holder.getAdapterPosition()).getTag()) {
                    case TAG_PENGATURAN_NOTIF:
                        activity.startActivity(new Intent(activity, NotifikasiActivity.class));
                        break;
                    case TAG_PENGATURAN_K24KLIKPOINT:
                        activity.startActivity(new Intent(activity, AlnoLinPointHomeActivity.class));
                        break;
                    case TAG_PENGATURAN_VOUCHER:
                        activity.startActivity(new Intent(activity, InboxVoucherActivity.class));
                        break;
                    case TAG_PENGATURAN_LAYANAN:
                        activity.startActivity(new Intent(activity, LayananActivity.class));
                        break;
                    case TAG_PENGATURAN_PROFIL:
                        activity.startActivity(new Intent(activity, ProfileActivity.class));
                        break;
                    case TAG_PENGATURAN_LOGIN:
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        break;
                    case TAG_PENGATURAN_LOGOUT:
                        // Logout needs confirmation: only the positive button calls forceLogout.
                        // The negative button has a null listener, so it just dismisses the
                        // dialog.
                        new AlertDialog.Builder(activity)
                                .setMessage(ContextCompat.getString(activity, R.string.pengaturan_logout_confirm))
                                .setPositiveButton(ContextCompat.getString(activity, R.string.pengaturan_logout_button), (dialog, which) -> AppUtils.getInstance().forceLogout(activity))
                                .setNegativeButton(ContextCompat.getString(activity, R.string.no), null)
                                .show();
                        break;
                    case TAG_PENGATURAN_RATING:
                        // An implicit ACTION_VIEW intent, so whichever installed app handles the
                        // store URI opens it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alnolin.android&reviewId=0")));
                        break;
                    case TAG_PENGATURAN_TENTANG:
                        activity.startActivity(new Intent(activity, TentangActivity.class));
                        break;
                    case TAG_LIST_APOTEK:
                        activity.startActivity(new Intent(activity, ListApotekWebViewActivity.class));
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per entry in the list given to the constructor.
        return objects.size();
    }
}
