package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Routes after the purchase (apps/transaction/detail, tracking): one order of the user, cancelling
 * and closing it, and the shipping history, which answers from the order's stored status.
 */
public class OrderRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("POST api2/cancelorder", req -> status(req, 5, "Dibatalkan"));
        s.on("GET api2/closeOrder", req -> status(req, 4, "Selesai"));
        s.on("POST api2/shippingStatus", this::shipping);
    }

    /** The stored order with this code, or null. */
    private JsonObject find(String orderCode) {
        for (int i = 0; i < s.list("orders").size(); i++) {
            JsonObject o = s.list("orders").get(i).getAsJsonObject();
            if (detail(o).get("order_code").getAsString().equals(orderCode)) return o;
        }
        return null;
    }

    private static JsonObject detail(JsonObject order) {
        return order.getAsJsonObject("data").getAsJsonObject("cartdetail");
    }

    /** An order of the asking user, with its sums. */
    private Object order(StubServer.Request req) {
        JsonObject o = find(req.str("order_code", ""));
        if (o == null || o.get("user_id").getAsInt() != req.integer("user_id", 0))
            return StubServer.error(200, "Transaksi tidak ditemukan");
        JsonObject view = Shop.orderView(o);
        view.addProperty("success", 1);
        return view;
    }

    /** Moves an order to a new status; a finished or cancelled order stays as it is. */
    private Object status(StubServer.Request req, int id, String name) {
        JsonObject o = find(req.str("order_code", ""));
        if (o == null) return StubServer.error(200, "Transaksi tidak ditemukan");
        if (Shop.group(o).equals("done")) return StubServer.error(200, "Status transaksi tidak dapat diubah");
        detail(o).addProperty("cart_status_id", id);
        detail(o).addProperty("cart_status_name", name);
        if (req.str("alasan") != null) detail(o).addProperty("alasan", req.str("alasan"));
        return StubServer.ok(name);
    }

    /** The shipping history of a waybill: the order's date and its stored status. */
    private Object shipping(StubServer.Request req) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < s.list("orders").size(); i++) {
            JsonObject d = detail(s.list("orders").get(i).getAsJsonObject());
            if (!d.has("no_resi") || !d.get("no_resi").getAsString().equals(req.str("no_resi", ""))) continue;
            JsonObject step = new JsonObject();
            step.addProperty("day", d.get("date").getAsString());
            step.addProperty("time", "");
            step.addProperty("status", d.get("cart_status_name").getAsString());
            data.add(step);
        }
        JsonObject out = StubServer.ok("");
        out.add("data", data);
        return out;
    }
}
