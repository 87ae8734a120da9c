/*
 * Shows the shopping cart, checks it against the server and sends the user on to checkout.
 * onCreate reads the cart rows from the local database and caps each quantity at the row's
 * maximum. It writes the rows back, then starts a validation call that returns the minimum
 * payment, the cashback rate and the current per-product limits and prices. The success handler
 * applies those changes, drops out-of-stock rows and records the consultation settings, then
 * requests the link-selling products. The adapter is rebuilt from the database after most changes,
 * and the remove overlay and the wishlist path share the row index held in cartToBeRemoved.
 */
package com.alnolin.android.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.doktersiaga.KonsulActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.product.detail.ProductDetailRelatedRecyclerAdapter;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.product.search.ProductSearchActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.CanvasRecyclerView;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.transaction.checkout.CheckoutInitActivity;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity2;
import com.alnolin.android.wishlist.WishlistHelper;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class CartActivity2 extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {
    /**
     * Replaced with a new instance in onCreate, onResume, onActivityResult and after a validation
     * that changed rows; each new instance reads fresh rows from getCart2.
     */
    public CartRecyclerAdapter2 adapter;
    public View layoutCartMain;
    public View layoutCartEmpty;
    public View layoutAlertDialogRemove;
    public View layoutAlertDialogRemoveBackdrop;
    public View buttonAlertDialogPrimary;
    public View buttonAlertDialogSecondary;
    public CanvasRecyclerView recycler;
    public RecyclerView recyclerPromo;
    public TextView totalText;
    public TextView totalCashback;
    public LinearLayout layoutCashback;
    public ResepHelper resepHelper;
    public WishlistHelper wishlistHelper;
    public NewSwipeHelper2 swipeHelper;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Row position chosen for removal; null means no removal is pending. showRemoveDialog sets it,
     * and the backdrop and both removeItem methods reset it.
     */
    public Integer cartToBeRemoved = null;
    public CartResepBottomSheet cartResepBottomSheet;
    public CartResepBottomSheet2 cartResepBottomSheet2;

    /**
     * Request ids used by initApiCall, getCall and doOnApiCallSuccess to pick the API request and
     * its handler; 3 and 6 are used as activity request codes instead.
     */
    public final static int INDICATOR_CALL_GET_MINIMUM_PAYMENT = 2;
    public final static int INDICATOR_INTENT_CHECKOUT_INIT = 3;
    public final static int INDICATOR_CALL_GET_PROMO = 4;
    public final static int INDICATOR_CALL_GET_DATA_LINK_SELLING = 5;
    public final static int INDICATOR_INTENT_DOKTERSIAGA_KONSUL = 6;
    public final static int INDICATOR_CALL_CHECK_PRODUCT = 7;
    public final static int INDICATOR_CALL_CHECK_PRODUCT_REKOMENDASI = 8;

    public final String FIRST_RUN_CART = "com.alnolin.android.FIRST_RUN_CART";
    /**
     * Preference key holding the last logged product summary, so the analytics events fire only
     * when the cart contents differ from the previous visit.
     */
    public final String LIST_PRODUK_TEMP = "com.alnolin.android.LIST_PRODUK_TEMP";
    public SharedPreferences sharedPreferences = null;
    public Account account;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set only by a successful validation response; doInitCheckout restarts the screen while it is
     * still false.
     */
    public boolean getMinimumPaymentSuccess = false;

    /**
     * cashbackValues holds the rate returned by the server, and cashbackValue is the amount
     * derived from it, e.g. a total of 200000 at a rate of 5 gives 200000 * 5 / 100 = 10000.
     */
    public double cashbackValue = 0;
    public double totalCart = 0, cashbackValues = 0;
    /**
     * Rebuilt on each checkout attempt from rows whose getResep() is true; removeProductWithResep
     * deletes exactly these rows.
     */
    public List<Cart> cartsNeedResep = new ArrayList<>();

    public RelativeLayout btnTambahItem, checkboxLayoutProductPilihan;
    public String apotekName, apotekNameRekomendasi;
    public TextView selectedApotek, textJarak, textProductPilihan;
    public double jarakApotekRekomendasi;
    public int apotekId;
    public int kodeOutlet;
    public int masterBaru;
    public String outletCode;

    public List<Product> linkSellingProducts = new ArrayList<>();
    public RecyclerView recyclerLinkSelling;
    public LinearLayout layoutLinkSelling;
    public LinkSellingRecyclerAdapter linkSellingAdapter;
    /**
     * Comma-joined product ids built once in onCreate, e.g. "12,34", and sent with the
     * link-selling request.
     */
    public String productIds = "";
    public int stock = 0;
    public int productId = 0;
    public String listOutlet;

    /**
     * Consultation settings read from the validation response; the two booleans are reset on every
     * successful validation before being read again.
     */
    public boolean dokterSiagaKonsulActive = false;
    public String productCannotDokterSiaga = "";
    public boolean dokterSiagaNeedFilePendukung = false;

    /**
     * Wraps the base context with ViewPump so that views inflated for this screen pass through its
     * interceptors.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public String getTag() {
        return "CartActivity";
    }

    /**
     * Builds the screen and starts validation only when the cart has rows; an empty cart goes
     * straight to the empty layout, which requests promo products instead.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity2);
        DebugUtils.getInstance().v("onCreate: CartActivity");

        // Checkout treats a null account as not logged in and routes it through
        // CheckoutInitActivity.
        account = act().getDbHelper().getLoggedinAccount();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar)findViewById(R.id.cart_activity_toolbar);
        layoutCartMain      = findViewById(R.id.cart_activity_layout_main);
        layoutCartEmpty     = findViewById(R.id.cart_activity_layout_empty);
        recycler            = (CanvasRecyclerView) findViewById(R.id.cart_activity_recycler);
        recyclerPromo       = (RecyclerView) findViewById(R.id.cart_activity_recycler_promo);
        totalText           = (TextView) findViewById(R.id.cart_activity_total_text);
        totalCashback       = (TextView) findViewById(R.id.cart_activity_total_cashback);
        layoutCashback      = (LinearLayout) findViewById(R.id.cashback_value_layout);
        layoutAlertDialogRemove         = findViewById(R.id.layoutAlertDialogRemove);
        buttonAlertDialogPrimary        = findViewById(R.id.buttonAlertDialogPrimary);
        buttonAlertDialogSecondary      = findViewById(R.id.buttonAlertDialogSecondary);
        layoutAlertDialogRemoveBackdrop = findViewById(R.id.layoutAlertDialogRemoveBackdrop);

        selectedApotek      = (TextView) findViewById(R.id.apotek_name_text);
        textJarak           = (TextView) findViewById(R.id.text_jarak_apotek);
        textProductPilihan  = (TextView) findViewById(R.id.text_product_pilihan);
        checkboxLayoutProductPilihan = (RelativeLayout) findViewById(R.id.checkbox_layout_product_pilihan);
        btnTambahItem = (RelativeLayout) findViewById(R.id.btn_tambah_item);

        layoutLinkSelling = (LinearLayout) findViewById(R.id.cart_activity_linkselling_layout);
        recyclerLinkSelling = (RecyclerView) findViewById(R.id.cart_activity_linkselling_recycler);
        // The adapter keeps this same list object, and the link-selling success handler clears and
        // refills it in place, so the field must not be reassigned.
        linkSellingAdapter = new LinkSellingRecyclerAdapter(act(), linkSellingProducts);
        recyclerLinkSelling.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
        recyclerLinkSelling.setHasFixedSize(false);
        recyclerLinkSelling.setNestedScrollingEnabled(true);
        recyclerLinkSelling.setAdapter(linkSellingAdapter);

        btnTambahItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n = new Intent(act(), ProductSearchActivity.class);
                // CLEAR_TOP reuses an existing search screen in the task rather than stacking a
                // new copy on top of it.
                n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(n);
            }
        });

        initToolbar(toolbar, getString(R.string.cart_title));

        // cap quantities and build the product summary and id list
        final List<Cart> cart2 = getDbHelper().getCart2();
        // For each row, caps the quantity at its maximum, adds up the subtotal and builds a
        // summary such as "2 Vitamin C, 1 Masker"; %.0f prints the quantity with no decimals, so
        // 2.0 becomes "2".
        Double subtotal = 0.0; String productList = ""; String temp;
        for (Cart cart : cart2) {
            if (cart.getQuantity() > cart.getProductMaxQty()) {
                cart.setQuantity(cart.getProductMaxQty());
            }
            subtotal += cart.getSubtotal();

            if (productList.equals("")) {
                temp = String.format("%.0f", cart.getQuantity());
                productList = temp + " " + cart.getProductName();
            } else {
                temp = String.format("%.0f", cart.getQuantity());
                productList = productList + ", " + temp + " " + cart.getProductName();
            }

            // productIds is a field but is built only here, so it starts empty on each new
            // activity instance.
            if (productIds.isEmpty()) {
                productIds = cart.getProductId();
            } else {
                productIds = productIds + "," + cart.getProductId();
            }
        }

        apotekName = getDbHelper().getApotekName();

        // The pharmacy header texts are filled only when a pharmacy name is stored; otherwise they
        // keep their layout defaults.
        if (apotekName != null) {
            apotekNameRekomendasi = getDbHelper().getSelectedApotek();
            kodeOutlet = getDbHelper().getOutletCodeRekomendasi();

            jarakApotekRekomendasi = getDbHelper().getJarakApotekRekomendasi(kodeOutlet);

            // The distance is printed with one decimal, e.g. 2.46 becomes "2.5 km".
            selectedApotek.setText("Produk tersedia di " + apotekNameRekomendasi + " "
                    + "(" + String.format("%.1f", jarakApotekRekomendasi) + " km)");
            textJarak.setText(String.format("%.1f", jarakApotekRekomendasi) + " km");
        }

        // update cart quantities first
        getDbHelper().updateCartQuantity2(cart2);

        // This persists the capped quantities before validation, because getCall reads the cart
        // again through getCart2.
        if (cart2.size() > 0) {
            setProgressDialog(INDICATOR_CALL_GET_MINIMUM_PAYMENT, getString(R.string.cart_loading_text_minimum_payment));
            setCallRequiredField(INDICATOR_CALL_GET_MINIMUM_PAYMENT, "minimum");
            initApiCall(INDICATOR_CALL_GET_MINIMUM_PAYMENT);

            // untuk firebase dengan facebook pixel
            String previousProduct = sharedPreferences.getString(LIST_PRODUK_TEMP, "");
            // Analytics events fire only when the summary differs from the stored one; the new
            // summary is then saved so reopening an unchanged cart logs nothing.
            if (!previousProduct.equals(productList)) {
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("buka_halaman_troli", params);

                Bundle bundle = new Bundle();
                bundle.putString("product_list", productList);
                bundle.putDouble("subtotal", subtotal);

                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                logger.logEvent("add_to_cart", bundle);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(LIST_PRODUK_TEMP, productList);
                editor.apply();
                editor.commit();
            }
        } else {
            switchLayout(false);
        }

        resepHelper = new ResepHelper(this);
        wishlistHelper = new WishlistHelper(this);

        // A promo banner text stored in preferences is shown only when it is non-empty.
        String messagePromo = sharedPreferences.getString("MESSAGE_PROMO", "");
        if (!messagePromo.isEmpty()){
            TextView textPromo = findViewById(R.id.cart_activity_promo_text);
            textPromo.setVisibility(View.VISIBLE);
            textPromo.setText(messagePromo);
        }

        // Opens the wishlist sheet for the row at cartToBeRemoved; the index is left set so later
        // wishlist handling can still refer to that row.
        buttonAlertDialogPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCartToWishlist();
                LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, false);
            }
        });

        // Removes the marked row through the adapter and then requests link-selling data again.
        buttonAlertDialogSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && cartToBeRemoved != null) {
                    adapter.remove(cartToBeRemoved);
                    updateLinkSelling();
                }
                LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, false);
            }
        });

        // Tapping outside the overlay cancels the removal by clearing the stored index.
        layoutAlertDialogRemoveBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartToBeRemoved = null;
                LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, false);
            }
        });

        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Reads the rows again so the adapter sees the quantities written back by
        // updateCartQuantity2.
        adapter = new CartRecyclerAdapter2(this, getDbHelper().getCart2());
        recycler.setAdapter(adapter);

        cashbackValue = cashbackValues;
        // The returned total is not used here.
        adapter.calculateTotal(false);
    }

    /**
     * true shows the cart list; false shows the empty layout and also requests promo products to
     * fill it.
     */
    public void switchLayout(Boolean flag) {
        LayoutUtils.getInstance().setVisibility(layoutCartMain, flag);
        LayoutUtils.getInstance().setVisibility(layoutCartEmpty, !flag);
        if (!flag) {
            initApiCall(INDICATOR_CALL_GET_PROMO);
        }
    }

    /**
     * Rebuilds the adapter from the database on every resume, so cart edits made on other screens
     * appear here; an empty cart switches to the empty layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.getInstance().addTrackingPage(act(), "Troli");

        List<Cart> cart2 = getDbHelper().getCart2();
        adapter = new CartRecyclerAdapter2(this, cart2);
        recycler.setAdapter(adapter);

        if (cart2 == null || cart2.size() <= 0) {
            switchLayout(false);
        }
    }

    /**
     * While the item animator runs, paints the red background in the gap left by a removed row
     * between the rows sliding toward it; the drawable is created on the first draw.
     */
    private void setUpAnimationDecoratorHelper() {
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            Drawable background;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorPrimaryRed));
                initiated = true;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if (!initiated) {
                    init();
                }

                // only while the item animator is running
                if (parent.getItemAnimator().isRunning()) {
                    // fill the gap between views moving down and views moving up
                    View lastViewComingDown = null;
                    // A negative translationY marks a row that will move down, and the last such
                    // row bounds the gap from above; the first row with a positive translationY
                    // bounds it from below.
                    View firstViewComingUp = null;

                    int left = 0;
                    int right = parent.getWidth();

                    final int childCount = parent.getLayoutManager().getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getLayoutManager().getChildAt(i);
                        if (child.getTranslationY() < 0) {
                            lastViewComingDown = child;
                        } else if (child.getTranslationY() > 0) {
                            if (firstViewComingUp == null) {
                                firstViewComingUp = child;
                            }
                        }
                    }

                    // Example: a row moving down with bottom 300 and translation -100 gives top
                    // 200, and a row moving up with top 400 and translation 50 gives bottom 450.
                    // With neither row found, the bounds stay 0 and nothing visible is drawn.
                    int top = 0;
                    int bottom = 0;

                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    } else if (lastViewComingDown != null) {
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = lastViewComingDown.getBottom();
                    } else if (firstViewComingUp != null) {
                        top = firstViewComingUp.getTop();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }

                    background.setBounds(left, top, right, bottom);
                    background.draw(c);
                }
                super.onDraw(c, parent, state);
            }
        });
    }

    /**
     * Sets up swiping on cart rows: a swipe marks the row as pending removal, and the drawing code
     * paints red with a delete icon under the row.
     */
    private void setUpItemTouchHelper() {
        // swipe left or right
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, 12) {

            // Built lazily on the first onChildDraw, because these need the resources and the
            // activity.
            int xMarkMargin;
            Drawable xMark;
            Drawable xMarkReversed;
            Drawable background;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorPrimaryRed));
                xMark = androidx.core.content.ContextCompat.getDrawable(act(), R.drawable.ic_delete_sweep_white_36dp);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                xMarkReversed = androidx.core.content.ContextCompat.getDrawable(act(), R.drawable.ic_delete_sweep_reverse_white_36dp);
                xMarkReversed.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) getResources().getDimension(R.dimen.cart_product_icon_margin_right);
                initiated = true;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Dragging is disabled (drag flags are 0), so rows are never reordered.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // A swipe only marks the row as pending through the adapter; the database row is
                // deleted later by forceRemovePendingCart.
                int swipedPosition = viewHolder.getAdapterPosition();
                CartRecyclerAdapter2 adapter = (CartRecyclerAdapter2) recycler.getAdapter();
                adapter.pendingRemoval(swipedPosition);
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                CartRecyclerAdapter adapter = (CartRecyclerAdapter) recyclerView.getAdapter();

                // Returning 0 disables swiping for a row already pending removal, so it cannot be
                // swiped a second time.
                if (adapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                View itemView = viewHolder.itemView;

                // A position of -1 means the holder is no longer bound to an adapter row, so
                // nothing is drawn for it.
                if (viewHolder.getAdapterPosition() == -1) {
                    return;
                }

                if (!initiated) {
                    init();
                }

                // The icon is treated as a square of its intrinsic width and centred vertically,
                // e.g. a 120 px row with a 96 px icon puts the icon 12 px below the row top.
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicWidth2 = xMark.getIntrinsicWidth();
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicWidth2) / 2;
                int xMarkBottom = xMarkTop + intrinsicWidth2;

                // A swipe to the left (negative dX) fills red from the right edge back dX pixels
                // and puts the icon at the right margin; a swipe to the right mirrors this with
                // the reversed icon. At dX 0 only the row itself is drawn.
                if(dX<0) {
                    background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                    background.draw(c);

                    int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                    int xMarkRight = itemView.getRight() - xMarkMargin;

                    // draw x mark
                    xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
                    xMark.draw(c);
                } else if(dX>0){
                    background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
                    background.draw(c);

                    int xMarkLeft = itemView.getLeft() + xMarkMargin;
                    int xMarkRight = itemView.getLeft() + xMarkMargin + intrinsicWidth;

                    xMarkReversed.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
                    xMarkReversed.draw(c);
                }

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            }
        };

        new ItemTouchHelper(callback).attachToRecyclerView(recycler);
    }

    /**
     * Deletes the row through removeCart and closes the overlay; removeItem2 does the same through
     * removeCart2, the store that getCart2 reads from.
     */
    public void removeItem(Cart cart) {
        getDbHelper().removeCart(cart);
        cartToBeRemoved = null;
        LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, false);
    }

    public void removeItem2(Cart cart) {
        getDbHelper().removeCart2(cart);
        cartToBeRemoved = null;
        LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, false);
    }

    /**
     * Stores the position for the overlay buttons and shows the overlay; nothing is deleted until
     * the user picks an action.
     */
    public void showRemoveDialog(int position) {
        cartToBeRemoved = position;
        LayoutUtils.getInstance().setVisibility(layoutAlertDialogRemove, true);
    }

    /**
     * Maps each indicator to its API call; the literal ids 88 and 89 are passed to wishlistHelper,
     * with the base class as a fallback when it returns null.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            // These locals hide the productIds field and use pipe separators instead of commas.
            String productIds = "";
            String productIds2 = "";
            List<Cart> cart2 = getDbHelper().getCart2();
            if (cart2.size() > 0) {
                for (Cart cart : cart2) {
                    // Rows with a BING_ id, or with isBingkisan set, go only into the second list
                    // and are prefixed if needed; other rows go into both lists. For example, ids
                    // 12, 34 (isBingkisan) and BING_56 give "12" and "12|BING_34|BING_56".
                    if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                        productIds2 += (cart.getProductId().startsWith("BING_") ? "" : "BING_") + cart.getProductId() + "|";
                    } else {
                        productIds += cart.getProductId() + "|";
                        productIds2 += cart.getProductId() + "|";
                    }
                }

                // Strips the single trailing pipe. The pipe is quoted because it is a regex
                // metacharacter, and an empty cart leaves both strings empty.
                productIds2 = productIds2.replaceAll(Pattern.quote("|") + "$", "");
                productIds = productIds.replaceAll(Pattern.quote("|") + "$", "");
            }

            return getApiService().getCartValidation(productIds, productIds2, getDbHelper().getUserId());
        }  else if (indicator == INDICATOR_CALL_GET_PROMO) {
            return getApiService().searchProductEncoded("promo", getDbHelper().getUserId(), 1, 1, "", "", "");
        } else if (indicator == 88 || indicator == 89) {
            Call<JsonObject> wishlistCall = wishlistHelper.getCall(indicator);
            return wishlistCall != null ? wishlistCall : super.getCall(indicator);
        } else if (indicator == INDICATOR_CALL_GET_DATA_LINK_SELLING) {
            // With no pharmacy selected, the request carries a master flag of 0 and a null outlet
            // code.
            if (getDbHelper().getSelectedApotek() != null) {
                masterBaru = getDbHelper().getMasterBaru();
                outletCode = String.valueOf(getDbHelper().getOutletCode());
            } else {
                masterBaru = 0;
                outletCode = null;
            }

            return getApiService().getDataLinkSelling(productIds, outletCode, masterBaru);
        }
        return super.getCall(indicator);
    }

    /**
     * Handles each successful response by indicator; indicators with no branch here go to the base
     * class.
     */
    @Override
    public void doOnApiCallSuccess(final int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            // The keys minimum, potensi_cashback_value and potensi_cashback must be present,
            // because Gson's get returns null for a missing key and the chained call then throws.
            getDbHelper().setMinimumPayment(response.body().get("minimum").getAsDouble());
            cashbackValues = response.body().get("potensi_cashback_value").getAsDouble();
            Boolean potensiCashback = response.body().get("potensi_cashback").getAsBoolean();

            // The total is taken from the current adapter, before any product changes below are
            // applied.
            totalCart = adapter.calculateTotal(false);
            cashbackValue = (totalCart * cashbackValues) / 100;

            totalCashback.setText(AppUtils.getInstance().currencyFormat(cashbackValue));
            if (potensiCashback) {
                LayoutUtils.getInstance().setVisibility(layoutCashback, true);
            } else {
                LayoutUtils.getInstance().setVisibility(layoutCashback, false);
            }

            boolean needRefresh = false;
            // update product max qty, multiply qty and price if changed...
            if (response.body().has("product")) {
                // Each entry is keyed by product id. A missing max_qty or multiply_qty falls back
                // to the app defaults, and the row is updated and revalidated when either value
                // differs from the stored one.
                for (Map.Entry<String, JsonElement> entry : response.body().get("product").getAsJsonObject().entrySet()) {

                    Integer maxQty = AppUtils.MAXIMUM_BUY;
                    if (entry.getValue().getAsJsonObject().has("max_qty")) {
                        maxQty = entry.getValue().getAsJsonObject().get("max_qty").getAsInt();
                    }

                    Integer multiplyQty = AppUtils.STEP_BUY;
                    if (entry.getValue().getAsJsonObject().has("multiply_qty")) {
                        multiplyQty = entry.getValue().getAsJsonObject().get("multiply_qty").getAsInt();
                    }

                    // if max qty & multiply qty changed...
                    if (!maxQty.equals(getDbHelper().getProductMaxQtyInCart(entry.getKey()))
                            || !multiplyQty.equals(getDbHelper().getProductMultiplyQtyInCart(entry.getKey()))) {
                        getDbHelper().updateCartMaxMultipleQtyAndValidate(entry.getKey(), maxQty, multiplyQty);
                        needRefresh = true;
                    }

                    if (entry.getValue().getAsJsonObject().has("price")) {
                        // if price changed
                        double price = entry.getValue().getAsJsonObject().get("price").getAsDouble();
                        // Prices are compared exactly as doubles, so any difference from the
                        // stored price rewrites the row and triggers a refresh.
                        if (price != getDbHelper().getProductPriceInCart(entry.getKey())) {
                            getDbHelper().updateCartPrice(entry.getKey(), price);
                            needRefresh = true;
                        }
                    }
                }
            }

            // list bingkisan max qty...
            if (response.body().has("bingkisan")) {
                // Gift keys arrive without the BING_ prefix and are prefixed here to match the
                // cart rows; only the maximum quantity is checked for them.
                for (Map.Entry<String, JsonElement> entry : response.body().get("bingkisan").getAsJsonObject().entrySet()) {

                    Integer maxQty = AppUtils.MAXIMUM_BUY;
                    String key = "BING_" + entry.getKey();

                    if (entry.getValue().getAsJsonObject().has("max_qty")) {
                        maxQty = entry.getValue().getAsJsonObject().get("max_qty").getAsInt();
                    }

                    if (!maxQty.equals(getDbHelper().getProductMaxQtyInCart(key))) {
                        getDbHelper().updateCartMaxAndValidate(key, maxQty);
                        needRefresh = true;
                    }
                }
            }

            // if cart changed for some reason show it to user...
            List<String> cartMessageList = new ArrayList<>();
            // A refresh rebuilds the adapter from the updated database rows and queues a notice
            // that the cart changed.
            if (needRefresh) {
                adapter = new CartRecyclerAdapter2(this, getDbHelper().getCart2());
                recycler.setAdapter(adapter);
                adapter.calculateTotal(false);
                cartMessageList.add(getString(R.string.cart_changed_message));
            }

            // product tidak bisa paket...
            if (
                response.body().has("produktidakbisapaket")
                && response.body().get("produktidakbisapaket").getAsJsonObject().has("success")
                && response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")
                && response.body().get("produktidakbisapaket").getAsJsonObject().has("data")
                && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()
                && response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name")
                && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()
            ) {
                // Shown only when success is "1" and both data and data_name are non-empty; the
                // message uses data_name.
                cartMessageList.add(getString(R.string.cart_product_tidak_bisa_paket, response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString()));
            }

            // product out of stock...
            if (
                response.body().has("produkoos")
                && response.body().get("produkoos").getAsJsonObject().has("success")
                && response.body().get("produkoos").getAsJsonObject().get("success").getAsString().equals("1")
                && response.body().get("produkoos").getAsJsonObject().has("data")
                && !response.body().get("produkoos").getAsJsonObject().get("data").getAsString().isEmpty()
                && response.body().get("produkoos").getAsJsonObject().has("data_name")
                && !response.body().get("produkoos").getAsJsonObject().get("data_name").getAsString().isEmpty()
            ) {
                // data holds pipe-separated product ids, e.g. "12|34", and each one is removed
                // from the adapter by id.
                cartMessageList.add(getString(R.string.cart_product_out_stock, response.body().get("produkoos").getAsJsonObject().get("data_name").getAsString()));
                String[] productIdsOos = response.body().get("produkoos").getAsJsonObject().get("data").getAsString().split(Pattern.quote("|"));
                for (String productId : productIdsOos) {
                    adapter.remove(productId);
                }
            }

            // show cart message to user...
            String cartMessage = "";
            // A single message is shown as it is; several are each prefixed with "- " and joined
            // by newlines, e.g. "- A\n- B".
            if (cartMessageList.size() == 1) {
                cartMessage = cartMessageList.get(0);
            } else if (cartMessageList.size() > 1) {
                for (String message : cartMessageList) {
                    cartMessage += (cartMessage.isEmpty() ? "" : "\n") + "- " + message;
                }
            }
            if (!cartMessage.isEmpty()) {
                showBaseDialog(this, cartMessage, getString(R.string.ok), "", false, false);
            }

            getMinimumPaymentSuccess = true;

            // doktersiaga konsul...
            dokterSiagaKonsulActive = false;
            // The exclusion text is overwritten only when the response supplies a non-empty one,
            // so an earlier value is kept otherwise.
            dokterSiagaNeedFilePendukung = false;

            if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_konsul_active") && response.body().get("doktersiaga_konsul_active").getAsBoolean()) {
                dokterSiagaKonsulActive = true;
                if (cartResepBottomSheet != null) {
                    cartResepBottomSheet.setDokterSiagaKonsulActive(true);
                }

                StringBuilder productCannotDokterSiagaSb = new StringBuilder();
                if (DataUtils.getInstance().isValidString(response.body(), "doktersiaga_konsul_product_exclude")) {
                    productCannotDokterSiagaSb.append(response.body().get("doktersiaga_konsul_product_exclude").getAsString());
                }
                if (productCannotDokterSiagaSb.length() > 0) productCannotDokterSiaga = productCannotDokterSiagaSb.toString();

                // Becomes true only when the key is valid and its value is true.
                dokterSiagaNeedFilePendukung = !DataUtils.getInstance().isValid(response.body(), "doktersiaga_need_file_pendukung") || !response.body().get("doktersiaga_need_file_pendukung").getAsBoolean() ? false : true;
            }

            // Link-selling data is requested only after validation has been handled.
            initApiCall(INDICATOR_CALL_GET_DATA_LINK_SELLING);
        } else if (indicator == INDICATOR_CALL_GET_PROMO) {
            // When totalData is 0 or less, the method returns before the promo list is filled or
            // made visible.
            JsonObject promoObject = response.body().get("data").getAsJsonObject();
            if (promoObject.get("totalData").getAsInt() <= 0) {
                return;
            }

            Type promoListType = new TypeToken<List<Product>>() {}.getType();
            List<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(promoObject.get("output"), promoListType);

            recyclerPromo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerPromo.setHasFixedSize(false);
            recyclerPromo.setNestedScrollingEnabled(true);
            recyclerPromo.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));
            recyclerPromo.setVisibility(View.VISIBLE);
        } else if (indicator == 88) {
            wishlistHelper.doOnApiCallSuccess(indicator, response);
        } else if (indicator == 89) {
            // Removes the row stored in cartToBeRemoved once the wishlist request has succeeded.
            if (adapter != null) {
                adapter.remove(cartToBeRemoved);
            }
        } else if (indicator == INDICATOR_CALL_GET_DATA_LINK_SELLING) {
            // The section is shown only when the array has items, and the shared product list is
            // refilled in place for the adapter.
            JsonArray linkSellingObj = response.body().get("data").getAsJsonArray();
            if (linkSellingObj.size() > 0) {
                layoutLinkSelling.setVisibility(View.VISIBLE);
            } else {
                layoutLinkSelling.setVisibility(View.GONE);
            }

            Type listType = new TypeToken<Collection<Product>>() {}.getType();
            List<Product> arrayList = AppUtils.getInstance().gsonFormatter().fromJson(linkSellingObj, listType);
            linkSellingProducts.clear();
            linkSellingProducts.addAll(arrayList);
            linkSellingAdapter.notifyDataSetChanged();
        } else{
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * A failed promo request is ignored without a message; every other failure uses the base
     * handling.
     */
    @Override
    public void doOnApiCallFail(int indicator, String message) {
        if (indicator == INDICATOR_CALL_GET_PROMO) {
            return; // do not show api fail on get promo...
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * The View parameter is not read, so code can call this with null, as the empty-cart dialog
     * does.
     */
    public void actionCartGoToHome(View view) {
        startActivity(new Intent(act(), MenuActivity.class));
    }

    public void actionLanjutBayar(View view) {
        inputFieldAction();
    }

    /**
     * Deletes every row the adapter marked by swiping. Each marked id removes only the first
     * matching database row, which is also dropped from the local list, so duplicate ids match
     * successive rows. Afterwards the adapter's pending state is cleared.
     */
    private void forceRemovePendingCart() {
        List<Cart> cart2 = getDbHelper().getCart2();
        if (adapter.cartsPendingRemoval.size() > 0) {
            Cart cartDb;
            for (Cart cartRemove : adapter.cartsPendingRemoval) {
                for (Iterator<Cart> it = cart2.iterator(); it.hasNext();) {
                    cartDb = it.next();
                    if (cartDb.getProductId().equals(cartRemove.getProductId())) {
                        getDbHelper().removeCart2(cartDb);
                        it.remove();
                        break;
                    }
                }
            }
        }
        adapter.clearAllHandledRemoval();
    }

    /**
     * Uses the stored position to look up the row in a fresh getCart2 list, so that index must
     * still be within that list.
     */
    private void saveCartToWishlist() {
        if (isFinishing() || cartToBeRemoved == null) {
            return;
        }

        Cart cart = getDbHelper().getCart2().get(cartToBeRemoved);
        // Gift ids are skipped, because the id is parsed as an integer below and a non-numeric id
        // would throw NumberFormatException.
        if (cart == null || cart.getProductId().startsWith("BING_")) {
            return;
        }

        wishlistHelper.setProductIdToBeSaved(Integer.parseInt(cart.getProductId()));
        wishlistHelper.openWishlistBottomsheet();
    }

    /**
     * Deletes swiped rows before leaving, so they do not reappear the next time the cart opens.
     */
    @Override
    public void onBackPressed() {
        forceRemovePendingCart();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Handles results from the consultation, the prescription image flows and the wishlist, and
     * always rebuilds the adapter first so the list matches the database.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_DOKTERSIAGA_KONSUL) {
            // Result code 1996 removes the prescription rows; 1995 also removes them and turns
            // consultation off for this screen and its bottom sheet.
            if (resultCode == 1996){
                removeProductWithResep();
            } else if (resultCode == 1995){
                removeProductWithResep();
                dokterSiagaKonsulActive = false;
                if (cartResepBottomSheet != null) {
                    cartResepBottomSheet.setDokterSiagaKonsulActive(false);
                }
            }
        }

        adapter = new CartRecyclerAdapter2(this, getDbHelper().getCart2());
        adapter.calculateTotal(false);
        recycler.setAdapter(adapter);

        // For image, camera and permission-setting results, the prescription sheet is dismissed
        // before the result goes to resepHelper.
        if (requestCode == ResepHelper.INDICATOR_INTENT_PICK_IMAGE
            || requestCode == ResepHelper.INDICATOR_INTENT_CAMERA
            || requestCode == ResepHelper.INDICATOR_INTENT_DISPLAY_IMAGE
            || requestCode == ResepHelper.PERMISSION_CAMERA_SETTING
        ) {
            if (cartResepBottomSheet != null) {
                cartResepBottomSheet.dismiss();
            }
            resepHelper.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 87) {
            wishlistHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checkout gate, run in this order: delete swiped rows, stop on an empty cart, on the first
     * row whose quantity exceeds its stock, or on a zero-quantity row, then branch on prescription
     * rows.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        forceRemovePendingCart();

        final List<Cart> cart2 = getDbHelper().getCart2();
        if (cart2.size() == 0) {
            // An empty cart offers search (positive button) or the home menu (negative button)
            // instead of checkout.
            Dialog dialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.cart_empty))
                .setPositiveButton(getResources().getString(R.string.cart_empty_to_search), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProductSearchActivity.Factory.launch(act());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cart_empty_to_category), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionCartGoToHome(null);
                    }
                }).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return;
        } else {
            for (Cart cart : cart2) {
                // Stops at the first row whose quantity exceeds its stock and names that product
                // in the dialog.
                if (cart.getQuantity() > cart.getStock()){
                    Dialog dialog = new AlertDialog.Builder(act())
                            .setMessage("Stok tidak cukup untuk produk " + cart.getProductName() + ". Silahkan untuk mengurangi jumlah pesanan. Stok yang tersedia : " + cart.getStock())
                            .setPositiveButton("Tutup", null).create();
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    return;
                }
            }


        }

        cartsNeedResep = new ArrayList<>();
        for (Cart cart : cart2) {
            if (cart.getResep()) cartsNeedResep.add(cart);

            // When a zero-quantity row stops the loop, cartsNeedResep holds only the rows checked
            // before it.
            if (cart.getQuantity() == 0) {
                Dialog dialog = new AlertDialog.Builder(act())
                    .setMessage("Jumlah produk " + cart.getProductName() + " masih 0, mohon untuk ditambahkan dulu ya kak ")
                    .setPositiveButton("TUTUP", null).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                return;
            }
        }

        // lanjut bayar (if no item is resep and no minimal payment)
        if (cartsNeedResep.size() != 0) {
            // With prescription rows present, the minimum-payment check runs here, before the
            // bottom sheet appears.
            if (adapter.calculateTotal(false) < getDbHelper().getMinimumPayment()) {
                Dialog dialog = new AlertDialog.Builder(act())
                    .setMessage(getString(R.string.cart_bayar_kurang).replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                    .setPositiveButton(getResources().getString(R.string.cart_bayar_kurang_button), null).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                return;
            }
            // Built again on every attempt, so it carries the current list and consult flag.
            cartResepBottomSheet2 = new CartResepBottomSheet2().setActivity(this).setCarts(cartsNeedResep).setDokterSiagaKonsulActive(dokterSiagaKonsulActive);
            cartResepBottomSheet2.show(getSupportFragmentManager());
        } else {
            doInitCheckout();
        }
    }

    /**
     * Starts checkout after checking that validation has succeeded and the total reaches the
     * minimum payment.
     */
    private void doInitCheckout() {
        // Without a successful validation, the screen is finished and restarted with its own
        // intent, so onCreate runs validation again.
        if (!getMinimumPaymentSuccess) {
            final Intent intent = getIntent();
            finish();
            startActivity(intent);
            return;
        }
        // For example, a total of 40000 against a minimum of 50000 shows the dialog with [price]
        // replaced by the formatted 50000.
        if (adapter.calculateTotal(false) < getDbHelper().getMinimumPayment()) {
            Dialog dialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.cart_bayar_kurang).replace("[price]", AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                .setPositiveButton(getResources().getString(R.string.cart_bayar_kurang_button), null).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return;
        }

        final CheckoutCarts checkoutCarts = new CheckoutCarts();
        checkoutCarts.setCartList(getDbHelper().getCart2());

        // if not logged in, then redirect to checkout init
        if (getDbHelper().getLoggedinAccount() == null) {
            // Guests go to CheckoutInitActivity for a result; logged-in users are sent to a
            // checkout screen directly.
            Intent checkoutIntent = new Intent(act(), CheckoutInitActivity.class);
            checkoutIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
            startActivityForResult(checkoutIntent, INDICATOR_INTENT_CHECKOUT_INIT);
        } else {
            // checkout menggunakan api baru...
            if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
                // Only a NEW_CHECKOUT config value of exactly "1" picks the one-page checkout; a
                // missing value defaults to "" and leads to the address screen.
                Intent checkoutIntent = new Intent(act(), CheckoutOnePageActivity2.class);
                checkoutIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                startActivity(checkoutIntent);
            }
            // checkout oldschool...
            else{
                Intent checkoutIntent = new Intent(act(), CheckoutAddressActivity.class);
                checkoutIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                startActivity(checkoutIntent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search_and_help_help) {
            startActivity(new Intent(act(), CartNoteActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * All permission callbacks are forwarded to resepHelper, and only once onCreate has created
     * it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (resepHelper != null) {
            resepHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (resepHelper != null) {
            resepHelper.onPermissionsGranted(requestCode, list);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (resepHelper != null) {
            resepHelper.onPermissionsDenied(requestCode, list);
        }
    }

    @Override
    public void onShowPermissionRationale() {
        if (resepHelper != null) {
            resepHelper.onShowPermissionRationale();
        }
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        if (resepHelper != null) {
            resepHelper.onShowPermissionPermanentDeny();
        }
    }

    /**
     * Removes each row collected in cartsNeedResep through the adapter, by id, and tells the user.
     * LANJUT runs the checkout gate again, which rebuilds the prescription list from the remaining
     * rows.
     */
    public void removeProductWithResep() {

        if(cartsNeedResep == null || cartsNeedResep.size() == 0){
            return;
        }

        for (Cart cart : cartsNeedResep){
            adapter.remove(cart.getProductId());
        }

        new MessageHelper(this)
                .setMessage("Produk yang membutuhkan resep telah dihilangkan dari keranjang")
                .setCancelButton("Keranjang")
                .setOkButton  ("LANJUT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputFieldAction();
                    }
                })
                .show();

    }

    /**
     * Sends the stored comma-joined productIds from onCreate again; that list is not rebuilt here.
     */
    private void updateLinkSelling() {
        initApiCall(INDICATOR_CALL_GET_DATA_LINK_SELLING);
    }

    /**
     * Writes quantities back through the getCart and updateCartQuantity pair; updateCartQuantity2
     * does the same for the getCart2 rows.
     */
    public void updateCartQuantity() {
        getDbHelper().updateCartQuantity(getDbHelper().getCart());
    }

    public void updateCartQuantity2() {
        getDbHelper().updateCartQuantity2(getDbHelper().getCart2());
    }

    /**
     * Opens the consultation screen with the cart read through getCart, plus the exclusion text
     * and the supporting-file flag when they are set. The result returns to onActivityResult under
     * INDICATOR_INTENT_DOKTERSIAGA_KONSUL.
     */
    public void toDokterSiagaKonsul() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("BUKA_FORM", params);

        CheckoutCarts checkoutCarts = new CheckoutCarts();
        checkoutCarts.setCartList(getDbHelper().getCart());
        Intent next = new Intent(this, KonsulActivity.class);
        next.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
        if (productCannotDokterSiaga != null && !productCannotDokterSiaga.isEmpty()) {
            next.putExtra("INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA", productCannotDokterSiaga);
        }
        if (dokterSiagaNeedFilePendukung) {
            next.putExtra("INDICATOR_EXTRA_NEED_PENDUKUNG", true);
        }
        startActivityForResult(next, INDICATOR_INTENT_DOKTERSIAGA_KONSUL);
    }
}
