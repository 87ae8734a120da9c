/*
 * Builds a settings menu from three RecyclerViews of icon, label and tag entries, and which
 * entries appear depends on whether SQLite holds a logged-in account. onCreateView inflates the
 * layout, creates the database helper and finds the views. onActivityCreated runs after it and
 * fills the lists, so it depends on those fields already being set. Each entry is given to a
 * PengaturanRecyclerAdapter together with the host activity cast to BaseActivity.
 */
package com.alnolin.android.home.pengaturan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPengaturan extends BaseFragment {

    /**
     * These constants are the tags carried by the menu entries, and they distinguish one entry
     * from another inside the adapter's list.
     */
    public static final String TAG_PENGATURAN_LOGOUT = "TAG_PENGATURAN_LOGOUT";
    public static final String TAG_PENGATURAN_PROFIL = "TAG_PENGATURAN_PROFIL";
    public static final String TAG_PENGATURAN_VOUCHER = "TAG_PENGATURAN_VOUCHER";
    public static final String TAG_PENGATURAN_TENTANG = "TAG_PENGATURAN_TENTANG";
    public static final String TAG_PENGATURAN_LAYANAN = "TAG_PENGATURAN_LAYANAN";
    public static final String TAG_PENGATURAN_NOTIF = "TAG_PENGATURAN_NOTIF";
    public static final String TAG_PENGATURAN_RATING = "TAG_PENGATURAN_RATING";
    public static final String TAG_PENGATURAN_REGISTER = "TAG_PENGATURAN_REGISTER";
    public static final String TAG_PENGATURAN_K24KLIKPOINT = "TAG_PENGATURAN_K24KLIKPOINT";
    public static final String TAG_LIST_APOTEK = "TAG_LIST_APOTEK";
    public static final String TAG_PENGATURAN_LOGIN = "TAG_PENGATURAN_LOGIN";

    /**
     * Created in onCreateView and first read in onActivityCreated, which depends on that order.
     */
    public SQLiteDatabaseHelper sqLiteDatabaseHelper;

    public RecyclerView recyclerViewUser;
    public RecyclerView recyclerViewAlnolin;
    public RecyclerView recyclerViewLogout;

    /**
     * Only the user adapter is kept as a field; the other two adapters are local to
     * onActivityCreated.
     */
    public PengaturanRecyclerAdapter userAdapter;

    public View lineDua;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // A null account selects the logged-out variants of the user list and the logout section
        // below.
        Account loggedinAccount = sqLiteDatabaseHelper.getLoggedinAccount();

        List<BaseListRecyclerObject> userList = new ArrayList<>();
        List<BaseListRecyclerObject> alnolinList = new ArrayList<>();
        List<BaseListRecyclerObject> logoutList = new ArrayList<>();

        // Logged in, the user list is notification, profile, points, service and voucher, five
        // entries. Logged out, it is notification, login, register, points and service, also five.
        userList.add(new BaseListRecyclerObject(
                R.drawable.ic_menu_notification,
                getString(R.string.pengaturan_notif),
                TAG_PENGATURAN_NOTIF));
        if(loggedinAccount != null){
            userList.add(new BaseListRecyclerObject(
                    R.drawable.ic_menu_profile,
                    getString(R.string.pengaturan_profil),
                    TAG_PENGATURAN_PROFIL));
        } else {
            userList.add(new BaseListRecyclerObject(
                    R.drawable.ic_menu_logout,
                    getString(R.string.pengaturan_login),
                    TAG_PENGATURAN_LOGIN));

            userList.add(new BaseListRecyclerObject(
                    R.drawable.ic_menu_daftar,
                    getString(R.string.pengaturan_daftar),
                    TAG_PENGATURAN_REGISTER));
        }
        userList.add(new BaseListRecyclerObject(
                R.drawable.ic_menu_points,
                getString(R.string.pengaturan_k24klikpoint),
                TAG_PENGATURAN_K24KLIKPOINT));
        userList.add(new BaseListRecyclerObject(
                R.drawable.layanan_bantuan_50dp,
                getString(R.string.pengaturan_layanan),
                TAG_PENGATURAN_LAYANAN));
        if(loggedinAccount != null) {
            userList.add(new BaseListRecyclerObject(
                    R.drawable.ic_menu_voucher,
                    getString(R.string.pengaturan_voucher),
                    TAG_PENGATURAN_VOUCHER));
        }

        recyclerViewUser.setLayoutManager(new LinearLayoutManager((getActivity())));
        // Throws ClassCastException if the hosting activity is not a BaseActivity; the same cast
        // is repeated for the other two adapters.
        userAdapter = new PengaturanRecyclerAdapter((BaseActivity) getActivity(), userList);
        recyclerViewUser.setAdapter(userAdapter);


        // This second list is fixed at three entries: rating, about and the pharmacy list,
        // whatever the login state.
        alnolinList.add(new BaseListRecyclerObject(
                R.drawable.ic_menu_rate,
                getString(R.string.pengaturan_rate),
                TAG_PENGATURAN_RATING));

        alnolinList.add(new BaseListRecyclerObject(
                R.drawable.ic_menu_about,
                getString(R.string.pengaturan_about),
                TAG_PENGATURAN_TENTANG));

        alnolinList.add(new BaseListRecyclerObject(
                R.drawable.ic_pin_location,
                getString(R.string.list_apotek),
                TAG_LIST_APOTEK));

        recyclerViewAlnolin.setLayoutManager(new LinearLayoutManager((getActivity())));
        PengaturanRecyclerAdapter alnolinAdapter = new PengaturanRecyclerAdapter((BaseActivity) getActivity(), alnolinList);
        recyclerViewAlnolin.setAdapter(alnolinAdapter);


        //if already loged in, tampilkan logout
        if(loggedinAccount != null) {
            // The divider and the one-entry logout list are shown together only for a logged-in
            // account.
            lineDua.setVisibility(View.VISIBLE);
            logoutList.add(new BaseListRecyclerObject(
                    R.drawable.ic_menu_logout,
                    getString(R.string.pengaturan_logout),
                    TAG_PENGATURAN_LOGOUT));

            recyclerViewLogout.setLayoutManager(new LinearLayoutManager((getActivity())));
            PengaturanRecyclerAdapter logoutAdapter = new PengaturanRecyclerAdapter((BaseActivity) getActivity(), logoutList);
            recyclerViewLogout.setAdapter(logoutAdapter);
        } else {
            // When logged out the logout recycler gets no adapter and so renders nothing, while
            // only the divider is hidden.
            lineDua.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment_akun_saya_recycler, container, false);

        DebugUtils.getInstance().v("onCreate: FragmentPengaturan");

        // Created with the activity as its context each time the view is created, so it is ready
        // before onActivityCreated reads the account.
        sqLiteDatabaseHelper = new SQLiteDatabaseHelper(getActivity());

        recyclerViewUser = (RecyclerView) view.findViewById(R.id.home_fragment_akun_saya_user_recycler);
        recyclerViewAlnolin = (RecyclerView) view.findViewById(R.id.home_fragment_akun_saya_alnolin_recycler);
        recyclerViewLogout = (RecyclerView) view.findViewById(R.id.home_fragment_akun_saya_logout_recycler);
        lineDua = view.findViewById(R.id.home_fragment_akun_saya_line_dua);

        return view;

    }
}
