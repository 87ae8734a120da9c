/*
 * Lists special-offer notifications stored in the local database and opens an offer's link when
 * tapped. onCreate wires the adapter and registers this activity as its click callback, then
 * loadDataPenawaran copies the stored offers into listPenawaran, which the adapter reads directly.
 * A tap marks the offer read both on screen and in the database, and the menu action marks every
 * offer read and rebuilds the list.
 */
package com.alnolin.android.home.notifikasi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifikasiPenawaranActivity extends ApiSupportedActivity implements NotifikasiPenawaranRecyclerAdapter.OnItemClicked {

    public Toolbar toolbar;
    public RecyclerView penawaranRecycler;
    public TextView penawaranEmpty;

    public LinearLayoutManager layoutPenawaran;

    public List<NotifikasiPenawaran> listPenawaran;

    public NotifikasiPenawaranRecyclerAdapter penawaranAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notifikasi_penawaran_activity);
        DebugUtils.getInstance().v("Create NotifikasiPenawaranActivity");

        this.toolbar = this.findViewById(R.id.notifikasi_penawaran_activity_toolbar);
        this.penawaranRecycler = this.findViewById(R.id.notifikasi_penawaran_activity_recycler);
        this.penawaranEmpty = this.findViewById(R.id.notifikasi_penawaran_activity_empty);

        this.initToolbar(this.toolbar, "Penawaran Khusus");

        this.listPenawaran = new ArrayList<>();
        this.penawaranAdapter = new NotifikasiPenawaranRecyclerAdapter(this, this.listPenawaran);

        this.layoutPenawaran = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        this.penawaranRecycler.setLayoutManager(this.layoutPenawaran);
        this.penawaranRecycler.setAdapter(this.penawaranAdapter);

        this.penawaranAdapter.setOnClick(this);

        this.loadDataPenawaran();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notifikasi_penawaran, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(int position, NotifikasiPenawaranRecyclerAdapter.NotifikasiPenawaranViewHolder holder) {
        // Reads the tapped offer by position from the same list the adapter shows.
        Integer id = this.listPenawaran.get(position).getId();
        String url = this.listPenawaran.get(position).getUrl();

        // Hides the unread mark on the tapped holder directly, since the list entry itself is not
        // changed here.
        holder.mark.setVisibility(View.GONE);

        this.getDbHelper().readNotifPenawaran(id);

        if (!url.isEmpty()) {
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                url = "http://" + url;
            }

            if (url.charAt(url.length()-1) == '/') {
                url = url.substring(0, url.length() - 1);
            }

            // The normalized URL is compared, ignoring case, against four fixed scheme and host
            // variants; only a URL matching none of them is passed to RedirectHelper.
            if (!url.toLowerCase().equals("https://www.shop.example") && !url.toLowerCase().equals("http://www.shop.example") && !url.toLowerCase().equals("https://shop.example") && !url.toLowerCase().equals("http://shop.example")) {
                new RedirectHelper(this).setUri(url).redirectHandled();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tandai_dibaca) {
            this.getDbHelper().readAllNotifPenawaran();
            // The list is cleared first because loadDataPenawaran only appends; without this every
            // offer would appear twice.
            this.listPenawaran.clear();
            this.loadDataPenawaran();
            this.penawaranAdapter.notifyDataSetChanged();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies each stored offer into a new NotifikasiPenawaran and appends it; an empty result
     * shows the empty message but removes no rows already in the list.
     */
    private void loadDataPenawaran() {
        List<NotifikasiPenawaran> penawaran = this.getDbHelper().getPenawaran();

        if (penawaran.size() > 0) {
            this.penawaranEmpty.setVisibility(View.GONE);

            for (int i = 0 ; i < penawaran.size(); i++) {
                this.listPenawaran.add(
                        new NotifikasiPenawaran(
                                penawaran.get(i).getId(),
                                penawaran.get(i).getTitle(),
                                penawaran.get(i).getBody(),
                                penawaran.get(i).getDate(),
                                penawaran.get(i).getUrl(),
                                penawaran.get(i).getIsRead()
                        )
                );
            }

            this.penawaranAdapter.notifyDataSetChanged();
        } else {
            this.penawaranEmpty.setVisibility(View.VISIBLE);
        }
    }

}
