// Stand-in for the shop's web service (stubs/server): routes of products, search, ratings, wishlists and pre-orders.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Products: suggestions and search over the catalogue (products.json), product detail, related
 * products, ratings, questions, wishlists, pre-orders, gift bundles and highlights
 * (product_extras.json). Ratings, questions, wishlists and requests are stored in memory.
 */
public class ProductRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/suggest", req -> wrap("data", find(req.str("key", ""), false)));
        s.on("GET search", this::search);
        s.on("GET api2/search", this::search);
        s.on("GET api2/product/{id}", this::detail);
        s.on("GET api2/related/{id}", this::related);
        s.on("GET api2/socialProof", this::socialProof);
        s.on("GET api2/productImages", this::images);
        s.on("GET api2/blog/{id}", this::blogs);
        s.on("POST api2/trackProductView", req -> StubServer.ok("ok"));
        s.on("GET api2/listProductLastSeen", this::lastSeen);
        s.on("GET api2/getHighlights3", req -> wrap("highlights", extras().get("highlights")));
        s.on("GET api2/productRating", this::ratings);
        s.on("POST api2/productRating", this::addRating);
        s.on("POST api2/likeRating", this::likeRating);
        s.on("GET api2/tanyajawab", this::questions);
        s.on("POST api2/tanyajawab", this::addQuestion);
        s.on("GET api2/wishlist", this::wishlists);
        s.on("POST api2/wishlistAdd", this::wishlistAdd);
        s.on("POST api2/wishlistRemove", this::wishlistRemove);
        s.on("GET api2/wishlistDetail", this::wishlistDetail);
        s.on("POST api2/preorder", this::preorder);
        s.on("POST api2/requestObatLangka", req -> request(req, "product_name", "nama_obat"));
        s.on("GET api2/productType", req -> productTypes());
        s.on("GET api2/subLevel", this::subLevel);
        s.on("GET api2/bingkisan", req -> bingkisanList());
        s.on("GET api2/bingkisan/{id}", this::bingkisanDetail);
    }

    private JsonObject extras() {
        return s.object("product_extras");
    }

    /** Active products whose name (or, for a search, category or indication) holds the words. */
    private JsonArray find(String key, boolean wide) {
        JsonArray out = new JsonArray();
        String k = key.trim().toLowerCase();
        if (k.isEmpty()) return out;
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            String text = p.get("name").getAsString().toLowerCase();
            if (wide) text += " " + p.get("category").getAsString() + " " + p.get("indication").getAsString().toLowerCase();
            if (p.get("active").getAsBoolean() && text.contains(k)) out.add(view(p));
        }
        return out;
    }

    /** A product as the app reads it: the seed fields plus those the detail screen requires. */
    private static JsonObject view(JsonObject p) {
        JsonObject o = p.deepCopy();
        if (!o.has("tag")) o.addProperty("tag", "");
        o.addProperty("potensi_cashback", false);
        o.addProperty("potensi_cashback_text", "");
        return o;
    }

    /**
     * Both the search service and api2/search: the best-seller call (sort=social_proof) gives
     * the ids of the most sold hits, the main call the hits themselves; a narcotic keyword is
     * flagged instead of searched.
     */
    private Object search(StubServer.Request req) {
        String keyword = req.str("keyword", "");
        JsonArray hits = find(keyword, true);
        JsonObject data = new JsonObject();
        if ("social_proof".equals(req.str("sort"))) {
            StringBuilder ids = new StringBuilder();
            for (JsonElement e : hits) ids.append(ids.length() > 0 ? "," : "").append(e.getAsJsonObject().get("id").getAsString());
            data.addProperty("product_ids", ids.toString());
            return wrap("data", data);
        }
        for (JsonElement w : extras().getAsJsonArray("narcotic_keywords")) {
            if (keyword.toLowerCase().contains(w.getAsString())) {
                data.addProperty("isRequestNarcotic", true);
                return wrap("data", data);
            }
        }
        hits = sorted(filtered(hits, req.str("filter", "")), req.str("sort", ""));
        JsonArray page = StubServer.page(hits, req.integer("page", 1), 20);
        data.add("output", page);
        data.addProperty("totalData", hits.size());
        JsonObject apotek = s.find("apotek", "id", req.integer("id_apotek", 0));
        if (apotek != null) {
            JsonObject mine = new JsonObject();
            JsonObject other = new JsonObject();
            mine.add("output", new JsonArray());
            other.add("output", new JsonArray());
            for (JsonElement e : page) (Shop.stockAt(apotek, e.getAsJsonObject().get("id")) > 0 ? mine : other).getAsJsonArray("output").add(e);
            JsonObject split = new JsonObject();
            split.add("apotekPilihan", mine);
            split.add("apotekLain", other);
            data.add("outputApotekPilihan", split);
        }
        return wrap("data", data);
    }

    /** The list's filter: comma-separated key-value parts (promo-1, resep-0, product_type_id-2, price-A' AND 'B). */
    private static JsonArray filtered(JsonArray all, String filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            boolean keep = true;
            for (String part : filter.split(",")) {
                int dash = part.indexOf('-');
                if (dash < 0) continue;
                String key = part.substring(0, dash);
                String value = part.substring(dash + 1);
                if (key.equals("promo") || key.equals("resep")) keep &= p.get(key).getAsBoolean() == value.equals("1");
                else if (key.equals("product_type_id")) keep &= p.get(key).getAsString().equals(value);
                else if (key.equals("price")) {
                    String[] range = value.split("' AND '");
                    double price = p.get("price").getAsDouble();
                    keep &= price >= Double.parseDouble(range[0]) && price <= Double.parseDouble(range[1]);
                }
            }
            if (keep) out.add(p);
        }
        return out;
    }

    /** The list's order: p.name or p.price, ASC or DESC. */
    private static JsonArray sorted(JsonArray all, String sort) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        all.forEach(list::add);
        String[] parts = sort.split(" ");
        if (parts.length == 2 && parts[0].startsWith("p.")) {
            String key = parts[0].substring(2);
            java.util.Comparator<JsonElement> by = key.equals("price")
                    ? java.util.Comparator.comparingDouble(e -> e.getAsJsonObject().get(key).getAsDouble())
                    : java.util.Comparator.comparing(e -> e.getAsJsonObject().get(key).getAsString());
            list.sort(parts[1].equals("DESC") ? by.reversed() : by);
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private Object detail(StubServer.Request req) {
        JsonObject p = Shop.product(s, req.str("id"));
        if (p == null || !p.get("active").getAsBoolean()) return StubServer.error(200, "Produk tidak ditemukan");
        return wrap("data", view(p));
    }

    private Object related(StubServer.Request req) {
        JsonObject p = Shop.product(s, req.str("id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject o = e.getAsJsonObject();
            if (p != null && o != p && o.get("product_type_id").equals(p.get("product_type_id"))) out.add(view(o));
        }
        return wrap("data", out);
    }

    private Object socialProof(StubServer.Request req) {
        JsonObject p = Shop.product(s, req.str("product_id"));
        JsonObject data = new JsonObject();
        if (p != null) data.addProperty("product_sold_display", p.get("product_sold").getAsInt() + " terjual");
        return wrap("data", data);
    }

    /** The product's picture as its one extra image. */
    private Object images(StubServer.Request req) {
        JsonObject p = Shop.product(s, req.str("product_id"));
        JsonArray out = new JsonArray();
        if (p != null) {
            JsonObject img = new JsonObject();
            img.addProperty("position", "1");
            img.add("url", p.get("image_v2"));
            img.add("url_large", p.get("image_v2"));
            out.add(img);
        }
        return wrap("images", out);
    }

    /** The health articles (home.json info_sehat) whose title names the product's category. */
    private Object blogs(StubServer.Request req) {
        JsonObject p = Shop.product(s, req.str("id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.object("home").getAsJsonArray("info_sehat")) {
            if (p != null && e.getAsJsonObject().get("title").getAsString().toLowerCase().contains(p.get("category").getAsString())) out.add(e);
        }
        return wrap("info_sehat", out);
    }

    /** The products of a comma-separated id list, in its order. */
    private Object lastSeen(StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (String id : req.str("list_id", "").split(",")) {
            JsonObject p = id.isEmpty() ? null : Shop.product(s, id);
            if (p != null) out.add(view(p));
        }
        JsonObject data = new JsonObject();
        data.add("output", StubServer.page(out, req.integer("page", 1), req.integer("limit", 10)));
        return wrap("data", data);
    }

    /** A product's ratings (of one star count when filter is 1..5), their average and the user's own. */
    private Object ratings(StubServer.Request req) {
        int productId = req.integer("product_id", 0);
        int filter = req.integer("filter", 0);
        int userId = req.integer("user_id", 0);
        JsonArray out = new JsonArray();
        double sum = 0;
        int count = 0;
        JsonObject user = null;
        for (JsonElement e : extras().getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("product_id").getAsInt() != productId) continue;
            sum += r.get("rate").getAsInt();
            count++;
            if (r.get("user_id").getAsInt() == userId) user = r;
            if (filter == 0 || r.get("rate").getAsInt() == filter) out.add(r);
        }
        JsonObject o = wrap("data", StubServer.page(out, 1, req.integer("limit", out.size() + 1)));
        o.addProperty("rate", count == 0 ? 0 : Math.round(sum / count));
        o.addProperty("total_data", out.size());
        o.add("user", user);
        return o;
    }

    /** A user's rating of a product: replaces the earlier one. */
    private Object addRating(StubServer.Request req) {
        int rate = req.integer("rate", 0);
        if (rate < 1 || rate > 5) return StubServer.error(200, "Rating harus 1 sampai 5");
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Silakan login");
        JsonArray all = extras().getAsJsonArray("ratings");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (r.get("product_id").getAsInt() == req.integer("product_id", 0) && r.get("user_id").getAsInt() == user.get("id").getAsInt()) all.remove(i);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", StubServer.nextId(all));
        r.addProperty("product_id", req.integer("product_id", 0));
        r.add("user_id", user.get("id"));
        r.add("user_name", user.get("name"));
        r.addProperty("rate", rate);
        r.addProperty("judul", req.str("judul", ""));
        r.addProperty("deskripsi", req.str("deskripsi", ""));
        r.addProperty("date", StubServer.now());
        r.addProperty("helpfull", 0);
        r.addProperty("verification", 0);
        all.add(r);
        return StubServer.ok("Ulasan tersimpan");
    }

    private Object likeRating(StubServer.Request req) {
        for (JsonElement e : extras().getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsInt() == req.integer("id", 0)) r.addProperty("helpfull", r.get("helpfull").getAsInt() + 1);
        }
        return StubServer.ok("ok");
    }

    private Object questions(StubServer.Request req) {
        JsonArray out = new JsonArray();
        JsonArray all = extras().getAsJsonArray("tanyajawab");
        for (JsonElement q : all) {
            if (q.getAsJsonObject().has("pertanyaan_id") || q.getAsJsonObject().get("product_id").getAsInt() != req.integer("product_id", 0)) continue;
            out.add(q);
            for (JsonElement c : all) {
                if (c.getAsJsonObject().has("pertanyaan_id") && c.getAsJsonObject().get("pertanyaan_id").equals(q.getAsJsonObject().get("id"))) out.add(c);
            }
        }
        JsonObject o = wrap("tanyajawab_items", out);
        o.add("data", out);
        return o;
    }

    /** A question on a product (type pertanyaan, id = product id) or a comment on a question. */
    private Object addQuestion(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Silakan login");
        if (req.str("text", "").trim().isEmpty()) return StubServer.error(200, "Teks wajib diisi");
        JsonArray all = extras().getAsJsonArray("tanyajawab");
        JsonObject q = new JsonObject();
        q.addProperty("id", StubServer.nextId(all));
        boolean question = "pertanyaan".equalsIgnoreCase(req.str("type"));
        q.addProperty("product_id", question ? req.integer("id", 0) : productOfQuestion(req.integer("id", 0)));
        if (!question) q.addProperty("pertanyaan_id", req.integer("id", 0));
        q.addProperty("type", req.str("type", "").toLowerCase());
        q.addProperty("active", "1");
        q.add("user", user.get("name"));
        q.addProperty("date", StubServer.now());
        q.addProperty("text", req.str("text"));
        all.add(q);
        return StubServer.ok("Terkirim");
    }

    private int productOfQuestion(int id) {
        for (JsonElement e : extras().getAsJsonArray("tanyajawab")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("product_id").getAsInt();
        }
        return 0;
    }

    private Object wishlists(StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : extras().getAsJsonArray("wishlists")) {
            JsonObject w = e.getAsJsonObject();
            if (!w.get("user_id").getAsString().equals(req.str("user_id", ""))) continue;
            JsonObject o = new JsonObject();
            o.add("id", w.get("id"));
            o.add("label", w.get("label"));
            JsonArray images = new JsonArray();
            for (JsonElement id : w.getAsJsonArray("product_ids")) images.add(Shop.product(s, id.getAsString()).get("image_v2"));
            o.add("image_urls_v2", images);
            out.add(o);
        }
        return wrap("wishlist", out);
    }

    /** Adds a product to the user's wishlist of that label, making the list when it is new. */
    private Object wishlistAdd(StubServer.Request req) {
        if (Shop.user(s, req.integer("user_id", 0)) == null) return StubServer.error(200, "Silakan login");
        if (Shop.product(s, req.str("product_id")) == null) return StubServer.error(200, "Produk tidak ditemukan");
        String label = req.str("label", "").trim();
        if (label.isEmpty()) return StubServer.error(200, "Nama wishlist wajib diisi");
        JsonArray all = extras().getAsJsonArray("wishlists");
        JsonObject list = null;
        for (JsonElement e : all) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("user_id").getAsString().equals(req.str("user_id")) && w.get("label").getAsString().equalsIgnoreCase(label)) list = w;
        }
        if (list == null) {
            list = new JsonObject();
            list.addProperty("id", StubServer.nextId(all));
            list.addProperty("user_id", req.integer("user_id", 0));
            list.addProperty("label", label);
            list.add("product_ids", new JsonArray());
            all.add(list);
        }
        JsonArray ids = list.getAsJsonArray("product_ids");
        ids.remove(new com.google.gson.JsonPrimitive(req.integer("product_id", 0)));
        ids.add(req.integer("product_id", 0));
        return StubServer.ok("Ditambahkan ke wishlist");
    }

    /** Removes a product from a wishlist, or the whole wishlist when no product (or ALL) is named. */
    private Object wishlistRemove(StubServer.Request req) {
        JsonArray all = extras().getAsJsonArray("wishlists");
        for (int i = 0; i < all.size(); i++) {
            JsonObject w = all.get(i).getAsJsonObject();
            if (w.get("id").getAsInt() != req.integer("wishlist_id", 0) || !w.get("user_id").getAsString().equals(req.str("user_id"))) continue;
            if (req.str("product_id", "").isEmpty() || req.str("product_id").equals("ALL")) all.remove(i);
            else w.getAsJsonArray("product_ids").remove(new com.google.gson.JsonPrimitive(req.integer("product_id", 0)));
            return StubServer.ok("Dihapus dari wishlist");
        }
        return StubServer.error(200, "Wishlist tidak ditemukan");
    }

    private Object wishlistDetail(StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : extras().getAsJsonArray("wishlists")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("id").getAsInt() != req.integer("wishlist_id", 0)) continue;
            for (JsonElement id : w.getAsJsonArray("product_ids")) out.add(view(Shop.product(s, id.getAsString())));
        }
        JsonObject data = new JsonObject();
        data.add("output", out);
        data.addProperty("totalData", out.size());
        return wrap("data", data);
    }

    /**
     * A pre-order: a narcotic name is refused (exception), a name the catalogue sells is answered
     * with those products first (unless force is 1), any other is stored.
     */
    private Object preorder(StubServer.Request req) {
        String name = req.str("data[product_name]", "").toLowerCase();
        for (JsonElement w : extras().getAsJsonArray("narcotic_keywords")) {
            if (name.contains(w.getAsString())) {
                JsonObject o = StubServer.ok("");
                o.addProperty("exception", 1);
                return o;
            }
        }
        JsonArray hits = find(name, false);
        if (req.integer("force", 0) == 0 && hits.size() > 0) {
            JsonObject o = wrap("recommend", hits);
            o.addProperty("isRecommend", 1);
            return o;
        }
        return request(req, "product_name", "data[product_name]");
    }

    /** A request for a product the shop does not sell (pre-order, rare medicine): stored. */
    private Object request(StubServer.Request req, String name, String field) {
        if (req.str(field, "").trim().isEmpty()) return StubServer.error(200, "Nama produk wajib diisi");
        JsonObject r = new JsonObject();
        for (String k : req.params.keySet()) r.addProperty(k, req.params.get(k));
        r.addProperty(name, req.str(field));
        extras().getAsJsonArray("requests").add(r);
        return StubServer.ok("Permintaan terkirim");
    }

    /**
     * The medical equipment catalogue: purpose collect gives its groups and levels, purpose
     * product the products of one level (id_level).
     */
    private Object subLevel(StubServer.Request req) {
        JsonObject groups = extras().getAsJsonObject("alkes");
        JsonObject data = new JsonObject();
        if ("collect".equals(req.str("purpose"))) {
            data.add("sub", groups);
            return wrap("data", data);
        }
        JsonArray out = new JsonArray();
        for (String key : groups.keySet()) {
            for (JsonElement level : groups.getAsJsonObject(key).getAsJsonArray("data")) {
                if (level.getAsJsonObject().get("id").getAsInt() != req.integer("id_level", 0)) continue;
                for (JsonElement id : level.getAsJsonObject().getAsJsonArray("product_ids")) out.add(view(Shop.product(s, id.getAsString())));
            }
        }
        data.add("data", out);
        return wrap("data", data);
    }

    /** The catalogue's product types (drug classes), each once. */
    private Object productTypes() {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!seen.add(p.get("product_type_id").getAsString())) continue;
            JsonObject t = new JsonObject();
            t.add("id", p.get("product_type_id"));
            t.add("name", p.get("jenis_obat"));
            out.add(t);
        }
        return wrap("data", out);
    }

    private JsonObject bingkisanView(JsonObject b) {
        JsonObject o = b.deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("product_ids")) products.add(view(Shop.product(s, id.getAsString())));
        o.add("isiBingkisan", products);
        return o;
    }

    private Object bingkisanList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : extras().getAsJsonArray("bingkisan")) out.add(bingkisanView(e.getAsJsonObject()));
        return found(out);
    }

    /** The bundle screens read their data only with "success" 1. */
    private static JsonObject found(JsonElement data) {
        JsonObject o = StubServer.ok("");
        o.add("data", data);
        return o;
    }

    private Object bingkisanDetail(StubServer.Request req) {
        for (JsonElement e : extras().getAsJsonArray("bingkisan")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(req.str("id"))) return found(bingkisanView(e.getAsJsonObject()));
        }
        return StubServer.error(200, "Bingkisan tidak ditemukan");
    }
}
