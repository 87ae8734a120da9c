// Stand-in for the shop's web service (stubs/server): routes of bill payments.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Bills (apps/biller/**): the menu, products by operator, bill categories, inquiries worked out from
 * the customer number and the category (the bill provider's own small table in biller.json),
 * checkout into the user's bill orders (unpaid until the gateway says otherwise), history and detail.
 */
public class BillerRoutes implements StubServer.Routes {

    /** History rows per page (the app stops asking after a shorter page). */
    static final int PER_PAGE = 5;

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/billerMenu", req -> wrap("data", biller().get("menu")));
        s.on("GET api2/tokopediaProduct", this::products);
        s.on("GET api2/tokopediaProductCategory", this::categories);
        s.on("POST api2/tokopedia", this::inquiry);
        s.on("POST api2/billerCheckout", this::checkout);
        s.on("GET api2/billerHistory", this::history);
        s.on("GET api2/billerDetail", this::detail);
    }

    private JsonObject biller() {
        return s.object("biller");
    }

    private static String rupiah(double value) {
        return "Rp " + NumberFormat.getIntegerInstance(new Locale("in", "ID")).format(value);
    }

    private JsonObject findIn(String list, String field, String value) {
        for (JsonElement e : biller().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private Object products(StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : biller().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("type").getAsString().equals(req.str("type", "")) && p.get("operator").getAsString().equals(req.str("operator", "")))
                out.add(p);
        }
        return wrap("data", out);
    }

    private Object categories(StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : biller().getAsJsonArray("categories"))
            if (e.getAsJsonObject().get("type").getAsString().equals(req.str("category", ""))) out.add(e);
        return wrap("data", out);
    }

    private static JsonObject row(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /** A customer number without its leading zeros (BPJS numbers come padded to 16 digits or not). */
    private static String digits(String number) {
        return number.replaceFirst("^0+", "");
    }

    /** The bill of a customer for a category: its rows (the last is "Total Bayar") or null when the number is not in the table. */
    private JsonArray bill(JsonObject category, String clientNumber) {
        JsonObject c = null;
        for (JsonElement e : biller().getAsJsonArray("customers")) {
            JsonObject o = e.getAsJsonObject();
            if (digits(o.get("client_number").getAsString()).equals(digits(clientNumber)) && o.get("type").equals(category.get("type"))) c = o;
        }
        if (c == null) return null;
        int months = category.get("months").getAsInt();
        double admin = category.get("admin").getAsDouble();
        JsonArray rows = new JsonArray();
        rows.add(row("Nama", c.get("name").getAsString()));
        double bill;
        String type = category.get("type").getAsString();
        if (type.equals("bpjs_ketenagakerjaan")) {
            double income = c.get("income").getAsDouble();
            double jkk = income * c.get("jkk").getAsDouble() / 100, jkm = income * c.get("jkm").getAsDouble() / 100;
            double jht = income * c.get("jht").getAsDouble() / 100;
            bill = (jkk + jkm + jht) * months;
            rows.add(row("Nomor Kepesertaan", clientNumber));
            rows.add(row("Bulan", category.get("product_name").getAsString()));
            rows.add(row("JKK", rupiah(jkk)));
            rows.add(row("JKM", rupiah(jkm)));
            rows.add(row("JHT", rupiah(jht)));
            rows.add(row("Kantor Cabang", c.get("branch").getAsString()));
            rows.add(row("Total Iuran", rupiah(bill)));
        } else {
            bill = c.get("members").getAsInt() * c.get("rate").getAsDouble() * months;
            if (type.equals("bpjs_kesehatan")) rows.add(row("Jml. Keluarga", c.get("members").getAsString()));
            rows.add(row("Periode", category.get("product_name").getAsString()));
            rows.add(row(type.equals("bpjs_kesehatan") ? "Premi" : "Tagihan", rupiah(bill)));
        }
        rows.add(row("Biaya Admin", rupiah(admin)));
        rows.add(row("Total Bayar", rupiah(bill + admin)));
        return rows;
    }

    private static int total(JsonArray bill) {
        return Integer.parseInt(bill.get(bill.size() - 1).getAsJsonObject().get("value").getAsString().replaceAll("\\D", ""));
    }

    /** An unknown product or customer number answers as the provider does: data is a list of errors. */
    private static Object providerError(String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("detail", "rpc error: code = Internal desc = " + detail);
        JsonArray data = new JsonArray();
        data.add(e);
        return wrap("data", data);
    }

    private Object inquiry(StubServer.Request req) {
        JsonObject category = findIn("categories", "product_code", req.str("product_code", ""));
        if (category == null) return providerError("Produk tidak ditemukan");
        JsonArray bill = bill(category, req.str("client_number", ""));
        if (bill == null) return providerError("Nomor pelanggan tidak terdaftar");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("product_code", category.get("product_code").getAsString());
        attributes.addProperty("sales_price", total(bill));
        attributes.add("inquiry_result", bill);
        JsonObject data = new JsonObject();
        data.add("attributes", attributes);
        return wrap("data", data);
    }

    private String menuTitle(String type) {
        JsonObject m = findIn("menu", "type", type);
        return m != null ? m.get("title").getAsString() : type;
    }

    /** A bill order at the price the provider's table gives; it waits for payment. */
    private Object checkout(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("checkout[user_id]", 0));
        if (user == null) return StubServer.error(200, "Pengguna tidak ditemukan");
        String code = req.str("checkout[product_code]", "");
        String number = req.str("checkout[client_number]", "");
        JsonObject order = new JsonObject();
        JsonObject product = findIn("products", "product_code", code);
        JsonObject category = findIn("categories", "product_code", code);
        int price;
        if (product != null) {
            price = product.get("price").getAsInt();
            order.addProperty("category", product.get("type").getAsString());
            order.addProperty("operator", product.get("operator").getAsString());
            order.addProperty("product_name", product.get("product_name").getAsString());
            order.addProperty("product_note", product.get("note").getAsString());
            order.add("invoice", new JsonArray());
        } else if (category != null) {
            JsonArray bill = bill(category, number);
            if (bill == null) return StubServer.error(200, "Nomor pelanggan tidak terdaftar");
            price = total(bill);
            order.addProperty("category", category.get("type").getAsString());
            order.addProperty("product_name", menuTitle(category.get("type").getAsString()) + " " + category.get("product_name").getAsString());
            order.addProperty("product_note", "");
            order.add("invoice", bill);
        } else {
            return StubServer.error(200, "Produk tidak ditemukan");
        }
        if (req.integer("checkout[total_price]", -1) != price) return StubServer.error(200, "Harga sudah berubah, silakan ulangi");
        JsonArray orders = biller().getAsJsonArray("orders");
        String orderCode = String.format("BLR-%04d", orders.size() + 1);
        order.addProperty("order_code", orderCode);
        order.addProperty("user_id", user.get("id").getAsInt());
        order.addProperty("date", StubServer.now());
        order.addProperty("product_code", code);
        order.addProperty("customer_number", number);
        order.addProperty("payment_method", req.str("checkout[payment_method]", ""));
        order.addProperty("price", price);
        order.addProperty("total_price", price);
        order.addProperty("status", "Waiting Payment");
        order.getAsJsonArray("invoice").add(row("Nomor Referensi", orderCode));
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_code", orderCode);
        return wrap("data", data);
    }

    /** The user's bill orders, newest first, a page at a time. */
    private Object history(StubServer.Request req) {
        JsonArray mine = new JsonArray();
        JsonArray orders = biller().getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (o.get("user_id").getAsInt() == req.integer("user_id", 0)) mine.add(o);
        }
        return wrap("data", StubServer.page(mine, req.integer("page", 1), PER_PAGE));
    }

    private Object detail(StubServer.Request req) {
        JsonObject o = findIn("orders", "order_code", req.str("order_code", ""));
        if (o == null) return StubServer.error(200, "Pesanan tidak ditemukan");
        JsonObject d = o.deepCopy();
        d.add("client_number", o.get("customer_number"));
        d.add("sales_price", o.get("total_price"));
        return wrap("data", d);
    }
}
