/*
 * Builds the account settings screen as three vertical lists, each fed by its own list of icon,
 * text and tag rows and its own PengaturanRecyclerAdapter. initializeView reads the logged-in
 * account once, and whether it is null decides the rows. With an account there are profile and
 * voucher rows and a logout list; without one there is a login row in their place. The tag
 * constants tie each row to the adapter, which switches on them to pick a description and a click
 * target. userAdapter stays reachable so the notification and point badges on the first list can
 * be refreshed after binding.
 */
package com.alnolin.android.apps.home.pengaturan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPengaturan extends BaseFragment {
    /**
     * Row keys reach PengaturanRecyclerAdapter through a static import, and both of its switch
     * statements match every one of them. A new row therefore needs a constant here plus a case in
     * each switch, or it shows no description and does nothing when tapped.
     */
    public static final String TAG_PENGATURAN_LAYANAN = "TAG_PENGATURAN_LAYANAN";
    public static final String TAG_PENGATURAN_VOUCHER = "TAG_PENGATURAN_VOUCHER";
    public static final String TAG_PENGATURAN_NOTIF = "TAG_PENGATURAN_NOTIF";
    public static final String TAG_PENGATURAN_PROFIL = "TAG_PENGATURAN_PROFIL";
    public static final String TAG_PENGATURAN_K24KLIKPOINT = "TAG_PENGATURAN_K24KLIKPOINT";
    public static final String TAG_LIST_APOTEK = "TAG_LIST_APOTEK";
    public static final String TAG_PENGATURAN_RATING = "TAG_PENGATURAN_RATING";
    public static final String TAG_PENGATURAN_TENTANG = "TAG_PENGATURAN_TENTANG";
    public static final String TAG_PENGATURAN_LOGOUT = "TAG_PENGATURAN_LOGOUT";
    public static final String TAG_PENGATURAN_LOGIN = "TAG_PENGATURAN_LOGIN";

    SQLiteDatabaseHelper sqLiteDatabaseHelper;

    /**
     * Divider above the logout list; it is made visible only when that list is filled.
     */
    View lineDua;
    RecyclerView recyclerViewUser, recyclerViewAlnolin, recyclerViewLogout;

    /**
     * This is the only adapter kept in a field. It holds the notification and point rows whose
     * badges setCountNotification and setCountAlnolinPoint refresh.
     */
    public PengaturanRecyclerAdapter userAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; initializeView finds the lists and fills them.
        return inflater.inflate(R.layout.home_fragment_akun_saya_recycler, container, false);
    }

    @Override
    protected void initializeView(final View view) {
        super.initializeView(view);
        DebugUtils.getInstance().v("onCreate: FragmentPengaturan");

        // A new helper is created each time the view is initialized and is used here for the
        // single account lookup.
        sqLiteDatabaseHelper = new SQLiteDatabaseHelper(getActivity());

        recyclerViewUser = (RecyclerView) view.findViewById(R.id.home_fragment_akun_saya_user_recycler);
        recyclerViewAlnolin = (RecyclerView) view.findViewById(R.id.home_fragment_akun_saya_alnolin_recycler);
        recyclerViewLogout = (RecyclerView) view.findViewById(R.id.home_fragment_akun_saya_logout_recycler);

        lineDua = view.findViewById(R.id.home_fragment_akun_saya_line_dua);

        // A null result means no user is logged in. The rows are fixed from this one read and do
        // not change if the login state changes while the view exists.
        Account account = sqLiteDatabaseHelper.getLoggedinAccount();

        List<BaseListRecyclerObject> objectUser = new ArrayList<>();
        List<BaseListRecyclerObject> objectAlnolin = new ArrayList<>();
        List<BaseListRecyclerObject> objectLogout = new ArrayList<>();

        // Resulting user list order: logged in gives notification, profile, point, service and
        // voucher (5 rows); logged out gives notification, login, point and service (4 rows).
        objectUser.add(new BaseListRecyclerObject(R.drawable.ic_menu_notification, getString(R.string.pengaturan_notif), TAG_PENGATURAN_NOTIF));
        if (account != null)
            objectUser.add(new BaseListRecyclerObject(R.drawable.ic_menu_profile, getString(R.string.pengaturan_profil), TAG_PENGATURAN_PROFIL));
        else
            objectUser.add(new BaseListRecyclerObject(R.drawable.ic_menu_logout, getString(R.string.pengaturan_login), TAG_PENGATURAN_LOGIN));
        objectUser.add(new BaseListRecyclerObject(R.drawable.ic_menu_points, getString(R.string.pengaturan_k24klikpoint), TAG_PENGATURAN_K24KLIKPOINT));
        objectUser.add(new BaseListRecyclerObject(R.drawable.layanan_bantuan_50dp, getString(R.string.pengaturan_layanan), TAG_PENGATURAN_LAYANAN));
        if (account != null)
            objectUser.add(new BaseListRecyclerObject(R.drawable.ic_menu_voucher, getString(R.string.pengaturan_voucher), TAG_PENGATURAN_VOUCHER));

        recyclerViewUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast requires the host activity to be a BaseActivity, otherwise it throws
        // ClassCastException; the adapter needs it for getDbHelper and for starting activities.
        userAdapter = new PengaturanRecyclerAdapter((BaseActivity) getActivity(), objectUser);
        recyclerViewUser.setAdapter(userAdapter);

        objectAlnolin.add(new BaseListRecyclerObject(R.drawable.ic_menu_rate, getString(R.string.pengaturan_rate), TAG_PENGATURAN_RATING));
        objectAlnolin.add(new BaseListRecyclerObject(R.drawable.ic_menu_about, getString(R.string.pengaturan_about), TAG_PENGATURAN_TENTANG));
        objectAlnolin.add(new BaseListRecyclerObject(R.drawable.ic_pin_location, getString(R.string.list_apotek), TAG_LIST_APOTEK));
        recyclerViewAlnolin.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter is not kept, so nothing outside the adapter refreshes rows in this list.
        recyclerViewAlnolin.setAdapter(new PengaturanRecyclerAdapter((BaseActivity) getActivity(), objectAlnolin));


        // When logged out, the logout list gets neither a layout manager nor an adapter, so it
        // draws nothing, and the divider is removed from layout with GONE.
        if (account != null) {
            objectLogout.add(new BaseListRecyclerObject(R.drawable.ic_menu_logout, getString(R.string.pengaturan_logout), TAG_PENGATURAN_LOGOUT));
            recyclerViewLogout.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewLogout.setAdapter(new PengaturanRecyclerAdapter((BaseActivity) getActivity(), objectLogout));
            lineDua.setVisibility(View.VISIBLE);
        } else
            lineDua.setVisibility(View.GONE);

    }

}
