/*
 * Shows the signed-in account's profile details and sends each edit through a separate dialog
 * activity. The host passes in an Account through setAccount before the view is built.
 * onCreateView fills the text views from that account and wires each edit button to launch the
 * dialog with its own request code. onActivityResult matches the code, shows a confirmation
 * snackbar, and copies the returned value into the in-memory account and the matching text view.
 * Gender is picked with radio buttons whose choice waits in a field until the dialog answers, and
 * checkUser re-reads the stored account on each resume to toggle the referral code and the
 * verification button.
 */
package com.alnolin.android.account.profil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DatePickerCallback;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Must be hosted by a ProfilActivity, because onCreateView casts the host to that class to get the
 * date picker callback.
 */
public class ProfilFragmentBiodata extends BaseFragment {
    public TextView    nameText;
    public TextView    lastNameText;
    public TextView    usernameText;
    public TextView    phoneText;
    public TextView    birthDateText;
    public Button      verifikasiButton;
    public ScrollView  profilBiodataScrollview;
    public TextView    shareReferralCode;

    public RadioButton genderFemaleRadioButton;
    public RadioButton genderMaleRadioButton;
    public RadioGroup  genderRadioGroup;
    public LinearLayout    genderEditLayout;
    public ImageButton     editJenisKelamin;
    public TextView    genderPreviewText;
    public TextView    referralCodeText;
    public TextView    referralCodeSign;
    public RelativeLayout  referralCodeLayout;

    /**
     * Request codes, one per edit kind, passed to startActivityForResult and matched again in
     * onActivityResult. Each value must stay distinct, or two results would land in the same
     * branch. The two password codes share one branch.
     */
    public final int INDICATOR_INTENT_EDIT_PHONE = 0x01;
    public final int INDICATOR_INTENT_EDIT_PASSWORD = 0x02;
    public final int INDICATOR_INTENT_EDIT_NAME = 0x03;
    public final int INDICATOR_INTENT_EDIT_LAST_NAME = 0x04;
    public final int INDICATOR_INTENT_EDIT_BIRTH_DATE = 0x05;
    public final int INDICATOR_INTENT_EDIT_GENDER = 0x06;
    public final int INDICATOR_INTENT_RESET_PASSWORD = 0x7;

    /**
     * Last gender tapped in the radio group, "male" or "female". It stays empty until a radio is
     * checked, and onActivityResult reads it to pick the preview label and icon.
     */
    public String gender = "";
    
    /**
     * Must be set through setAccount before onCreateView runs. While it is null, the views keep
     * their layout text and the phone, name, last name, birth date and verification buttons do
     * nothing.
     */
    public Account account;

    /**
     * Refreshed from the shared preferences flag on each password button tap rather than once, so
     * a flag written after the view was built still takes effect.
     */
    public boolean isResetPassword = false;

    /**
     * Opened in onCreateView under the package name in private mode. It holds the RESET_PASSWORD
     * flag and the referral message template.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Reads the logged-in account from the database helper, not the account field, so it reflects
     * what was last stored. A verified phone shows the referral layout and sign and hides the
     * verification button, and an unverified phone does the reverse. With no logged-in account,
     * nothing changes.
     */
    public void checkUser(){
        Account account = act().getDbHelper().getLoggedinAccount();
        if (account!=null){
            if (account.getMobilePhoneVerified()){
                referralCodeLayout.setVisibility(View.VISIBLE);

                // A null referral code clears the text, so a code shown earlier does not linger.
                if (null!=account.getReferralCode()){
                    referralCodeText.setText(account.getReferralCode());
                }else {
                    referralCodeText.setText("");
                }

                referralCodeSign.setVisibility(View.VISIBLE);
                verifikasiButton.setVisibility(View.GONE);
            }
            else{
                referralCodeLayout.setVisibility(View.GONE);
                referralCodeSign.setVisibility(View.GONE);
                verifikasiButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Each branch needs both the matching request code and RESULT_OK. A cancelled dialog or an
        // unknown code falls through every branch and changes nothing.
        if (requestCode == INDICATOR_INTENT_EDIT_PHONE && resultCode == Activity.RESULT_OK) {
            // The success string carries a "[field]" placeholder, filled with the lowercased field
            // hint, so one message serves every edit kind.
            String message = getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_phone).toLowerCase());
            Snackbar.make(nameText, message, Snackbar.LENGTH_SHORT).show();
            // The account and view are only touched when getIntentExtra on the host returns true
            // for a String extra under this key. Otherwise only the snackbar appears.
            if (act().getIntentExtra(returnIntent, "EXTRA_PROFIL_EDIT_RESULT", String.class)){
                if (account!=null){
                    account.setMobilePhone(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                    phoneText.setText(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                    // A new number counts as unverified. The account is saved through setLogin, so
                    // the next checkUser, which reads the database, hides the referral code and
                    // shows the verification button.
                    account.setMobilePhoneVerified(false);

                    act().getDbHelper().setLogin(account);
                }
            }
        }
        else if ((requestCode == INDICATOR_INTENT_EDIT_PASSWORD || requestCode == INDICATOR_INTENT_RESET_PASSWORD) && resultCode == Activity.RESULT_OK) {
            String message = getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_password).toLowerCase());
            Snackbar.make(nameText, message, Snackbar.LENGTH_SHORT).show();
        }
        else if (requestCode == INDICATOR_INTENT_EDIT_NAME && resultCode == Activity.RESULT_OK) {
            String message = getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_name).toLowerCase());
            Snackbar.make(nameText, message, Snackbar.LENGTH_SHORT).show();
            if (act().getIntentExtra(returnIntent, "EXTRA_PROFIL_EDIT_RESULT", String.class)){
                if (account!=null){
                    // Only the in-memory account and the text view take the new name, and this
                    // branch makes no setLogin call.
                    account.setName(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                    nameText.setText(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                }
            }
        }
        else if (requestCode == INDICATOR_INTENT_EDIT_LAST_NAME && resultCode == Activity.RESULT_OK) {
            String message = getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_last_name).toLowerCase());
            Snackbar.make(nameText, message, Snackbar.LENGTH_SHORT).show();
            if (act().getIntentExtra(returnIntent, "EXTRA_PROFIL_EDIT_RESULT", String.class)){
                if (account!=null){
                    // As with the name, the last name goes to the in-memory account and the view
                    // only, with no setLogin call.
                    account.setLastName(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                    lastNameText.setText(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                }
            }
        }
        else if (requestCode == INDICATOR_INTENT_EDIT_BIRTH_DATE && resultCode == Activity.RESULT_OK) {
            String message = getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_birth_date).toLowerCase());
            Snackbar.make(nameText, message, Snackbar.LENGTH_SHORT).show();
            if (act().getIntentExtra(returnIntent, "EXTRA_PROFIL_EDIT_RESULT", String.class)){
                // Only the text view changes here, and the account's birth date is not set in this
                // branch.
                birthDateText.setText(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
            }
        }
        else if (requestCode == INDICATOR_INTENT_EDIT_GENDER && resultCode == Activity.RESULT_OK) {
            String message = getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_gender).toLowerCase());
            Snackbar.make(nameText, message, Snackbar.LENGTH_SHORT).show();
            if (act().getIntentExtra(returnIntent, "EXTRA_PROFIL_EDIT_RESULT", String.class)){
                if (account!=null){
                    // The account takes the gender string returned by the dialog.
                    account.setGender(returnIntent.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));
                }
                // The preview follows the gender field, which is the radio value that opened the
                // dialog, not the returned extra. Any other value leaves the preview as it was.
                if (gender.equals("male")){
                    genderPreviewText.setText(R.string.male);
                    Drawable wanita = ContextCompat.getDrawable(getActivity(),R.drawable.ic_male_white);
                    genderPreviewText.setCompoundDrawablesWithIntrinsicBounds( null,  wanita, null, null);

                }else if (gender.equals("female")){
                    Drawable wanita = ContextCompat.getDrawable(getActivity(),R.drawable.ic_female_white);
                    genderPreviewText.setCompoundDrawablesWithIntrinsicBounds( null,  wanita, null, null);
                    genderPreviewText.setText(R.string.female);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.account_profil_fragment_biodata, container, false);
        DebugUtils.getInstance().v("onCreate: ProfilFragmentBiodata");

        nameText = (TextView) view.findViewById(R.id.profil_biodata_name);
        lastNameText = (TextView) view.findViewById(R.id.profil_biodata_last_name);
        usernameText = (TextView) view.findViewById(R.id.profil_biodata_username);
        phoneText = (TextView) view.findViewById(R.id.profil_biodata_phone);
        birthDateText = (TextView) view.findViewById(R.id.profil_biodata_birth_date);
        referralCodeSign = (TextView) view.findViewById(R.id.profil_biodata_referral_code_sign);
        verifikasiButton = (Button) view.findViewById(R.id.profil_biodata_button_verifikasi);
        referralCodeLayout = (RelativeLayout) view.findViewById(R.id.profil_biodata_referral_code_layout);
        referralCodeText = (TextView) view.findViewById(R.id.profil_biodata_referral_code);
        shareReferralCode = (TextView) view.findViewById(R.id.profil_biodata_share_referral_code);

        ImageButton editPhoneNumber = (ImageButton) view.findViewById(R.id.profil_biodata_phone_button);
        Button buttonEditPassword = (Button) view.findViewById(R.id.profil_biodata_button_ubah);
        ImageButton editName = (ImageButton) view.findViewById(R.id.profil_biodata_name_button);
        ImageButton editLastName = (ImageButton) view.findViewById(R.id.profil_biodata_last_name_button);
        ImageButton editBirthDate = (ImageButton) view.findViewById(R.id.profil_biodata_birth_date_button);
        this.profilBiodataScrollview = (ScrollView) view.findViewById(R.id.profil_biodata_scrollview);
        editJenisKelamin    = (ImageButton) view.findViewById(R.id.profil_biodata_gender_button);
        genderPreviewText   = (TextView) view.findViewById(R.id.profil_biodata_gender_preview);
        genderEditLayout    = (LinearLayout) view.findViewById(R.id.profil_biodata_gender_layout_edit);
        genderRadioGroup    = (RadioGroup) view.findViewById(R.id.profil_biodata_gender_radio_group);
        genderMaleRadioButton = (RadioButton) view.findViewById(R.id.profil_biodata_gender_male);
        genderFemaleRadioButton = (RadioButton) view.findViewById(R.id.profil_biodata_gender_female);

        profilBiodataScrollview.setVerticalScrollBarEnabled(false);

        // Both radios go to one handler, which tells them apart by view id.
        genderMaleRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonGenderClicked(view);
            }
        });

        genderFemaleRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonGenderClicked(view);
            }
        });

        // Switches the gender row into edit mode. It clears any checked radio so neither shows as
        // selected, hides the preview and this button, and shows the radio group. The radio
        // handler switches the row back.
        editJenisKelamin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                genderRadioGroup.clearCheck();
                genderPreviewText.setVisibility(View.GONE);
                genderEditLayout.setVisibility(View.VISIBLE);
                editJenisKelamin.setVisibility(View.GONE);
            }
        });

        // Filled once per view creation from the field. A later setAccount changes what the click
        // listeners send, but not the shown text.
        if (account!=null){
            nameText.setText(account.getName());
            lastNameText.setText(account.getLastName());
            usernameText.setText(account.getUsername());
            phoneText.setText(account.getMobilePhone());

            if (account.getBirthDate() != null) {
                // Day-month-year with zero-padded fields, so 5 March 1990 becomes "05-03-1990". A
                // null birth date leaves the layout's text in place.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String stringBirthDate = dateFormat.format(account.getBirthDate());
                birthDateText.setText(stringBirthDate);
            }

            // Gender is compared lowercased, so "Male" and "MALE" match too. An empty value or any
            // other word leaves the preview as laid out.
            if (!(account.getGender().equals("") || account.getGender().isEmpty())) {
                if (account.getGender().toLowerCase().equals("male")) {
                    genderPreviewText.setText(R.string.male);
                    Drawable wanita = ContextCompat.getDrawable(getActivity(), R.drawable.ic_male_white);
                    genderPreviewText.setCompoundDrawablesWithIntrinsicBounds(null, wanita, null, null);
                } else if (account.getGender().toLowerCase().equals("female")) {
                    Drawable wanita = ContextCompat.getDrawable(getActivity(), R.drawable.ic_female_white);
                    genderPreviewText.setCompoundDrawablesWithIntrinsicBounds(null, wanita, null, null);
                    genderPreviewText.setText(R.string.female);
                }
            }

            // Shows the referral code only when it is non-empty and the phone is verified.
            // Otherwise the views keep their initial visibility until checkUser at the end of this
            // method decides.
            if(account.getReferralCode() != null && !account.getReferralCode().equals("") && account.getMobilePhoneVerified()){
                referralCodeLayout.setVisibility(View.VISIBLE);
                referralCodeText.setText(account.getReferralCode());
                referralCodeSign.setVisibility(View.VISIBLE);

                verifikasiButton.setVisibility(View.GONE);
            }
        }

        // Passes the current number along with the edit kind. The reply returns to
        // onActivityResult under INDICATOR_INTENT_EDIT_PHONE.
        editPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (account!=null){
                    Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                    editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_PHONE");
                    editIntent.putExtra("EXTRA_PROFIL_MOBILE_PHONE", account.getMobilePhone());
                    startActivityForResult(editIntent, INDICATOR_INTENT_EDIT_PHONE);
                }
            }
        });

        // Must be assigned before the referral template lookup below and before any password tap
        // reads the flag.
        sharedPreferences = act().getSharedPreferences(act().getPackageName(), Context.MODE_PRIVATE);

        buttonEditPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResetPassword = sharedPreferences.getBoolean("RESET_PASSWORD", false);
                // With the reset flag set, the dialog opens in reset mode under its own request
                // code. Both codes end in the same password success branch of onActivityResult.
                if (isResetPassword){
                    Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                    editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_RESET_PASSWORD");
                    startActivityForResult(editIntent, INDICATOR_INTENT_RESET_PASSWORD);
                }else{
                    Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                    editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_PASSWORD");
                    startActivityForResult(editIntent, INDICATOR_INTENT_EDIT_PASSWORD);
                }
            }
        });

        verifikasiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account!=null){
                    // Started without a result, so nothing comes back to onActivityResult.
                    // Instead, onResume runs checkUser when this fragment returns and picks up any
                    // verification stored meanwhile. Each verification chance key is given the
                    // value 1.
                    Intent verifkasiIntent = new Intent(getActivity(), PhoneAuthActivity.class);
                    verifkasiIntent.putExtra("EXTRA_PROFIL_MOBILE_PHONE",account.getMobilePhone());
                    verifkasiIntent.putExtra("FIREBASE_VERIFICATION_CHANCE",1);
                    verifkasiIntent.putExtra("TWILLIO_VERIFICATION_CHANCE",1);
                    startActivity(verifkasiIntent);
                }
            }
        });

        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account!=null){
                    Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                    editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_NAME");
                    editIntent.putExtra("EXTRA_PROFIL_NAME", account.getName());
                    startActivityForResult(editIntent, INDICATOR_INTENT_EDIT_NAME);
                }

            }
        });

        editLastName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account!=null){
                    Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                    editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_LAST_NAME");
                    editIntent.putExtra("EXTRA_PROFIL_LAST_NAME", account.getLastName());
                    startActivityForResult(editIntent, INDICATOR_INTENT_EDIT_LAST_NAME);
                }
            }
        });

        // Cast once here, so a host that is not a ProfilActivity makes view creation fail with a
        // ClassCastException. The picker is given that activity as its callback, not this
        // fragment.
        final DatePickerCallback callback = (ProfilActivity)act();

        editBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account!=null){
                    DatePickerFragment datePicker = new DatePickerFragment();
                    datePicker.setCallback(callback);
                    // With no stored birth date, setDate is skipped.
                    if (null!=account.getBirthDate()){

                        Date birthDate = account.getBirthDate();

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(birthDate);

                        // Calendar months are zero-based, so 5 March 1990 gives setDate(1990, 2,
                        // 5). Calendar.DATE is the day of the month, read in the default time
                        // zone.
                        datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    }
                    datePicker.showYearFirst();
                    // Shown through the host's platform fragment manager with an empty tag.
                    datePicker.show(act().getFragmentManager(), "");
                }
            }
        });

        // Built once here from the stored template, with "[code]" replaced by the referral code;
        // for example, "Join with [code]" and code AB12 give "Join with AB12". It stays empty when
        // no template is stored or the account or its code is null. A later code change is not
        // picked up until the view is rebuilt.
        String referalSharedMessage = "";

        if ((!sharedPreferences.getString("REFERRAL_SHARED_MESSAGE", "").equals("")) && (account!=null)){
            if (null!=account.getReferralCode()){
                referalSharedMessage = sharedPreferences.getString("REFERRAL_SHARED_MESSAGE", "").replace("[code]",account.getReferralCode());
            }
        }

        // Copied into a final local so the anonymous listener can capture it.
        final String finalReferalSharedMessage = referalSharedMessage;
        shareReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharer Action
                IntentUtils.getInstance().share(act(),finalReferalSharedMessage);
            }
        });

        // Runs after the referral block above, so its database-based result decides the final
        // visibility of the referral views and the verification button.
        checkUser();

        return view;
    }

    /**
     * A dialog opens when the account's gender (empty included) differs from the tapped one. The
     * in-memory account takes the new gender only when the dialog returns it, in onActivityResult.
     */
    public void onRadioButtonGenderClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.profil_biodata_gender_male:
                // Acts only when the tapped radio ends up checked.
                if (checked){
                    // Pria
                    gender="male";
                    // With no account, the dialog is skipped, but the row still returns to preview
                    // mode below.
                    if (account!=null){
                        // getGender() is never null. An empty stored gender differs from the tapped one too.
                        if (!account.getGender().toLowerCase().equals(gender)){
                            Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                            editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_GENDER");
                            editIntent.putExtra("EXTRA_PROFIL_GENDER", gender);
                            startActivityForResult(editIntent, INDICATOR_INTENT_EDIT_GENDER);

                        }

                    }
                    // Leaves edit mode whether or not a dialog opened. The preview keeps its
                    // earlier label until onActivityResult updates it.
                    genderPreviewText.setVisibility(View.VISIBLE);
                    genderEditLayout.setVisibility(View.GONE);
                    editJenisKelamin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.profil_biodata_gender_female:
                if (checked){
                    // Wanita
                    gender="female";

                    if (account!=null){
                        // Same comparison as the male case: a stored gender that differs,
                        // including an empty one, opens the dialog.
                        if (!account.getGender().toLowerCase().equals(gender)){
                            Intent editIntent = new Intent(getActivity(), ProfilEditDialog.class);
                            editIntent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_GENDER");
                            editIntent.putExtra("EXTRA_PROFIL_GENDER", gender);
                            startActivityForResult(editIntent, INDICATOR_INTENT_EDIT_GENDER);

                        }

                    }

                    // Leaves edit mode as in the male case, with the preview unchanged until the
                    // dialog result arrives.
                    genderPreviewText.setVisibility(View.VISIBLE);
                    genderEditLayout.setVisibility(View.GONE);
                    editJenisKelamin.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks verification on each return to the fragment, such as after PhoneAuthActivity
        // closes.
        checkUser();
    }

    /**
     * Must be called before the view is created for the fields to be filled. The listeners read
     * the field at click time, so a later call changes what they send.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Sets the birth date text exactly as given, without parsing it or changing the account.
     */
    public void updateBirthDate(String birthDate) {
        birthDateText.setText(birthDate);
    }
}
