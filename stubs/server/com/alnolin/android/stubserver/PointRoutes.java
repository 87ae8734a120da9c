// Stand-in for the shop's web service (stubs/server): routes of loyalty points.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Loyalty points (apps/k24klikpoint/**): the balance is the user's "point" in users.json; history,
 * game chances, the daily check-in (once a day) and the gift box (kado) are kept per user in
 * points.json. The game's hidden keys are not read: the points played arrive in "point".
 */
public class PointRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("POST api2/pointHomePage", this::home);
        s.on("POST api2/pointhistory", this::history);
        s.on("GET api2/ketentuanpoin", req -> {
            JsonObject text = new JsonObject();
            text.add("text", points().get("ketentuan"));
            JsonArray data = new JsonArray();
            data.add(text);
            JsonObject o = StubServer.ok("");
            o.add("data", data);
            return o;
        });
        s.on("GET api2/dailypoint", this::dailyInfo);
        s.on("POST api2/gamificationChanceProperties", this::chanceInfo);
        s.on("POST api2/dailypoint", this::dailyPost);
        s.on("GET api2/kado", req -> {
            JsonObject o = StubServer.ok("");
            o.add("pay", points().getAsJsonObject("kado").get("pay"));
            return o;
        });
        s.on("POST api2/kado", this::kado);
    }

    private JsonObject points() {
        return s.object("points");
    }

    /** The user's point record, made on first use. */
    static JsonObject member(StubServer s, JsonObject user) {
        JsonObject users = s.object("points").getAsJsonObject("users");
        String id = user.get("id").getAsString();
        if (!users.has(id)) {
            JsonObject m = new JsonObject();
            m.addProperty("member_no", "M-" + id);
            m.add("last_daily", com.google.gson.JsonNull.INSTANCE);
            m.addProperty("kado_opened", 0);
            m.add("chances", new JsonArray());
            m.add("transactions", new JsonArray());
            users.add(id, m);
        }
        return users.getAsJsonObject(id);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean checkedInToday(JsonObject member) {
        return !member.get("last_daily").isJsonNull() && member.get("last_daily").getAsString().equals(today());
    }

    private JsonArray openChances(JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("chances"))
            if (e.getAsJsonObject().get("status").getAsString().equals("active")) out.add(e);
        return out;
    }

    /** Adds points to (CR) or takes them from (DB) the balance, and writes the entry to the history. */
    static void book(StubServer s, JsonObject user, String type, double amount, String header, String tags) {
        int balance = user.get("point").getAsInt();
        user.addProperty("point", (int) (type.equals("CR") ? balance + amount : balance - amount));
        JsonArray list = member(s, user).getAsJsonArray("transactions");
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(list.size() + 1));
        t.addProperty("created_date", StubServer.now());
        t.addProperty("header", header);
        t.addProperty("description", header);
        t.addProperty("type", type);
        t.addProperty("amount", amount);
        t.addProperty("tags", tags);
        list.add(t);
    }

    private Object home(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Akun tidak ditemukan");
        JsonObject member = member(s, user);
        JsonObject o = StubServer.ok("");
        JsonObject account = new JsonObject();
        account.addProperty("id", "PA-" + user.get("id").getAsString());
        account.add("balance", user.get("point"));
        o.add("account", account);
        JsonObject daily = new JsonObject();
        boolean got = checkedInToday(member);
        daily.addProperty("hasGotPoint", got ? "1" : "0");
        daily.add(got ? "next_duration" : "duration", points().getAsJsonObject("daily").get("duration"));
        o.add("dailypoint", daily);
        o.add("gamification_chance", openChances(member));
        o.addProperty("klikkado_active", "1");
        o.addProperty("cardless_member_available", "1");
        o.add("member_no", member.get("member_no"));
        return o;
    }

    /** Newest first; the filter keeps credits (IN) or debits (OUT). */
    private Object history(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Akun tidak ditemukan");
        String filter = req.str("filter", "HISTORY_FILTER_ALL");
        JsonArray all = member(s, user).getAsJsonArray("transactions");
        JsonArray kept = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            String type = all.get(i).getAsJsonObject().get("type").getAsString();
            if (filter.equals("HISTORY_FILTER_IN") && !type.equals("CR") || filter.equals("HISTORY_FILTER_OUT") && !type.equals("DB")) continue;
            kept.add(all.get(i));
        }
        JsonObject o = StubServer.ok("");
        o.add("transaction", StubServer.page(kept, req.integer("page", 1), req.integer("limit", 10)));
        return o;
    }

    /** The game may start when today's check-in is still open. */
    private Object dailyInfo(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Akun tidak ditemukan");
        if (checkedInToday(member(s, user)))
            return StubServer.error(200, "Anda sudah mendapatkan poin hari ini, coba lagi besok");
        return StubServer.ok("");
    }

    private Object chanceInfo(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null || openChances(member(s, user)).isEmpty()) return StubServer.error(200, "Kesempatan bermain tidak tersedia");
        return StubServer.ok("");
    }

    /**
     * The points played (at most the daily limit) go to the balance: once a day, or once for a game
     * chance (marked by app_version_key), whose multiplier and limit apply.
     */
    private Object dailyPost(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Akun tidak ditemukan");
        JsonObject member = member(s, user);
        double point = Math.max(0, Math.min(req.number("point", 0), points().getAsJsonObject("daily").get("limit").getAsDouble()));
        String header = "Poin harian";
        String tags = "DAILY";
        if (req.str("app_version_key") != null) {
            JsonArray chances = openChances(member);
            if (chances.isEmpty()) return StubServer.error(200, "Kesempatan bermain tidak tersedia");
            JsonObject chance = chances.get(0).getAsJsonObject();
            point = Math.min(point * chance.get("multiplier").getAsDouble(), chance.get("limit_max").getAsDouble());
            chance.addProperty("status", "used");
            chance.addProperty("used_date", StubServer.now());
            header = "Kesempatan bermain";
            tags = "GAMEC";
        } else {
            if (checkedInToday(member))
                return StubServer.error(200, "Anda sudah mendapatkan poin hari ini, coba lagi besok");
            member.addProperty("last_daily", today());
        }
        book(s, user, "CR", point, header, tags);
        JsonObject o = StubServer.ok("");
        o.addProperty("point_acquired", String.valueOf((int) point));
        o.addProperty("date", today());
        return o;
    }

    /** Opening a gift costs "pay" points; the rewards of points.json come in turn, a voucher goes to the user's inbox. */
    private Object kado(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("user_id", 0));
        if (user == null) return StubServer.error(200, "Akun tidak ditemukan");
        JsonObject kado = points().getAsJsonObject("kado");
        double pay = kado.get("pay").getAsDouble();
        if (user.get("point").getAsDouble() < pay) return StubServer.error(200, "Poin Anda tidak cukup");
        JsonObject member = member(s, user);
        int opened = member.get("kado_opened").getAsInt();
        member.addProperty("kado_opened", opened + 1);
        JsonArray rewards = kado.getAsJsonArray("rewards");
        JsonObject reward = rewards.get(opened % rewards.size()).getAsJsonObject();
        book(s, user, "DB", pay, "KlikKado", "MNUAL");
        String got = reward.get("got").getAsString();
        if (got.equals("point")) book(s, user, "CR", reward.get("amount").getAsDouble(), "Hadiah KlikKado", "MNUAL");
        else VoucherRoutes.give(s, user.get("id").getAsInt(), reward.getAsJsonObject("voucher"), "KADO");
        JsonObject o = StubServer.ok("");
        o.addProperty("got", got);
        o.add("got_point_amount", reward.get("amount"));
        o.add("reward_header", reward.get("header"));
        o.add("reward_description", reward.get("description"));
        o.add("k24klikpoint_balance", user.get("point"));
        return o;
    }
}
