// Stand-in for the shop's web service (stubs/server): routes of prescriptions.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Routes of the prescriptions (apps/resep): the OCR check of a photo and the uploads, kept in memory
 * (state "resep") with the user, the address and the file's size, and whether the user uploaded one lately.
 */
public class ResepRoutes implements StubServer.Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("POST validate-prescription", this::ocr);
        s.on("POST api2/resepmultipart/{id}", this::upload);
        s.on("POST api2/transactionresepmultipart", this::uploadForOrder);
        s.on("GET api2/isUserHasUploadRecipe", this::recentUpload);
    }

    /**
     * The user's last prescription, when it was uploaded less than double_upload_recipe_expiry_time
     * minutes ago (home.json config): a new one would repeat it.
     */
    private Object recentUpload(StubServer.Request req) {
        JsonObject last = null;
        for (com.google.gson.JsonElement e : (JsonArray) s.state.getOrDefault("resep", new JsonArray()))
            if (e.getAsJsonObject().has("user_id") && e.getAsJsonObject().get("user_id").getAsString().equals(req.str("user_id", "-"))) last = e.getAsJsonObject();
        int minutes = s.object("home").getAsJsonObject("config").get("double_upload_recipe_expiry_time").getAsInt();
        boolean recent = last != null && LocalDateTime.parse(last.get("time").getAsString(), TIME).plusMinutes(minutes).isAfter(LocalDateTime.now());
        JsonObject out = StubServer.ok("");
        out.addProperty("has_upload", recent);
        if (recent) out.add("order_code", last.get("resep"));
        return out;
    }

    private JsonArray uploads() {
        return (JsonArray) s.state.computeIfAbsent("resep", k -> new JsonArray());
    }

    /** A photo counts as a prescription when it is a JPEG or PNG image (the text itself is not read). */
    private Object ocr(StubServer.Request req) {
        byte[] image = req.files.get("image");
        boolean isImage = image != null && image.length > 3 && ((image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8
                || (image[0] & 0xff) == 0x89 && image[1] == 'P');
        JsonObject data = new JsonObject();
        data.addProperty("match_count", isImage ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private Object upload(StubServer.Request req) {
        byte[] file = req.files.get("file");
        if (Shop.user(s, req.integer("id", 0)) == null) return StubServer.error(200, "User tidak ditemukan");
        if (file == null || file.length == 0) return StubServer.error(200, "Foto resep belum dipilih");
        JsonObject r = new JsonObject();
        r.addProperty("user_id", req.integer("id", 0));
        r.addProperty("name", req.str("name", "resep.jpg"));
        r.addProperty("address_id", req.str("data[address_id]", ""));
        r.addProperty("zip_code", req.str("data[zip_code]", ""));
        r.addProperty("size", file.length);
        return saved(r);
    }

    private Object uploadForOrder(StubServer.Request req) {
        byte[] file = req.files.get("file");
        if (file == null || file.length == 0) return StubServer.error(200, "Foto resep belum dipilih");
        JsonObject r = new JsonObject();
        r.addProperty("order_code", req.str("order_code", ""));
        r.addProperty("name", req.str("name", "resep.jpg"));
        r.addProperty("size", file.length);
        return saved(r);
    }

    private Object saved(JsonObject r) {
        String time = LocalDateTime.now().format(TIME);
        r.addProperty("resep", "R" + String.format("%05d", uploads().size() + 1));
        r.addProperty("time", time);
        uploads().add(r);
        JsonObject out = StubServer.ok("Resep terkirim");
        out.add("resep", r.get("resep"));
        out.addProperty("time", time);
        return out;
    }
}
