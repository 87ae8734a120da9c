// Stand-in for the shop's web service (stubs/server): routes of vouchers.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Vouchers (apps/voucher/**): each user's inbox (the shop's vouchers and the partners' open ones)
 * in vouchers.json, the outlets where an outlet voucher holds, the voucher book, the promo products
 * and gift bundles, and the voucher claimed once for a late order.
 */
public class VoucherRoutes implements StubServer.Routes {

    /** Vouchers on the first page of the book (the new promo screen). */
    static final int BOOK_PAGE = 3;

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/datavoucher", this::inbox);
        s.on("GET api2/voucherOutletList", this::outlets);
        s.on("GET api2/voucherBook", this::book);
        s.on("GET api2/productBingkisanPromo", this::promo);
        s.on("POST api2/createVoucher", this::claim);
    }

    /** The user's inbox, made on first use. */
    static JsonObject inboxOf(StubServer s, int userId) {
        JsonObject users = s.object("vouchers").getAsJsonObject("users");
        if (!users.has(String.valueOf(userId))) {
            JsonObject inbox = new JsonObject();
            inbox.add("alnolin", new JsonArray());
            inbox.add("open", new JsonArray());
            inbox.add("claimed_orders", new JsonArray());
            users.add(String.valueOf(userId), inbox);
        }
        return users.getAsJsonObject(String.valueOf(userId));
    }

    /** Puts a new voucher (a code with the prefix, valid 30 days) into the user's inbox. */
    static JsonObject give(StubServer s, int userId, JsonObject template, String prefix) {
        JsonArray list = inboxOf(s, userId).getAsJsonArray("alnolin");
        JsonObject v = template.deepCopy();
        v.addProperty("kode_voucher", prefix + userId + "-" + (list.size() + 1));
        v.addProperty("masa_berlaku", LocalDate.now().plusDays(30) + " 23:59:59");
        list.add(v);
        return v;
    }

    private Object inbox(StubServer.Request req) {
        if (Shop.user(s, req.integer("id_user", 0)) == null) return StubServer.error(200, "Silakan login terlebih dahulu");
        JsonObject inbox = inboxOf(s, req.integer("id_user", 0));
        JsonObject data = new JsonObject();
        JsonArray alnolin = new JsonArray();
        for (JsonElement e : inbox.getAsJsonArray("alnolin"))
            if (req.integer("include_voucher_outlet", 0) == 1 || !e.getAsJsonObject().has("location")) alnolin.add(e);
        data.add("voucher_alnolin", alnolin);
        data.add("voucher_open", inbox.get("open"));
        JsonObject o = StubServer.ok("");
        o.add("data", data);
        return o;
    }

    /** The pharmacies named in an outlet voucher's location list. */
    private Object outlets(StubServer.Request req) {
        JsonObject voucher = null;
        for (java.util.Map.Entry<String, JsonElement> u : s.object("vouchers").getAsJsonObject("users").entrySet())
            for (JsonElement e : u.getValue().getAsJsonObject().getAsJsonArray("alnolin"))
                if (e.getAsJsonObject().get("kode_voucher").getAsString().equalsIgnoreCase(req.str("kode_voucher", ""))) voucher = e.getAsJsonObject();
        if (voucher == null || !voucher.has("location")) return StubServer.error(200, "Voucher tidak ditemukan");
        JsonArray locations = new JsonArray();
        for (String id : voucher.get("location").getAsString().split(",")) {
            JsonObject apotek = s.find("apotek", "id", id.trim());
            if (apotek == null) continue;
            JsonObject o = new JsonObject();
            o.add("id", apotek.get("id"));
            o.add("name", apotek.get("namaApotek"));
            o.add("address", apotek.get("info"));
            locations.add(o);
        }
        JsonObject o = StubServer.ok("");
        o.add("locations", locations);
        return o;
    }

    /** One voucher by id (none: no "data"), the first page, or the whole book. */
    private Object book(StubServer.Request req) {
        JsonArray all = s.object("vouchers").getAsJsonArray("book");
        JsonObject o = StubServer.ok("");
        if (req.str("id") != null) {
            JsonObject v = null;
            for (JsonElement e : all)
                if (e.getAsJsonObject().get("id").getAsString().equals(req.str("id"))) v = e.getAsJsonObject();
            if (v == null) return o;
            JsonArray one = new JsonArray();
            one.add(v);
            o.add("data", one);
            return o;
        }
        o.add("data", req.str("page") != null ? StubServer.page(all, req.integer("page", 1), BOOK_PAGE) : all);
        o.addProperty("count", all.size());
        o.addProperty("voucher_title", "Voucher Promo");
        o.addProperty("product_title", "Produk Promo");
        o.addProperty("bingkisan_title", "Bingkisan Promo");
        return o;
    }

    /** Active promo products and the gift bundles sold under their old price. */
    private Object promo(StubServer.Request req) {
        JsonArray products = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("promo").getAsBoolean() && p.get("active").getAsBoolean()) products.add(p);
        }
        JsonArray bingkisan = new JsonArray();
        for (JsonElement e : s.object("product_extras").getAsJsonArray("bingkisan")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("old_price").getAsDouble() > b.get("price").getAsDouble()) bingkisan.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("product", products);
        data.add("bingkisan", bingkisan);
        JsonObject count = new JsonObject();
        count.addProperty("product", products.size());
        count.addProperty("bingkisan", bingkisan.size());
        JsonObject o = StubServer.ok("");
        o.add("data", data);
        o.add("count", count);
        return o;
    }

    /** The late-order voucher goes to the order's owner once; the order then reads as claimed ("2"). */
    private Object claim(StubServer.Request req) {
        JsonObject order = null;
        for (JsonElement e : s.list("orders")) {
            JsonObject detail = e.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("cartdetail");
            if (detail.get("order_code").getAsString().equals(req.str("order_code", ""))) order = e.getAsJsonObject();
        }
        if (order == null) return StubServer.error(200, "Pesanan tidak ditemukan");
        int userId = order.get("user_id").getAsInt();
        JsonArray claimed = inboxOf(s, userId).getAsJsonArray("claimed_orders");
        String code = req.str("order_code");
        for (JsonElement e : claimed)
            if (e.getAsString().equals(code)) return StubServer.error(200, "Voucher sudah diklaim");
        claimed.add(code);
        give(s, userId, s.object("vouchers").getAsJsonObject("voucher24"), "OHD");
        order.getAsJsonObject("data").getAsJsonObject("cartdetail").addProperty("is_user_got_free_voucher", "2");
        return StubServer.ok("Voucher berhasil diklaim");
    }
}
