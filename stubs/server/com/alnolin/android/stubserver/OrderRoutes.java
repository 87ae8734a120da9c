// Stand-in for the shop's web service (stubs/server): routes of the orders after the purchase.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Routes after the purchase (apps/transaction/detail, tracking, payment_confirmation, refund, apps/struk,
 * apps/rate) on the stored orders: cancel, close (with the survey of an unrated order), change the payment
 * method, confirm a transfer, ask for a refund, the drug-information form (KIE), the receipts of the
 * pharmacy's till, the survey answer, and the courier's status, which answers from the order's stored status.
 */
public class OrderRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/tracking", this::order);
        s.on("POST api2/cancelorder", req -> status(req, 5, "Dibatalkan"));
        s.on("GET api2/closeOrder", this::close);
        s.on("POST api2/shippingStatus", req -> shipping(req.str("no_resi", "-"), req.str("kurir", "")));
        s.on("POST api2/shippingJnT", req -> shipping(req.str("waybill_no", "-"), "J&T"));
        s.on("POST api2/shippingAnteraja", req -> shipping(req.str("waybill_no", "-"), "ANTERAJA"));
        s.on("GET api2/trackingResep", this::resep);
        s.on("GET api2/raraDeliveryStatus", this::rara);
        s.on("GET api2/chooseNewPayment", this::payments);
        s.on("POST api2/choosepayment", this::choosePayment);
        s.on("GET api2/confirmation", this::confirmationForm);
        s.on("POST api2/confirmation/{order_id}", this::confirm);
        s.on("GET api2/listBank", req -> wrap("data", wrap("banks", banks())));
        s.on("GET api2/refundUser", this::refund);
        s.on("POST api2/refundUser", this::askRefund);
        s.on("GET api2/kie", req -> wrap("kie", kie(req)));
        s.on("POST api2/kie", req -> {
            kie(req).asMap().putAll(fields(req, "nama_pasien", "usia_pasien", "keluhan", "aturan_minum", "rekomendasi_dokter", "alergi_obat").asMap());
            return StubServer.ok("Form KIE tersimpan");
        });
        s.on("GET api2/digitalStruk", this::struk);
        s.on("GET api2/historyDetailOffline", this::offline);
        s.on("POST api2/nps", this::nps);
    }

    /** The stored order with this code (or in-store invoice code), or null. */
    private JsonObject find(String field, String code) {
        for (int i = 0; i < s.list("orders").size(); i++) {
            JsonObject o = s.list("orders").get(i).getAsJsonObject();
            if (detail(o).has(field) && detail(o).get(field).getAsString().equals(code)) return o;
        }
        return null;
    }

    private JsonObject find(StubServer.Request req) {
        return find("order_code", req.str("order_code", "-"));
    }

    /** An order of the asking user (any user's when none is named, as the success screens ask), with its sums. */
    private Object order(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || req.str("user_id") != null && o.get("user_id").getAsInt() != req.integer("user_id", 0))
            return StubServer.error(200, "Transaksi tidak ditemukan");
        JsonObject view = Shop.orderView(o);
        view.addProperty("success", 1);
        return view;
    }

    private static JsonObject detail(JsonObject order) {
        return order.getAsJsonObject("data").getAsJsonObject("cartdetail");
    }

    private static JsonObject fields(StubServer.Request req, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) if (req.str(n) != null) o.addProperty(n, req.str(n));
        return o;
    }

    private static void setStatus(JsonObject order, int id, String name) {
        detail(order).addProperty("cart_status_id", id);
        detail(order).addProperty("cart_status_name", name);
    }

    /** Moves an order to a new status; a finished or cancelled order stays as it is. */
    private Object status(StubServer.Request req, int id, String name) {
        JsonObject o = find(req);
        if (o == null) return StubServer.error(200, "Transaksi tidak ditemukan");
        if (Shop.group(o).equals("done")) return StubServer.error(200, "Status transaksi tidak dapat diubah");
        setStatus(o, id, name);
        if (req.str("alasan") != null) detail(o).addProperty("alasan", req.str("alasan"));
        return StubServer.ok(name);
    }

    /** Closes a delivered order; an order not rated yet comes back as the survey to fill. */
    private Object close(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || Shop.statusId(o) != 3) return StubServer.error(200, "Pesanan belum dapat diselesaikan");
        setStatus(o, 4, "Selesai");
        o.getAsJsonObject("data").addProperty("order_closed", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject out = StubServer.ok("Selesai");
        JsonArray nps = new JsonArray();
        if (o.get("nps").isJsonNull()) {
            JsonObject d = detail(o);
            JsonObject item = new JsonObject();
            for (String f : new String[]{"order_code", "outlet_name", "shipping_method"}) item.add(f, d.get(f));
            item.add("tanggal", d.get("date"));
            JsonArray products = new JsonArray();
            for (JsonElement line : o.getAsJsonObject("data").getAsJsonArray("cart")) products.add(Shop.product(s, line.getAsJsonObject().get("product_id").getAsString()));
            item.add("product_list", products);
            nps.add(item);
        }
        out.add("nps", nps);
        return out;
    }

    /** The survey answer of an order (value 2..10, comments). */
    private Object nps(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null) return StubServer.error(200, "Transaksi tidak ditemukan");
        o.addProperty("nps", req.integer("value", 0));
        o.add("nps_comment", fields(req, "comment", "comment_outlet"));
        return StubServer.ok("Terima kasih");
    }

    /** The shipping history of a waybill at its courier: the order's date and its stored status. */
    private Object shipping(String resi, String courier) {
        JsonArray data = new JsonArray();
        JsonObject o = find("no_resi", resi);
        if (o != null && detail(o).get("shipper").getAsString().equalsIgnoreCase(courier)) {
            JsonObject step = new JsonObject();
            step.add("day", detail(o).get("date"));
            step.addProperty("time", "");
            step.add("status", detail(o).get("cart_status_name"));
            data.add(step);
        }
        JsonObject out = StubServer.ok("");
        out.add("data", data);
        return out;
    }

    /** The courier's status of a Rara delivery: its driver while the order is on its way (success 2 before one is known). */
    private Object rara(StubServer.Request req) {
        JsonObject o = null;
        for (JsonElement e : s.list("orders")) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("data");
            if (d.has("rabbit_id") && d.get("rabbit_id").getAsString().equals(req.str("tracking_id", "-"))) o = e.getAsJsonObject();
        }
        if (o == null) return StubServer.error(200, "Pengiriman tidak ditemukan");
        JsonObject d = o.getAsJsonObject("data");
        JsonObject data = new JsonObject();
        data.add("status", detail(o).get("cart_status_name"));
        JsonObject out = wrap("data", data);
        if (Shop.statusId(o) != 3 || !d.has("rabbit_driver_name")) {
            data.addProperty("error_message", "Driver belum ditemukan");
            out.addProperty("success", 2);
            return out;
        }
        out.addProperty("success", 1);
        data.add("courier_name", d.get("rabbit_driver_name"));
        data.add("courier_phone", d.get("rabbit_driver_phone"));
        // the courier is placed at the pharmacy it collects from, the customer at the order's coordinates (null when it has none)
        JsonObject apotek = s.find("apotek", "id", detail(o).get("outlet_id").getAsString()), courier = new JsonObject(), customer = new JsonObject();
        for (String f : new String[]{"latitude", "longitude"}) {
            courier.add(f, apotek.get(f));
            customer.add(f, detail(o).get(f));
        }
        data.add("courier", courier);
        data.add("customer", detail(o).has("latitude") ? customer : JsonNull.INSTANCE);
        return out;
    }

    /** The payment methods an unpaid order may switch to, for its shipping method. */
    private Object payments(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || Shop.statusId(o) != 1) return StubServer.error(200, "Metode pembayaran tidak dapat diubah");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.object("background").getAsJsonArray("payment")) {
            if (e.getAsJsonObject().getAsJsonArray("shipping_list").toString().contains("\"" + req.str("shipping_method", "") + "\"")) out.add(e);
        }
        JsonObject res = wrap("payment", out);
        res.add("payment_method", detail(o).get("payment_method"));
        return res;
    }

    private Object choosePayment(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || Shop.statusId(o) != 1) return StubServer.error(200, "Metode pembayaran tidak dapat diubah");
        detail(o).addProperty("payment_method", req.str("payment_method", ""));
        return StubServer.ok("Metode pembayaran diubah");
    }

    private JsonArray banks() {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : s.object("confirmation").getAsJsonObject("sender_banks").entrySet()) out.add(e.getValue());
        return out;
    }

    /** The transfer confirmation form of an order that waits for a transfer, with what was confirmed so far. */
    private Object confirmationForm(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || !Shop.orderView(o).get("need_confirm").getAsBoolean()) return StubServer.error(200, "Payment confirmation no need");
        JsonObject ours = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : s.object("checkout").getAsJsonObject("rekening").entrySet()) {
            String nomor = e.getValue().getAsJsonObject().get("no_rekening").getAsString();
            ours.addProperty(nomor, e.getKey() + " " + nomor);
        }
        JsonObject form = new JsonObject();
        form.add("confirm_sender_bank", s.object("confirmation").get("sender_banks"));
        form.add("confirm_our_bank", ours);
        form.add("confirm_transfer_method", s.object("confirmation").get("transfer_methods"));
        JsonObject out = wrap("data", Shop.orderView(o));
        out.add("form", form);
        out.addProperty("nominal_terbayar", paid(o));
        return out;
    }

    private static double paid(JsonObject order) {
        double sum = 0;
        if (order.has("confirmations")) for (JsonElement e : order.getAsJsonArray("confirmations")) sum += Shop.num(e.getAsJsonObject(), "jumlah_kirim");
        return sum;
    }

    /** A transfer confirmation; once the order's total is covered it waits for the shop's check. */
    private Object confirm(StubServer.Request req) {
        JsonObject o = s.find("orders", "id", req.str("order_id"));
        if (o == null || !Shop.orderView(o).get("need_confirm").getAsBoolean()) return StubServer.error(200, "Payment confirmation no need");
        if (!o.has("confirmations")) o.add("confirmations", new JsonArray());
        o.getAsJsonArray("confirmations").add(fields(req, "active_sender_bank_id", "active_our_bank_id", "active_transfer_method_id", "tanggal_kirim", "nama_pengirim", "jumlah_kirim"));
        if (paid(o) >= Shop.orderView(o).getAsJsonObject("data").get("total").getAsDouble()) setStatus(o, 2, "Menunggu Verifikasi Pembayaran");
        return StubServer.ok("Konfirmasi pembayaran terkirim");
    }

    /** The refund of an order in refund: the request the user sent (if any) and the date the shop refunded it. */
    private Object refund(StubServer.Request req) {
        JsonObject o = find(req);
        JsonObject out = new JsonObject();
        out.addProperty("isRefund", o != null && Shop.group(o).equals("refund") ? 1 : 0);
        if (out.get("isRefund").getAsInt() == 0) return out;
        JsonObject r = o.has("refund") ? o.getAsJsonObject("refund").deepCopy() : new JsonObject();
        r.add("refunded_date", detail(o).get("refunded_date"));
        r.addProperty("total_refund_dana", (int) Shop.orderView(o).getAsJsonObject("data").get("total").getAsDouble());
        JsonObject data = wrap("cart_detail_refund", r);
        data.add("history_refund", o.has("refund_history") ? o.get("refund_history") : new JsonArray());
        out.add("data", data);
        return out;
    }

    /** The user's bank account for the refund of an order waiting for it (status 11). */
    private Object askRefund(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || Shop.statusId(o) != 11) return StubServer.error(200, "Pesanan tidak dapat direfund");
        JsonObject r = fields(req, "nama_bank", "nama", "no_rekening", "cabang", "kota", "alasan");
        r.addProperty("id", o.get("id").getAsInt());
        r.addProperty("cart_detail_id", o.get("id").getAsString());
        r.addProperty("status_refund", 1);
        r.addProperty("created_date", LocalDate.now().toString());
        o.add("refund", r);
        JsonObject step = fields(req, "order_code", "user[user_id]");
        step.addProperty("status_refund", 1);
        step.addProperty("date", LocalDate.now().toString());
        JsonArray history = new JsonArray();
        history.add(step);
        o.add("refund_history", history);
        setStatus(o, 28, "Refund Diproses");
        return StubServer.ok("Pengajuan refund terkirim");
    }

    /** A prescription the user uploaded, by its code: its receiver and address, and its status (in process until the shop sets one). */
    private Object resep(StubServer.Request req) {
        JsonObject r = null;
        for (JsonElement e : (JsonArray) s.state.getOrDefault("resep", new JsonArray()))
            if (e.getAsJsonObject().get("resep").getAsString().equals(req.str("order_code")) && e.getAsJsonObject().get("user_id").getAsString().equals(req.str("user_id"))) r = e.getAsJsonObject();
        if (r == null) return StubServer.error(200, "Resep tidak ditemukan");
        // no address id: the prescription goes to the account's own address
        String addressId = r.has("address_id") ? r.get("address_id").getAsString() : "";
        JsonObject a = addressId.isEmpty() ? Shop.user(s, r.get("user_id").getAsInt()) : s.find("addresses", "id", addressId), d = new JsonObject();
        for (String f : new String[]{"name", "last_name", "address"}) d.add(f, a.get(f));
        d.add("order_code", r.get("resep"));
        d.addProperty("cart_status_name", r.has("status") ? r.get("status").getAsString() : "Resep Diproses");
        JsonObject out = wrap("data", wrap("cartdetail", d));
        out.addProperty("is_request_resep", 1);
        out.addProperty("success", 1);
        return out;
    }

    /** The pharmacy's till receipt of a finished online order. */
    private Object struk(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null || Shop.statusId(o) == 5 || !Shop.group(o).equals("done") || !detail(o).has("invoice_number"))
            return StubServer.error(200, "Struk belum tersedia");
        JsonObject view = Shop.orderView(o).getAsJsonObject("data");
        JsonObject sums = new JsonObject();
        sums.add("jumlah_harga", view.get("subtotal"));
        sums.addProperty("pembulatan", Shop.num(view, "pembulatan"));
        sums.addProperty("total_nilai", view.get("subtotal").getAsDouble() + Shop.num(view, "pembulatan") - Shop.num(view, "potongan"));
        sums.addProperty("total_diskon_alnolin", Shop.num(view, "potongan"));
        sums.add("date", detail(o).get("date"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("cart")) {
            JsonObject l = e.getAsJsonObject(), line = new JsonObject();
            line.add("product_code", l.get("plu_baru"));
            line.add("nama_barang", l.get("name"));
            line.add("jumlah", l.get("qty"));
            line.add("satuan", l.get("satuan"));
            line.add("harga", l.get("product_price"));
            line.addProperty("diskon", 0);
            lines.add(line);
        }
        JsonObject out = StubServer.ok("");
        out.add("location", location(o));
        out.add("invoice_number", detail(o).get("invoice_number"));
        out.add("cart_detail_oksoft", sums);
        out.add("cart_oksoft", lines);
        return out;
    }

    private JsonObject location(JsonObject order) {
        JsonObject a = s.find("apotek", "id", detail(order).get("outlet_id").getAsString());
        JsonObject l = new JsonObject();
        l.add("name", a.get("namaApotek"));
        for (String f : new String[]{"phone", "info", "npwp"}) l.add(f, a.get(f));
        return l;
    }

    /** An in-store purchase by its invoice code: the till's receipt (sum, tax, rounding) and the pharmacy. */
    private Object offline(StubServer.Request req) {
        JsonObject o = find("kode_invoice", req.str("invoice_code", "-"));
        if (o == null) return StubServer.error(200, "Transaksi tidak ditemukan");
        JsonObject view = Shop.orderView(o).getAsJsonObject("data");
        double sum = view.get("subtotal").getAsDouble();
        JsonObject sums = new JsonObject();
        sums.add("invoiceCode", detail(o).get("kode_invoice"));
        sums.add("date", detail(o).get("date"));
        sums.add("cashierName", detail(o).get("cashier"));
        sums.addProperty("jumlahHarga", String.valueOf(sum));
        sums.addProperty("totalPajak", String.valueOf(Shop.num(view, "pajak")));
        sums.addProperty("pembulatan", String.valueOf(Shop.num(view, "pembulatan")));
        sums.addProperty("totalNilai", String.valueOf(sum + Shop.num(view, "pajak") + Shop.num(view, "pembulatan")));
        JsonArray lines = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("cart")) {
            JsonObject l = e.getAsJsonObject(), line = new JsonObject();
            line.add("name", l.get("name"));
            line.add("imageV2", l.get("image_v2"));
            line.addProperty("price", l.get("product_price").getAsString());
            line.addProperty("qty", l.get("qty").getAsString());
            line.add("satuan", l.get("satuan"));
            lines.add(line);
        }
        JsonObject data = wrap("cartDetailOksoft", sums);
        data.add("cartOksoft", lines);
        data.add("location", location(o));
        return wrap("data", data);
    }

    /** The KIE form of an order (kept on the order; empty until sent). */
    private JsonObject kie(StubServer.Request req) {
        JsonObject o = find(req);
        if (o == null) return new JsonObject();
        if (!o.has("kie")) o.add("kie", new JsonObject());
        return o.getAsJsonObject("kie");
    }
}
