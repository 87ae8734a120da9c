// Stand-in for the shop's web service (stubs/server): routes of the cart and the checkout.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the cart (apps/cart) and the checkout (apps/transaction/checkout, success screens):
 * minimum purchase and stock checks from the catalogue, substitutes, shipping costs and payment
 * methods, vouchers, and placing an order, stored in "orders" with a new code. Payment gateways
 * answer unpaid.
 */
public class CartRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/minimum", this::minimum);
        s.on("GET api2/checkProductOnCart", this::checkProducts);
        s.on("GET api2/dataLinkSelling", this::linkSelling);
        s.on("GET api2/subtitusi", this::substitutes);
        s.on("POST api2/createSubstitutionReport", this::substitutionReport);
        s.on("POST api2/checkoutNewShipping", this::shipping);
        s.on("POST api2/checkoutNewPayment", this::payment);
        s.on("POST api2/potonganpayment", this::paymentCut);
        s.on("POST api2/voucher", this::voucher);
        s.on("POST api2/checkout", this::checkout);
        s.on("POST api2/sendSmartTrigger", req -> StubServer.ok("OK"));
        s.on("GET api2/rekening", req -> wrap("data", s.object("checkout").get("rekening")));
        s.on("POST payment/verify", req -> wrap("data", unpaid("verify")));
        s.on("POST api2/danaPayment", req -> gateway(req, "dana_checkout_url"));
        s.on("POST api2/shopeepayPayment", req -> gateway(req, "redirect_url_http"));
        s.on("POST api2/listOutletADA", this::outlets);
        s.on("POST api2/requestproduct", this::requestProduct);
        s.on("POST Doku/bayarATM", this::atmCode);
        s.on("POST api2/bebasbayar", this::bebasBayar);
    }

    private JsonObject config() {
        return s.object("checkout");
    }

    /** Catalogue products named in a list of ids ("1|2" or "1,2"), "BING_" ones left out. */
    private List<JsonObject> products(String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split("[|,]")) {
            JsonObject p = Shop.product(s, id.trim());
            if (p != null) out.add(p);
        }
        return out;
    }

    /** The minimum purchase, each product's max quantity, and the products out of stock (produkoos). */
    private Object minimum(StubServer.Request req) {
        JsonObject out = StubServer.ok("OK");
        out.add("minimum", s.object("background").get("minimum"));
        int userId = req.integer("id_user", 0);
        boolean unpaid = false;
        for (JsonElement e : Shop.orders(s, userId, "process")) unpaid |= Shop.statusId(e.getAsJsonObject()) == 1;
        out.addProperty("has_ongoing_transaction", unpaid);
        out.addProperty("potensi_cashback", false);
        out.addProperty("potensi_cashback_value", 0);
        JsonObject max = new JsonObject();
        List<String> oosIds = new ArrayList<>(), oosNames = new ArrayList<>();
        for (JsonObject p : products(req.str("product_termasuk_bingkisan", ""))) {
            max.add(p.get("id").getAsString(), wrap("max_qty", p.get("max_qty")));
            if (p.get("stok").getAsInt() <= 0 || !p.get("active").getAsBoolean()) {
                oosIds.add(p.get("id").getAsString());
                oosNames.add(p.get("name").getAsString());
            }
        }
        out.add("product", max);
        JsonObject oos = wrap("success", new JsonPrimitive(oosIds.isEmpty() ? "0" : "1"));
        oos.addProperty("data", String.join("|", oosIds));
        oos.addProperty("data_name", String.join(", ", oosNames));
        out.add("produkoos", oos);
        return out;
    }

    /**
     * Stock of the cart's products at the chosen pharmacy (or the catalogue's when none), with the
     * count of their substitutes there; when one is out of stock there, data2 says so (condition 4).
     */
    private Object checkProducts(StubServer.Request req) {
        JsonObject apotek = s.find("apotek", "kode_outlet", req.str("outlet_code", ""));
        JsonArray list = new JsonArray();
        boolean missing = false;
        for (JsonObject p : products(req.str("product_id", ""))) {
            JsonObject copy = p.deepCopy();
            if (apotek != null) copy.addProperty("stok", Shop.stockAt(apotek, p.get("id")));
            copy.addProperty("subtitution_count", substitutes(p, apotek, List.of()).size());
            missing |= copy.get("stok").getAsInt() <= 0;
            list.add(copy);
        }
        JsonObject out = wrap("data", wrap("products", list));
        if (missing) {
            JsonObject data2 = wrap("condition", new JsonPrimitive("4"));
            data2.addProperty("message", "Produk tidak tersedia di apotek pilihan");
            out.add("data2", data2);
        }
        return out;
    }

    /** Products of the cart's categories that are not in the cart. */
    private Object linkSelling(StubServer.Request req) {
        List<JsonObject> inCart = products(req.str("product_ids", ""));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonObject c : inCart) {
                if (!inCart.contains(p) && p.get("category").equals(c.get("category")) && p.get("stok").getAsInt() > 0) {
                    JsonObject copy = p.deepCopy();
                    copy.addProperty("recommended", p.has("recommended") ? p.get("recommended").getAsInt() : 0);
                    out.add(copy);
                }
            }
        }
        return wrap("data", out);
    }

    /** In-stock products (at the pharmacy, when one is named) of the same category as of, the excluded ids left out. */
    private List<JsonObject> substitutes(JsonObject of, JsonObject apotek, List<String> exclude) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            int stock = apotek != null ? Shop.stockAt(apotek, p.get("id")) : p.get("stok").getAsInt();
            if (of != null && p != of && p.get("category").equals(of.get("category")) && stock > 0
                    && !exclude.contains(p.get("id").getAsString())) out.add(p);
        }
        return out;
    }

    /** The substitutes of the product with this PLU at the pharmacy outletId. */
    private Object substitutes(StubServer.Request req) {
        JsonArray out = new JsonArray();
        substitutes(s.find("products", "plu_baru", req.str("pluProd", "")), s.find("apotek", "id", req.integer("outletId", 0)),
                List.of(req.str("excludeIds", "").split(","))).forEach(out::add);
        return out.size() == 0 ? StubServer.ok("Tidak ada") : wrap("data", out);
    }

    /** The substitutes the user chose for an order's products at a pharmacy, kept on the order. */
    private Object substitutionReport(StubServer.Request req) {
        JsonObject o = s.find("orders", "id", req.str("cart_detail_id", "-"));
        if (o == null) return StubServer.error(200, "Pesanan tidak ditemukan");
        JsonObject report = new JsonObject();
        report.addProperty("outlet_id", req.str("outlet_id", ""));
        report.add("substitutions", JsonParser.parseString(req.str("substitutions", "[]")));
        o.add("substitution_report", report);
        return StubServer.ok("Laporan tersimpan");
    }

    /** The shipping methods and their costs for the order's subtotal, and the pharmacy that sends it. */
    private Object shipping(StubServer.Request req) {
        double subtotal = req.number("subtotal", 0);
        JsonObject out = new JsonObject();
        out.add("outlet", nearest(req));
        out.add("packingkayu", wrap("harga", new JsonPrimitive("0")));
        JsonArray methods = new JsonArray();
        for (JsonElement e : config().getAsJsonArray("shipping")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            double free = Shop.num(m, "free_from");
            if (free > 0 && subtotal >= free) m.addProperty("price", 0);
            methods.add(m);
        }
        out.add("shippingmethod", methods);
        return out;
    }

    /**
     * The pharmacy nearest to where the order goes, as the checkout reads it (name, address, distance
     * in km): the request's coordinates, else those of the address it names (lain: a saved one, saya:
     * the account's); none when no place is known.
     */
    private JsonElement nearest(StubServer.Request req) {
        String type = req.str("address[address_type]", "");
        JsonObject named = type.equals("lain") ? s.find("addresses", "id", req.str("address[address_id]", ""))
                : type.equals("saya") ? Shop.user(s, req.integer("user_id", 0)) : null;
        double lat = req.number("address[latitude]", named == null ? 0 : Shop.num(named, "latitude"));
        double lon = req.number("address[longitude]", named == null ? 0 : Shop.num(named, "longitude"));
        if (lat == 0 && lon == 0) return com.google.gson.JsonNull.INSTANCE;
        JsonObject best = null;
        for (JsonElement e : s.list("apotek")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("distance", Shop.distanceKm(lat, lon, Shop.num(a, "latitude"), Shop.num(a, "longitude")));
            if (best == null || Shop.num(a, "distance") < Shop.num(best, "distance")) best = a;
        }
        best.add("name", best.get("namaApotek"));
        best.add("address", best.get("info"));
        best.add("outlet_kode", best.get("kode_outlet"));
        return best;
    }

    /** The payment methods that serve the chosen shipping method. */
    private Object payment(StubServer.Request req) {
        String shipping = req.str("shipping_method", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.object("background").getAsJsonArray("payment")) {
            JsonObject m = e.getAsJsonObject();
            if (shipping.isEmpty() || m.getAsJsonArray("shipping_list").toString().contains("\"" + shipping + "\"")) out.add(m);
        }
        return wrap("payment", out);
    }

    /**
     * The payment method's cut: potongan_persen of the items' catalogue total, at most potongan_maks
     * ("ada" 0 when the method has none).
     */
    private Object paymentCut(StubServer.Request req) {
        JsonObject m = null;
        for (JsonElement e : s.object("background").getAsJsonArray("payment"))
            if (e.getAsJsonObject().get("metode").getAsString().equals(req.str("metodePembayaran", ""))) m = e.getAsJsonObject();
        double subtotal = 0;
        for (String k : req.params.keySet()) {
            JsonObject p = k.matches("items\\[\\d+]\\[id]") ? Shop.product(s, req.str(k)) : null;
            if (p != null) subtotal += p.get("price").getAsDouble() * req.integer(k.replace("[id]", "[qty]"), 0);
        }
        double cut = m == null ? 0 : Math.min(subtotal * Shop.num(m, "potongan_persen") / 100, Shop.num(m, "potongan_maks"));
        JsonObject out = wrap("ada", new JsonPrimitive(cut > 0 ? "1" : "0"));
        out.addProperty("potongan", cut);
        return out;
    }

    /**
     * A voucher by code: one of the checkout's, or a valid one in the inbox of the user with this
     * username, as {minimum, nominal, persen, ongkir, fix_price, location}; null when there is none.
     */
    private JsonObject findVoucher(String code, String username) {
        for (JsonElement e : config().getAsJsonArray("vouchers")) {
            if (e.getAsJsonObject().get("kode").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        JsonObject user = username == null ? null : s.find("users", "username", username);
        if (user == null) return null;
        for (JsonElement e : VoucherRoutes.inboxOf(s, user.get("id").getAsInt()).getAsJsonArray("alnolin")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("kode_voucher").getAsString().equalsIgnoreCase(code)
                    || v.get("masa_berlaku").getAsString().compareTo(java.time.LocalDateTime.now().toString().replace('T', ' ')) < 0) continue;
            JsonObject out = new JsonObject();
            out.add("minimum", v.get("minimal_transaksi"));
            out.add("nominal", v.get("nominal"));
            out.add("persen", v.get("persen"));
            out.addProperty("ongkir", v.get("jenis_voucher").getAsString().contains("Pengiriman"));
            out.addProperty("fix_price", v.get("fix_price").getAsBoolean() ? "1" : "0");
            if (v.has("location")) out.add("location", v.get("location"));
            return out;
        }
        return null;
    }

    /**
     * A voucher code (the checkout's or the user's inbox one) checked against its minimum and its
     * pharmacies: "oke" with its cut (biaya; a percentage of the subtotal) and kind (jenis: voucher
     * or ongkir), or "not oke" with the reason.
     */
    private Object voucher(StubServer.Request req) {
        JsonObject v = findVoucher(req.str("voucher", ""), req.str("email"));
        String fail = "Voucher tidak ditemukan";
        double subtotal = req.number("subtotal", 0);
        if (v != null && v.has("location") && !List.of(v.get("location").getAsString().split(",")).contains(req.str("outlet_id", ""))) {
            fail = "Voucher tidak berlaku di apotek ini";
        } else if (v != null && subtotal < Shop.num(v, "minimum")) {
            fail = MINIMUM_FAIL;
        } else if (v != null) {
            JsonObject out = wrap("status", new JsonPrimitive("oke"));
            out.addProperty("jenis", isOngkir(v) ? "ongkir" : "voucher");
            out.addProperty("biaya", cut(v, subtotal));
            out.addProperty("fix_price", v.has("fix_price") ? v.get("fix_price").getAsString() : "0");
            return out;
        }
        JsonObject out = wrap("status", new JsonPrimitive("not oke"));
        out.addProperty("voucher_fail_message", fail);
        return out;
    }

    private static final String MINIMUM_FAIL = "Belanja belum mencapai minimum voucher";

    private static boolean isOngkir(JsonObject voucher) {
        return voucher.has("ongkir") && voucher.get("ongkir").getAsBoolean();
    }

    /** A voucher's cut of a subtotal: its percentage, or its nominal. */
    private static double cut(JsonObject voucher, double subtotal) {
        return Shop.num(voucher, "persen") > 0 ? subtotal * Shop.num(voucher, "persen") / 100 : Shop.num(voucher, "nominal");
    }

    /**
     * Places the order: each item is checked against the catalogue's stock (a failure names the
     * first one short), the stock is taken off, and the order is stored with a new code.
     */
    private Object checkout(StubServer.Request req) {
        JsonArray cart = new JsonArray();
        for (int i = 0; req.str("items[" + i + "][id]") != null; i++) {
            JsonObject p = Shop.product(s, req.str("items[" + i + "][id]"));
            int qty = req.integer("items[" + i + "][qty]", 0);
            if (p == null || p.get("stok").getAsInt() < qty) return StubServer.error(200, "Stok " + (p == null ? "produk" : p.get("name").getAsString()) + " tidak mencukupi");
            cart.add(orderLine(p, qty));
        }
        if (cart.size() == 0) return StubServer.error(200, "Keranjang kosong");
        double subtotal = 0, shipping = req.number("shipping_cost", 0);
        for (JsonElement e : cart) subtotal += Shop.num(e.getAsJsonObject(), "product_price") * Shop.num(e.getAsJsonObject(), "qty");
        JsonObject v = findVoucher(req.str("voucher", ""), req.str("model[username]"));
        if (v != null && subtotal < Shop.num(v, "minimum")) return StubServer.error(200, MINIMUM_FAIL);
        double voucherCut = v == null ? 0 : isOngkir(v) ? Math.min(cut(v, subtotal), shipping) : cut(v, subtotal);
        for (JsonElement e : cart) {
            JsonObject p = Shop.product(s, e.getAsJsonObject().get("product_id").getAsString());
            p.addProperty("stok", p.get("stok").getAsInt() - e.getAsJsonObject().get("qty").getAsInt());
        }
        int id = s.nextId("orders");
        String code = "ORD-" + (2000 + id);
        JsonObject detail = new JsonObject();
        detail.addProperty("order_code", code);
        detail.addProperty("user_id", req.str("user_id", "0"));
        detail.addProperty("cart_status_id", 1);
        detail.addProperty("cart_status_name", "Menunggu Pembayaran");
        detail.addProperty("date", java.time.LocalDate.now().toString());
        for (String f : new String[]{"payment_method", "shipping_method", "prefix", "name", "last_name", "mobile_phone", "address", "courier_notes", "total_price"}) detail.addProperty(f, req.str("model[" + f + "]", ""));
        for (String f : new String[]{"notes", "preferensi", "kuitansi_nama"}) detail.addProperty(f, req.str(f, ""));
        JsonObject va = config().getAsJsonObject("va").getAsJsonObject(req.str("model[payment_method]", ""));
        if (va != null) detail.addProperty("va_code", va.get("company_code").getAsString() + String.format("%08d", id));
        if (va != null) detail.addProperty("expire_date", java.time.LocalDateTime.now().plusHours(va.get("hours").getAsLong()).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        JsonObject order = storeOrder(id, req.integer("user_id", 0), shipping, voucherCut, cart, detail);
        // an unpaid order may be cancelled until its payment is due (1x24 jam)
        order.getAsJsonObject("data").addProperty("max_cancel", java.time.LocalDateTime.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.getAsJsonObject("data").addProperty("potongan", req.number("potongan_payment", 0));
        JsonObject out = StubServer.ok("Pesanan berhasil dibuat");
        for (String f : new String[]{"va_code", "expire_date"}) if (detail.has(f)) out.add(f, detail.get(f));
        out.addProperty("order_code", code);
        out.addProperty("cart_detail_id", String.valueOf(id));
        out.addProperty("total_price", Shop.orderView(order).getAsJsonObject("data").get("total").getAsDouble());
        return out;
    }

    /** Payment gateways are stand-ins: the order stays unpaid. */
    private static JsonObject unpaid(String field) {
        JsonObject out = new JsonObject();
        out.addProperty(field, false);
        return out;
    }

    /** A wallet gateway's answer: unpaid, with the page (on this server) where the order would be paid. */
    private Object gateway(StubServer.Request req, String urlField) {
        JsonObject out = unpaid("payment_success");
        out.addProperty(urlField, s.baseUrl() + "gateway/pay?order_code=" + req.str("order_code", ""));
        return out;
    }

    /** The stored order with this code, or null. */
    private JsonObject order(String code) {
        for (JsonElement e : s.list("orders")) {
            if (e.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An ATM payment code for an unpaid order (the order stays unpaid until the bank pays it). */
    private Object atmCode(StubServer.Request req) {
        JsonObject o = order(req.str("trans_id", ""));
        if (o == null || Shop.statusId(o) != 1) return wrap("res_response_code", new JsonPrimitive("5511"));
        JsonObject out = wrap("res_response_code", new JsonPrimitive("0000"));
        out.addProperty("res_pay_code", String.format("8856%08d", o.get("id").getAsInt()));
        return out;
    }

    /**
     * The BebasBayar page of an order: its reference, phone and data; a new phone is stored, a
     * payment code is checked by the gateway, which answers unpaid.
     */
    private Object bebasBayar(StubServer.Request req) {
        JsonObject o = order(req.str("order_code", ""));
        if (o == null || o.get("user_id").getAsInt() != req.integer("user_id", 0)) return wrap("action", new JsonPrimitive("hard_close"));
        JsonObject d = o.getAsJsonObject("data").getAsJsonObject("cartdetail");
        if (req.str("change_mobile_phone") != null) d.addProperty("mobile_phone", req.str("mobile_phone", ""));
        JsonObject out = wrap("order_reff", new JsonPrimitive("BB" + (100000 + o.get("id").getAsInt())));
        boolean submit = req.str("submit_payment_code") != null;
        out.addProperty("action_success", submit ? "0" : "1");
        if (submit) out.addProperty("message", "Pembayaran belum diterima");
        out.addProperty("is_paid", Shop.statusId(o) != 1);
        out.add("mobile_phone", d.get("mobile_phone"));
        out.add("transaction_data", Shop.orderView(o));
        return out;
    }

    /** The pharmacies that stock every item of the order, nearest first, with their distance in km. */
    private Object outlets(StubServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("apotek")) {
            JsonObject a = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; req.str("items[" + i + "][id]") != null; i++) {
                all &= Shop.stockAt(a, req.str("items[" + i + "][id]")) >= req.integer("items[" + i + "][qty]", 0);
            }
            if (!all) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "shift_kirim", "jam_buka", "jam_tutup"}) o.add(f, a.get(f));
            o.add("name", a.get("namaApotek"));
            o.add("address", a.get("info"));
            double km = Shop.distanceKm(req.number("latitude", 0), req.number("longitude", 0), Shop.num(a, "latitude"), Shop.num(a, "longitude"));
            o.addProperty("distance", String.format(java.util.Locale.ROOT, "%.2f", km));
            out.add(o);
        }
        out.sort(java.util.Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        out.forEach(data::add);
        return wrap("data", data);
    }

    /** A request for a product that is not sold now, stored as an order (awaiting the pharmacy) with a new code. */
    private Object requestProduct(StubServer.Request req) {
        JsonObject p = Shop.product(s, req.str("product_id", "-"));
        if (p == null || Shop.user(s, req.integer("user_id", 0)) == null) return StubServer.error(200, "Produk tidak ditemukan");
        JsonArray cart = new JsonArray();
        cart.add(orderLine(p, req.integer("qty", 0)));
        int id = s.nextId("orders");
        JsonObject detail = new JsonObject();
        detail.addProperty("order_code", "REQ-" + (2000 + id));
        detail.addProperty("user_id", req.str("user_id"));
        detail.addProperty("cart_status_id", 2);
        detail.addProperty("cart_status_name", "Menunggu Konfirmasi");
        detail.addProperty("date", java.time.LocalDate.now().toString());
        detail.addProperty("payment_method", "");
        detail.addProperty("shipping_method", req.str("shipping_method", ""));
        for (String f : new String[]{"prefix", "name", "last_name", "mobile_phone", "address"}) detail.addProperty(f, req.str("data[" + f + "]", ""));
        storeOrder(id, req.integer("user_id", 0), 0, 0, cart, detail);
        JsonObject out = StubServer.ok("Permintaan terkirim");
        out.add("order_code", detail.get("order_code"));
        return out;
    }

    /** An order's line: qty of catalogue product p, with the product's fields the order screens show. */
    private static JsonObject orderLine(JsonObject p, int qty) {
        JsonObject line = new JsonObject();
        for (String f : new String[]{"name", "image", "image_v2", "satuan", "product_type_id", "max_qty", "multiply_qty", "plu_baru"}) line.add(f, p.get(f));
        line.addProperty("product_id", p.get("id").getAsString());
        line.add("product_price", p.get("price"));
        line.addProperty("qty", qty);
        return line;
    }

    /** Stores a new order of the user's lines, with its detail, shipping cost and voucher cut. */
    private JsonObject storeOrder(int id, int userId, Number shipping, Number voucher, JsonArray cart, JsonObject detail) {
        JsonObject data = new JsonObject();
        data.addProperty("pengiriman", shipping);
        data.addProperty("potongan", 0);
        data.addProperty("voucher", voucher);
        data.add("cart", cart);
        data.add("cartdetail", detail);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", userId);
        order.add("nps", null);
        order.add("data", data);
        s.list("orders").add(order);
        return order;
    }
}
