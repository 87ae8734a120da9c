/*
 * Shows the user's addresses in a vertical list. Its first entry is a default address built from
 * the Account, and the hosting ProfilActivity adds the rest. setAccount and setActivity must be
 * called before onCreateView, which reads both to build that entry and the adapter. Until
 * onCreateView has created the adapter, the list-changing methods do nothing. The add button
 * clears the temporary location stored in the database, then asks the activity to start the
 * address update.
 */
package com.alnolin.android.account.profil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;

import java.util.ArrayList;
import java.util.List;

public class ProfilFragmentAlamat extends BaseFragment {

    /**
     * The adapter gets this same list object, so any change here followed by a notify call is what
     * the list shows; index 0 is the default address.
     */
    public List<CheckoutAddress> addressOthers = new ArrayList<>();
    public Button addAddress;
    public RecyclerView addressOtherRecycler;
    public AddressOtherRecyclerAdapter addressOtherAdapter;
    public LinearLayoutManager layoutAddressOther;
    public Account account;
    public ProfilActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_profil_fragment_alamat, container, false);
        DebugUtils.getInstance().v("onCreate: ProfilFragmentAlamat");

        addAddress = rootView.findViewById(R.id.addres_other_button_add);

        // Get Other Address Recycler
        addressOtherRecycler = rootView.findViewById(R.id.addres_other_recycler);

        // Set the adapter
        addressOtherAdapter = new AddressOtherRecyclerAdapter(activity, addressOthers);
        layoutAddressOther = new LinearLayoutManager(act(), RecyclerView.VERTICAL, false);
        addressOtherRecycler.setLayoutManager(layoutAddressOther);
        addressOtherRecycler.setAdapter(addressOtherAdapter);

        // The default entry is added only when the list is empty, so a recreated view doesn't add
        // a second one. It has id 0 and flag false, while setAddressOthers marks its copies true.
        if(account != null && addressOthers.isEmpty()){
            CheckoutAddress checkoutAddressDefault = new CheckoutAddress( // Alamat Default (Utama)
                    0,
                    account.getPrefix(),
                    account.getName(),
                    account.getLastName(),
                    account.getMobilePhone(),
                    account.getCountryId(),
                    account.getProvinceId(),
                    account.getCityId(),
                    account.getDistrictId(),
                    account.getVillageId(),
                    account.getAddressNote(),
                    account.getLatitude(),
                    account.getLongitude(),
                    false,
                    account.getAddressDetail()
            );
            addressOthers.add(checkoutAddressDefault);
        }

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity != null) {
                    activity.getDbHelper().deleteTempLatLong();
                    ((ProfilActivity) act()).initUpdateAlamat();
                }
            }
        });

        return rootView;
    }

    /**
     * Appends a copy of each given address after the current entries without clearing the list, so
     * a second call adds the same items again. The copies use getNameOnly and flag true.
     */
    public void setAddressOthers(List<CheckoutAddress> addressOthers) {
        if (addressOtherAdapter != null) {
            for (int i = 0; i < addressOthers.size(); i++) {
                CheckoutAddress itemAdd = new CheckoutAddress(
                        addressOthers.get(i).getId(),
                        addressOthers.get(i).getPrefix(),
                        addressOthers.get(i).getNameOnly(),
                        addressOthers.get(i).getLastName(),
                        addressOthers.get(i).getMobilePhone(),
                        addressOthers.get(i).getCountryId(),
                        addressOthers.get(i).getProvinceId(),
                        addressOthers.get(i).getCityId(),
                        addressOthers.get(i).getDistrictId(),
                        addressOthers.get(i).getVillageId(),
                        addressOthers.get(i).getAddressNote(),
                        addressOthers.get(i).getLatitude(),
                        addressOthers.get(i).getLongitude(),
                        true,
                        addressOthers.get(i).getAddressDetail()
                );
                this.addressOthers.add(itemAdd);
            }

            addressOtherAdapter.notifyDataSetChanged();
        }
    }

    public void addItem(CheckoutAddress item) {
        if (addressOtherAdapter != null) {
            // Inserting at index 1 keeps the default address at the top; at least one entry must
            // already be present or add throws IndexOutOfBoundsException.
            addressOthers.add(1, item);
            addressOtherAdapter.notifyItemInserted(1);
        }
    }

    public void deleteItem(int position) {
        if (addressOtherAdapter != null) {
            addressOthers.remove(position);
            addressOtherAdapter.notifyItemRemoved(position);
            // Removing index 2 from five items leaves four, and positions from 2 onward are
            // refreshed so the later rows bind to their new positions.
            addressOtherAdapter.notifyItemRangeChanged(position, addressOthers.size());
        }
    }

    public void updateItem(int position, CheckoutAddress item) {
        if (addressOtherAdapter != null) {
            // When only the default entry is left, ProfilActivity is started again with clear-top
            // and new-task flags instead of the item being replaced in place.
            if(addressOthers.size() > 1){
                addressOthers.set(position, item);
                addressOtherAdapter.notifyItemChanged(position);
            }else{
                Intent refresh = new Intent(act(), ProfilActivity.class);
                refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(refresh);
                addressOtherAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public int getAdapterSize() {
        return addressOthers.size();
    }

    public void setActivity(ProfilActivity activity) {
        this.activity = activity;
    }
}
