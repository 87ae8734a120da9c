/*
 * Shows each saved profile address as a card in a RecyclerView, backed by a list shared with
 * ProfilActivity. onBindViewHolder turns an address's ids into readable names through the
 * activity's database helper, builds the two location lines, and wires the card's edit and delete
 * icons. Edit opens ProfilEditActivity for a result with request code 10, passing the address, its
 * position and the looked-up names. Delete asks for confirmation and then hands the position and
 * id back to activity.deleteAddress. The delete icon is shown only for addresses flagged as other.
 */
package com.alnolin.android.account.profil;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;

import java.util.List;

public class AddressOtherRecyclerAdapter extends RecyclerView.Adapter<AddressOtherRecyclerAdapter.AddressOtherViewHolder> {

    /**
     * The activity supplies the database helper for name lookups, starts the edit screen and
     * carries out deletions.
     */
    public ProfilActivity activity;
    /**
     * Held by reference as passed in, so the adapter shows whatever the owner puts in this list.
     */
    public List<CheckoutAddress> objects;

    public AddressOtherRecyclerAdapter(ProfilActivity activity, List<CheckoutAddress> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    @Override
    public AddressOtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params apply while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_other_recycler, parent, false);
        AddressOtherViewHolder mainViewHolder = new AddressOtherViewHolder(view);
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressOtherViewHolder holder, final int position) {

        // The village comes from the address object itself with the activity passed in, unlike the
        // four parts below, which are looked up by id.
        final String village = objects.get(position).getVillage(activity);
        // Each of these four names is empty unless its id is non-null and non-empty and the helper
        // finds a record; on success the lookup runs twice, once for the null check and once to
        // read the name.
        final String district = (objects.get(position).getDistrictId() != null && !objects.get(position).getDistrictId().isEmpty() && activity.getDbHelper().getDistrict(objects.get(position).getDistrictId()) != null) ? activity.getDbHelper().getDistrict(objects.get(position).getDistrictId()).getName() : "";
        final String city  = (objects.get(position).getCityId() != null && !objects.get(position).getCityId().isEmpty() && activity.getDbHelper().getCity(objects.get(position).getCityId()) != null) ? activity.getDbHelper().getCity(objects.get(position).getCityId()).getName() : "";
        final String province = (objects.get(position).getProvinceId() != null && !objects.get(position).getProvinceId().isEmpty() && activity.getDbHelper().getProvince(objects.get(position).getProvinceId()) != null) ? activity.getDbHelper().getProvince(objects.get(position).getProvinceId()).getName() : "";
        final String country = (objects.get(position).getCountryId() != null && !objects.get(position).getCountryId().isEmpty() && activity.getDbHelper().getCountry(objects.get(position).getCountryId()) != null) ? activity.getDbHelper().getCountry(objects.get(position).getCountryId()).getName() : "";

        // a part is joined in whenever its id is set, even if its name lookup came back empty
        String locations = "";
        locations = (village != null && !village.isEmpty()) ? village : locations;
        // Example: village "Sukamaju", district "Coblong", city "Bandung" gives "Sukamaju,
        // Coblong, Bandung"; with no village and a district id whose lookup failed, locations
        // stays "" and the city step yields just "Bandung".
        locations = (objects.get(position).getDistrictId() != null && !objects.get(position).getDistrictId().isEmpty()) ? (!locations.isEmpty()) ? locations+", "+district : district : locations;
        locations = (objects.get(position).getCityId() != null && !objects.get(position).getCityId().isEmpty()) ? (!locations.isEmpty()) ? locations+", "+city : city : locations;

        String provinces = "";
        // Unlike the first line, the province is included only when its looked-up name is
        // non-empty, not merely when its id is set.
        provinces = (!province.isEmpty()) ? province : provinces;
        provinces = (objects.get(position).getCountryId() != null && !objects.get(position).getCountryId().isEmpty()) ? (!locations.isEmpty()) ? provinces+", "+country : country : provinces;
        // Read once here so the same value is used for the second line and for the edit extras.
        String zip = objects.get(position).getZipCode(this.activity);
        // the zip code is only shown when a village is set
        provinces = (village != null && !village.isEmpty()) ? provinces+", "+zip : provinces;

        // Coordinates are not displayed; they are read only to pass to the edit screen.
        double latitude = objects.get(position).getLatitude();
        double longitude = objects.get(position).getLongitude();

        // Prefix and name are joined with ". " before AppUtils reformats the case of the whole
        // string.
        String name = objects.get(position).getPrefix()+". "+objects.get(position).getName();
        holder.name.setText(AppUtils.getInstance().toCamelCase(name));
        holder.place.setText(objects.get(position).getAddressNote());
        holder.city.setText(locations);
        holder.province.setText(provinces);
        holder.phone.setText(objects.get(position).getMobilePhone());

        // The main address hides its delete icon, so it can only be edited from this list.
        if (objects.get(position).isOther()) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, replacing the ones from a recycled holder; each
        // captures this bind's position and resolved names.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfilEditActivity.class);
                intent.putExtra("INDICATOR_EXTRA_RECYCLER_DATA", objects.get(position));
                intent.putExtra("INDICATOR_EXTRA_RECYCLER_POSITION", position);

                // The main-address extra is simply the inverse of isOther.
                if (objects.get(position).isOther()) {
                    intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", false);
                } else {
                    intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", true);
                }
                // Names already resolved during this bind are sent as text; village and zip are
                // passed as returned by the address object.
                intent.putExtra("INDICATOR_EXTRA_COUNTRY", country);
                intent.putExtra("INDICATOR_EXTRA_PROVINCE", province);
                intent.putExtra("INDICATOR_EXTRA_CITY", city);
                intent.putExtra("INDICATOR_EXTRA_DISTRICT", district);
                intent.putExtra("INDICATOR_EXTRA_VILLAGE", village);
                intent.putExtra("INDICATOR_EXTRA_ZIP", zip);
                intent.putExtra("INDICATOR_EXTRA_LATITUDE", latitude);
                intent.putExtra("INDICATOR_EXTRA_LONGITUDE", longitude);
                // The result arrives in the activity's onActivityResult under request code 10.
                activity.startActivityForResult(intent, 10);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the OK button is pressed; the address id is read from
                // the list at the bound position at that moment.
                new MessageHelper(activity)
                        .setTitle("Hapus Alamat?")
                        .setMessage("Alamat akan hilang dari daftar alamat Anda")
                        .setCancelButton(activity.getString(R.string.cancel))
                        .setOkButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.deleteAddress(position, objects.get(position).getId());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Caches the row's views once per inflated row so binding does not repeat findViewById.
     */
    public static class AddressOtherViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides RecyclerView.ViewHolder's own itemView; both refer to the same row
         * view.
         */
        public View itemView;

        public TextView name, place, city, province, phone;
        public ImageView edit, delete;

        public AddressOtherViewHolder(View view) {
            super(view);

            this.itemView = view;

            this.name = (TextView) view.findViewById(R.id.address_other_name);
            this.place = (TextView) view.findViewById(R.id.address_other_place);
            this.city = (TextView) view.findViewById(R.id.address_other_city);
            this.province = (TextView) view.findViewById(R.id.address_other_province);
            this.phone = (TextView) view.findViewById(R.id.address_other_phone);
            this.edit = (ImageView) view.findViewById(R.id.address_other_ubah);
            this.delete = (ImageView) view.findViewById(R.id.address_other_hapus);
        }
    }

}
