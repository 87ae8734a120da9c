// Stand-in for the shop's web service (stubs/server): routes of the doctor on call.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the doctor on call (apps/doktersiaga): a consultation sent from the cart is kept in memory
 * (state "doktersiaga") with its products; the doctor on call takes it at once (status "processed" with
 * a chat page) until it is answered ("success", "rejected") or cancelled.
 */
public class DokterSiagaRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("POST api2/dokterSiagaKonsulFetch", this::fetch);
        s.on("POST api2/dokterSiagaKonsul", this::send);
        s.on("GET api2/dokterSiagaOnProcess", this::onProcess);
        s.on("POST api2/dokterSiagaKonsulStatusCheck", req -> consultation(req.str("invoice_no", "")));
        s.on("POST doktersiaga/getStatus", req -> {
            JsonObject c = consultation(req.str("invoice_no", ""));
            JsonObject out = new JsonObject();
            out.add("data", c);
            return c == null ? StubServer.error(200, "Invoice tidak ditemukan") : out;
        });
    }

    private JsonArray all() {
        return (JsonArray) s.state.computeIfAbsent("doktersiaga", k -> new JsonArray());
    }

    private JsonObject consultation(String invoice) {
        for (JsonElement e : all())
            if (e.getAsJsonObject().get("invoice_no").getAsString().equals(invoice)) return e.getAsJsonObject();
        return null;
    }

    /** The user's answered (approved) and still open (processed) consultations, each with its products. */
    private Object fetch(StubServer.Request req) {
        JsonObject approved = new JsonObject(), processed = new JsonObject();
        for (JsonElement e : all()) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("username").getAsString().equals(req.str("username", ""))) continue;
            String status = c.get("status").getAsString();
            if (status.equals("success")) approved.add(c.get("invoice_no").getAsString(), c.get("products"));
            else if (status.equals("processed")) processed.add(c.get("invoice_no").getAsString(), c.get("products"));
        }
        JsonObject out = new JsonObject();
        out.add("doktersiaga_approved", approved);
        out.add("processed", processed);
        out.addProperty("user_blocked", false);
        return out;
    }

    /** The user's latest consultation still waiting for the doctor, with its products (data null if none). */
    private Object onProcess(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0)), pending = null;
        for (JsonElement e : all()) {
            JsonObject c = e.getAsJsonObject();
            if (user != null && c.get("username").getAsString().equals(user.get("username").getAsString())
                    && c.get("status").getAsString().equals("processed")) pending = c;
        }
        JsonObject out = new JsonObject();
        if (pending != null) {
            JsonObject d = new JsonObject();
            d.addProperty("invoice_id", Integer.parseInt(pending.get("invoice_no").getAsString().substring(2)));
            d.add("invoice_no", pending.get("invoice_no"));
            d.add("date_konsul", pending.get("date_konsul"));
            d.addProperty("konsul_status", pending.get("status").getAsString().toUpperCase());
            JsonArray cart = new JsonArray();
            for (String id : pending.getAsJsonObject("products").keySet()) {
                JsonObject p = Shop.product(s, Integer.parseInt(id)), item = new JsonObject();
                item.add("id_product", p.get("id"));
                item.add("product_name", p.get("name"));
                item.add("qty", pending.getAsJsonObject("products").get(id));
                for (String f : new String[]{"satuan", "price", "max_qty", "multiply_qty", "image", "image_v2"}) item.add(f, p.get(f));
                item.add("need_resep", p.get("resep"));
                cart.add(item);
            }
            d.add("doktersiaga_cart", cart);
            out.add("data", d);
        }
        return out;
    }

    /** A new consultation of the cart's prescription products ("id-qty-multiply|..."), or a cancel. */
    private Object send(StubServer.Request req) {
        if (req.str("cancel") != null) {
            JsonObject c = consultation(req.str("invoice_no", ""));
            if (c == null) return StubServer.error(200, "Invoice tidak ditemukan");
            c.addProperty("status", "cancel");
            return StubServer.ok("Konsultasi dibatalkan");
        }
        for (String f : new String[]{"username", "name", "age", "complain"})
            if (req.str(f, "").trim().isEmpty()) return StubServer.error(200, "Data " + f + " wajib diisi");
        JsonObject products = new JsonObject();
        for (String item : req.str("troli", "").split("\\|"))
            if (!item.isEmpty()) products.addProperty(item.split("-")[0], Integer.parseInt(item.split("-")[1]));
        String invoice = "DS" + String.format("%05d", all().size() + 1);
        JsonObject c = new JsonObject();
        c.addProperty("invoice_no", invoice);
        c.addProperty("username", req.str("username"));
        c.addProperty("status", "processed");
        c.addProperty("doctor_name", "dr. Sari");
        c.addProperty("chat_url", s.baseUrl() + "dso/chat/" + invoice);
        c.addProperty("complain", req.str("complain"));
        c.addProperty("date_konsul", java.time.LocalDate.now().toString());
        c.add("products", products);
        all().add(c);
        JsonObject out = StubServer.ok("Konsultasi terkirim");
        out.addProperty("invoice_no", invoice);
        return out;
    }
}
