/*
 * Typed reads and writes over the app's SQLite tables, all through one SQLiteHelper shared by
 * every instance. db() fetches the writable database, query() binds each argument as text, and
 * every read closes its cursor with try-with-resources. Single-row tables such as account and
 * minimum_payment are replaced by delete then insert, and keyed tables use CONFLICT_REPLACE. The
 * cart uses update-then-insert on product_id. Helpers such as cartColumn and pilihApotek move to
 * the first row and let callers test isAfterLast for an empty result.
 */
package com.alnolin.android.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.alkes.Alkes2;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.home.beranda.HighlightProduct;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local data over the tables of SQLiteHelper: the logged-in account, config params,
 * the cart, the chosen apotek, payment and shipping methods, notification counts, search history
 * and the other small caches the screens keep between launches.
 */
public class SQLiteDatabaseHelper {

    /**
     * Config name under which addProductSeenId keeps its comma-separated list.
     */
    private static final String CONFIG_PRODUCT_SEEN_ID = "product_seen_id";
    private static final String CONFIG_USER_HAS_GOOD_SURVEY_DONE = "user_has_good_survey_done";

    /** One open helper, and so one connection pool, for the application's database file. */
    private static SQLiteHelper shared;
    /**
     * The context the shared helper was built with; it is compared by identity, so the helper is
     * rebuilt only when a different context object arrives.
     */
    private static Context sharedContext;

    /**
     * Taken once in the constructor; a later change of shared does not change it.
     */
    private final SQLiteHelper helper;

    public SQLiteDatabaseHelper(Context context) {
        // The application context is the same object for every activity, so the helper is normally
        // built once per process. The given context is used only when getApplicationContext
        // returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The class lock makes the check and the replacement of shared and sharedContext one step
        // when instances are created from several threads.
        synchronized (SQLiteDatabaseHelper.class) {
            if (sharedContext != app) {
                if (shared != null) {
                    shared.close();
                }
                shared = new SQLiteHelper(app);
                sharedContext = app;
            }
            this.helper = shared;
        }
    }

    /**
     * SQLiteOpenHelper opens or creates the file on first use and returns the same cached database
     * afterwards, so fetching it for each statement is cheap.
     */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Each argument becomes its String.valueOf text, so an Integer 5 is bound as "5" and a null as
     * the text "null", not SQL NULL. SQLite applies a column's numeric affinity to the comparison,
     * so "5" still matches an integer 5.
     */
    private Cursor query(String sql, Object... args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return db().rawQuery(sql, strings);
    }

    /* ---------- Account ---------- */

    /**
     * The one stored account, or null when nobody is logged in. Address fields are not stored.
     */
    public Account getLoggedinAccount() {
        // Columns are read by index, so this SELECT order defines the positions: for example,
        // index 6 is prefix and 10 is birth_date.
        try (Cursor c = query("SELECT user_id, username, password, name, last_name, gender, prefix, mobile_phone, "
                + "mobile_phone_verified, referral_code, birth_date FROM account LIMIT 1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            // setLogin stores the verified flag as 0 or 1, so only 1 reads back as verified.
            Account account = new Account(c.getInt(0), c.getString(1), c.getString(2), null, null, null, null, null, null,
                    null, 0, 0, c.getString(6), c.getString(3), c.getString(4), c.getString(5), null,
                    c.getString(7), c.getInt(8) == 1, c.getString(10), c.getString(9), null, null);
            // The server's "id" (Account.ID) is the same user id; callers read it through getID().
            account.setID(c.getInt(0));
            return account;
        }
    }

    /**
     * The logged-in user's id as text, or null for a guest.
     */
    public String getUserId() {
        // Also tags rows in insertSelectedApotek, insertOhdStatus and updateOhdStatus, and serves
        // as getChatMid.
        try (Cursor c = query("SELECT user_id FROM account LIMIT 1")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Replaces any stored account, so at most one account is logged in.
     */
    public void setLogin(Account account) {
        ContentValues v = new ContentValues();
        v.put("user_id", account.getUserId());
        v.put("username", account.getUsername());
        v.put("password", account.getPassword());
        v.put("name", account.getName());
        v.put("last_name", account.getLastName());
        v.put("gender", account.getGender());
        v.put("prefix", account.getPrefix());
        v.put("mobile_phone", account.getMobilePhone());
        v.put("mobile_phone_verified", Boolean.TRUE.equals(account.getMobilePhoneVerified()));
        v.put("referral_code", account.getReferralCode());
        v.put("birth_date", account.getBirthDate());
        SQLiteDatabase db = db();
        // Delete and insert share one transaction. If the insert throws, endTransaction runs
        // without setTransactionSuccessful and rolls the delete back, so the old account survives.
        db.beginTransaction();
        try {
            db.delete("account", null, null);
            db.insertOrThrow("account", null, v);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void removeLogin(Context context) {
        db().delete("account", null, null);
    }

    /**
     * Matches on user_id, so nothing changes when the id differs from the stored account or nobody
     * is logged in.
     */
    public void setPasswordAccount(Integer userId, String password) {
        ContentValues v = new ContentValues();
        v.put("password", password);
        db().update("account", v, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * The column name is quoted because KEY is an SQLite keyword.
     */
    public String getApiKey() {
        try (Cursor c = query("SELECT `key` FROM api LIMIT 1")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * The chat visitor id is the logged-in user's id (null for a guest).
     */
    public String getChatMid() {
        return getUserId();
    }

    /* ---------- Config params ---------- */

    public void setConfigParam(String name, String value) {
        // The name goes into both _id and name. Under CONFLICT_REPLACE, a row that clashes on a
        // unique column is deleted and this one inserted, instead of the insert failing.
        ContentValues v = new ContentValues();
        v.put("_id", name);
        v.put("name", name);
        v.put("value", value);
        db().insertWithOnConflict("config", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * A whole number is stored without a fraction ("5000", not "5000.0"), so readers can parse it
     * as an int.
     */
    public void setConfigParam(String name, Double value) {
        // Example: 5000.0 equals its rint, so it is stored as "5000"; 12.5 is stored as "12.5".
        // Null is stored as SQL NULL, which getConfigParam returns as null, just like a name never
        // set.
        setConfigParam(name, value == null ? null
                : value == Math.rint(value) ? String.valueOf(value.longValue()) : String.valueOf(value));
    }

    /**
     * Null when the name was never set.
     */
    public String getConfigParam(String name) {
        try (Cursor c = query("SELECT value FROM config WHERE name = ?", name)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * A stored NULL value also yields the default.
     */
    public String getConfigParam(String name, String defaultValue) {
        String value = getConfigParam(name);
        return value != null ? value : defaultValue;
    }

    public void removeConfigParam(String name) {
        db().delete("config", "name = ?", new String[]{name});
    }

    public void setUserHasGoodSurveyDone() {
        setConfigParam(CONFIG_USER_HAS_GOOD_SURVEY_DONE, "1");
    }

    /**
     * The old minimum is deleted before the new one is inserted, so the table holds at most the
     * latest row.
     */
    public void setMinimumPayment(Double minimum) {
        ContentValues v = new ContentValues();
        v.put("minimum", minimum);
        SQLiteDatabase db = db();
        db.delete("minimum_payment", null, null);
        db.insert("minimum_payment", null, v);
    }

    /**
     * 0 until a minimum has been stored.
     */
    public Double getMinimumPayment() {
        try (Cursor c = query("SELECT minimum FROM minimum_payment LIMIT 1")) {
            return c.moveToFirst() ? c.getDouble(0) : 0d;
        }
    }

    /* ---------- Cart ---------- */

    private static final String CART_COLUMNS = "product_id, image, image_v2, name, price, old_price, product_type_id, "
            + "max_qty, multiply_qty, resep, is_prekursor, tag, quantity, satuan, packet, stock, subtitution_count, "
            + "plu, is_validate_ocr, type_selling, product_id_similar";

    /**
     * Indices 0 to 20 follow CART_COLUMNS, and NULL old_price, max_qty and multiply_qty become
     * null. The subtotal is computed here as quantity times price, not stored: quantity 3 at price
     * 12500 gives 37500. Rows come ordered by _id.
     */
    private List<Cart> readCarts(String where, Object... args) {
        List<Cart> carts = new ArrayList<>();
        // where must be empty or start with a space (" WHERE ..."), because it is joined straight
        // after "cart".
        try (Cursor c = query("SELECT " + CART_COLUMNS + " FROM cart" + where + " ORDER BY _id", args)) {
            while (c.moveToNext()) {
                double quantity = c.getDouble(12);
                carts.add(new Cart(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getDouble(4),
                        c.isNull(5) ? null : c.getDouble(5), c.getInt(6), c.isNull(7) ? null : c.getInt(7),
                        c.isNull(8) ? null : c.getInt(8), c.getInt(9) == 1, c.getInt(10) == 1, c.getString(11),
                        quantity, quantity * c.getDouble(4), c.getString(13), c.getInt(14) == 1, c.getInt(15),
                        c.getInt(16), c.getString(17), c.getString(18), c.getString(19), c.getString(20)));
            }
        }
        return carts;
    }

    public List<Cart> getCart() {
        return readCarts("");
    }

    /**
     * The cart rows whose product id is in the comma-separated list.
     */
    public List<Cart> getCartResep(String productIds) {
        // Example: "12, 34" splits into "12" and " 34", which are trimmed to "12" and "34", with
        // placeholders "?, ?". Each id is bound rather than pasted into the SQL.
        String[] ids = productIds.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim();
            marks.append(i == 0 ? "?" : ", ?");
        }
        // The cast hands the array over as the varargs array itself, not as a single Object
        // argument.
        return readCarts(" WHERE product_id IN (" + marks + ")", (Object[]) ids);
    }

    /**
     * The cart rows that need a prescription.
     */
    public List<Cart> getProductListResep() {
        return readCarts(" WHERE resep = 1");
    }

    /**
     * Leaves the cursor on the first row. When the product is absent the result is empty,
     * isAfterLast is true, and callers return their default.
     */
    private Cursor cartColumn(String column, String productId) {
        Cursor c = query("SELECT " + column + " FROM cart WHERE product_id = ?", productId);
        c.moveToFirst();
        return c;
    }

    /**
     * 0 when the product is not in the cart.
     */
    public int getProductQuantityInCart(String productId) {
        try (Cursor c = cartColumn("quantity", productId)) {
            // Quantities are stored from a double; the cast drops any fraction, so 2.5 reads as 2.
            return c.isAfterLast() ? 0 : (int) c.getDouble(0);
        }
    }

    public Integer getProductMaxQtyInCart(String productId) {
        try (Cursor c = cartColumn("max_qty", productId)) {
            // A NULL max_qty and a missing row both give null, not 0.
            return c.isAfterLast() || c.isNull(0) ? null : c.getInt(0);
        }
    }

    public Integer getProductMultiplyQtyInCart(String productId) {
        try (Cursor c = cartColumn("multiply_qty", productId)) {
            return c.isAfterLast() || c.isNull(0) ? null : c.getInt(0);
        }
    }

    public double getProductPriceInCart(String productId) {
        try (Cursor c = cartColumn("price", productId)) {
            return c.isAfterLast() ? 0 : c.getDouble(0);
        }
    }

    /**
     * Writes the cart row of the product, inserting it when absent. With isAddQuantity the cart's
     * quantity is added to what is stored (a step); otherwise it replaces it (a new total).
     */
    public void upsertCart(Context context, Cart cart, boolean isAddQuantity) {
        // Example: stored 4 and cart quantity 2 give 6 with isAddQuantity, and 2 without it.
        double quantity = cart.getQuantity();
        if (isAddQuantity) {
            quantity += getProductQuantityInCart(cart.getProductId());
        }
        ContentValues v = new ContentValues();
        v.put("product_id", cart.getProductId());
        v.put("image", cart.getImage());
        v.put("image_v2", cart.getImageV2());
        v.put("name", cart.getProductName());
        v.put("price", cart.getProductPrice());
        v.put("old_price", cart.getProductPriceOld());
        v.put("product_type_id", cart.getProductTypeId());
        v.put("max_qty", cart.getProductMaxQty());
        v.put("multiply_qty", cart.getProductMultiplyQty());
        // Nullable Booleans are stored as 0 or 1; a null flag becomes 0, which readCarts reads
        // back as false.
        v.put("resep", Boolean.TRUE.equals(cart.getResep()));
        v.put("is_prekursor", Boolean.TRUE.equals(cart.getIsPrekursor()));
        v.put("tag", cart.getTag());
        v.put("quantity", quantity);
        v.put("satuan", cart.getSatuan());
        v.put("packet", Boolean.TRUE.equals(cart.getPacket()));
        v.put("stock", cart.getStock());
        v.put("subtitution_count", cart.getSubtitutionCount());
        v.put("plu", cart.getPlu());
        v.put("is_validate_ocr", cart.getIsValidateOcr());
        v.put("type_selling", cart.getTypeSelling());
        v.put("product_id_similar", cart.getProductSimilarId());
        // update returns the count of rows changed; 0 means no row has this product_id yet, so the
        // same values are inserted. Every column is rewritten, not only quantity.
        if (db().update("cart", v, "product_id = ?", new String[]{cart.getProductId()}) == 0) {
            db().insert("cart", null, v);
        }
    }

    private void setCartQuantity(String productId, double quantity) {
        if (quantity <= 0) {
            deleteCartRow(productId);
            return;
        }
        ContentValues v = new ContentValues();
        v.put("quantity", quantity);
        db().update("cart", v, "product_id = ?", new String[]{productId});
    }

    /**
     * Takes one step (the product's multiply quantity) off the stored quantity; the row goes at 0.
     */
    public void subtractCart(Cart cart) {
        // Example: stored 6 with multiply quantity 2 leaves 4; stored 1 with step 2 gives -1,
        // which setCartQuantity turns into removing the row.
        setCartQuantity(cart.getProductId(),
                getProductQuantityInCart(cart.getProductId()) - cart.getProductMultiplyQty());
    }

    private void deleteCartRow(String productId) {
        db().delete("cart", "product_id = ?", new String[]{productId});
    }

    public void removeCart(Cart cart) {
        deleteCartRow(cart.getProductId());
    }

    /**
     * Converts the int id to the text key that the other cart methods match on.
     */
    public void deleteCart(int productId) {
        deleteCartRow(String.valueOf(productId));
    }

    public void clearCart() {
        db().delete("cart", null, null);
    }

    /**
     * Stores the new limits and brings the quantity within them: at most maxQty, rounded down to a
     * whole number of multiplyQty (max 5, multiply 2 and quantity 7 give 4).
     */
    public void updateCartMaxMultipleQtyAndValidate(String productId, Integer maxQty, Integer multiplyQty) {
        // The limits are written first, so they are stored even when the quantity already fits.
        ContentValues v = new ContentValues();
        v.put("max_qty", maxQty);
        v.put("multiply_qty", multiplyQty);
        db().update("cart", v, "product_id = ?", new String[]{productId});
        // Trace of the documented example: min(7, 5) = 5, then 2 * floor(5 / 2) = 4. A multiply
        // quantity that is null, 0 or 1 skips the rounding.
        double quantity = Math.min(getProductQuantityInCart(productId), maxQty);
        if (multiplyQty != null && multiplyQty > 1) {
            quantity = multiplyQty * Math.floor(quantity / multiplyQty);
        }
        // Writes only on a change. A result of 0, such as max 1 with multiply 2, removes the row
        // through setCartQuantity.
        if (quantity != getProductQuantityInCart(productId)) {
            setCartQuantity(productId, quantity);
        }
    }

    /**
     * Caps the quantity without rounding to a multiple: stored 8 with max 5 becomes 5, and a max
     * of 0 removes the row.
     */
    public void updateCartMaxAndValidate(String productId, Integer maxQty) {
        ContentValues v = new ContentValues();
        v.put("max_qty", maxQty);
        db().update("cart", v, "product_id = ?", new String[]{productId});
        if (getProductQuantityInCart(productId) > maxQty) {
            setCartQuantity(productId, maxQty);
        }
    }

    public void updateCartPrice(String productId, double price) {
        ContentValues v = new ContentValues();
        v.put("price", price);
        db().update("cart", v, "product_id = ?", new String[]{productId});
    }

    /**
     * Writes directly without setCartQuantity, so a quantity of 0 here keeps the row with 0
     * stored.
     */
    public void updateQtytoStock(String productId, int quantity) {
        ContentValues v = new ContentValues();
        v.put("quantity", quantity);
        db().update("cart", v, "product_id = ?", new String[]{productId});
    }

    public void updateProductLinkSelling(Integer productId, String typeSelling, String productIdSimilar) {
        ContentValues v = new ContentValues();
        v.put("type_selling", typeSelling);
        v.put("product_id_similar", productIdSimilar);
        db().update("cart", v, "product_id = ?", new String[]{String.valueOf(productId)});
    }

    /* ---------- Apotek ---------- */

    public void insertPilihApotek(int apotekId, String apotekName, String outletCode, int masterBaru,
                                  String listOutlet, double jarakApotek, int isCurrentLoc, String addressString) {
        ContentValues v = new ContentValues();
        v.put("apotek_id", apotekId);
        v.put("apotek_name", apotekName);
        v.put("kode_outlet", outletCode);
        v.put("master_baru", masterBaru);
        v.put("list_outlet", listOutlet);
        v.put("jarak_apotek", jarakApotek);
        v.put("is_current_loc", isCurrentLoc);
        v.put("address_string", addressString);
        db().insertWithOnConflict("pilih_apotek", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deletePilihApotek() {
        db().delete("pilih_apotek", null, null);
    }

    /**
     * Every getter below reads one column of the row with the lowest id. On an empty table the
     * cursor is after last, and each getter returns its default, 0 or null.
     */
    private Cursor pilihApotek(String column) {
        Cursor c = query("SELECT " + column + " FROM pilih_apotek ORDER BY id LIMIT 1");
        c.moveToFirst();
        return c;
    }

    /**
     * 0 when no apotek is chosen.
     */
    public Integer getApotekId() {
        try (Cursor c = pilihApotek("apotek_id")) {
            return c.isAfterLast() ? 0 : c.getInt(0);
        }
    }

    /**
     * Null when no apotek is chosen.
     */
    public String getApotekName() {
        try (Cursor c = pilihApotek("apotek_name")) {
            return c.isAfterLast() ? null : c.getString(0);
        }
    }

    public int getOutletCode() {
        // kode_outlet is stored from a String but read with getInt, so SQLite converts it; for
        // example, "123" reads as 123.
        try (Cursor c = pilihApotek("kode_outlet")) {
            return c.isAfterLast() ? 0 : c.getInt(0);
        }
    }

    public int getMasterBaru() {
        try (Cursor c = pilihApotek("master_baru")) {
            return c.isAfterLast() ? 0 : c.getInt(0);
        }
    }

    public String getOutletList() {
        try (Cursor c = pilihApotek("list_outlet")) {
            return c.isAfterLast() ? null : c.getString(0);
        }
    }

    public double getJarakApotek() {
        try (Cursor c = pilihApotek("jarak_apotek")) {
            return c.isAfterLast() ? 0 : c.getDouble(0);
        }
    }

    public void insertApotek(int apotekId, String apotekName, String outletCode, double jarakApotek) {
        ContentValues v = new ContentValues();
        v.put("apotek_id", apotekId);
        v.put("apotek_name", apotekName);
        v.put("kode_outlet", outletCode);
        v.put("jarak_apotek", jarakApotek);
        // A plain insert: rows accumulate until deleteApotek clears the table.
        db().insert("apotek", null, v);
    }

    public void deleteApotek() {
        db().delete("apotek", null, null);
    }

    /**
     * The outlet picked for the current cart check, kept under the logged-in user's id.
     */
    public void insertSelectedApotek(int outletId, String outletName, String outletCode) {
        ContentValues v = new ContentValues();
        // getUserId is null for a guest, and the row then carries a NULL user_id.
        v.put("user_id", getUserId());
        v.put("outlet_id", outletId);
        v.put("outlet_name", outletName);
        v.put("outlet_code", outletCode);
        db().insertWithOnConflict("selected_apotek", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteSelectedApotek() {
        db().delete("selected_apotek", null, null);
    }

    private Cursor selectedApotek(String column) {
        Cursor c = query("SELECT " + column + " FROM selected_apotek LIMIT 1");
        c.moveToFirst();
        return c;
    }

    public int getSelectedApotekId() {
        try (Cursor c = selectedApotek("outlet_id")) {
            return c.isAfterLast() ? 0 : c.getInt(0);
        }
    }

    public String getSelectedApotekName() {
        try (Cursor c = selectedApotek("outlet_name")) {
            return c.isAfterLast() ? null : c.getString(0);
        }
    }

    public String getSelectedApotekCode() {
        try (Cursor c = selectedApotek("outlet_code")) {
            return c.isAfterLast() ? null : c.getString(0);
        }
    }

    /* ---------- Payment and shipping methods ---------- */

    /**
     * Replaces the stored payment methods.
     */
    public void insertPaymentMethod(List<PaymentMethod> paymentMethods) {
        SQLiteDatabase db = db();
        db.delete("payment_method", null, null);
        for (PaymentMethod p : paymentMethods) {
            ContentValues v = new ContentValues();
            v.put("payment_id", p.getID());
            v.put("metode", p.getMetode());
            v.put("active", p.isActive());
            v.put("name", p.getName());
            v.put("url_logo", p.getUrlLogo());
            v.put("category", p.getCategory());
            v.put("additional_note", p.getAdditionalNote());
            v.put("sort", p.getSort());
            v.put("shipping_status", p.getShippingStatus());
            // Joined with commas here and split on commas by readPaymentMethods; a null list is
            // stored as NULL and reads back as null.
            v.put("shipping_list", p.getShippingList() == null ? null : String.join(",", p.getShippingList()));
            db.insertWithOnConflict("payment_method", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private ArrayList<PaymentMethod> readPaymentMethods(String where, Object... args) {
        ArrayList<PaymentMethod> list = new ArrayList<>();
        try (Cursor c = query("SELECT payment_id, metode, active, name, url_logo, category, additional_note, sort, "
                + "shipping_status, shipping_list FROM payment_method" + where + " ORDER BY sort, _id", args)) {
            while (c.moveToNext()) {
                PaymentMethod p = new PaymentMethod();
                p.setID(c.getInt(0));
                p.setMetode(c.getString(1));
                p.setActive(c.getInt(2) == 1);
                p.setName(c.getString(3));
                p.setUrlLogo(c.getString(4));
                p.setCategory(c.getString(5));
                p.setAdditionalNote(c.getString(6));
                p.setSort(c.isNull(7) ? null : c.getInt(7));
                p.setShippingStatus(c.getString(8));
                p.setShippingList(c.isNull(9) ? null : c.getString(9).split(","));
                list.add(p);
            }
        }
        return list;
    }

    public List<PaymentMethod> getPaymentMethodList() {
        return readPaymentMethods("");
    }

    /**
     * Only the methods named.
     */
    public List<PaymentMethod> getPaymentMethodList(String metode) {
        return readPaymentMethods(" WHERE metode = ?", metode);
    }

    public List<PaymentMethod> getPaymentMethodListKonsultasi(String metode, String metode2) {
        // Both names are bound, so the result holds every method that matches either one, in sort
        // order.
        return readPaymentMethods(" WHERE metode IN (?, ?)", metode, metode2);
    }

    /**
     * Null when no stored method has that metode.
     */
    public PaymentMethod getPaymentMethod(String metode) {
        List<PaymentMethod> list = getPaymentMethodList(metode);
        // When several rows share the metode, the first by sort order is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Replaces the stored shipping methods.
     */
    public void insertShippingMethod(List<ShippingMethod> shippingMethods) {
        SQLiteDatabase db = db();
        db.delete("shipping_method", null, null);
        for (ShippingMethod s : shippingMethods) {
            ContentValues v = new ContentValues();
            v.put("shipping_id", s.getID());
            v.put("metode", s.getMetode());
            v.put("active", s.isActive());
            v.put("name", s.getName());
            v.put("url_logo", s.getUrlLogo());
            v.put("sort", s.getSort());
            db.insertWithOnConflict("shipping_method", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<ShippingMethod> getShippingMethodList() {
        List<ShippingMethod> list = new ArrayList<>();
        try (Cursor c = query("SELECT shipping_id, metode, active, name, url_logo, sort FROM shipping_method ORDER BY sort, _id")) {
            while (c.moveToNext()) {
                ShippingMethod s = new ShippingMethod();
                s.setID(c.getInt(0));
                s.setMetode(c.getString(1));
                s.setActive(ShippingMethod.SHIPPING_ACTIVE_LEVEL_MASTER, c.getInt(2) == 1);
                s.setName(c.getString(3));
                s.setUrlLogo(c.getString(4));
                s.setSort(c.isNull(5) ? null : c.getInt(5));
                list.add(s);
            }
        }
        return list;
    }

    /* ---------- OHD status ---------- */

    public void insertOhdStatus(String metode, boolean isActive) {
        ContentValues v = new ContentValues();
        // Tagged with the current user id, null for a guest; updateOhdStatus re-tags the rows
        // after a login.
        v.put("user_id", getUserId());
        v.put("metode", metode);
        v.put("is_active", isActive);
        db().insert("ohd_status", null, v);
    }

    public void deleteOhdStatus() {
        db().delete("ohd_status", null, null);
    }

    /**
     * Ties the stored rows to the account now logged in.
     */
    public void updateOhdStatus() {
        ContentValues v = new ContentValues();
        v.put("user_id", getUserId());
        // There is no where clause, so every row, whoever stored it, gets the current id.
        db().update("ohd_status", v, null, null);
    }

    /* ---------- Notification counts ---------- */

    public void setNotif(String type, Integer total) {
        ContentValues v = new ContentValues();
        v.put("type", type);
        v.put("total", total);
        db().insertWithOnConflict("notif", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private Integer getNotif(String type) {
        try (Cursor c = query("SELECT total FROM notif WHERE type = ?", type)) {
            // A type never stored reads as 0, so callers cannot tell a missing count from a zero
            // count.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public Integer getNotifAll() {
        return getNotif("notif_all");
    }

    public Integer getNotifOrder() {
        return getNotif("notif_update_pesanan");
    }

    public Integer getNotifAlnolinPoint() {
        return getNotif("notif_alnolin_point");
    }

    public Integer getNotifDirectMessages() {
        return getNotif("notif_direct_messages");
    }

    public Integer getNotifPenawaran() {
        return getNotif("penawaran");
    }

    /* ---------- Search history and seen products ---------- */

    /**
     * A repeated query moves to the top.
     */
    public void saveSearchHistory(String searchQuery) {
        ContentValues v = new ContentValues();
        v.put("search_query", searchQuery);
        // Under REPLACE, a clash on a unique search_query deletes the old row and inserts a new
        // one with a higher _id. That higher _id is what moves a repeated query to the top in
        // getSearchHistory.
        db().insertWithOnConflict("search_history", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The latest queries, newest first.
     */
    public List<String> getSearchHistory(int limit) {
        List<String> list = new ArrayList<>();
        // limit becomes the LIMIT text: 5 returns at most the five rows with the highest _id.
        try (Cursor c = db().query("search_history", new String[]{"search_query"}, null, null, null, null,
                "_id DESC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /**
     * Kept as a comma-separated list, most recently seen first, each id once.
     */
    public void addProductSeenId(String productId) {
        // Example: stored "3,7,9" and productId "7" give "7,3,9"; an empty list gives just "7".
        // Nothing trims the list, so it grows with every distinct product seen.
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        String seen = getProductSeenId();
        if (seen != null && !seen.isEmpty()) {
            for (String id : seen.split(",")) {
                if (!id.equals(productId)) {
                    ids.add(id);
                }
            }
        }
        setConfigParam(CONFIG_PRODUCT_SEEN_ID, String.join(",", ids));
    }

    public String getProductSeenId() {
        return getConfigParam(CONFIG_PRODUCT_SEEN_ID, "");
    }

    /* ---------- Alat kesehatan, patient, prescription photos ---------- */

    public void deleteAlkes() {
        db().delete("alkes", null, null);
    }

    public void insertAlkes(String subtitle, int imageLabel, int id, String label) {
        ContentValues v = new ContentValues();
        v.put("subtitle", subtitle);
        v.put("image_label", imageLabel);
        v.put("id", id);
        v.put("label", label);
        db().insert("alkes", null, v);
    }

    public List<Alkes2> getListAlkesBySub(String subtitle) {
        List<Alkes2> list = new ArrayList<>();
        // Only id and label are read; subtitle selects the rows, and image_label is not returned.
        try (Cursor c = query("SELECT id, label FROM alkes WHERE subtitle = ?", subtitle)) {
            while (c.moveToNext()) {
                list.add(new Alkes2().setId(c.getInt(0)).setLabel(c.getString(1)));
            }
        }
        return list;
    }

    public void setPatient(int id, int userId, String prefix, String patientNo, String patientName,
                           String patientDob, String patientSex, int createdBy, String createdAt,
                           int updatedBy, String updatedAt, int deletedBy, String deletedAt) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("user_id", userId);
        v.put("prefix", prefix);
        v.put("patient_no", patientNo);
        v.put("patient_name", patientName);
        v.put("patient_dob", patientDob);
        v.put("patient_sex", patientSex);
        v.put("created_by", createdBy);
        v.put("created_at", createdAt);
        v.put("updated_by", updatedBy);
        v.put("updated_at", updatedAt);
        v.put("deleted_by", deletedBy);
        v.put("deleted_at", deletedAt);
        db().insertWithOnConflict("patient", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertTempUploadResep(Integer userId, String path) {
        ContentValues v = new ContentValues();
        v.put("user_id", userId);
        v.put("path", path);
        // Each upload adds a row, and countPhoto counts the rows for one user and path.
        db().insert("temp_upload_resep", null, v);
    }

    /**
     * How often the user has already uploaded this photo.
     */
    public Integer countPhoto(Integer userId, String path) {
        // COUNT(*) always yields one row, so the 0 fallback covers only a cursor with no rows.
        try (Cursor c = query("SELECT COUNT(*) FROM temp_upload_resep WHERE user_id = ? AND path = ?", userId, path)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /* ---------- Search history removal and highlights (product search) ---------- */

    public void removeSeachHistory(String searchQuery) {
        db().delete("search_history", "search_query = ?", new String[]{searchQuery});
    }

    public void clearSeachHistory() {
        db().delete("search_history", null, null);
    }

    public void deleteHighlight() {
        db().delete("highlight", null, null);
    }

    /**
     * noUrut is the position that splits highlights between getHighlight1 and getHighlight2.
     */
    public void insertHighlight(Integer id, String title, String icon, int noUrut) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("title", title);
        v.put("icon", icon);
        v.put("no_urut", noUrut);
        db().insertWithOnConflict("highlight", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The first half of the stored highlights by position (the odd one more goes here).
     */
    public List<HighlightProduct> getHighlight1() {
        // Example with 5 highlights numbered 1 to 5: (5 + 1) / 2 is 3 in integer division, so
        // positions 1 to 3 come here and 4 and 5 go to getHighlight2. With 4 highlights the split
        // is 2 and 2. The split holds only when no_urut runs from 1 to N without gaps.
        return getHighlights("no_urut <= (SELECT (COUNT(*) + 1) / 2 FROM highlight)");
    }

    /**
     * The rest of the stored highlights by position.
     */
    public List<HighlightProduct> getHighlight2() {
        return getHighlights("no_urut > (SELECT (COUNT(*) + 1) / 2 FROM highlight)");
    }

    private List<HighlightProduct> getHighlights(String where) {
        List<HighlightProduct> list = new ArrayList<>();
        try (Cursor c = query("SELECT id, title, icon FROM highlight WHERE " + where + " ORDER BY no_urut")) {
            while (c.moveToNext()) {
                list.add(new HighlightProduct(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }
}
