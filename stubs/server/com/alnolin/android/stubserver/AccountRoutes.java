// Stand-in for the shop's web service (stubs/server): routes of the user account.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Routes of the account (apps/account/**) and the map search (apps/map/**): log in, register,
 * member codes, phone OTP, forgotten/changed passwords, profile updates and the address book.
 * Users live in users.json, addresses in addresses.json, member codes in member_codes.json;
 * issued OTP codes and reset tokens in {@link StubServer#state} ("otp", "reset").
 */
public class AccountRoutes implements StubServer.Routes {

    private StubServer s;
    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("POST api2/login", this::login);
        s.on("GET api2/checkusername", this::checkUsername);
        s.on("POST api2/user", this::register);
        s.on("POST api2/user/{id}", this::update);
        s.on("POST api/kk_{key}/user/{id}", this::update);
        s.on("POST api2/verifyotpv2", this::memberCode);
        s.on("GET api2/checkphonenumber", req -> exist(byPhone(req.str("phone_number")) != null));
        s.on("GET api2/verifiedPhoneNumber", this::requestOtp);
        s.on("POST api2/verifyOtpV2", this::verifyOtp);
        s.on("POST api2/password/{id}", this::changePassword);
        s.on("POST api2/resetpassword/{id}", this::setPassword);
        s.on("POST api2/resetpassword", this::forgetPassword);
        s.on("POST api2/resetPasswordFromEmail", this::resetPassword);
        s.on("GET api2/address/{id}", this::addresses);
        s.on("POST api2/addAddress", this::addAddress);
        s.on("POST api2/changeAddress", this::changeAddress);
        s.on("POST api2/deleteAddress", this::deleteAddress);
        s.on("POST api2/gmapsAutocomplete", this::autocomplete);
    }

    /** Digits of a phone number without its leading 0 or 62. */
    static String phoneKey(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.startsWith("62") ? d.substring(2) : d.startsWith("0") ? d.substring(1) : d;
    }

    private JsonObject byPhone(String phone) {
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!phoneKey(phone).isEmpty() && phoneKey(text(u, "mobile_phone")).equals(phoneKey(phone))) return u;
        }
        return null;
    }

    /** The user whose username or email is the name, or null. */
    private JsonObject byName(String name) {
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name.equalsIgnoreCase(text(u, "username")) || name.equalsIgnoreCase(text(u, "email"))) return u;
        }
        return null;
    }

    /** The user whose username, email or phone is the identifier, or null. */
    private JsonObject byIdentifier(String id) {
        return byName(id) != null ? byName(id) : byPhone(id);
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static JsonObject exist(boolean exist) {
        JsonObject o = StubServer.ok("");
        o.addProperty("exist", exist ? "1" : "0");
        return o;
    }

    private Object login(StubServer.Request req) {
        JsonObject user = byIdentifier(req.str("username", ""));
        if (user == null || !text(user, "password").equals(req.str("password", "")) || text(user, "password").isEmpty())
            return StubServer.error(200, "Username atau password salah");
        JsonObject o = StubServer.ok("Login berhasil");
        o.addProperty("user_id", user.get("id").getAsInt());
        o.addProperty("pojok_vaksin_url", "");
        return o;
    }

    private Object checkUsername(StubServer.Request req) {
        JsonObject o = StubServer.ok("");
        o.addProperty("mobile_phone", byPhone(req.str("mobile_phone")) != null ? "1" : "0");
        o.addProperty("email_exist", byName(req.str("username", "")) != null ? "1" : "0");
        return o;
    }

    /** A new user from the data[...] fields (the birth date comes as data[year], [month], [day]). */
    private Object register(StubServer.Request req) {
        Map<String, String> data = data(req);
        if (byIdentifier(data.getOrDefault("username", "")) != null || byPhone(data.get("mobile_phone")) != null)
            return StubServer.error(200, "Username atau nomor HP sudah terdaftar");
        JsonObject user = new JsonObject();
        user.addProperty("id", s.nextId("users"));
        for (Map.Entry<String, String> e : data.entrySet()) {
            if (!e.getKey().matches("year|month|day|source")) user.addProperty(e.getKey(), e.getValue());
        }
        user.addProperty("email", data.get("username"));
        if (data.containsKey("year"))
            user.addProperty("birth_date", data.get("year") + "-" + data.get("month") + "-" + data.get("day"));
        user.addProperty("mobile_phone_verified", false);
        user.addProperty("active", true);
        user.addProperty("point", 0);
        s.list("users").add(user);
        JsonObject o = StubServer.ok("Pendaftaran berhasil");
        o.addProperty("user_id", user.get("id").getAsInt());
        return o;
    }

    private static Map<String, String> data(StubServer.Request req) {
        Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("data[")) data.put(e.getKey().substring(5, e.getKey().length() - 1), e.getValue());
        }
        return data;
    }

    /** Sets the user's data[...] fields; a birth date comes as dd-MM-yyyy, a new phone is unverified. */
    private Object update(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("id", 0));
        if (user == null) return StubServer.error(200, "User tidak ditemukan");
        for (Map.Entry<String, String> e : data(req).entrySet()) {
            String v = e.getValue();
            if (e.getKey().equals("birth_date") && v.matches("\\d{2}-\\d{2}-\\d{4}"))
                v = v.substring(6) + "-" + v.substring(3, 5) + "-" + v.substring(0, 2);
            if (e.getKey().equals("mobile_phone") && !phoneKey(v).equals(phoneKey(text(user, "mobile_phone"))))
                user.addProperty("mobile_phone_verified", false);
            user.addProperty(e.getKey(), v);
        }
        return StubServer.ok("Data berhasil diubah");
    }

    /** A member code: its user (id and username); with revoke the code is used up. */
    private Object memberCode(StubServer.Request req) {
        JsonObject code = s.find("member_codes", "code", req.str("code", ""));
        if (code == null) return StubServer.error(200, "Kode tidak valid atau sudah digunakan");
        if (req.bool("revoke")) {
            s.list("member_codes").remove(code);
            return StubServer.ok("Kode dicabut");
        }
        JsonObject user = Shop.user(s, code.get("user_id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.get("id").getAsInt());
        data.addProperty("username", text(user, "username"));
        JsonObject o = StubServer.ok("");
        o.add("data", data);
        return o;
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> codes(String name) {
        return (Map<String, String>) s.state.computeIfAbsent(name, k -> new HashMap<String, String>());
    }

    /** Issues a six-digit code for the phone number (kept in state "otp" by phone). */
    private Object requestOtp(StubServer.Request req) {
        String phone = phoneKey(req.str("phone_number"));
        if (phone.isEmpty()) return StubServer.error(200, "Nomor HP tidak valid");
        codes("otp").put(phone, String.format("%06d", random.nextInt(1000000)));
        return StubServer.ok("Kode OTP telah dikirim");
    }

    /** A right code is used up and marks the phone's user verified. */
    private Object verifyOtp(StubServer.Request req) {
        String phone = phoneKey(req.str("phone_number"));
        if (!req.str("code", "").equals(codes("otp").get(phone))) return StubServer.error(200, "Kode OTP salah");
        codes("otp").remove(phone);
        JsonObject user = byPhone(phone);
        if (user != null) user.addProperty("mobile_phone_verified", true);
        return StubServer.ok("Nomor HP terverifikasi");
    }

    private Object changePassword(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("id", 0));
        if (user == null || !text(user, "password").equals(req.str("old_password", "")))
            return StubServer.error(200, "Password lama salah");
        user.addProperty("password", req.str("new_password", ""));
        return StubServer.ok("Password berhasil diubah");
    }

    private Object setPassword(StubServer.Request req) {
        JsonObject user = Shop.user(s, req.integer("id", 0));
        if (user == null) return StubServer.error(200, "User tidak ditemukan");
        user.addProperty("password", req.str("new_password", ""));
        return StubServer.ok("Password berhasil diubah");
    }

    /** A known identifier gets a reset token (state "reset": token to user id), sent by email. */
    private Object forgetPassword(StubServer.Request req) {
        JsonObject user = byIdentifier(req.str("identifier", ""));
        JsonObject data = new JsonObject();
        data.addProperty("isValid", user != null);
        if (user != null) {
            codes("reset").put(Long.toHexString(random.nextLong()), user.get("id").getAsString());
            data.addProperty("message", "Tautan ubah password telah dikirim ke " + text(user, "email"));
        } else {
            data.addProperty("message", "Akun tidak ditemukan. Silakan hubungi Customer Care.");
        }
        JsonObject o = StubServer.ok("");
        o.add("data", data);
        return o;
    }

    private Object resetPassword(StubServer.Request req) {
        String userId = codes("reset").get(req.str("src", ""));
        if (userId == null) return StubServer.error(200, "Tautan tidak valid atau kedaluwarsa");
        if (!req.str("new_password", "").equals(req.str("new_password_repeat", "")))
            return StubServer.error(200, "Password tidak sama");
        codes("reset").remove(req.str("src"));
        Shop.user(s, Integer.parseInt(userId)).addProperty("password", req.str("new_password"));
        return StubServer.ok("Password berhasil diubah");
    }

    /** An address as the app reads it: its fields, the area names of its village and address_string. */
    private JsonObject view(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        JsonObject area = s.find("areas", "id_village", text(a, "village_id"));
        if (area == null) area = s.find("areas", "id_district", text(a, "district_id"));
        if (area != null) {
            o.add("negara", area.get("country"));
            o.add("provinsi", area.get("province"));
            o.add("kota", area.get("city"));
            o.add("kecamatan", area.get("district"));
        }
        o.addProperty("address_string", String.join(", ", text(a, "address"), text(a, "village"), text(o, "kecamatan"), text(o, "kota")));
        return o;
    }

    /** The user's addresses; with include_address_from_account the account's own address (no id) comes first. */
    private Object addresses(StubServer.Request req) {
        int userId = req.integer("id", 0);
        JsonObject user = Shop.user(s, userId);
        if (user == null) return StubServer.error(200, "User tidak ditemukan");
        JsonArray out = new JsonArray();
        if (req.integer("include_address_from_account", 0) == 1 && user.has("address")) {
            JsonObject own = new JsonObject();
            for (String f : new String[]{"prefix", "name", "last_name", "mobile_phone", "country_id", "province_id", "city_id",
                    "district_id", "village_id", "village", "address", "zip_code", "latitude", "longitude"}) {
                if (user.has(f)) own.add(f, user.get(f));
            }
            out.add(view(own));
        }
        for (JsonElement e : s.list("addresses")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) out.add(view(e.getAsJsonObject()));
        }
        JsonObject o = StubServer.ok("");
        o.add("data", out);
        return o;
    }

    private Object addAddress(StubServer.Request req) {
        Map<String, String> data = data(req);
        if (Shop.user(s, req.integer("data[user_id]", 0)) == null) return StubServer.error(200, "User tidak ditemukan");
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("addresses"));
        a.addProperty("user_id", Integer.parseInt(data.get("user_id")));
        fill(a, data);
        s.list("addresses").add(a);
        JsonObject o = StubServer.ok("Alamat ditambahkan");
        o.add("address_string", view(a).get("address_string"));
        return o;
    }

    private void fill(JsonObject a, Map<String, String> data) {
        for (Map.Entry<String, String> e : data.entrySet()) {
            if (e.getKey().equals("latitude") || e.getKey().equals("longitude")) a.addProperty(e.getKey(), Double.parseDouble(e.getValue()));
            else if (!e.getKey().equals("id") && !e.getKey().equals("user_id")) a.addProperty(e.getKey(), e.getValue());
        }
        JsonObject area = s.find("areas", "id_district", text(a, "district_id"));
        if (area != null && text(area, "village").equals(text(a, "village"))) a.add("village_id", area.get("id_village"));
    }

    private Object changeAddress(StubServer.Request req) {
        JsonObject a = s.find("addresses", "id", req.str("data[id]", ""));
        if (a == null) return StubServer.error(200, "Alamat tidak ditemukan");
        fill(a, data(req));
        JsonObject o = StubServer.ok("Alamat diubah");
        o.add("address_string", view(a).get("address_string"));
        return o;
    }

    private Object deleteAddress(StubServer.Request req) {
        JsonObject a = s.find("addresses", "id", req.str("address_id", ""));
        if (a == null) return StubServer.error(200, "Alamat tidak ditemukan");
        s.list("addresses").remove(a);
        return StubServer.ok("Alamat dihapus");
    }

    /** Places (the seeded areas) whose street, village, district or city contains the text. */
    private Object autocomplete(StubServer.Request req) {
        String q = req.str("text", "").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            String d = String.join(", ", text(a, "address"), text(a, "village"), text(a, "district"), text(a, "city"));
            if (!q.isEmpty() && d.toLowerCase().contains(q)) {
                JsonObject p = new JsonObject();
                p.addProperty("description", d);
                out.add(p);
            }
        }
        JsonObject o = StubServer.ok("");
        o.add("data", out);
        return o;
    }
}
