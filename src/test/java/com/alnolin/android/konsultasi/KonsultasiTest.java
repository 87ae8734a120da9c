/*
 * Drives the consultation screens against the stub server, logged in as the seed user before each
 * test. The consultation data sits in server.object("konsultasi") as arrays such as consultations
 * and patients, plus a fee. Tests change records through first(...) before or while a screen runs
 * to steer it, for example raising c_status to move the waiting room to the chat. The waiting-room
 * tests drive the activity lifecycle with an ActivityController and count server calls as the
 * looper clock advances, to check how many status loops run.
 */
package com.alnolin.android.konsultasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alnolin.android.apps.home.layanan.LayananActivity;
import com.alnolin.android.apps.konsultasi.AddPatientActivity;
import com.alnolin.android.apps.konsultasi.ChatKonsultasiWebViewActivity;
import com.alnolin.android.apps.konsultasi.ConfirmKonsulBottomSheet;
import com.alnolin.android.apps.konsultasi.FormKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.DaftarKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.KonsultasiRiwayatActivity;
import com.alnolin.android.apps.konsultasi.PaymentConfirmationKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.RiwayatKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.RuangTungguKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.UpdatePatientActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.google.gson.JsonObject;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import zendesk.classic.messaging.MessagingActivity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.KonfirmasiKonsultasiActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class KonsultasiTest extends AppTest {

    @Before
    public void login() {
        logInAsBudi();
    }

    @Test
    public void confirmsConsultationWithOwnPatientAndFee() {
        HomeKonsultasiActivity home = launch(HomeKonsultasiActivity.class);
        // The consultation button opens the confirmation screen, which loads the patients and the
        // fee.
        home.findViewById(R.id.btn_consultation).performClick();
        KonfirmasiKonsultasiActivity k = (KonfirmasiKonsultasiActivity) next(home);
        assertEquals(2, ((Spinner) k.findViewById(R.id.spinnerChoosePatient)).getCount());
        // The fee is shown with a dot as the thousands separator.
        assertEquals("Rp 45.000", ((TextView) k.findViewById(R.id.text_total_biaya)).getText().toString());
    }

    /** The register screen asks whether the service is on (one config value) before it loads the fee. */
    @Test
    public void registerLoadsFeeWhileServiceIsOn() {
        Activity daftar = launch(DaftarKonsultasiActivity.class);
        assertEquals("Rp 45.000", ((TextView) daftar.findViewById(R.id.text_total_biaya)).getText().toString());
    }

    @Test
    public void newPatientWithoutNameIsNotSent() {
        KonfirmasiKonsultasiActivity k = launch(KonfirmasiKonsultasiActivity.class);
        // The add-patient button switches the screen to a new-patient form with an empty name.
        k.findViewById(R.id.btnAddPatient).performClick();
        int calls = server.calls();
        k.findViewById(R.id.btn_konfirmasi).performClick();
        settle();
        assertEquals(View.VISIBLE, k.findViewById(R.id.errorName).getVisibility());
        // An unchanged call count shows the empty name stopped the confirmation before any
        // request.
        assertTrue(server.calls() == calls);
    }

    @Test
    public void paysConsultationByBcaVaAndStaysUnpaid() {
        KonfirmasiKonsultasiActivity k = launch(KonfirmasiKonsultasiActivity.class);
        ((Spinner) k.findViewById(R.id.spinnerChoosePatient)).setSelection(1);
        k.findViewById(R.id.layout_pilih_pembayaran).performClick();
        settle();
        // Clicking the payment row opens the payment sheet as a DialogFragment. It is taken as the
        // screen's first fragment.
        Dialog sheet = ((DialogFragment) k.getSupportFragmentManager().getFragments().get(0)).getDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        // The last row of the sheet's list is the payment method chosen here.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.checkout_payment_recycler_parent).performClick();
        sheet.findViewById(R.id.btn_select_payment).performClick();
        ((CheckBox) k.findViewById(R.id.cb_confirmation)).setChecked(true);
        k.findViewById(R.id.btn_konfirmasi).performClick();
        settle();
        Activity pay = next(k);
        assertEquals(PaymentConfirmationKonsultasiActivity.class, pay.getClass());
        pay.findViewById(R.id.btn_cek_pembayaran).performClick();
        settle();
        // An unpaid check opens no further screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The second consultation record is read here, the one after the seed consultation. Its
        // payment status is still "0".
        assertEquals("0", server.object("konsultasi").getAsJsonArray("consultations").get(1).getAsJsonObject().get("cpy_status_payment").getAsString());
    }

    @Test
    public void liveChatOpensZendeskChat() {
        LayananActivity layanan = launch(LayananActivity.class);
        RecyclerView list = layanan.findViewById(R.id.home_layanan_recycler);
        // The first row of the services list is the live chat, which starts the messaging
        // library's activity.
        list.getChildAt(0).performClick();
        assertEquals(MessagingActivity.class.getName(), shadowOf(layanan).getNextStartedActivity().getComponent().getClassName());
    }

    private JsonObject first(String list) {
        // Tests both read this first record and set fields on it, to change what the server
        // returns next.
        return server.object("konsultasi").getAsJsonArray(list).get(0).getAsJsonObject();
    }

    /** Row of the n-th page's list of the history screen, laid out. */
    private static View row(Activity a, int page, int pos) {
        // The page's list is found under the pager child at that index.
        RecyclerView list = ((ViewPager) a.findViewById(R.id.riwayat_viewpager)).getChildAt(page).findViewById(R.id.rv_content);
        // The list is laid out by hand at 1000 by 2000 px so it binds its rows. Without layout,
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void waitingRoomOpensChatOnceDoctorTakesConsultation() {
        // With status 2, the home screen opens the waiting room instead of another screen.
        first("consultations").addProperty("c_status", 2);
        Activity room = next(launch(HomeKonsultasiActivity.class));
        assertEquals(RuangTungguKonsultasiActivity.class, room.getClass());
        // Status 3 with a doctor id is what makes the waiting room move on to the chat.
        first("consultations").addProperty("c_status", 3);
        first("consultations").addProperty("c_doctor_id", "7");
        // One second of looper time lets the room's next status poll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        Activity chat = next(room);
        assertEquals(ChatKonsultasiWebViewActivity.class, chat.getClass());
        assertTrue(chat.getIntent().getStringExtra("EXTRA_URL").endsWith("MSQ3"));
        assertEquals("1101", first("consultations").get("items_outlet").getAsString());
    }

    /** The user leaves the waiting room and comes back: one status loop runs, and none once the room is closed. */
    @Test
    public void waitingRoomKeepsOneStatusLoop() {
        first("consultations").addProperty("c_status", 2);
        ActivityController<RuangTungguKonsultasiActivity> c = Robolectric.buildActivity(RuangTungguKonsultasiActivity.class,
                new Intent().putExtra(RuangTungguKonsultasiActivity.EXTRA_KONSUL_ID, "1")).setup();
        settle();
        // Stopping and resuming runs onResume a second time, which must not start a second loop.
        c.pause().stop().restart().start().resume();
        settle();
        int calls = server.calls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // In one second of looper time, exactly one more call means one loop is polling. Two loops
        // would add two calls.
        assertEquals(calls + 1, server.calls());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // After destroy, two seconds add no calls, so the loop ended with the room.
        assertEquals(calls + 1, server.calls());
    }

    /** The user leaves the waiting room and the doctor takes the consultation meanwhile: the chat opens on coming back. */
    @Test
    public void waitingRoomOpensChatOnlyBackInFront() {
        first("consultations").addProperty("c_status", 2);
        ActivityController<RuangTungguKonsultasiActivity> c = Robolectric.buildActivity(RuangTungguKonsultasiActivity.class,
                new Intent().putExtra(RuangTungguKonsultasiActivity.EXTRA_KONSUL_ID, "1")).setup();
        settle();
        // The room is stopped first, and only then does the doctor take the consultation.
        c.pause().stop();
        first("consultations").addProperty("c_status", 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // While the room is stopped, the new status must not open the chat.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.restart().start().resume();
        settle();
        assertEquals(ChatKonsultasiWebViewActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two consultations in chat: each row's continue opens the chat with its own doctor. */
    @Test
    public void ongoingRowOpensChatWithItsOwnDoctor() {
        first("consultations").addProperty("c_status", 3);
        // deepCopy makes the second consultation independent, so setting its id and doctor leaves
        // the first record unchanged.
        JsonObject other = first("consultations").deepCopy();
        other.addProperty("c_id", 2);
        other.addProperty("c_doctor_id", "9");
        server.object("konsultasi").getAsJsonArray("consultations").add(other);
        Activity riwayat = launch(RiwayatKonsultasiActivity.class);
        // The first call lays out the list and binds its rows. settle lets their loads finish, and
        // the row is then read again before clicking.
        row(riwayat, 0, 0);
        settle();
        row(riwayat, 0, 0).findViewById(R.id.btn_lanjut).performClick();
        assertTrue(shadowOf(riwayat).getNextStartedActivity().getStringExtra("EXTRA_URL").endsWith("MiQ5"));
    }

    /** The shop has no fee set (an empty fee list): the add-patient form still opens. */
    @Test
    public void addPatientOpensWithoutFee() {
        // Removing the fee leaves the server with no fee for the form to load.
        server.object("konsultasi").remove("fee");
        AddPatientActivity add = launch(AddPatientActivity.class);
        assertTrue(!add.isFinishing());
    }

    @Test
    public void historyListsPrescribedMedicinesAndRedeemsThem() {
        HomeKonsultasiActivity home = launch(HomeKonsultasiActivity.class);
        home.findViewById(R.id.rlPasienRiwayat).performClick();
        Activity riwayat = next(home);
        // Continue on the first history row opens the consultation's detail screen.
        row(riwayat, 0, 0).findViewById(R.id.btn_lanjut).performClick();
        Activity detail = next(riwayat);
        assertEquals(KonsultasiRiwayatActivity.class, detail.getClass());
        RecyclerView obat = detail.findViewById(R.id.list_obat);
        obat.layout(0, 0, 1000, 2000);
        assertEquals("Paracetamol 500 mg", ((TextView) obat.getChildAt(0).findViewById(R.id.check_obat)).getText().toString());
        assertTrue(!detail.findViewById(R.id.btn_download).isEnabled());
        // Redeeming sends a request that marks the prescription on the server, then opens
        // checkout.
        detail.findViewById(R.id.btn_tebus_obat).performClick();
        settle();
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckoutOnePageActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(first("consultations").get("resep_generated").getAsBoolean());
    }

    @Test
    public void updatesPatientFromPatientList() {
        Activity riwayat = launch(RiwayatKonsultasiActivity.class);
        ((ViewPager) riwayat.findViewById(R.id.riwayat_viewpager)).setCurrentItem(1);
        settle();
        row(riwayat, 1, 0).findViewById(R.id.btn_edit).performClick();
        // The request intent is kept so the edit screen's result can be delivered back to the
        // history screen later.
        Intent open = shadowOf(riwayat).peekNextStartedActivityForResult().intent;
        Activity edit = next(riwayat);
        assertEquals(UpdatePatientActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.text_nama)).setText("Budi S");
        edit.findViewById(R.id.btn_konfirmasi).performClick();
        settle();
        assertEquals("Budi S", first("patients").get("cp_name").getAsString());
        // Only the name was edited, yet the stored date of birth must stay as it was.
        assertEquals("1990-05-17", first("patients").get("cp_date_of_birth").getAsString());
        // The history screen refreshes its patient row only after the edit result arrives.
        shadowOf(riwayat).receiveResult(open, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        settle();
        assertEquals("Budi S", ((TextView) row(riwayat, 1, 0).findViewById(R.id.text_nama_pasien)).getText().toString());
    }

    @Test
    public void referralLetterDownloadsWhenDoctorReferred() {
        // Without a prescription, the detail screen shows the referral letter and enables its
        // download.
        first("consultations").remove("resep");
        Activity detail = launch(KonsultasiRiwayatActivity.class, new Intent().putExtra("EXTRA_KONSUL_ID", "1"));
        assertEquals("Surat Rujukan", ((TextView) detail.findViewById(R.id.text_title_surat)).getText().toString());
        detail.findViewById(R.id.btn_download).performClick();
        DownloadManager dm = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Downloading queues one request with the shadow DownloadManager.
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    /** The phone turns while the confirmation sheet of the complaint form shows: the form stays open, the sheet closes. */
    @Test
    public void complaintFormSurvivesRotationWhileConfirmSheetShows() {
        ActivityController<FormKonsultasiActivity> c = Robolectric.buildActivity(FormKonsultasiActivity.class, new Intent()
                .putExtra("INDICATOR_EXTRA_CONSUL_ID", "1").putExtra("INDICATOR_EXTRA_PATIENT_ID", "1")).setup();
        settle();
        ((EditText) c.get().findViewById(R.id.editTextBb)).setText("60");
        ((EditText) c.get().findViewById(R.id.editTextComplain)).setText("Demam sejak kemarin");
        // The main button shows the confirmation sheet instead of sending at once.
        c.get().findViewById(R.id.buttonMain).performClick();
        settle();
        assertTrue(c.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmKonsulBottomSheet));
        // recreate runs a configuration change, the same path a rotation takes.
        c.recreate();
        settle();
        assertTrue(c.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ConfirmKonsulBottomSheet));
        // After recreation the patient's name is loaded again.
        assertEquals("Budi Santoso", ((TextView) c.get().findViewById(R.id.text_nama_pasien)).getText().toString());
    }
}
