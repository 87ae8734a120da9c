// Stand-in for the shop's web service (stubs/server): routes of doctor consultations.
package com.alnolin.android.stubserver;

import static com.alnolin.android.stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Routes of the online consultation (apps/konsultasi): fee, payment methods, patients, consultations
 * with their payment and status (0 awaiting payment, 1 paid, 2 waiting for a doctor, 3 chat, 4 done),
 * history and the doctor's letters (the rest letter may be downloaded once its prescription is redeemed). Payments stay unpaid: the gateways are stand-ins.
 */
public class KonsultasiRoutes implements StubServer.Routes {

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("GET dso/apiDso/feeDoctor", req -> wrap("data", k().has("fee") ? array(k().get("fee")) : new JsonArray()));
        s.on("GET dso/consultationPayment/getPayments", req -> wrap("data", wrap("payments", k().get("payments"))));
        s.on("GET dso/consultationPatient/getPatientByUser/{idUser}", this::patients);
        s.on("GET dso/consultationPatient/getPatientById/{idPasien}", req -> found(patient(req.str("idPasien"))));
        s.on("POST dso/consultationPatient/newPatient", this::newPatient);
        s.on("POST dso/consultationPatient/patientConsul", req -> consult(req, patient(req.str("id_patient")), req.str("user_id"), req.str("source")));
        s.on("POST dso/consultationPatient/updatePatient", this::updatePatient);
        s.on("GET dso/consultation/getConsulByIdUser/{idUser}", req -> wrap("data", history(req.str("idUser"))));
        s.on("GET dso/riwayatKonsultasi/getRiwayatByIdUser/{idUser}", req -> wrap("data",
                StubServer.page(history(req.str("idUser")), req.integer("page", 1), req.integer("per_page", 10))));
        s.on("GET dso/consultation/getConsultationById/{idKonsul}", req -> found(view(consultation(req.str("idKonsul")))));
        s.on("GET dso/consultationPayment/consultationPaymentByIdConsul/{idConsul}", req -> found(payment(consultation(req.str("idConsul")))));
        s.on("GET dso/consultationPayment/getConsultationPaymentById/{idPayment}", req -> found(payment(find("cpy_id", req.str("idPayment")))));
        s.on("GET dso/consultationPayment/vaBcaApiByIdConsul/{idConsul}", this::vaBca);
        s.on("POST dso/consultation/consultationComplaint", this::complaint);
        s.on("POST dso/apiDso/reqConsulDso", this::request);
        s.on("GET dso/PrescriptionConsul/getDataByConsul", this::prescription);
        s.on("GET dso/PrescriptionConsul/generateResep", this::generateResep);
        s.on("GET dso/apiDso/item", this::sendItems);
        s.on("POST api2/medicallForm", this::medicallForm);
        s.on("POST api2/medicallData", req -> medicall(req, null, null));
        s.on("POST api2/medicallConfirm", req -> medicall(req, "2", "Pesanan telah dikonfirmasi oleh pasien"));
        s.on("POST api2/medicallCancel", req -> medicall(req, "9", "Pesanan dibatalkan"));
        s.on("GET dso/RecommendationLetter/getDataByConsul", this::referral);
    }

    private JsonObject k() {
        return s.object("konsultasi");
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static Object found(JsonElement data) {
        return data == null ? StubServer.error(200, "Data tidak ditemukan") : wrap("data", data);
    }

    private static JsonElement field(JsonObject o, String name) {
        return o == null ? null : o.get(name);
    }

    private static JsonObject in(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private JsonObject patient(String id) {
        return in(k().getAsJsonArray("patients"), "cp_id", String.valueOf(id));
    }

    private JsonObject consultation(String id) {
        return find("c_id", id);
    }

    private JsonObject find(String field, String value) {
        return in(k().getAsJsonArray("consultations"), field, String.valueOf(value));
    }

    private Object patients(StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : k().getAsJsonArray("patients"))
            if (e.getAsJsonObject().get("cp_user_id").getAsString().equals(req.str("idUser"))) out.add(e);
        return wrap("data", StubServer.page(out, req.integer("page", 1), req.integer("per_page", 10)));
    }

    private Object newPatient(StubServer.Request req) {
        if (req.str("cp_name", "").trim().isEmpty() || req.str("cp_date_of_birth", "").isEmpty())
            return StubServer.error(200, "Nama dan tanggal lahir pasien wajib diisi");
        if (req.integer("cpy_total_payment", total()) != total()) return StubServer.error(200, "Total pembayaran tidak sesuai");
        JsonArray list = k().getAsJsonArray("patients");
        int id = list.size() == 0 ? 1 : list.get(list.size() - 1).getAsJsonObject().get("cp_id").getAsInt() + 1;
        JsonObject p = new JsonObject();
        p.addProperty("cp_id", id);
        p.addProperty("cp_user_id", req.integer("cp_user_id", 0));
        p.addProperty("cp_patient_no", String.format("P%04d", id));
        for (String f : new String[]{"cp_prefix", "cp_name", "cp_date_of_birth", "cp_sex"}) p.addProperty(f, req.str(f, ""));
        list.add(p);
        Object out = consult(req, p, req.str("cp_user_id"), req.str("c_source"));
        if (out instanceof JsonObject) ((JsonObject) out).getAsJsonObject("data").add("pasien", p);
        return out;
    }

    /** A new consultation of the patient, awaiting payment of the fee less the promos. */
    private Object consult(StubServer.Request req, JsonObject patient, String userId, String source) {
        if (patient == null || !patient.get("cp_user_id").getAsString().equals(userId))
            return StubServer.error(200, "Pasien tidak ditemukan");
        if (req.integer("cpy_total_payment", total()) != total()) return StubServer.error(200, "Total pembayaran tidak sesuai");
        JsonArray list = k().getAsJsonArray("consultations");
        int id = list.size() == 0 ? 1 : list.get(list.size() - 1).getAsJsonObject().get("c_id").getAsInt() + 1;
        JsonObject c = new JsonObject();
        c.addProperty("c_id", id);
        c.add("c_cp_id", patient.get("cp_id"));
        c.addProperty("c_status", 0);
        c.addProperty("c_consultation_no", String.format("K%04d", id));
        c.addProperty("c_date", java.time.LocalDate.now().toString());
        c.addProperty("c_created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        c.add("c_doctor_id", JsonNull.INSTANCE);
        c.addProperty("c_source", source);
        c.addProperty("cpy_id", id);
        c.addProperty("cpy_payment_method", req.str("cpy_payment_method", ""));
        c.addProperty("cpy_status_payment", "0");
        c.addProperty("kode_outlet", "1101");
        list.add(c);
        JsonObject data = new JsonObject();
        data.add("konsultasi", view(c));
        data.add("pembayaran", payment(c));
        return wrap("data", data);
    }

    private Object updatePatient(StubServer.Request req) {
        JsonObject p = patient(req.str("cp_id"));
        if (p == null) return StubServer.error(200, "Pasien tidak ditemukan");
        if (req.str("cp_name", "").trim().isEmpty() || req.str("cp_date_of_birth", "").isEmpty())
            return StubServer.error(200, "Nama dan tanggal lahir pasien wajib diisi");
        for (String f : new String[]{"cp_prefix", "cp_name", "cp_date_of_birth", "cp_sex"}) p.addProperty(f, req.str(f, ""));
        String[] dmy = p.get("cp_date_of_birth").getAsString().split("-");
        if (dmy.length == 3 && dmy[0].length() == 2) p.addProperty("cp_date_of_birth", dmy[2] + "-" + dmy[1] + "-" + dmy[0]);
        JsonObject out = StubServer.ok("Data pasien tersimpan");
        out.add("data", p);
        return out;
    }

    /** A consultation joined with its patient, without its letters. */
    private JsonObject view(JsonObject c) {
        if (c == null) return null;
        JsonObject v = c.deepCopy();
        v.remove("obat");
        v.remove("resep");
        v.remove("rujukan");
        JsonObject p = patient(c.get("c_cp_id").getAsString());
        if (p != null) for (String f : new String[]{"cp_name", "cp_date_of_birth", "cp_patient_no", "cp_sex"}) v.add(f, p.get(f));
        JsonObject fee = k().getAsJsonObject("fee");
        for (String f : new String[]{"fee_doctor", "fee_alnolin", "promo_doctor", "promo_alnolin"}) v.add("cpy_" + f, fee.get(f));
        v.addProperty("cpy_total_payment", total());
        v.addProperty("is_show_download", c.has("resep_generated"));
        return v;
    }

    private int total() {
        JsonObject fee = k().getAsJsonObject("fee");
        return fee.get("fee_doctor").getAsInt() + fee.get("fee_alnolin").getAsInt()
                - fee.get("promo_doctor").getAsInt() - fee.get("promo_alnolin").getAsInt();
    }

    private JsonObject payment(JsonObject c) {
        if (c == null) return null;
        JsonObject p = new JsonObject();
        p.add("cpy_id", c.get("cpy_id"));
        p.add("cpy_cp_id", c.get("c_cp_id"));
        p.add("cpy_consultation_no", c.get("c_consultation_no"));
        p.addProperty("cpy_total_payment", total());
        p.add("cpy_payment_method", c.get("cpy_payment_method"));
        p.add("cpy_status_payment", c.get("cpy_status_payment"));
        return p;
    }

    /** The user's consultations, newest first. */
    private JsonArray history(String userId) {
        JsonArray out = new JsonArray();
        JsonArray list = k().getAsJsonArray("consultations");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject c = list.get(i).getAsJsonObject();
            JsonObject p = patient(c.get("c_cp_id").getAsString());
            if (p != null && p.get("cp_user_id").getAsString().equals(userId)) out.add(view(c));
        }
        return out;
    }

    /** The BCA virtual account of an unpaid consultation (a stand-in: it is never paid). */
    private Object vaBca(StubServer.Request req) {
        JsonObject c = consultation(req.str("idConsul"));
        if (c == null) return StubServer.error(200, "Data tidak ditemukan");
        JsonObject va = new JsonObject();
        va.addProperty("vba_va_code", "12345" + String.format("%06d", c.get("c_id").getAsInt()));
        va.addProperty("vba_date", c.get("c_created_at").getAsString().substring(0, 16));
        return wrap("data", va);
    }

    /** The complaint form of a paid consultation: kept with it, the photo (if sent) named after it. */
    private Object complaint(StubServer.Request req) {
        JsonObject c = consultation(req.str("c_id"));
        if (c == null) return StubServer.error(200, "Konsultasi tidak ditemukan");
        if (req.str("cc_complaint", "").trim().isEmpty()) return StubServer.error(200, "Keluhan wajib diisi");
        JsonObject cc = new JsonObject();
        for (String f : new String[]{"cc_weight", "cc_temperature", "cc_complaint", "cc_duration", "cc_drug", "cc_allergy"})
            cc.addProperty(f, req.str(f, ""));
        cc.addProperty("cc_address_id", req.str("address_id", "0"));
        if (req.files.containsKey("cc_photo")) cc.addProperty("cc_photo", "cc_" + c.get("c_id").getAsInt() + ".jpg");
        else cc.add("cc_photo", JsonNull.INSTANCE);
        c.add("complaint", cc);
        return wrap("data", cc);
    }

    /** Puts the consultation with a complaint in the doctors' queue (the waiting room). */
    private Object request(StubServer.Request req) {
        JsonObject c = consultation(req.str("c_id"));
        if (c == null || !c.has("complaint")) return StubServer.error(200, "Keluhan belum dikirim");
        c.addProperty("c_status", 2);
        return StubServer.ok("Permintaan konsultasi terkirim");
    }

    /** The doctor's prescription letter and its medicines (no data when the doctor referred the patient instead). */
    private Object prescription(StubServer.Request req) {
        JsonObject c = find("c_consultation_no", req.str("no_consul"));
        if (c == null || !c.has("resep") && !c.has("rujukan")) return StubServer.error(200, "Resep belum tersedia");
        if (!c.has("resep")) return new JsonObject();
        JsonObject out = wrap("data", c.get("resep"));
        out.add("product", c.get("obat"));
        return out;
    }

    /** The doctor's referral letter of a consultation that ended in one, with its file name. */
    private Object referral(StubServer.Request req) {
        JsonObject r = field(find("c_consultation_no", req.str("no_consul")), "rujukan") instanceof JsonObject o ? o : null;
        if (r == null) return StubServer.error(200, "Surat rujukan belum tersedia");
        JsonObject out = wrap("data", r);
        out.add("pc_referral_letter_url", r.get("file"));
        return out;
    }

    /** Makes the prescription of a finished consultation of the user's patient ready to be ordered. */
    private Object generateResep(StubServer.Request req) {
        JsonObject c = find("c_consultation_no", req.str("no_consul", ""));
        JsonObject p = c == null ? null : patient(c.get("c_cp_id").getAsString());
        if (p == null || !p.get("cp_user_id").getAsString().equals(req.str("id_user")) || !c.has("resep"))
            return StubServer.error(200, "Resep tidak ditemukan");
        c.addProperty("resep_generated", true);
        return StubServer.ok("Resep dibuat");
    }

    /** The consultation's items go to the outlet that serves it. */
    private Object sendItems(StubServer.Request req) {
        JsonObject c = consultation(req.str("id_konsul", ""));
        if (c == null) return StubServer.error(200, "Konsultasi tidak ditemukan");
        c.addProperty("items_outlet", req.str("kode_outlet", c.get("kode_outlet").getAsString()));
        return StubServer.ok("Item terkirim");
    }

    /** A doctor's home visit (medicall) order, waiting for the doctor's offer. */
    private Object medicallForm(StubServer.Request req) {
        for (String f : new String[]{"name", "phone", "address", "chiefComplain"})
            if (req.str(f, "").trim().isEmpty()) return StubServer.error(200, "Data " + f + " wajib diisi");
        JsonArray orders = medicallOrders();
        JsonObject o = new JsonObject();
        o.addProperty("medicall_transaction_id", "MC" + (orders.size() + 1));
        o.addProperty("maker_user_id", req.str("maker_user_id"));
        o.addProperty("order_date", java.time.LocalDate.now().toString());
        o.addProperty("order_status", "1");
        o.addProperty("status_text", "Menunggu konfirmasi pasien");
        o.addProperty("medication_detail", req.str("chiefComplain"));
        o.addProperty("total_fee", 0);
        o.addProperty("allow_confirm", true);
        o.addProperty("allow_cancel", true);
        orders.add(o);
        JsonObject out = StubServer.ok("Pesanan terkirim");
        out.add("data", o);
        return out;
    }

    /** Reads an order ({"orders": [...]}), or moves it to a new status while it may still be answered. */
    private Object medicall(StubServer.Request req, String status, String text) {
        JsonObject o = in(medicallOrders(), "medicall_transaction_id", req.str("medicall_transaction_id", ""));
        JsonArray list = new JsonArray();
        if (status != null) {
            if (o == null || !o.get("allow_confirm").getAsBoolean()) return StubServer.error(200, "Pesanan tidak dapat diubah");
            o.addProperty("order_status", status);
            o.addProperty("status_text", text);
            o.addProperty("allow_confirm", false);
            o.addProperty("allow_cancel", false);
        }
        if (o != null) list.add(o);
        return wrap("orders", list);
    }

    private JsonArray medicallOrders() {
        return (JsonArray) s.state.computeIfAbsent("medicall", key -> new JsonArray());
    }
}
