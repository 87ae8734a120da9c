/*
 * Shows a selectable list of checkout addresses, one row per CheckoutAddress, and tracks the
 * single chosen row in lastCheckedPosition. Binding turns each address into two text lines,
 * looking up district, city, province and country names by id through the activity's database
 * helper. Tapping a row or its radio button stores that position, rebinds every row so only it
 * shows as checked, then reports the tap through the OnItemClicked callback. The edit icon opens
 * ProfilEditActivity for a result with request code 2, passing the address and its resolved names
 * as extras.
 */
package com.alnolin.android.transaction.checkout.address;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.util.List;

public class ListAddressRecyclerAdapter extends RecyclerView.Adapter<ListAddressRecyclerAdapter.ListOutletViewHolder> {
    /**
     * -1 selects no row, as adapter positions start at 0; setLastCheckedPosition lets the owner
     * preselect a row, which shows once rows are next bound.
     */
    public int lastCheckedPosition = -1;

    /**
     * Fired after a row or its radio button is tapped, when lastCheckedPosition already holds the
     * tapped position and a full rebind has been requested.
     */
    public interface OnItemClicked {
        public void onItemClick(int position, ListOutletViewHolder holder);
    }
    /**
     * Must be set through setOnClick before any row is tapped, because both click listeners call
     * it without a null check.
     */
    public OnItemClicked onClick;

    /**
     * Supplies the database helper for name lookups, the context for colors and the host that
     * receives the edit result.
     */
    public BaseActivity activity;
    public List<CheckoutAddress> objects;

    public ListAddressRecyclerAdapter(BaseActivity activity, List<CheckoutAddress> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setLastCheckedPosition(int lastCheckedPosition) {
        this.lastCheckedPosition = lastCheckedPosition;
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static class ListOutletViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView name;
        public TextView addressOne;
        public TextView addressTwo;
        public TextView addressThree;
        public TextView phone;
        public ImageView edit;
        public RadioButton selector;
        public RelativeLayout addressLayout;

        public ListOutletViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.name = itemView.findViewById(R.id.list_address_text_name);
            this.addressOne = itemView.findViewById(R.id.list_address_text_one);
            this.addressTwo = itemView.findViewById(R.id.list_address_text_two);
            this.addressThree = itemView.findViewById(R.id.list_address_text_three);
            this.phone = itemView.findViewById(R.id.list_address_text_phone);
            this.edit = itemView.findViewById(R.id.list_address_button_edit);
            this.selector = itemView.findViewById(R.id.list_address_radio_button);
            this.addressLayout = itemView.findViewById(R.id.list_address_parent);
        }
    }

    @Override
    public void onBindViewHolder(final ListOutletViewHolder holder, final int position) {
        // Village and zip are read from the address with the activity passed in, while district,
        // city, province and country are held as ids and are resolved to names below.
        String village = objects.get(position).getVillage(activity);
        String district = "";
        String city = "";
        String province = "";
        String country = "";
        String zip;
        String one = "";
        String two;

        // Set Address
        if (village != null && !village.isEmpty()) {
            one = village;
        }

        // Line one joins village, district and city with ", " in that order, starting fresh when
        // nothing came before; village A, district B and city C give "A, B, C". An id whose lookup
        // returns null still adds the separator with an empty name.
        if (objects.get(position).getDistrictId() != null &&
                !objects.get(position).getDistrictId().isEmpty()) {
            if (activity.getDbHelper().getDistrict(objects.get(position).getDistrictId()) != null) {
                district = activity.getDbHelper().getDistrict(objects.get(position).getDistrictId()).getName();
            }
            if (one.isEmpty()) {
                one = district;
            } else {
                one += ", " + district;
            }
        }
        if (objects.get(position).getCityId() != null
                && !objects.get(position).getCityId().isEmpty()) {
            if (activity.getDbHelper().getCity(objects.get(position).getCityId()) != null) {
                city = activity.getDbHelper().getCity(objects.get(position).getCityId()).getName();
            }
            if (one.isEmpty()) {
                one = city;
            } else {
                one += ", " + city;
            }
        }
        // The province feeds only line two and is never joined into line one.
        if (objects.get(position).getProvinceId() != null
                && !objects.get(position).getProvinceId().isEmpty()) {
            if (activity.getDbHelper().getProvince(objects.get(position).getProvinceId()) != null) {
                province = activity.getDbHelper().getProvince(objects.get(position).getProvinceId()).getName();
            }
        }

        two = province;

        // The country follows the province in line two only when line one has text; with line one
        // empty, line two becomes the country alone and the province is dropped.
        if (objects.get(position).getCountryId() != null
                && !objects.get(position).getCountryId().isEmpty()) {
            if (activity.getDbHelper().getCountry(objects.get(position).getCountryId()) != null) {
                country = activity.getDbHelper().getCountry(objects.get(position).getCountryId()).getName();
            }
            if (one.isEmpty()) {
                two = country;
            } else {
                two += ", " + country;
            }
        }
        zip = objects.get(position).getZipCode(activity);

        // The zip is appended only when a village is present, so province P, country N and zip Z
        // give "P, N, Z", while without a village line two stays "P, N".
        if (village != null && !village.isEmpty()) {
            two += ", " + zip;
        }

        // Final copies let the edit listener pass on the names resolved during this bind.
        final String villageData = village;
        final String zipData = zip;
        final String countryData = country;
        final String provinceData = province;
        final String cityData = city;
        final String districtData = district;
        final double latitudeData = objects.get(position).getLatitude();
        final double longitudeData = objects.get(position).getLongitude();

        // The main-address extra is the inverse of isOther, and the result comes back to the
        // activity under request code 2 together with this row's position.
        holder.edit.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ProfilEditActivity.class);
            intent.putExtra("INDICATOR_EXTRA_RECYCLER_DATA", objects.get(position));
            intent.putExtra("INDICATOR_EXTRA_RECYCLER_POSITION", position);
            if (objects.get(position).isOther()) {
                intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", false);
            } else {
                intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", true);
            }
            intent.putExtra("INDICATOR_EXTRA_COUNTRY", countryData);
            intent.putExtra("INDICATOR_EXTRA_PROVINCE", provinceData);
            intent.putExtra("INDICATOR_EXTRA_CITY", cityData);
            intent.putExtra("INDICATOR_EXTRA_DISTRICT", districtData);
            intent.putExtra("INDICATOR_EXTRA_VILLAGE", villageData);
            intent.putExtra("INDICATOR_EXTRA_ZIP", zipData);
            intent.putExtra("INDICATOR_EXTRA_LATITUDE", latitudeData);
            intent.putExtra("INDICATOR_EXTRA_LONGITUDE", longitudeData);
            activity.startActivityForResult(intent, 2);
        });

        // Prefix and name are joined with ". ", so prefix X and name Y show as "X. Y".
        String fullName = objects.get(position).getPrefix() + ". " + objects.get(position).getName();
        holder.name.setText(fullName);
        holder.addressOne.setText(objects.get(position).getAddressNote());
        holder.addressTwo.setText(one);
        holder.addressThree.setText(two);
        holder.phone.setText(objects.get(position).getMobilePhone());

        // Background and tint are set in both branches on every bind because a recycled holder
        // keeps the styling of the row it showed last.
        holder.selector.setChecked(position == lastCheckedPosition);
        if (holder.selector.isChecked()) {
            holder.addressLayout.setBackgroundResource(R.drawable.background_line_primary);
            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
        } else {
            holder.addressLayout.setBackgroundResource(R.drawable.background_line_gray);
            holder.selector.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDark)));
        }

        // position is captured at bind time; notifyDataSetChanged rebinds every row, which clears
        // the old check and refreshes the captured positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClick(position, holder);
            }
        });

        // The radio button repeats the row's handling, so tapping either one selects the row the
        // same way.
        holder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClick(position, holder);
            }
        });
    }

    @Override
    public ListOutletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_address_recycler, parent, false);
        return new ListOutletViewHolder(v);
    }
}
