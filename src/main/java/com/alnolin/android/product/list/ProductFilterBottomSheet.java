/*
 * Collects a sort option, an optional product-type choice and a price range, then writes the
 * matching filter fragments into a ProductListActivity, closes itself and asks that activity to
 * reload. setupDialog inflates the layout, fills the sort list with label/value pairs and wires
 * both recyclers to the activity. The apply button checks the price range, then picks type and
 * price fragments from two facts: whether the activity holds a sort value, and whether both price
 * fields are filled. The activity must be known by the time setupDialog runs. setProductType must
 * come after setupDialog, which finds recyclerJnsObat and clears the type list.
 */
package com.alnolin.android.product.list;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.product.objects.ProductFilter;
import com.alnolin.android.tools.DebugUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductFilterBottomSheet extends BaseBottomSheet {
    public RecyclerView recyclerView;
    public RecyclerView recyclerJnsObat;
    public EditText textMinimal;
    public EditText textMaximal;
    public Button btnFilter;
    public ImageView showJenisObat;
    public ImageView hideJenisObat;
    public String value;
    public String selectedValue;
    public String title;
    public String priceMin;
    public String priceMax;
    /**
     * Prefill values copied into the maximum and minimum price fields during setupDialog.
     */
    public String priceMaxVal;
    public String priceMinVal;
    public MenuItem menuItem;
    public List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort;
    public boolean isFilter;
    public final int FILTER_OPTIONS = 1;
    public static final String INTENT_FILTER_AND_SORT = "INTENT_FILTER_AND_SORT";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    /**
     * Each String[] in the two lists below is a {label, value} pair: index 0 is shown in the row,
     * index 1 is the value handed to the activity.
     */
    public List<ProductFilter> productFilter = new ArrayList();
    public List<String[]> listFilter = new ArrayList<>();
    public List<String[]> listFilterJnsObat = new ArrayList<>();

    /**
     * The activity stays null until setActivity is called or setupDialog falls back to the host
     * activity.
     */
    public ProductFilterBottomSheet() {
        activity = null;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ProductFilterBottomSheet setActivity(ProductListActivity activity) {
        this.activity = activity;
        return this;
    }

    public ProductListActivity activity;

    /**
     * Appends one type row, then builds a fresh adapter over the whole list, so each call rebinds
     * every row. recyclerJnsObat is only assigned in setupDialog, so this must run after it.
     */
    public void setProductType(String jnsobat_n, String jnsobat_v) {
        listFilterJnsObat.add(new String[]{jnsobat_n, jnsobat_v});
        recyclerJnsObat.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerJnsObat.setHasFixedSize(false);
        recyclerJnsObat.setNestedScrollingEnabled(false);
        recyclerJnsObat.setAdapter(new ProductFilterJenisObatRecycler(this.activity, listFilterJnsObat));
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Falls back to the hosting activity when setActivity was not called. From here on
        // activity must be non-null, because the following lines read its intent and hand it to
        // the adapters.
        if (activity == null && getActivity() instanceof ProductListActivity) {
            activity = (ProductListActivity) getActivity();
        }
        View contentView = View.inflate(getContext(), R.layout.product_filter_bottomsheet, null);
        setContentView(dialog, contentView);

        title = activity.getIntent().getStringExtra(EXTRA_TITLE);

        textMinimal = contentView.findViewById(R.id.product_filter_activity_text_minimal);
        textMaximal = contentView.findViewById(R.id.product_filter_activity_text_maximal);
        btnFilter = contentView.findViewById(R.id.product_filter_activity_button);
        recyclerJnsObat = contentView.findViewById(R.id.product_filter_jenis_obat_recycler);
        recyclerView = contentView.findViewById(R.id.product_filter_recycler);
        showJenisObat = contentView.findViewById(R.id.show_jenis_obat);
        hideJenisObat = contentView.findViewById(R.id.hide_jenis_obat);


        textMaximal.setText(priceMaxVal);
        textMinimal.setText(priceMinVal);

        // Both lists are cleared so that setting up again does not duplicate rows; the type list
        // is refilled only through setProductType.
        listFilterJnsObat.clear();
        listFilter.clear();
        // The "Default" entry carries an empty value, which counts as no sort option in the apply
        // checks.
        listFilter.add(new String[]{"Default", ""});
        listFilter.add(new String[]{"Nama Produk A-Z", "p.name ASC"});
        listFilter.add(new String[]{"Nama Produk Z-A", "p.name DESC"});
        listFilter.add(new String[]{"Dengan Promo", "promo-1"});
        listFilter.add(new String[]{"Tanpa Promo", "promo-0"});
        listFilter.add(new String[]{"Dengan Resep", "resep-1"});
        listFilter.add(new String[]{"Tanpa Resep", "resep-0"});


        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProductFilterRecycler(this.activity, listFilter));

        // The show and hide icons swap visibility, so only one of them is visible at a time while
        // the type list is open or closed.
        showJenisObat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerJnsObat.setVisibility(View.VISIBLE);
                showJenisObat.setVisibility(View.GONE);
                hideJenisObat.setVisibility(View.VISIBLE);
            }
        });

        hideJenisObat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerJnsObat.setVisibility(View.GONE);
                showJenisObat.setVisibility(View.VISIBLE);
                hideJenisObat.setVisibility(View.GONE);
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range is checked only when both fields are filled and both are numeric.
                // Both are parsed as decimals for the comparison.
                priceMin = textMinimal.getText().toString();
                priceMax = textMaximal.getText().toString();
                if (priceMin != null && !priceMin.isEmpty()) {
                    if (priceMax != null && !priceMax.isEmpty()) {
                        try {
                            // BigDecimal comparison ignores scale, so "10.0" against "10" compares
                            // equal and passes. With min "5000" and max "2000" the result is
                            // positive: a toast is shown and the method returns, leaving the sheet
                            // open and writing nothing to the activity.
                            if (new BigDecimal(priceMin).compareTo(new BigDecimal(priceMax)) > 0) {
                                Toast.makeText(activity.getBaseContext(),
                                        "Nilai minimal tidak boleh lebih besar dari milai maksimal", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException e) {
                            // Non-numeric input is passed on without the range check.
                        }
                    }
                }

                // There are four branches: sort value present or not, times both prices filled or
                // not. Each branch sets the type fragment and the price fragment on the activity.
                // Whether a fragment starts with a comma depends on the branch and, in two places,
                // on whether the sort value is one of the two name sorts.
                if (activity.getSelectedValue() != null && activity.getSelectedValue() != "") {
                    // Both prices must be non-empty to build a price fragment. If only one field
                    // is filled, the else branch still stores both raw strings through setPriceMax
                    // and setPriceMin but clears the price filter.
                    if (priceMax != null && !priceMax.isEmpty() && priceMax.equals("") == false && priceMin != null && !priceMin.isEmpty() && priceMin.equals("") == false) {
                        if (activity.getSelectedValueJnsObat() != null && activity.getSelectedValueJnsObat() != "" && !activity.getSelectedValueJnsObat().isEmpty()) {
                            activity.setJnsObatFilter(",product_type_id-" + activity.getSelectedValueJnsObat());
                            DebugUtils.getInstance().v("Product type id " + activity.getSelectedValueJnsObat());
                        } else {
                            DebugUtils.getInstance().v("Product type id " + activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter("");
                        }
                        DebugUtils.getInstance().v("price min" + priceMin);
                        DebugUtils.getInstance().v("price max" + priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        if (activity.getSelectedValue() != "p.name ASC" && activity.getSelectedValue() != "p.name DESC") {
                            // With sort "promo-1", min "1000" and max "5000", this yields
                            // ",price-1000' AND '5000"; a name sort takes the else branch and
                            // drops the leading comma.
                            activity.setPriceFilter(",price-" + priceMin + "' AND '" + priceMax);
                        } else {
                            activity.setPriceFilter("price-" + priceMin + "' AND '" +
                                    priceMax);
                        }
                    } else {
                        if (activity.getSelectedValueJnsObat() != null && activity.getSelectedValueJnsObat() != "" && !activity.getSelectedValueJnsObat().isEmpty()) {
                            // When no price range is given, a name sort gives a type fragment
                            // without a leading comma, and any other sort value gives one with it.
                            if (activity.getSelectedValue() != "p.name ASC" && activity.getSelectedValue() != "p.name DESC") {
                                activity.setJnsObatFilter(",product_type_id-" + activity.getSelectedValueJnsObat());

                            } else {
                                activity.setJnsObatFilter("product_type_id-" + activity.getSelectedValueJnsObat());

                            }
                            DebugUtils.getInstance().v("Product type id price empty " + activity.getSelectedValueJnsObat());
                        } else {
                            DebugUtils.getInstance().v("Product type id price empty" + activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter("");
                        }
                        DebugUtils.getInstance().v("price min empty" + priceMin);
                        DebugUtils.getInstance().v("price max empty" + priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        activity.setPriceFilter("");
                    }
                } else {
                    DebugUtils.getInstance().v("Pilih filter default");
                    // No sort value is selected. Example: min "1000", max "5000", type "3" gives a
                    // type fragment of ",product_type_id-3" and a price fragment of "price-1000'
                    // AND '5000".
                    if (priceMax != null && !priceMax.isEmpty() && priceMax.equals("") == false && priceMin != null && !priceMin.isEmpty() && priceMin.equals("") == false) {
                        if (activity.getSelectedValueJnsObat() != null && activity.getSelectedValueJnsObat() != "" && !activity.getSelectedValueJnsObat().isEmpty()) {
                            DebugUtils.getInstance().v("Product type id " + activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter(",product_type_id-" + activity.getSelectedValueJnsObat());
                        } else {
                            DebugUtils.getInstance().v("Product type id " + activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter("");
                        }
                        DebugUtils.getInstance().v("price min" + priceMin);
                        DebugUtils.getInstance().v("price max" + priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        activity.setPriceFilter("price-" + priceMin + "' AND '" + priceMax);
                    } else {
                        if (activity.getSelectedValueJnsObat() != null && activity.getSelectedValueJnsObat() != "" && !activity.getSelectedValueJnsObat().isEmpty()) {
                            DebugUtils.getInstance().v("Product type id price empty 1" + activity.getSelectedValueJnsObat());
                            // With neither a sort value nor a price range, the type fragment is
                            // built without a leading comma.
                            activity.setJnsObatFilter("product_type_id-" + activity.getSelectedValueJnsObat());

                        } else {
                            DebugUtils.getInstance().v("Product type id price empty 0" + activity.getSelectedValueJnsObat());
                            activity.setJnsObatFilter("");
                        }
                        DebugUtils.getInstance().v("price min empty" + priceMin);
                        DebugUtils.getInstance().v("price max empty" + priceMax);
                        activity.setPriceMax(priceMax);
                        activity.setPriceMin(priceMin);
                        activity.setPriceFilter("");
                    }
                }
                // By this point every branch has written its fragments to the activity, so the
                // reload that follows uses the new values.
                dismiss();
                activity.loadData(true);
            }
        });
        setExpandedOnShow();
    }
}
