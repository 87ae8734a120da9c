// Stand-in for the shop's web service (stubs/server): routes of notifications.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the notifications and messages (apps/home/notifikasi/**), kept per user in
 * notifications.json with their read flags: order updates (type update_pesanan, grouped by order),
 * offers (broadcast) and message threads (direct_messages, one thread per sender and order; a
 * thread is active while its order is in process). HomeRoutes counts the unread ones for the badge.
 */
public class NotificationRoutes implements StubServer.Routes {

    static final int PER_PAGE = 10;

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/notification/{id}", req -> wrap("data", StubServer.page(orders(req.integer("id", 0), null), req.integer("page", 1), PER_PAGE)));
        s.on("POST api2/readNotification", req -> read(0, "update_pesanan", null, req.str("order_code", "")));
        s.on("POST api2/readAllNotification", req -> read(req.integer("user_id", 0), "update_pesanan", null, null));
        s.on("GET api2/broadcast", this::broadcasts);
        s.on("POST api2/readBroadcast", this::readBroadcast);
        s.on("GET api2/message/{id}", this::threads);
        s.on("POST api2/readMessage", req -> req.str("order_code", "").equals("ALL")
                ? read(req.integer("user_id", 0), "direct_messages", null, null)
                : read(req.integer("user_id", 0), "direct_messages", req.str("sender_id", ""), req.str("order_code", "")));
        s.on("POST api2/replyMessage", this::reply);
        s.on("GET api2/orderStatus", this::orderStatus);
    }

    /** A user's entries of one type (all users' when userId is 0), newest first. */
    private List<JsonObject> entries(int userId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("notifications")) {
            JsonObject o = e.getAsJsonObject();
            if ((userId == 0 || o.get("user_id").getAsInt() == userId) && o.get("type").getAsString().equals(type)) out.add(o);
        }
        out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return out;
    }

    /**
     * The user's order updates, one item per order (of one order when orderCode is given), the
     * latest first; is_read is true while the order has an unread update (the app shows its mark then).
     */
    private JsonArray orders(int userId, String orderCode) {
        Map<String, JsonObject> byOrder = new LinkedHashMap<>();
        for (JsonObject n : entries(userId, "update_pesanan")) {
            String code = n.get("order_code").getAsString();
            if (orderCode != null && !orderCode.equals(code)) continue;
            JsonObject item = byOrder.get(code);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("order_code", code);
                JsonObject order = order(userId, code);
                item.addProperty("show_detail", order != null);
                if (order != null && order.getAsJsonObject("data").getAsJsonArray("cart").size() > 0)
                    item.add("url_image", order.getAsJsonObject("data").getAsJsonArray("cart").get(0).getAsJsonObject().get("image_v2"));
                item.addProperty("is_read", false);
                item.add("list", new JsonArray());
                byOrder.put(code, item);
            }
            JsonObject status = new JsonObject();
            status.add("status", n.get("title"));
            status.add("date", n.get("date"));
            status.add("is_read", n.get("read"));
            item.getAsJsonArray("list").add(status);
            if (!n.get("read").getAsBoolean()) item.addProperty("is_read", true);
        }
        JsonArray out = new JsonArray();
        byOrder.values().forEach(out::add);
        return out;
    }

    /**
     * Marks entries of a type read: the user's (any user's when 0), of one sender and of one order
     * when those are given.
     */
    private Object read(int userId, String type, String senderId, String orderCode) {
        int n = 0;
        for (JsonObject o : entries(userId, type)) {
            if (senderId != null && !o.get("sender_id").getAsString().equals(senderId)) continue;
            if (orderCode != null && !o.get("order_code").getAsString().equals(orderCode)) continue;
            o.addProperty("read", true);
            n++;
        }
        return StubServer.ok(n + " dibaca");
    }

    private Object broadcasts(StubServer.Request req) {
        JsonArray all = new JsonArray();
        for (JsonObject n : entries(req.integer("user_id", 0), "broadcast")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.get("id").getAsString());
            o.add("date", n.get("date"));
            o.add("title", n.get("title"));
            o.add("content", n.get("message"));
            o.add("is_read", n.get("read"));
            all.add(o);
        }
        return wrap("data", StubServer.page(all, req.integer("page", 1), PER_PAGE));
    }

    /** message_id: the offers' ids joined by commas. */
    private Object readBroadcast(StubServer.Request req) {
        List<String> ids = Arrays.asList(req.str("message_id", "").split(","));
        int n = 0;
        for (JsonObject o : entries(req.integer("user_id", 0), "broadcast")) {
            if (ids.contains(o.get("id").getAsString())) {
                o.addProperty("read", true);
                n++;
            }
        }
        return StubServer.ok(n + " dibaca");
    }

    /** The user's threads, newest first; each list is paged by the one page asked for. */
    private Object threads(StubServer.Request req) {
        int userId = req.integer("id", 0);
        Map<String, JsonObject> byThread = new LinkedHashMap<>();
        for (JsonObject n : entries(userId, "direct_messages")) {
            String key = n.get("sender_id").getAsString() + "/" + n.get("order_code").getAsString();
            JsonObject t = byThread.get(key);
            if (t == null) {
                t = new JsonObject();
                t.add("sender_id", n.get("sender_id"));
                t.add("order_code", n.get("order_code"));
                t.add("text_preview", n.get("message"));
                t.addProperty("position", parse(n.get("date").getAsString()).getTime() / 1000);
                t.addProperty("is_read", true);
                t.add("message", new JsonArray());
                byThread.put(key, t);
            }
            if (!n.get("from").getAsString().equals("User")) t.add("sender", n.get("title"));
            if (!n.get("read").getAsBoolean()) t.addProperty("is_read", false);
            t.getAsJsonArray("message").add(message(n));
        }
        JsonArray active = new JsonArray();
        JsonArray inactive = new JsonArray();
        for (JsonObject t : byThread.values()) {
            JsonObject order = order(userId, t.get("order_code").getAsString());
            (order != null && !Shop.group(order).equals("process") ? inactive : active).add(t);
        }
        int page = req.integer("page", 1);
        JsonObject out = wrap("active_message", StubServer.page(active, page, PER_PAGE));
        out.add("inactive_message", StubServer.page(inactive, page, PER_PAGE));
        return out;
    }

    /** The user's order with this code, or null. */
    private JsonObject order(int userId, String code) {
        for (JsonElement o : Shop.orders(s, userId, null)) {
            if (o.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("cartdetail").get("order_code").getAsString().equals(code))
                return o.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject message(JsonObject n) {
        JsonObject m = new JsonObject();
        m.add("text", n.get("message"));
        m.add("type", n.get("from"));
        m.add("date", n.get("date"));
        return m;
    }

    /** The user's message on the thread of an order, sent to the sender of that thread. */
    private Object reply(StubServer.Request req) {
        int userId = req.integer("user_id", 0);
        String code = req.str("order_code", "");
        String text = req.str("message", "");
        if (text.isEmpty()) return StubServer.error(200, "Pesan kosong");
        JsonObject last = null;
        for (JsonObject n : entries(userId, "direct_messages")) {
            if (last == null && n.get("order_code").getAsString().equals(code)) last = n;
        }
        if (last == null) return StubServer.error(200, "Percakapan tidak ditemukan");
        JsonObject m = last.deepCopy();
        m.addProperty("id", s.nextId("notifications"));
        m.addProperty("from", "User");
        m.addProperty("message", text);
        m.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("read", true);
        s.list("notifications").add(m);
        return StubServer.ok("Pesan terkirim");
    }

    /** An order's updates and the messages of its thread (newest first). */
    private Object orderStatus(StubServer.Request req) {
        int userId = req.integer("user_id", 0);
        String code = req.str("order_code", "");
        JsonObject out = wrap("data", orders(userId, code));
        JsonArray messages = new JsonArray();
        for (JsonObject n : entries(userId, "direct_messages")) {
            if (n.get("order_code").getAsString().equals(code)) messages.add(message(n));
        }
        out.add("messages", messages);
        return out;
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date);
        }
    }
}
