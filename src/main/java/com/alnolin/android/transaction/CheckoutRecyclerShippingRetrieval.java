/*
 * Binds a list of ShippingRetrievalMethod entries to the rows of a RecyclerView on the checkout
 * screens. Each row shows the entry's name, an image, and a price or note text. An active "AMBIL
 * DI APOTEK" entry also shows an outlet panel. While a row is bound, the entry object receives
 * that row's radio button, parent layout and note view, so the host activity can reach those views
 * through the entry rather than through the adapter. Clicks on the row, the radio, the info icon
 * and the outlet button are handed to the host, but only when it is a CheckoutAddressActivity or a
 * CheckoutShippingMethod.
 */
package com.alnolin.android.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutShippingMethod;

import java.util.List;

public class CheckoutRecyclerShippingRetrieval extends RecyclerView.Adapter<CheckoutRecyclerShippingRetrieval.CheckoutPaymentViewHolder> {

    /**
     * Looks up every view of one inflated row once, so each rebind of a recycled holder reuses
     * these references instead of searching the layout again.
     */
    public static class CheckoutPaymentViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field shadows ViewHolder's own itemView. The constructor makes both point to the
         * same inflated row.
         */
        public View itemView;
        public View parentView;
        public AppCompatRadioButton mainRadio;
        public ImageView mainImage;
        public TextView mainText;
        public TextView noteText;
        public RelativeLayout outletLayout;
        public TextView outletName;
        public Button chooseOutlet;
        public ImageView info;


        public CheckoutPaymentViewHolder(View v){
            super(v);
            itemView = v;
            parentView = v.findViewById(R.id.checkout_shipping_retrieval_recycler_parent);
            mainRadio = v.findViewById(R.id.checkout_shipping_retrieval_recycler_radio);
            mainImage = v.findViewById(R.id.checkout_shipping_retrieval_recycler_image);
            mainText = v.findViewById(R.id.checkout_shipping_retrieval_recycler_main_text);

            noteText = v.findViewById(R.id.checkout_shipping_retrieval_recycler_note);
            outletLayout = v.findViewById(R.id.checkout_shipping_retrieval_recycler_outlet_layout);;
            outletName = v.findViewById(R.id.checkout_shipping_retrieval_recycler_outlet_name);;
            chooseOutlet = (Button) v.findViewById(R.id.checkout_shipping_retrieval_recycler_button_change_outlet);
            chooseOutlet = (Button) v.findViewById(R.id.checkout_shipping_retrieval_recycler_button_change_outlet);
            info =  v.findViewById(R.id.checkout_shipping_retrieval_recycler_tutorial);
        }
    }

    /**
     * Read by index during binding and clicks. getItemCount calls size() on it directly, so it
     * must be set before the RecyclerView lays out its rows.
     */
    public List<ShippingRetrievalMethod> shippingRetrievalList;
    /**
     * Supplies the database helper used for the login, outlet-name and price lookups. Click
     * handlers cast it to one of the two checkout activities.
     */
    public ApiSupportedActivity activity;

    public CheckoutRecyclerShippingRetrieval(ApiSupportedActivity activity, List<ShippingRetrievalMethod> shippingRetrievalList){
        this.activity = activity;
        this.shippingRetrievalList = shippingRetrievalList;
    }


    /**
     * Formats the price and stores it as the note of the entry at the given index. For example,
     * index 1 and 15000 set entry 1's note to currencyFormat(15000). An index outside the list
     * throws from List.get. This method does not notify the adapter of any change.
     */
    public void changePrice(int shippingRetrievalPosition, double shippingRetrievalPrice){
        if (shippingRetrievalList != null){
            ShippingRetrievalMethod shipping = shippingRetrievalList.get(shippingRetrievalPosition);
            shipping.setNote(AppUtils.getInstance().currencyFormat(shippingRetrievalPrice));
        }
    }


    @Override
    public int getItemCount() {
        return shippingRetrievalList.size();
    }

    @Override
    public void onBindViewHolder(final CheckoutPaymentViewHolder holder, final int position) {
        final ShippingRetrievalMethod shippingRetrieval = shippingRetrievalList.get(position);
        // Holders are recycled, so these references are replaced with the current row's views
        // every time this entry is rebound.
        shippingRetrieval.setRadio(holder.mainRadio);
        shippingRetrieval.setLayout(holder.parentView);
        shippingRetrieval.setTextViewNote(holder.noteText);


        // Hides the outlet button when an account is logged in and an outlet name is stored in the
        // database.
        if (activity.getDbHelper().getLoggedinAccount() != null && activity.getDbHelper().getApotekName() != null){
            holder.chooseOutlet.setVisibility(View.GONE);
        }

        // An active "AMBIL DI APOTEK" entry has this text replaced below by a fixed label.
        holder.mainText.setText(shippingRetrieval.getName() + " = ");
        TransactionUtils.getInstance().getShippingImage(shippingRetrieval, activity, holder.mainImage);


        // Builds the note for every entry except the pickup one. A price of zero or less shows the
        // handled string for the two paket categories and "-" for any other category. A positive
        // price is formatted, except that for the two paket methods a stored database price above
        // zero takes precedence. For example, PAKET REGULER priced 12000 with a stored price of
        // 9000 shows currencyFormat(9000); with a stored price of 0 it shows
        // currencyFormat(12000).
        if (!shippingRetrieval.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")){
            if (shippingRetrieval.getPrice() <= 0){
                if (shippingRetrieval.getCategory().equalsIgnoreCase("PAKET REGULER") || shippingRetrieval.getCategory().equalsIgnoreCase("PAKET EKSPRES")){
                    holder.noteText.setText(activity.getString(R.string.transaction_pengiriman_handled));
                }else{
                    holder.noteText.setText("-");
                }
            }else{
                if (shippingRetrieval.getMetode().equalsIgnoreCase("PAKET REGULER") || shippingRetrieval.getMetode().equalsIgnoreCase("PAKET EKSPRES")){
                    if (activity.getDbHelper().getPriceBukasend() > 0){
                        holder.noteText.setText(AppUtils.getInstance().currencyFormat(activity.getDbHelper().getPriceBukasend()));
                    }else{
                        holder.noteText.setText(AppUtils.getInstance().currencyFormat(shippingRetrieval.getPrice()));
                    }
                }else{
                    holder.noteText.setText(AppUtils.getInstance().currencyFormat(shippingRetrieval.getPrice()));
                }

            }
            holder.noteText.setVisibility(View.VISIBLE);
        }

        // For an active pickup entry, the entry's note is shown as the outlet name, and the outlet
        // text view is handed to the entry so it can be updated later.
        if (shippingRetrieval.getMetode().equalsIgnoreCase("AMBIL DI APOTEK") && shippingRetrieval.isActive()){
            holder.mainText.setText("Ambil Di Apotek");
            shippingRetrieval.setTextViewOutlet(holder.outletName);
            holder.outletLayout.setVisibility(View.VISIBLE);
            holder.outletName.setText(shippingRetrieval.getNote());

        }




        // Shared by the radio button, the row parent and the entry itself through
        // setDefaultOnClickListener, so all three run the same selection logic.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout address

                if (activity instanceof CheckoutAddressActivity){
                    int shippingRetrievalSize = shippingRetrievalList.size();
                    // Gives the scroll offset by counting rows from the end of the list and
                    // multiplying by this row's measured height. For example, with 4 entries,
                    // position 1 and a 120px row, finalPosition is 2 and scrollToMe is 240. The
                    // result is 0 if the row has not been measured yet, and position is the value
                    // captured when the row was bound.
                    int finalPosition = shippingRetrievalSize - position - 1;
                    int scrollToMe = finalPosition * holder.itemView.getMeasuredHeight();

                    // For an active entry, the tutorial info is shown first if its radio is
                    // already checked, and then the entry is always selected. An inactive entry
                    // only shows the tutorial.
                    if (shippingRetrieval.isActive()){
                        if (shippingRetrieval.getRadio().isChecked()){
                            ((CheckoutAddressActivity)activity).showTutorialInfo(shippingRetrieval, scrollToMe, holder.itemView);
                        }

                        // Do stuff in here when user click item active shipping method
                        ((CheckoutAddressActivity)activity).setSelectedShippingRetrievalPosition(shippingRetrieval);


                    }else{

                        // Do stuff in here when user click unactive / inactive shipping method such as show tutorial
                        ((CheckoutAddressActivity)activity).showTutorialInfo(shippingRetrieval, scrollToMe, holder.itemView);

                    }
                }else if (activity instanceof CheckoutShippingMethod){
                    // Uses the same offset and selection rules as the CheckoutAddressActivity
                    // branch, but calls CheckoutShippingMethod.
                    int shippingRetrievalSize = shippingRetrievalList.size();
                    int finalPosition = shippingRetrievalSize - position - 1;
                    int scrollToMe = finalPosition * holder.itemView.getMeasuredHeight();

                    if (shippingRetrieval.isActive()){
                        if (shippingRetrieval.getRadio().isChecked()){
                            ((CheckoutShippingMethod)activity).showTutorialInfo(shippingRetrieval, scrollToMe, holder.itemView);
                        }

                        // Do stuff in here when user click item active shipping method
                        ((CheckoutShippingMethod)activity).setSelectedShippingRetrievalPosition(shippingRetrieval);

                    }else{

                        // Do stuff in here when user click unactive / inactive shipping method such as show tutorial
                        ((CheckoutShippingMethod)activity).showTutorialInfo(shippingRetrieval, scrollToMe, holder.itemView);

                    }
                }

            }
        };

        // The info icon shows the tutorial whether or not the entry is active, using the same
        // offset formula as a row click.
        holder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shippingRetrievalSize = shippingRetrievalList.size();
                int finalPosition = shippingRetrievalSize - position - 1;
                int scrollToMe = finalPosition * holder.itemView.getMeasuredHeight();

                if (activity instanceof CheckoutAddressActivity){
                    ((CheckoutAddressActivity)activity).showTutorialInfo(shippingRetrieval, scrollToMe, holder.itemView);
                }else if (activity instanceof CheckoutShippingMethod){
                    ((CheckoutShippingMethod)activity).showTutorialInfo(shippingRetrieval, scrollToMe, holder.itemView);
                }
            }
        });
        // Choosing an outlet is left entirely to the host activity.
        holder.chooseOutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof CheckoutAddressActivity){
                    ((CheckoutAddressActivity)activity).chooseOutlet();
                }else if (activity instanceof CheckoutShippingMethod){
                    ((CheckoutShippingMethod)activity).chooseOutlet();
                }
            }
        });

        shippingRetrieval.setDefaultOnClickListener(clickListener);
        holder.mainRadio.setOnClickListener(clickListener);
        holder.parentView.setOnClickListener(clickListener);

    }

    @Override
    public CheckoutPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself;
        // passing parent still lets the row's layout parameters be resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_shipping_retrieval_recycler, parent, false);

        return new CheckoutPaymentViewHolder(v);
    }
}
