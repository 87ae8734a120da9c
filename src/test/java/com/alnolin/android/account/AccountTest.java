package com.alnolin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.account.CreateAccountActivity;
import com.alnolin.android.apps.account.login.ForgetPasswordActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.login.LoginPhoneActivity;
import com.alnolin.android.apps.account.login.PhoneAuthActivity;
import com.alnolin.android.apps.account.login.ResetPasswordActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.AddressEditorActivity;
import com.alnolin.android.apps.account.profile.BiodataEditDialog;
import com.alnolin.android.apps.account.profile.ListAddressActivity;
import com.alnolin.android.apps.account.profile.ProfileActivity;
import com.alnolin.android.apps.account.register.RegisterActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

public class AccountTest extends AppTest {

    private static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static void logIn() {
        db().setLogin(new Account(1, "budi", "rahasia123", null, null, null, null, null, null, null, 0, 0,
                "Bp", "Budi", "Santoso", "male", null, "6281234567890", true, "1990-05-17", "BUDI01", null, null));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject user(int id) {
        return Shop.user(server, id);
    }

    @SuppressWarnings("unchecked")
    private String issued(String kind, String key) {
        Map<String, String> codes = (Map<String, String>) server.state.get(kind);
        return key != null ? codes.get(key) : codes.keySet().iterator().next();
    }

    @Test
    public void logsInWithPassword() {
        LoginActivity a = launch(LoginActivity.class);
        type(a, R.id.login_activity_username, "budi");
        type(a, R.id.login_activity_password, "rahasia123");
        click(a, R.id.login_activity_button_login);
        assertTrue(idleUntil(() -> db().getLoggedinAccount() != null));
        assertEquals("Budi", db().getLoggedinAccount().getName());
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("MenuActivity"));
    }

    @Test
    public void logsOutFromSettings() {
        logIn();
        MenuActivity m = launch(MenuActivity.class);
        ((androidx.viewpager.widget.ViewPager) m.findViewById(R.id.menu_activity_viewpager)).setCurrentItem(3, false);
        settle();
        RecyclerView logout = m.findViewById(R.id.home_fragment_akun_saya_logout_recycler);
        logout.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        settle();
        assertNull(db().getLoggedinAccount());
        assertTrue(shadowOf(m).getNextStartedActivity().getComponent().getClassName().endsWith("MenuActivity"));
    }

    @Test
    public void loginRejectsEmptyFieldsAndWrongPassword() {
        LoginActivity a = launch(LoginActivity.class);
        int calls = server.calls();
        click(a, R.id.login_activity_button_login);
        assertEquals(calls, server.calls());
        type(a, R.id.login_activity_username, "budi");
        type(a, R.id.login_activity_password, "salah");
        click(a, R.id.login_activity_button_login);
        assertEquals("Username atau password salah", dialogText());
        assertNull(db().getLoggedinAccount());
    }

    @Test
    public void phoneLoginTellsAnUnknownNumber() {
        LoginPhoneActivity a = launch(LoginPhoneActivity.class);
        type(a, R.id.phone_text, "899999999");
        click(a, R.id.login_button);
        assertEquals("Nomor Hp belum terdaftar di akun AlnoLin",
                String.valueOf(((TextInputLayout) a.findViewById(R.id.phone_layout)).getError()));
    }

    @Test
    public void verifiesPhoneWithOtp() {
        logIn();
        user(1).addProperty("mobile_phone_verified", false);
        PhoneAuthActivity a = launch(PhoneAuthActivity.class,
                new Intent().putExtra("EXTRA_PROFIL_MOBILE_PHONE", "6281398765432"));
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9};
        for (char c : issued("otp", "81398765432").toCharArray()) a.findViewById(keys[c - '0']).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(db().getLoggedinAccount().getMobilePhoneVerified());
    }

    @Test
    public void registersThroughMapAndAddress() {
        RegisterActivity a = launch(RegisterActivity.class);
        type(a, R.id.register_activity_name, "Dewi");
        type(a, R.id.register_activity_last_name, "Lestari");
        type(a, R.id.register_activity_phone, "81122233344");
        type(a, R.id.register_activity_birthdate, "1995-08-01");
        type(a, R.id.register_activity_username, "budi@mail.test");
        type(a, R.id.register_activity_password, "dewi12345");
        click(a, R.id.register_activity_gender_female);
        click(a, R.id.register_activity_button_register);
        assertTrue(dialogText().contains("sudah terdaftar"));
        type(a, R.id.register_activity_username, "dewi@mail.test");
        click(a, R.id.register_activity_button_register);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertTrue(map.getComponent().getClassName().endsWith("MapsActivity"));

        Address place = new Address(null, "Sdri", "Dewi", "Lestari", "6281122233344", "1", "31", "3171", "317106",
                "3171061002", "Cikini", "Jl. Cikini Raya", "10330", -6.193, 106.839, "Indonesia", "DKI Jakarta",
                "Jakarta Pusat", "Menteng", "", false);
        AddressEditorActivity e = launch(AddressEditorActivity.class, new Intent()
                .putExtras(map.getExtras()).putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", place));
        type(e, R.id.et_address_content, "Jl. Cikini Raya No. 9");
        click(e, R.id.btn_save);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        Account account = shadowOf(e).getResultIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
        assertEquals(3, (int) account.getUserId());
        assertEquals("dewi12345", user(3).get("password").getAsString());
    }

    @Test
    public void createsAccountFromMemberCode() {
        CreateAccountActivity a = launch(CreateAccountActivity.class,
                new Intent().putExtra(CreateAccountActivity.INDICATOR_EXTRA_CODE, "MBR2024"));
        assertEquals("sari@mail.test", ((EditText) a.findViewById(R.id.et_email)).getText().toString());
        type(a, R.id.et_password, "sari12345");
        click(a, R.id.btn_ok);
        assertEquals("Sari", db().getLoggedinAccount().getName());
        assertEquals("sari12345", user(2).get("password").getAsString());
        assertTrue(server.list("member_codes").isEmpty());
    }

    @Test
    public void resetsForgottenPassword() {
        ForgetPasswordActivity f = launch(ForgetPasswordActivity.class,
                new Intent().putExtra("EXTRA_LOGIN_PHONE_EMAIL", "budi"));
        click(f, R.id.forget_password_activity_button);
        assertTrue(dialogText().contains("budi@mail.test"));
        ResetPasswordActivity r = launch(ResetPasswordActivity.class, new Intent().putExtra("SRC", issued("reset", null)));
        type(r, R.id.reset_password_activity_new_pasword, "baru12345");
        type(r, R.id.reset_password_activity_confirm_new_pasword, "baru12345");
        click(r, R.id.reset_password_activity_button);
        assertEquals("Password berhasil diubah", dialogText());
        assertEquals("baru12345", user(1).get("password").getAsString());
    }

    @Test
    public void editsPhoneInBiodata() {
        logIn();
        BiodataEditDialog d = launch(BiodataEditDialog.class, new Intent()
                .putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_PHONE")
                .putExtra("EXTRA_PROFIL_MOBILE_PHONE", "6281234567890"));
        type(d, R.id.register_activity_phone, "81299998888");
        click(d, R.id.profil_dialog_phone_button_save);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals("6281299998888", user(1).get("mobile_phone").getAsString());
        assertFalse(user(1).get("mobile_phone_verified").getAsBoolean());
    }

    @Test
    public void listsEditsAndDeletesAddresses() {
        logIn();
        ProfileActivity p = launch(ProfileActivity.class);
        assertEquals(2, ((RecyclerView) p.findViewById(R.id.rvAddress)).getAdapter().getItemCount());
        ListAddressActivity l = launch(ListAddressActivity.class,
                new Intent().putExtra("INDICATOR_EXTRA_ACCOUNT", db().getLoggedinAccount()));
        assertEquals(2, ((RecyclerView) l.findViewById(R.id.list_address_recycler)).getAdapter().getItemCount());

        Address saved = new Address(1, "Bp", "Budi", "Santoso", "6281234567890", "1", "31", "3171", "317106",
                "3171061002", "Cikini", "Jl. Cikini Raya No. 5", "10330", -6.193, 106.839, null, null, null, null, null, false);
        AddressEditorActivity e = launch(AddressEditorActivity.class, new Intent()
                .putExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS", true).putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", saved));
        type(e, R.id.et_address_content, "Jl. Cikini Raya No. 7");
        click(e, R.id.btn_save);
        assertEquals("Jl. Cikini Raya No. 7", server.find("addresses", "id", 1).get("address").getAsString());

        p.deleteAddress(saved);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        settle();
        assertTrue(server.list("addresses").isEmpty());
    }

    @Test
    public void mapSearchSuggestsPlaces() {
        logIn();
        MapsActivity m = launch(MapsActivity.class, new Intent().putExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS", true));
        type(m, R.id.map_activity_search_new, "Cikini Raya");
        assertTrue(idleUntil(() -> ((android.widget.AutoCompleteTextView) m.findViewById(R.id.map_activity_search_new))
                .getAdapter() != null));
        assertEquals("Jl. Cikini Raya, Cikini, Menteng, Jakarta Pusat",
                ((android.widget.AutoCompleteTextView) m.findViewById(R.id.map_activity_search_new)).getAdapter().getItem(0));
    }
}
