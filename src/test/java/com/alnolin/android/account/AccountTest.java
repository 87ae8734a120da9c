/*
 * Drives the account screens (password and phone login, OTP checks, registering through the map
 * and address editor, member codes, password reset, profile and address edits) through Robolectric
 * against AppTest's stub server. Each test then checks both the app's local database, read through
 * db(), and the server's stored records. Screens are chained the way a user moves between them:
 * next launches whatever the current screen started, and back hands a finished screen's result to
 * its starter. Some tests first change a server record, such as a user's verified flag, so that
 * the screen reads the altered data when it loads.
 */
package com.alnolin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.init.StartTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.stubserver.Shop;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

public class AccountTest extends AppTest {

    /**
     * A new helper over the test application is made on each call. Each test's logged-in account
     * is read through it after the app has written it.
     */
    private static SQLiteDatabaseHelper db() {
        return new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Unlike click, this does not settle. Anything the text change posts to the main looper runs
     * only when a later click, settle or idle runs the looper.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Settling after the click lets the server calls the click starts finish before the test
     * asserts. It waits for 300 ms with no new calls, or 10 s at most.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Reads the message view of the most recently shown dialog. If no dialog was shown, or it has
     * no message view, this throws instead of returning text.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The server's record for the given user id. Tests both read fields from it and set fields on
     * it before a screen loads.
     */
    private JsonObject user(int id) {
        return Shop.user(server, id);
    }

    @SuppressWarnings("unchecked")
    private String issued(String kind, String key) {
        // server.state maps a kind, such as "otp" or "reset", to a map of issued codes.
        Map<String, String> codes = (Map<String, String>) server.state.get(kind);
        // With a key, this returns that key's code. With null it returns the first key itself,
        // which resetsForgottenPassword passes on as SRC. An empty map makes iterator().next()
        // throw NoSuchElementException.
        return key != null ? codes.get(key) : codes.keySet().iterator().next();
    }

    @Test
    public void logsInWithPassword() {
        Intent next = logInAsBudi();
        assertEquals("Budi", db().getLoggedinAccount().getName());
        assertTrue(next.getComponent().getClassName().endsWith("MenuActivity"));
    }

    @Test
    public void logsOutFromSettings() {
        logInAsBudi();
        MenuActivity m = launch(MenuActivity.class);
        ((androidx.viewpager.widget.ViewPager) m.findViewById(R.id.menu_activity_viewpager)).setCurrentItem(3, false);
        settle();
        RecyclerView logout = m.findViewById(R.id.home_fragment_akun_saya_logout_recycler);
        logout.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        settle();
        assertNull(db().getLoggedinAccount());
        // After logging out, the menu screen starts a new menu screen.
        assertTrue(shadowOf(m).getNextStartedActivity().getComponent().getClassName().endsWith("MenuActivity"));
    }

    @Test
    public void loginRejectsEmptyFieldsAndWrongPassword() {
        LoginActivity a = launch(LoginActivity.class);
        // The call count is unchanged after clicking with both fields empty. So the empty check
        // stops the login before any request reaches the server.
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
        StartTest.notFirstRun();
        // The start path runs through the splash screen and the screen it opens before the login
        // screen is used.
        next(launch(SplashActivity.class));
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.button_phone);
        LoginPhoneActivity a = (LoginPhoneActivity) next(login);
        // The number is typed without its country prefix. The server has no user with it, so the
        // login shows its error on the phone field instead of going on.
        type(a, R.id.phone_text, "899999999");
        click(a, R.id.login_button);
        assertEquals("Nomor Hp belum terdaftar di akun AlnoLin",
                String.valueOf(((TextInputLayout) a.findViewById(R.id.phone_layout)).getError()));
    }

    @Test
    public void verifiesPhoneWithOtp() {
        logInAsBudi();
        // Marking the seed user unverified on the server makes the verification screen go through
        // the OTP steps.
        user(1).addProperty("mobile_phone_verified", false);
        String phone = db().getLoggedinAccount().getMobilePhone();
        PhoneAuthActivity a = launch(PhoneAuthActivity.class, new Intent().putExtra("EXTRA_PROFIL_MOBILE_PHONE", phone));
        // The array is indexed by digit: for a digit c, keys[c - '0'] is its key, so '7' gives
        // index 7 and R.id.key_7.
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9};
        // launch settles, so the OTP the screen asked for is already stored. It is filed under the
        // number without its first two digits: "6281398765432" is looked up as "81398765432".
        for (char c : issued("otp", phone.substring(2)).toCharArray()) a.findViewById(keys[c - '0']).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(db().getLoggedinAccount().getMobilePhoneVerified());
    }

    /** The user confirms the map's note, searches a place, picks the first suggestion, then drags the map right. */
    private static void pickPlace(MapsActivity m, String search, String found) {
        // The map first shows a note dialog, which must be confirmed before the search box is
        // used.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        AutoCompleteTextView box = m.findViewById(R.id.map_activity_search_new);
        box.setText(search);
        // Suggestions come back from the server asynchronously, so the test waits until the
        // adapter has at least one row before opening the drop-down.
        assertTrue(idleUntil(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0));
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Each key is sent as a down and an up event like a real press. DPAD_DOWN moves to the
        // first suggestion and ENTER picks it.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        TextView note = m.findViewById(R.id.map_activity_address_note);
        // The address note changes only after the picked place is looked up, so the test waits for
        // the expected text.
        assertTrue(idleUntil(() -> note.getText().toString().equals(found)));
        View map = m.findViewById(R.id.map_activity_fragment);
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        // A drag from the map's centre, 200 px to the right, over 100 ms: down at 0, move at 50,
        // up at 100. Dragging right moves the centre west, which the register test later checks on
        // the stored longitude.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + 200, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + 200, y, 0));
        settle();
        click(m, R.id.map_activity_save);
    }

    /** The screen from finishes and its result reaches the screen that started it. */
    private static void back(Activity from, Activity to) {
        // A screen that did not call finish has handed back no result, so the chain stops here.
        assertTrue(from.isFinishing());
        // from.getIntent() serves as the request intent, which the shadow matches against what to
        // started for a result. That way to's result handler receives its own request code.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    @Test
    public void registersThroughMapAndAddress() {
        LoginActivity login = launch(LoginActivity.class);
        // The footer link on the login screen opens the register screen.
        click(login, R.id.tv_footer_link);
        RegisterActivity a = (RegisterActivity) next(login);
        type(a, R.id.register_activity_name, "Dewi");
        type(a, R.id.register_activity_last_name, "Lestari");
        // Phones are typed without the 62 prefix.
        type(a, R.id.register_activity_phone, "81122233344");
        // picked on the date picker: 25 years and ten days ago, old enough for "Ibu"
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -25);
        born.add(Calendar.DAY_OF_MONTH, -10);
        click(a, R.id.register_activity_birthdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so the value is
        // passed unchanged.
        picker.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // This is the seed user's email, so the first register attempt must be refused as already
        // registered.
        type(a, R.id.register_activity_username, "budi@mail.test");
        type(a, R.id.register_activity_password, "dewi12345");
        click(a, R.id.register_activity_gender_female);
        click(a, R.id.register_activity_button_register);
        assertTrue(dialogText().contains("sudah terdaftar"));
        type(a, R.id.register_activity_username, "dewi@mail.test");
        click(a, R.id.register_activity_button_register);
        // Advances the paused looper's clock by one second, so delayed posts run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the intent to the map is parcelled, as on a device
        Parcel parcel = Parcel.obtain();
        shadowOf(a).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent toMap = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader on the extras, the unparcelled intent could not rebuild
        // the Account parcelable.
        toMap.setExtrasClassLoader(Account.class.getClassLoader());
        Account handed = toMap.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
        // The picked date must reach the map as yyyy-MM-dd in the handed account.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(born.getTime()), handed.getBirthDate());
        assertEquals("Ibu", handed.getPrefix());
        MapsActivity m = launch(MapsActivity.class, toMap);
        pickPlace(m, "Cikini Raya", "Jl. Cikini Raya, Cikini, Menteng, Jakarta Pusat, DKI Jakarta 10330");

        // Saving on the map opens the address editor, filled from the place that was found.
        AddressEditorActivity e = (AddressEditorActivity) next(m);
        assertEquals("Cikini", ((TextView) e.findViewById(R.id.tv_village_content)).getText().toString());
        type(e, R.id.et_address_content, "Jl. Cikini Raya No. 9");
        click(e, R.id.btn_save);
        // Results travel back one screen at a time: editor to map, map to register, register to
        // login. The account is stored locally only at the end of this chain.
        back(e, m);
        back(m, a);
        back(a, login);
        assertEquals("Dewi", db().getLoggedinAccount().getName());
        JsonObject stored = user(db().getLoggedinAccount().getUserId());
        assertEquals("dewi12345", stored.get("password").getAsString());
        // The village id comes from the place that was found, not from anything typed.
        assertEquals("3171061002", stored.get("village_id").getAsString());
        // dragged right from the place found: the point picked lies west of it
        assertEquals(-6.193, stored.get("latitude").getAsDouble(), 1e-6);
        assertTrue(stored.get("longitude").getAsDouble() < 106.839);
    }

    /** The address step of registering sends the honorific that the register form gave the account. */
    @Test
    public void registerKeepsTheHonorificOfTheForm() {
        // Built the way the register form hands it on: no user id yet, prefix "Ibu", and a
        // yyyy-MM-dd birth date.
        Account dewi = new Account(null, "dewi@mail.test", "dewi12345", null, null, null, null, null, null, null, 0, 0,
                "Ibu", "Dewi", "Lestari", "female", null, "6281122233344", false, "1990-01-01", null, null, null);
        Address picked = new Address(null, "Ibu", "Dewi", "Lestari", "6281122233344", "1", "31", "3171", "317106",
                "3171061002", "Cikini", "Jl. Cikini Raya", "10330", -6.193, 106.839, null, null, null, null, null, false);
        // The register flag puts the editor in the register step, where saving also creates the
        // user on the server with this account's fields.
        AddressEditorActivity e = launch(AddressEditorActivity.class, new Intent().putExtra("INDICATOR_EXTRA_ACCOUNT", dewi)
                .putExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", true).putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", picked));
        type(e, R.id.et_address_content, "Jl. Cikini Raya No. 9");
        click(e, R.id.btn_save);
        // The user record is found by username, because the test has no id for the new user.
        assertEquals("Ibu", server.find("users", "username", "dewi@mail.test").get("prefix").getAsString());
    }

    @Test
    public void addsAddressFromProfile() {
        logInAsBudi();
        ProfileActivity p = launch(ProfileActivity.class);
        RecyclerView addresses = p.findViewById(R.id.rvAddress);
        // The count is taken before adding, so the later check proves the profile reloaded its
        // list after the result came back.
        int before = addresses.getAdapter().getItemCount();
        click(p, R.id.btnAddAddress);
        // The profile's add button opens the map, as the register flow does.
        MapsActivity m = (MapsActivity) next(p);
        pickPlace(m, "Malioboro", "Jl. Malioboro, Sosromenduran, Gedong Tengen, Kota Yogyakarta, DI Yogyakarta 55271");

        AddressEditorActivity e = (AddressEditorActivity) next(m);
        // In this flow the editor needs the recipient's name and phone typed in, unlike the
        // register step, which takes them from the account.
        type(e, R.id.et_front_name, "Budi");
        type(e, R.id.et_last_name, "Santoso");
        type(e, R.id.et_phone_number, "81234567890");
        type(e, R.id.et_address_content, "Jl. Malioboro No. 52");
        click(e, R.id.btn_save);
        back(e, m);
        back(m, p);
        JsonObject added = server.find("addresses", "address", "Jl. Malioboro No. 52");
        // The village id comes from the Malioboro place picked on the map.
        assertEquals("3471011001", added.get("village_id").getAsString());
        assertEquals(before + 1, addresses.getAdapter().getItemCount());
    }

    @Test
    public void createsAccountFromMemberCode() {
        CreateAccountActivity a = launch(CreateAccountActivity.class,
                new Intent().putExtra(CreateAccountActivity.INDICATOR_EXTRA_CODE, "MBR2024"));
        // The email field is filled from the code's record before the user types anything.
        assertEquals("sari@mail.test", ((EditText) a.findViewById(R.id.et_email)).getText().toString());
        type(a, R.id.et_password, "sari12345");
        click(a, R.id.btn_ok);
        assertEquals("Sari", db().getLoggedinAccount().getName());
        // The password is set on the existing user 2, the one tied to the code.
        assertEquals("sari12345", user(2).get("password").getAsString());
        // Using the code removes it from the server, so it cannot be used again.
        assertTrue(server.list("member_codes").isEmpty());
    }

    @Test
    public void resetsForgottenPassword() {
        ForgetPasswordActivity f = launch(ForgetPasswordActivity.class,
                new Intent().putExtra("EXTRA_LOGIN_PHONE_EMAIL", "budi"));
        click(f, R.id.forget_password_activity_button);
        // The dialog names the email address that the reset was sent to.
        assertTrue(dialogText().contains("budi@mail.test"));
        // SRC carries the reset key itself, the first one the server issued.
        ResetPasswordActivity r = launch(ResetPasswordActivity.class, new Intent().putExtra("SRC", issued("reset", null)));
        type(r, R.id.reset_password_activity_new_pasword, "baru12345");
        type(r, R.id.reset_password_activity_confirm_new_pasword, "baru12345");
        click(r, R.id.reset_password_activity_button);
        assertEquals("Password berhasil diubah", dialogText());
        assertEquals("baru12345", user(1).get("password").getAsString());
    }

    @Test
    public void editsPhoneInBiodata() {
        logInAsBudi();
        ProfileActivity p = launch(ProfileActivity.class);
        click(p, R.id.profil_biodata_phone_button);
        // The biodata editor is an Activity started from the profile, so next can open it.
        BiodataEditDialog d = (BiodataEditDialog) next(p);
        type(d, R.id.register_activity_phone, "81299998888");
        click(d, R.id.profil_dialog_phone_button_save);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // The typed "81299998888" is stored with "62" in front, as "6281299998888".
        assertEquals("6281299998888", user(1).get("mobile_phone").getAsString());
        // A changed number is stored as unverified.
        assertFalse(user(1).get("mobile_phone_verified").getAsBoolean());
    }

    @Test
    public void listsEditsAndDeletesAddresses() {
        logInAsBudi();
        ProfileActivity p = launch(ProfileActivity.class);
        // The seed user starts with two addresses, and both the profile and the list screen show
        // them.
        assertEquals(2, ((RecyclerView) p.findViewById(R.id.rvAddress)).getAdapter().getItemCount());
        ListAddressActivity l = launch(ListAddressActivity.class,
                new Intent().putExtra("INDICATOR_EXTRA_ACCOUNT", db().getLoggedinAccount()));
        assertEquals(2, ((RecyclerView) l.findViewById(R.id.list_address_recycler)).getAdapter().getItemCount());

        // Id 1 matches a seed address on the server, so the edit updates that record instead of
        // adding one.
        Address saved = new Address(1, "Bp", "Budi", "Santoso", "6281234567890", "1", "31", "3171", "317106",
                "3171061002", "Cikini", "Jl. Cikini Raya No. 5", "10330", -6.193, 106.839, null, null, null, null, null, false);
        AddressEditorActivity e = launch(AddressEditorActivity.class, new Intent()
                .putExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS", true).putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", saved));
        type(e, R.id.et_address_content, "Jl. Cikini Raya No. 7");
        click(e, R.id.btn_save);
        assertEquals("Jl. Cikini Raya No. 7", server.find("addresses", "id", 1).get("address").getAsString());

        // deleteAddress is called directly on the profile. It first asks for confirmation, and the
        // delete request goes out only after the positive button.
        p.deleteAddress(saved);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        settle();
        assertTrue(server.list("addresses").isEmpty());
    }

    @Test
    public void mapStartsWhereTheDeviceIs() {
        MapsActivity m = launch(MapsActivity.class, new Intent().putExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS", true));
        // the user allows the location the map asks for, and the device has a fix in Yogyakarta
        ShadowActivity.PermissionsRequest asked = shadowOf(m).getLastRequestedPermission();
        // The permission is granted in the shadow application so that the map's later checks pass.
        // Then the result the system would send is delivered to the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        m.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.793);
        fix.setLongitude(110.366);
        // simulateLocation hands the fix to the location listeners the map registered after it was
        // given permission.
        shadowOf(m.getSystemService(LocationManager.class)).simulateLocation(fix);
        TextView note = m.findViewById(R.id.map_activity_address_note);
        // The note shows the looked-up street for the fix, and the test waits up to 10 s for that
        // lookup.
        assertTrue(idleUntil(() -> note.getText().toString().startsWith("Jl. Malioboro, Sosromenduran")));
    }

    /** A guest pays his cart and, on the login the cart opens, goes on without logging in: the checkout opens. */
    @Test
    public void guestGoesOnToCheckoutWithoutLogin() {
        StartTest.notFirstRun();
        next(launch(SplashActivity.class));
        // The cart extras put the login screen into its checkout mode, which shows a button to go
        // on without logging in.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("INDICATOR_EXTRA_CHECKOUT_CART", new CheckoutCarts())
                .putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", false).putExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", false));
        click(login, R.id.checkout_init_activity_login_next);
        assertEquals(CheckoutOnePageActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
