package com.alnolin.android.konsultasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.konsultasi.KonfirmasiKonsultasiActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class KonsultasiTest extends AppTest {

    @Before
    public void login() {
        new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).setLogin(new Account(1, "budi", "rahasia123",
                "1", "34", "3471", "347101", "3471011001", "Sosromenduran", "55271", -7.7925, 110.3658, "Bp", "Budi",
                "Santoso", "L", "Jl. Malioboro No. 10", "081234567890", true, null, "BUDI01", null, null));
    }

    @Test
    public void confirmsConsultationWithOwnPatientAndFee() {
        HomeKonsultasiActivity home = launch(HomeKonsultasiActivity.class);
        home.findViewById(R.id.btn_consultation).performClick();
        KonfirmasiKonsultasiActivity k = (KonfirmasiKonsultasiActivity) next(home);
        assertEquals(2, ((Spinner) k.findViewById(R.id.spinnerChoosePatient)).getCount());
        assertEquals("Rp 45.000", ((TextView) k.findViewById(R.id.text_total_biaya)).getText().toString());
    }

    @Test
    public void newPatientWithoutNameIsNotSent() {
        KonfirmasiKonsultasiActivity k = launch(KonfirmasiKonsultasiActivity.class);
        k.findViewById(R.id.btnAddPatient).performClick();
        int calls = server.calls();
        k.findViewById(R.id.btn_konfirmasi).performClick();
        settle();
        assertEquals(View.VISIBLE, k.findViewById(R.id.errorName).getVisibility());
        assertTrue(server.calls() == calls);
    }
}
