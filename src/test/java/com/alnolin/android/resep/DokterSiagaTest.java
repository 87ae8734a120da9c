package com.alnolin.android.resep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.doktersiaga.Doktersiaga;
import com.alnolin.android.apps.doktersiaga.DoktersiagaDetailActivity;
import com.alnolin.android.apps.doktersiaga.DoktersiagaKonsulActivity;
import com.alnolin.android.apps.doktersiaga.KonsulWebViewActivity;
import com.alnolin.android.apps.resep.ContohResepActivity;
import com.alnolin.android.konsultasi.KonsultasiTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class DokterSiagaTest extends AppTest {

    @Before
    public void loginWithPrescriptionInCart() {
        SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
        db.setLogin(KonsultasiTest.budi());
        db.upsertCart(RuntimeEnvironment.getApplication(), new Cart("104", null, null, "Amoxicillin 500 mg", 18000, null,
                3, 1, true, 2, 36000, "Strip", 30, null, null), false);
    }

    @Test
    public void sendsCartToDoctorOnCallAndOpensChat() {
        ContohResepActivity contoh = launch(ContohResepActivity.class);
        contoh.findViewById(R.id.btn_consultation).performClick();
        settle();
        DoktersiagaKonsulActivity konsul = (DoktersiagaKonsulActivity) next(contoh);
        ((EditText) konsul.findViewById(R.id.editTextUsia)).setText("34");
        ((EditText) konsul.findViewById(R.id.editTextBb)).setText("60");
        ((EditText) konsul.findViewById(R.id.editTextComplain)).setText("Sakit gigi");
        ((Spinner) konsul.findViewById(R.id.doktersiaga_spinner_jk_option)).setSelection(1);
        ((CheckBox) konsul.findViewById(R.id.checkboxConfirmation)).setChecked(true);
        konsul.findViewById(R.id.buttonMain).performClick();
        settle();
        JsonObject sent = ((JsonArray) server.state.get("doktersiaga")).get(0).getAsJsonObject();
        assertEquals(2, sent.getAsJsonObject("products").get("104").getAsInt());
        KonsulWebViewActivity chat = (KonsulWebViewActivity) next(konsul);
        assertEquals("DS00001", chat.getIntent().getStringExtra("EXTRA_INVOICE_NO"));
        sent.addProperty("status", "success");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void pendingConsultationContinuesFromDetail() {
        Doktersiaga pending = new Gson().fromJson("{invoice_id:'7',invoice_no:'DS00007',konsul_status:'REQUESTED',"
                + "doktersiaga_cart:[{id_product:104,product_name:'Amoxicillin 500 mg',qty:2,price:18000,need_resep:true,"
                + "max_qty:3,multiply_qty:1,satuan:'Strip'}]}", Doktersiaga.class);
        DoktersiagaDetailActivity detail = launch(DoktersiagaDetailActivity.class, new Intent().putExtra("EXTRA_DOKTERSIAGA", pending));
        detail.findViewById(R.id.btn_continue_konsul_doktersiaga).performClick();
        Activity konsul = next(detail);
        assertEquals("DS00007", konsul.getIntent().getStringExtra("INDICATOR_EXTRA_INVOICE_NO"));
    }
}
