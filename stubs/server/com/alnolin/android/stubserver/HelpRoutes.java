// Stand-in for the shop's web service (stubs/server): routes of the help pages.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the help pages (apps/bantuan/**): the help categories and their items (active ones, by
 * sort), the FAQ and the terms of use, service and transactions, from help.json.
 */
public class HelpRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET api2/faq", req -> data(help().get("faq")));
        s.on("GET api2/ketentuanpenggunaan", req -> data(help().get("ketentuan_penggunaan")));
        s.on("GET api2/ketentuanlayanan", req -> data(help().get("ketentuan_layanan")));
        s.on("GET api2/ketentuantransaksi", req -> {
            JsonObject text = new JsonObject();
            text.add("text", help().get("ketentuan_transaksi"));
            return data(text);
        });
        s.on("GET api2/bantuan", req -> data(active(help().getAsJsonArray("bantuan"), -1)));
        s.on("GET api2/bantuan/{id}", req -> data(active(help().getAsJsonArray("bantuan_item"), req.integer("id", 0))));
    }

    private JsonObject help() {
        return s.object("help");
    }

    private static JsonObject data(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("data", value);
        return o;
    }

    /** The active entries (of one category when bantuanId is not -1), by their sort. */
    private static JsonArray active(JsonArray all, int bantuanId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("active").getAsInt() == 1 && (bantuanId == -1 || o.get("bantuan_id").getAsInt() == bantuanId))
                list.add(o);
        }
        list.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
