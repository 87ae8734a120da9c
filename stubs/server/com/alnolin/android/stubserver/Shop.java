// Stand-in for the shop's web service (stubs/server): reads of users, catalogue, pharmacies and orders shared by the routes.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Shared reads of the seed data that several areas use: users, the catalogue, pharmacies (apotek)
 * and orders. Orders are grouped by cartdetail.cart_status_id: 4, 23 (done) and 5 (cancelled) are
 * history, 11 and 28 are refunds, every other id is in process.
 */
public final class Shop {

    private Shop() {
    }

    /** The seeded user with this id, or null. */
    public static JsonObject user(StubServer s, int id) {
        return s.find("users", "id", id);
    }

    /** A user as the app reads it: every seed field but the password. */
    public static JsonObject userView(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    /** The catalogue product with this id, or null. */
    public static JsonObject product(StubServer s, Object id) {
        return s.find("products", "id", id);
    }

    /** A pharmacy's stock of a product (0 when it has none). */
    public static int stockAt(JsonObject apotek, Object productId) {
        JsonObject stock = apotek.getAsJsonObject("stock");
        return stock.has(String.valueOf(productId)) ? stock.get(String.valueOf(productId)).getAsInt() : 0;
    }

    /** Distance in km between two coordinates (haversine). */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static int statusId(JsonObject order) {
        return order.getAsJsonObject("data").getAsJsonObject("cartdetail").get("cart_status_id").getAsInt();
    }

    /** "done", "refund" or "process", from the order's status id. */
    public static String group(JsonObject order) {
        int status = statusId(order);
        if (status == 4 || status == 23 || status == 5) return "done";
        if (status == 11 || status == 28) return "refund";
        return "process";
    }

    /** The orders of a user in one group, newest (highest id) first. */
    public static JsonArray orders(StubServer s, int userId, String group) {
        JsonArray out = new JsonArray();
        for (int i = s.list("orders").size() - 1; i >= 0; i--) {
            JsonObject o = s.list("orders").get(i).getAsJsonObject();
            if (o.get("user_id").getAsInt() == userId && (group == null || group.equals(group(o)))) out.add(o);
        }
        return out;
    }

    /**
     * An order as the app reads it ({"data": ...}) with its sums worked out: each line's price is
     * product_price x qty, subtotal their sum, total = subtotal + pengiriman - potongan - voucher.
     */
    public static JsonObject orderView(JsonObject order) {
        JsonObject data = order.getAsJsonObject("data").deepCopy();
        double subtotal = 0;
        for (JsonElement e : data.getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            double price = line.get("product_price").getAsDouble() * line.get("qty").getAsDouble();
            line.addProperty("price", price);
            subtotal += price;
        }
        data.addProperty("subtotal", subtotal);
        data.addProperty("total", subtotal + num(data, "pengiriman") - num(data, "potongan") - num(data, "voucher"));
        // what the user may do next follows from the status: pay (change method, confirm a transfer) or cancel, close, see a refund
        int status = statusId(order);
        boolean transfer = status == 1 && data.getAsJsonObject("cartdetail").get("payment_method").getAsString().startsWith("TRANSFER");
        data.getAsJsonObject("cartdetail").add("id", order.get("id"));
        data.getAsJsonObject("cartdetail").add("address_string", data.getAsJsonObject("cartdetail").get("address"));
        data.addProperty("ganti_pembayaran", status == 1);
        data.addProperty("konfirmasi_pembayaran", transfer);
        data.addProperty("allow_close_order", status == 3);
        data.addProperty("isset_refund", order.has("refund") ? 1 : 0);
        if (status != 1) data.remove("max_cancel");
        JsonObject view = new JsonObject();
        view.addProperty("need_confirm", transfer);
        view.add("data", data);
        return view;
    }

    /** A number field of an object, 0 when absent or null. */
    public static double num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    /** Base64 of the hex MD5 of a text (the form the app compares a stored password in). */
    public static String md5Base64(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            String hex = String.format("%032x", new BigInteger(1, md5));
            return Base64.getEncoder().encodeToString(hex.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
