/*
 * A bottom sheet for the product list that offers sort and flag choices, a price range and a
 * collapsible product-type list. All filter state lives on a ProductListActivity host, set through
 * setActivity or taken from the hosting activity in setupDialog. The filter button checks the
 * range and builds a price fragment and a product-type fragment. Each fragment gets a leading
 * comma depending on what else will precede it. The button pushes the fragments and the raw prices
 * into the host, dismisses, and calls loadData(true). setProductType adds type rows and needs the
 * views bound by setupDialog first.
 */
package com.alnolin.android.apps.product.list;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.product.objects.ProductFilter;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductFilterBottomSheet extends BaseBottomSheet {
    String priceMin, priceMax;
    RecyclerView recyclerView, recyclerJnsObat;
    List<ProductFilter> productFilter = new ArrayList<>();
    List<String[]> listFilter = new ArrayList<>();
    List<String[]> listFilterJnsObat = new ArrayList<>();
    ImageView showJenisObat, hideJenisObat;
    String value;
    EditText textMinimal, textMaximal;
    Button btnFilter;
    MenuItem menuItem;
    List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort;
    public static final String EXTRA_TITLE="EXTRA_TITLE";
    public static final String INTENT_FILTER_AND_SORT="INTENT_FILTER_AND_SORT";
    public final int FILTER_OPTIONS = 1;
    boolean isFilter;
    String title;
    /**
     * Host whose state this sheet reads and writes; setupDialog dereferences it, so it must be
     * resolved by then.
     */
    ProductListActivity activity = null;
    /**
     * priceMinVal and priceMaxVal are written into the price fields when the dialog is set up.
     */
    String priceMinVal, priceMaxVal, selectedValue;

    public ProductFilterBottomSheet setActivity(ProductListActivity activity) {
        this.activity = activity;
        return this;
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A host passed to setActivity takes precedence; otherwise the hosting activity is used
        // only if it is a ProductListActivity.
        if (activity == null && getActivity() instanceof ProductListActivity) {
            activity = (ProductListActivity) getActivity();
        }

        final View view = View.inflate(getContext(), R.layout.product_filter_bottomsheet, null);
        setContentView(dialog, view);

        title = activity.getIntent().getStringExtra(EXTRA_TITLE);
        textMinimal = view.findViewById(R.id.product_filter_activity_text_minimal);
        textMaximal = view.findViewById(R.id.product_filter_activity_text_maximal);
        btnFilter = view.findViewById(R.id.product_filter_activity_button);
        recyclerJnsObat = view.findViewById(R.id.product_filter_jenis_obat_recycler);
        recyclerView = view.findViewById(R.id.product_filter_recycler);
        showJenisObat = view.findViewById(R.id.show_jenis_obat);
        hideJenisObat = view.findViewById(R.id.hide_jenis_obat);
        textMaximal.setText(priceMaxVal);
        textMinimal.setText(priceMinVal);
        // Clearing both lists stops a rebuilt dialog from duplicating rows; product types must be
        // added through setProductType after this point.
        listFilterJnsObat.clear();
        listFilter.clear();
        // Each row is [label, value]: sort rows carry an order clause, flag rows carry "key-flag"
        // such as "promo-1", and "Default" carries an empty value.
        listFilter.add(new String[]{"Default",""});
        listFilter.add(new String[]{"Nama Produk A-Z","p.name ASC"});
        listFilter.add(new String[]{"Nama Produk Z-A","p.name DESC"});
        listFilter.add(new String[]{"Dengan Promo", "promo-1"});
        listFilter.add(new String[]{"Tanpa Promo", "promo-0"});
        listFilter.add(new String[]{"Dengan Resep", "resep-1"});
        listFilter.add(new String[]{"Tanpa Resep", "resep-0"});


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProductFilterRecycler(activity, listFilter));


        // Show and hide swap visibility between the type list and the two icons, so only one icon
        // is visible at a time.
        showJenisObat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerJnsObat.setVisibility(View.VISIBLE);
                showJenisObat.setVisibility(View.GONE);
                hideJenisObat.setVisibility(View.VISIBLE);
            }
        });

        hideJenisObat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerJnsObat.setVisibility(View.GONE);
                showJenisObat.setVisibility(View.VISIBLE);
                hideJenisObat.setVisibility(View.GONE);
            }
        });




        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceMin = textMinimal.getText().toString();
                priceMax = textMaximal.getText().toString();
                if (priceMin != null && !priceMin.isEmpty() && priceMax != null && !priceMax.isEmpty()) {
                    // Numeric comparison: min "10" with max "9" shows the toast and keeps the
                    // sheet open with nothing applied.
                    if (new BigDecimal(textMinimal.getText().toString()).compareTo(new BigDecimal(textMaximal.getText().toString())) > 0) {
                        LayoutUtils.getInstance().customToast(activity, "Nilai minimal tidak boleh lebih besar dari milai maksimal");
                        return;
                    }
                }
                // First branch: the host holds a selected sort or flag value, so other fragments
                // may need a leading comma to follow it.
                if (activity.getSelectedValue() != null && activity.getSelectedValue() != "") {
                    if(priceMax!=null && !priceMax.isEmpty() && !priceMax.equals("")&& priceMin!=null && !priceMin.isEmpty() && !priceMin.equals("")) {
                        if(activity.getSelectedValueJnsObat()!=null &&activity.getSelectedValueJnsObat()!=""&& !activity.getSelectedValueJnsObat().isEmpty())
                        {
                            // The type fragment follows another fragment, so it starts with a
                            // comma; for example type "3" gives ",product_type_id-3".
                            activity.setJnsObatFilter(",product_type_id-"+activity.getSelectedValueJnsObat());
                            DebugUtils.getInstance().v("Product type id "+ activity.getSelectedValueJnsObat());

                        }else {
                            DebugUtils.getInstance().v("Product type id "+ activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter("");


                        }

                        DebugUtils.getInstance().v("price min"+priceMin);
                        DebugUtils.getInstance().v("price max"+priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        // Compared against the two name-sort literals, any other selection gets a
                        // leading comma. Example: a selected "promo-1" with 1000 and 5000 gives
                        // ",price-1000' AND '5000", while "p.name ASC" gives "price-1000' AND
                        // '5000".
                        if(activity.getSelectedValue()!="p.name ASC" && activity.getSelectedValue()!="p.name DESC"){

                            activity.setPriceFilter(",price-" + priceMin + "' AND '" + priceMax);
                        }
                        else{
                            activity.setPriceFilter("price-" + priceMin + "' AND '" + priceMax);
                        }

                    }else{
                        if(activity.getSelectedValueJnsObat()!=null &&activity.getSelectedValueJnsObat()!=""&& !activity.getSelectedValueJnsObat().isEmpty()) {
                        // With no price range, the comma choice for the type fragment depends on
                        // the selected value instead.
                        if(activity.getSelectedValue()!="p.name ASC" && activity.getSelectedValue()!="p.name DESC") {


                            activity.setJnsObatFilter(",product_type_id-" + activity.getSelectedValueJnsObat());
                        }else{
                                activity.setJnsObatFilter("product_type_id-" + activity.getSelectedValueJnsObat());

                            }
                            DebugUtils.getInstance().v("Product type id price empty "+ activity.getSelectedValueJnsObat());
                        }else{
                            DebugUtils.getInstance().v("Product type id price empty"+ activity.getSelectedValueJnsObat());

                            activity.setJnsObatFilter("");
                        }
                            DebugUtils.getInstance().v("price min empty"+priceMin);
                        DebugUtils.getInstance().v("price max empty"+priceMax);
                            // The raw prices are stored even when incomplete or empty, while the
                            // price fragment is cleared.
                            activity.setPriceMax(priceMax);
                            activity.setPriceMin(priceMin);
                            activity.setPriceFilter("");
                    }

                }else{
                    // Second branch: no selected value, so the price fragment starts without a
                    // comma.
                    DebugUtils.getInstance().v("Pilih filter default");
                    if(priceMax!=null && !priceMax.isEmpty() && !priceMax.equals("")&& priceMin!=null && !priceMin.isEmpty() && !priceMin.equals("")) {
                        if(activity.getSelectedValueJnsObat()!=null &&activity.getSelectedValueJnsObat()!=""&& !activity.getSelectedValueJnsObat().isEmpty()) {
                            DebugUtils.getInstance().v("Product type id "+ activity.getSelectedValueJnsObat());
                            // The type fragment here follows the price fragment and so takes a
                            // comma. Example: 1000, 5000 and type 3 give "price-1000' AND '5000"
                            // and ",product_type_id-3".
                            activity.setJnsObatFilter(",product_type_id-" + activity.getSelectedValueJnsObat());
                        }else{
                            DebugUtils.getInstance().v("Product type id "+ activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter("");
                        }

                        DebugUtils.getInstance().v("price min"+priceMin);
                        DebugUtils.getInstance().v("price max"+priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        activity.setPriceFilter("price-" + priceMin + "' AND '" + priceMax);

                    }else{
                        if(activity.getSelectedValueJnsObat()!=null &&activity.getSelectedValueJnsObat()!=""&& !activity.getSelectedValueJnsObat().isEmpty()) {
                            DebugUtils.getInstance().v("Product type id price empty 1" + activity.getSelectedValueJnsObat());

                            // Without a price or a selected value, the type fragment is first and
                            // takes no comma.
                            activity.setJnsObatFilter( "product_type_id-" + activity.getSelectedValueJnsObat());
                        }else{
                            DebugUtils.getInstance().v("Product type id price empty 0" + activity.getSelectedValueJnsObat());

                            activity.setJnsObatFilter("");
                        }
                        DebugUtils.getInstance().v("price min empty"+priceMin);
                        DebugUtils.getInstance().v("price max empty"+priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        activity.setPriceFilter("");
                    }

                }

                // Dismisses before asking the host to reload with the state set above.
                dismiss();
                activity.loadData(true);

            }
        });
        setExpandedOnShow();
    }
    /**
     * Appends one [title, value] row and rebuilds that recycler's adapter on every call; it uses
     * recyclerJnsObat, so setupDialog must have run first.
     */
    public void setProductType(String title, String value){
        listFilterJnsObat.add(new String[]{title,value});

        recyclerJnsObat.setLayoutManager(new LinearLayoutManager(activity));
        recyclerJnsObat.setHasFixedSize(false);
        recyclerJnsObat.setNestedScrollingEnabled(false);
        recyclerJnsObat.setAdapter(new ProductFilterJenisObatRecycler(activity, listFilterJnsObat));

    }


}
