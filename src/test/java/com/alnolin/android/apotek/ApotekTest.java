package com.alnolin.android.apotek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.apotek.PilihApotekActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.outlet.OutletMapActivity;
import com.alnolin.android.konsultasi.KonsultasiTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ApotekTest extends AppTest {

    @Test
    public void picksNearestPharmacyOfSavedAddressAfterNoneNearby() {
        PilihApotekActivity pilih = launch(PilihApotekActivity.class, new Intent().putExtra("INDICATOR_EXTRA_ACCOUNT", KonsultasiTest.budi()));
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(none).getMessage().toString().contains("belum tersedia di lokasi Anda"));
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pilih.findViewById(R.id.layout_save_loc).performClick();
        settle();
        pilih.findViewById(R.id.btn_pilih_apotek).performClick();
        Intent menu = shadowOf(pilih).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("Apotek Malioboro", pilih.getDbHelper().getApotekName());
    }

    @Test
    public void outletMapShowsAddress() {
        OutletMapActivity map = launch(OutletMapActivity.class, new Intent().putExtra("INDICATOR_EXTRA_NAME", "Apotek Malioboro")
                .putExtra("INDICATOR_EXTRA_LATITUDE", -7.793).putExtra("INDICATOR_EXTRA_LONGITUDE", 110.3655)
                .putExtra("INDICATOR_EXTRA_ADDRESS", "Jl. Malioboro No. 52").putExtra("INDICATOR_EXTRA_TELP", "0274123456")
                .putExtra("INDICATOR_EXTRA_PASIEN_LATITUDE", -7.7925).putExtra("INDICATOR_EXTRA_PASIEN_LONGITUDE", 110.3658)
                .putExtra("INDICATOR_EXTRA_SHIPPING", "Ambil di apotek"));
        assertEquals("Jl. Malioboro No. 52", ((TextView) map.findViewById(R.id.outlet_detail_alamat)).getText().toString());
    }
}
