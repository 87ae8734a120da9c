package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        s.on("POST api2/createSubstitutionReport", req -> StubServer.ok("Laporan tersimpan"));
        s.on("POST api2/checkoutNewShipping", this::shipping);
        s.on("POST api2/checkoutNewPayment", this::payment);
        s.on("POST api2/potonganpayment", req -> wrap("ada", "0"));
        s.on("POST api2/voucher", this::voucher);
        s.on("POST api2/checkout", this::checkout);
        s.on("POST api2/sendSmartTrigger", req -> StubServer.ok("OK"));
        s.on("GET api2/rekening", req -> wrap("data", s.object("checkout").get("rekening")));
        s.on("POST payment/verify", req -> wrap("data", unpaid("verify")));
        s.on("POST api2/danaPayment", req -> gateway(req, "dana_checkout_url"));
        s.on("POST api2/shopeepayPayment", req -> gateway(req, "redirect_url_http"));
    }

    private JsonObject config() {
        return s.object("checkout");
    }

    private static JsonObject wrap(String name, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(name, (JsonElement) value);
        else o.addProperty(name, String.valueOf(value));
        return o;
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
        JsonObject oos = wrap("success", oosIds.isEmpty() ? "0" : "1");
        oos.addProperty("data", String.join("|", oosIds));
        oos.addProperty("data_name", String.join(", ", oosNames));
        out.add("produkoos", oos);
        return out;
    }

    /** Stock of the cart's products at the chosen pharmacy (or the catalogue's when none). */
    private Object checkProducts(StubServer.Request req) {
        JsonObject apotek = s.find("apotek", "kode_outlet", req.str("outlet_code", ""));
        JsonArray list = new JsonArray();
        for (JsonObject p : products(req.str("product_id", ""))) {
            JsonObject copy = p.deepCopy();
            if (apotek != null) copy.addProperty("stok", Shop.stockAt(apotek, p.get("id")));
            list.add(copy);
        }
        return wrap("data", wrap("products", list));
    }

    /** Products of the cart's categories that are not in the cart. */
    private Object linkSelling(StubServer.Request req) {
        List<JsonObject> inCart = products(req.str("product_ids", ""));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonObject c : inCart) {
                if (!inCart.contains(p) && p.get("category").equals(c.get("category")) && p.get("stok").getAsInt() > 0) out.add(p);
            }
        }
        return wrap("data", out);
    }

    /** In-stock products of the same category as the product with this PLU, the excluded ids left out. */
    private Object substitutes(StubServer.Request req) {
        JsonObject of = s.find("products", "plu_baru", req.str("pluProd", ""));
        List<String> exclude = List.of(req.str("excludeIds", "").split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (of != null && p != of && p.get("category").equals(of.get("category")) && p.get("stok").getAsInt() > 0
                    && !exclude.contains(p.get("id").getAsString())) out.add(p);
        }
        return out.size() == 0 ? StubServer.ok("Tidak ada") : wrap("data", out);
    }

    /** The shipping methods and their costs for the order's subtotal, and the pharmacy that sends it. */
    private Object shipping(StubServer.Request req) {
        double subtotal = req.number("subtotal", 0);
        JsonObject out = new JsonObject();
        out.add("outlet", s.list("apotek").get(0).getAsJsonObject().deepCopy());
        out.add("packingkayu", wrap("harga", 0));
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

    /** A voucher code checked against its minimum: "oke" with its cut (biaya), or "not oke" with the reason. */
    private Object voucher(StubServer.Request req) {
        String fail = "Voucher tidak ditemukan";
        for (JsonElement e : config().getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("kode").getAsString().equalsIgnoreCase(req.str("voucher", ""))) continue;
            if (req.number("subtotal", 0) >= Shop.num(v, "minimum")) {
                JsonObject out = wrap("status", "oke");
                out.addProperty("jenis", "voucher");
                out.addProperty("biaya", Shop.num(v, "nominal"));
                out.addProperty("fix_price", "0");
                return out;
            }
            fail = "Belanja belum mencapai minimum voucher";
        }
        JsonObject out = wrap("status", "not oke");
        out.addProperty("voucher_fail_message", fail);
        return out;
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
            JsonObject line = new JsonObject();
            for (String f : new String[]{"name", "image", "image_v2", "satuan", "product_type_id", "max_qty", "multiply_qty", "plu_baru"}) line.add(f, p.get(f));
            line.addProperty("product_id", p.get("id").getAsString());
            line.add("product_price", p.get("price"));
            line.addProperty("qty", qty);
            cart.add(line);
        }
        if (cart.size() == 0) return StubServer.error(200, "Keranjang kosong");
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
        for (String f : new String[]{"payment_method", "shipping_method", "prefix", "name", "last_name", "mobile_phone", "address"}) detail.addProperty(f, req.str("model[" + f + "]", ""));
        JsonObject data = new JsonObject();
        data.addProperty("pengiriman", req.number("shipping_cost", 0));
        data.addProperty("potongan", 0);
        data.addProperty("voucher", voucherCut(req.str("voucher", "")));
        data.add("cart", cart);
        data.add("cartdetail", detail);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", req.integer("user_id", 0));
        order.add("nps", null);
        order.add("data", data);
        s.list("orders").add(order);
        JsonObject out = StubServer.ok("Pesanan berhasil dibuat");
        out.addProperty("order_code", code);
        out.addProperty("cart_detail_id", String.valueOf(id));
        out.addProperty("total_price", Shop.orderView(order).getAsJsonObject("data").get("total").getAsDouble());
        return out;
    }

    private double voucherCut(String code) {
        for (JsonElement e : config().getAsJsonArray("vouchers")) {
            if (e.getAsJsonObject().get("kode").getAsString().equalsIgnoreCase(code)) return Shop.num(e.getAsJsonObject(), "nominal");
        }
        return 0;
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
}
