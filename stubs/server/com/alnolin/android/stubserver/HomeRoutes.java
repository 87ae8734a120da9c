// Stand-in for the shop's web service (stubs/server): routes of the start and the home screen.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Routes of the start (apps/init/SplashActivity) and the home screen (apps/home/**): background
 * config, home page, banners, menus, pharmacies nearby, feed, purchase history, notification badge,
 * point redemption, info sehat, videos and the about text.
 */
public class HomeRoutes implements StubServer.Routes {

    /** Items per page of the feed and the purchase history. */
    static final int PER_PAGE = 10;
    /** Pharmacies farther than this (km) are not "nearby". */
    static final double NEARBY_KM = 15;

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/background", this::background);
        s.on("POST environmentVariable/getValue", this::config);
        s.on("GET api2/banner", req -> wrap("data", home().get("banner")));
        s.on("GET api2/miniBanner", this::miniBanner);
        s.on("GET api2/homePageDataV2", this::homePage);
        s.on("GET api2/allMenuCategory", req -> wrap("data", home().get("menu_category")));
        s.on("GET api2/bestService", this::bestService);
        s.on("GET api2/notificationbadge", this::notificationBadge);
        s.on("POST api2/savefirebasetoken", this::saveFirebaseToken);
        s.on("GET api2/user/{id}", this::profile);
        s.on("POST api2/mapaddress", this::mapAddress);
        s.on("GET api2/listApotekTerdekat", this::apotekNearby);
        s.on("GET api2/produkApotekPilihanPartial", this::apotekProducts);
        s.on("GET api2/feedData", this::feed);
        s.on("POST api2/feedLikeAction", this::feedLike);
        s.on("GET api2/history/{id}", this::history);
        s.on("GET dso/riwayatKonsultasi/getLatestConsultationActive/{idUser}", this::consultationActive);
        s.on("GET api2/infoRedeemPoint", this::redeemInfo);
        s.on("POST api2/confirmRedeemPoint", this::redeemConfirm);
        s.on("GET api2/infoSehat", req -> wrap("info_sehat", StubServer.page(home().getAsJsonArray("info_sehat"), req.integer("page", 1), PER_PAGE)));
        s.on("GET api2/videoSehat", req -> wrap("data", StubServer.page(home().getAsJsonArray("video"), req.integer("page", 1), 5)));
        s.on("GET api2/tentangkami", req -> wrap("data", wrap("text", home().get("about"))));
    }

    private JsonObject home() {
        return s.object("home");
    }

    /** The background config: versions, payment/shipping methods, config params and the user's NPS. */
    private Object background(StubServer.Request req) {
        JsonObject bg = s.object("background");
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add("version", bg.get("version"));
        out.add("minimum", wrap("minimum", bg.get("minimum")));
        out.add("payment", wrap("data", bg.get("payment")));
        out.add("shipping", wrap("data", bg.get("shipping")));
        for (Map.Entry<String, JsonElement> e : bg.getAsJsonObject("config").entrySet()) out.add(e.getKey(), e.getValue());
        out.add("data_for_share_feature", bg.get("data_for_share_feature"));
        JsonArray last = s.list("feed");
        if (last.size() > 0) out.addProperty("last_feed_id", String.valueOf(last.get(0).getAsJsonObject().get("id").getAsInt()));

        JsonArray nps = new JsonArray();
        JsonObject user = Shop.user(s, req.integer("id_user", 0));
        if (user != null) {
            // finished orders (not cancelled) the user has not rated yet
            for (JsonElement e : Shop.orders(s, user.get("id").getAsInt(), "done")) {
                JsonObject order = e.getAsJsonObject();
                if (Shop.statusId(order) == 5 || !order.get("nps").isJsonNull()) continue;
                JsonObject view = Shop.orderView(order).getAsJsonObject("data");
                JsonObject detail = view.getAsJsonObject("cartdetail");
                JsonObject item = new JsonObject();
                item.add("order_code", detail.get("order_code"));
                item.add("outlet_name", detail.get("outlet_name"));
                item.add("shipping_method", detail.get("shipping_method"));
                item.add("tanggal", detail.get("date"));
                item.add("total", view.get("total"));
                JsonArray products = new JsonArray();
                for (JsonElement line : view.getAsJsonArray("cart")) {
                    JsonObject p = Shop.product(s, line.getAsJsonObject().get("product_id").getAsString());
                    if (p != null) products.add(p);
                }
                item.add("product_list", products);
                nps.add(item);
            }
            out.add("user_has_rated_on_store", user.get("user_has_rated_on_store"));
            out.addProperty("check_app", Shop.md5Base64(user.get("password").getAsString()));
        }
        out.add("nps", nps);
        return out;
    }

    /**
     * The environment variables asked for by name, in any case ("key" is a comma-separated list); asked without a
     * version, the value of the one name asked for.
     */
    private Object config(StubServer.Request req) {
        JsonObject config = home().getAsJsonObject("config");
        JsonObject data = new JsonObject();
        for (String key : req.str("key", "").split(",")) {
            String name = key.trim().toLowerCase();
            if (config.has(name)) data.add(name, config.get(name));
        }
        if (req.str("version", "").isEmpty() && data.size() == 1) {
            return wrap("data", data.entrySet().iterator().next().getValue());
        }
        return wrap("data", data);
    }

    private Object miniBanner(StubServer.Request req) {
        JsonObject out = new JsonObject();
        out.add("data_mini_banner", home().get("mini_banner"));
        out.add("data_welcome_banner", home().get("welcome_banner"));
        return out;
    }

    /** Menu categories, the promo products (in stock at the chosen pharmacy, if any) and the user's points. */
    private Object homePage(StubServer.Request req) {
        JsonObject apotek = s.find("apotek", "id", req.integer("id_apotek", 0));
        JsonArray promo = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("promo").getAsBoolean() || !p.get("active").getAsBoolean()) continue;
            int stock = apotek != null ? Shop.stockAt(apotek, p.get("id")) : p.get("stok").getAsInt();
            if (stock <= 0) continue;
            JsonObject copy = p.deepCopy();
            copy.addProperty("stok", stock);
            promo.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("menu_category", home().get("menu_category"));
        data.add("promo", promo);
        data.add("popular_search", home().get("popular_search"));
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user != null) data.addProperty("balance_point", String.valueOf(user.get("point").getAsInt()));
        return wrap("data", data);
    }

    private Object bestService(StubServer.Request req) {
        List<JsonElement> services = new ArrayList<>();
        home().getAsJsonArray("best_service").forEach(services::add);
        services.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        services.forEach(out::add);
        return wrap("data", out);
    }

    /** Counts of the user's unread notifications by type. */
    private Object notificationBadge(StubServer.Request req) {
        int userId = req.integer("id_user", 0);
        JsonObject total = new JsonObject();
        int all = 0;
        for (String type : new String[]{"update_pesanan", "alnolin_point", "direct_messages"}) {
            int n = 0;
            for (JsonElement e : s.list("notifications")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsInt() == userId && o.get("type").getAsString().equals(type) && !o.get("read").getAsBoolean()) n++;
            }
            total.addProperty(type, n);
            all += n;
        }
        total.addProperty("all", all);
        return wrap("total_message", total);
    }

    @SuppressWarnings("unchecked")
    private Object saveFirebaseToken(StubServer.Request req) {
        if (Shop.user(s, req.integer("user_id", 0)) == null) return StubServer.error(404, "User tidak ditemukan");
        ((Map<String, String>) s.state.computeIfAbsent("firebase_tokens", k -> new java.util.HashMap<String, String>()))
                .put(req.str("user_id"), req.str("token"));
        return StubServer.ok("Token tersimpan");
    }

    private Object profile(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("id", 0));
        if (user == null) return StubServer.error(404, "User tidak ditemukan");
        return wrap("data", Shop.userView(user));
    }

    /** The seeded area nearest to the point, as an address. */
    private Object mapAddress(StubServer.Request req) {
        double lat = req.number("lat", 0);
        double lon = req.number("long", 0);
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            double km = Shop.distanceKm(lat, lon, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = a;
            }
        }
        JsonObject out = best.deepCopy();
        out.remove("latitude");
        out.remove("longitude");
        String google = req.str("google_address", "");
        out.addProperty("address_detail", google.isEmpty()
                ? best.get("address").getAsString() + ", " + best.get("village").getAsString() + ", " + best.get("city").getAsString()
                : google);
        return out;
    }

    /** Pharmacies within NEARBY_KM, nearest first, with their distance; "collection" lists their outlet codes. */
    private Object apotekNearby(StubServer.Request req) {
        double lat = req.number("latitude", 0);
        double lon = req.number("longitude", 0);
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : s.list("apotek")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            double km = Shop.distanceKm(lat, lon, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble());
            if (km > NEARBY_KM) continue;
            a.addProperty("distance", Math.round(km * 100) / 100.0);
            a.remove("stock");
            near.add(a);
        }
        near.sort(Comparator.comparingDouble(a -> a.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        List<String> codes = new ArrayList<>();
        for (JsonObject a : near) {
            data.add(a);
            codes.add(a.get("kode_outlet").getAsString());
        }
        JsonObject out = wrap("data", data);
        out.addProperty("collection", String.join(",", codes));
        return out;
    }

    /** The products in stock at the chosen pharmacy; those the user bought before are marked personal. */
    private Object apotekProducts(StubServer.Request req) {
        JsonObject apotek = s.find("apotek", "kode_outlet", req.str("outletCode", ""));
        JsonArray data = new JsonArray();
        if (apotek != null) {
            List<String> bought = new ArrayList<>();
            for (JsonElement o : Shop.orders(s, req.integer("userId", 0), null)) {
                for (JsonElement line : o.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("cart"))
                    bought.add(line.getAsJsonObject().get("product_id").getAsString());
            }
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                int stock = Shop.stockAt(apotek, p.get("id"));
                if (stock <= 0 || !p.get("active").getAsBoolean()) continue;
                JsonObject copy = p.deepCopy();
                copy.addProperty("stok", stock);
                copy.addProperty("is_personalize", bought.contains(p.get("id").getAsString()));
                data.add(copy);
            }
        }
        return wrap("data", data);
    }

    /** A page of active feed posts with their products, like count and whether the user likes each. */
    private Object feed(StubServer.Request req) {
        int userId = req.integer("user_id", 0);
        int page = req.integer("page", 1);
        JsonArray active = new JsonArray();
        for (JsonElement e : s.list("feed")) {
            if (e.getAsJsonObject().get("active").getAsInt() == 1) active.add(e);
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : StubServer.page(active, page, PER_PAGE)) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            JsonArray likedBy = f.getAsJsonArray("liked_by");
            JsonArray products = new JsonArray();
            for (JsonElement id : f.getAsJsonArray("product_ids")) {
                JsonObject p = Shop.product(s, id.getAsInt());
                if (p != null) products.add(p);
            }
            f.add("product", products);
            f.addProperty("like", likedBy.size());
            f.addProperty("user_like", likedBy.contains(new JsonPrimitive(userId)));
            String text = f.get("description").getAsString();
            f.addProperty("description_max_length", text.length() > 100);
            f.addProperty("description_display", text.length() > 100 ? text.substring(0, 100) + "..." : text);
            f.remove("liked_by");
            f.remove("product_ids");
            data.add(f);
        }
        JsonObject out = wrap("data", data);
        out.addProperty("page", page);
        return out;
    }

    /** Likes a post, or takes the like back when the user already liked it. */
    private Object feedLike(StubServer.Request req) {
        int userId = req.integer("user_id", 0);
        JsonObject post = s.find("feed", "id", req.integer("feed_id", 0));
        if (Shop.user(s, userId) == null || post == null) return StubServer.error(404, "Data tidak ditemukan");
        JsonArray likedBy = post.getAsJsonArray("liked_by");
        boolean liked = likedBy.remove(new JsonPrimitive(userId));
        if (!liked) likedBy.add(userId);
        JsonObject out = StubServer.ok(liked ? "Batal suka" : "Suka");
        out.addProperty("like", likedBy.size());
        out.addProperty("user_like", !liked);
        return out;
    }

    /** One page of the user's orders: in process (proses), finished (riwayat) or refunded (refund). */
    private Object history(StubServer.Request req) {
        String group = req.bool("refund") ? "refund" : req.bool("riwayat") ? "done" : "process";
        JsonArray data = new JsonArray();
        for (JsonElement e : StubServer.page(Shop.orders(s, req.integer("id", 0), group), req.integer("page", 1), PER_PAGE))
            data.add(Shop.orderView(e.getAsJsonObject()));
        return wrap("data", data);
    }

    /** The user's running consultations (none are kept here) and orders in process. */
    private Object consultationActive(StubServer.Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("total_data_active_consultation", 0);
        data.addProperty("on_going_tx", Shop.orders(s, req.integer("idUser", 0), "process").size());
        return wrap("data", data);
    }

    /** A redemption waiting for the user's answer, if any. */
    private Object redeemInfo(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        JsonObject pending = null;
        for (JsonElement e : s.list("redeem")) {
            JsonObject r = e.getAsJsonObject();
            if (user != null && r.get("user_id").getAsInt() == user.get("id").getAsInt() && r.get("status").getAsString().equals("pending"))
                pending = r;
        }
        JsonObject data = new JsonObject();
        data.addProperty("active", pending != null);
        if (pending != null) {
            JsonObject r = pending.deepCopy();
            r.remove("status");
            r.add("name", user.get("name"));
            JsonObject apotek = s.find("apotek", "kode_outlet", r.get("outlet_code").getAsString());
            r.addProperty("message", "Tukar " + r.get("nominal_redemption").getAsInt() + " poin di "
                    + (apotek != null ? apotek.get("namaApotek").getAsString() : "apotek") + "? Sisa poin Anda "
                    + user.get("point").getAsInt() + ".");
            data.add("data", r);
        }
        return wrap("data", data);
    }

    /** "ya" takes the points off the user's balance, anything else turns the redemption down. */
    private Object redeemConfirm(StubServer.Request req) {
        JsonObject r = s.find("redeem", "verify_id", req.str("verify_id", ""));
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (r == null || user == null || r.get("user_id").getAsInt() != user.get("id").getAsInt())
            return StubServer.error(404, "Data penukaran tidak ditemukan");
        if (!r.get("status").getAsString().equals("pending")) return StubServer.error(409, "Penukaran sudah diproses");
        if (!"ya".equals(req.str("response"))) {
            r.addProperty("status", "rejected");
            return StubServer.ok("Redeem ditolak.");
        }
        int nominal = r.get("nominal_redemption").getAsInt();
        if (user.get("point").getAsInt() < nominal) return StubServer.error(422, "Poin tidak cukup");
        JsonObject apotek = s.find("apotek", "kode_outlet", r.get("outlet_code").getAsString());
        PointRoutes.book(s, user, "DB", nominal, "Penukaran di " + (apotek != null ? apotek.get("namaApotek").getAsString() : "apotek"), "MNUAL");
        r.addProperty("status", "confirmed");
        return StubServer.ok("Redeem sukses!");
    }
}
