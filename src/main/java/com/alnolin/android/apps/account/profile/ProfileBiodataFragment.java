/*
 * Shows the signed-in user's profile (name, last name, username, phone, birth date, gender,
 * referral code) and lets each field be changed through the BiodataEditDialog activity or a date
 * picker. Each edit launch sends an "EXTRA_PROFIL_EDIT_INDICATOR" string with its own request
 * code; onActivityResult matches that code, updates the view and rebuilds the immutable Account
 * with the one changed value. The result is then handed to ProfileActivity.saveAccount. The
 * account must be supplied through setAccount; onResume then fills the views with loadData and
 * adjusts the referral and verification views with checkUser. The host must be a ProfileActivity,
 * since several calls cast act() to it.
 */
package com.alnolin.android.apps.account.profile;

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

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerCallback;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;

import java.util.Calendar;
import java.util.Date;

public class ProfileBiodataFragment extends BaseFragment {

    ScrollView profilBiodataScrollview;

    TextView nameText;

    TextView lastNameText;

    TextView usernameText;

    TextView phoneText;

    TextView birthDateText;

    TextView referralCodeSign;

    RelativeLayout referralCodeLayout;

    TextView referralCodeText;

    TextView shareReferralCode;

    Button verificationButton;

    LinearLayout genderEditLayout;

    ImageButton editJenisKelamin;

    TextView genderPreviewText;

    RadioButton genderMaleRadioButton;

    RadioButton genderFemaleRadioButton;

    RadioGroup genderRadioGroup;

    /**
     * Request codes passed to startActivityForResult; onActivityResult dispatches on them, so each
     * must stay distinct. Edit-password and reset-password share one result branch.
     */
    private final int INDICATOR_INTENT_EDIT_PHONE = 1;
    private final int INDICATOR_INTENT_EDIT_PASSWORD = 2;
    private final int INDICATOR_INTENT_EDIT_NAME = 3;
    private final int INDICATOR_INTENT_EDIT_LAST_NAME = 4;
    private final int INDICATOR_INTENT_EDIT_GENDER = 6;
    private final int INDICATOR_INTENT_RESET_PASSWORD = 7;

    /**
     * Value chosen by the most recent radio click, "male" or "female", or empty before any click.
     * onActivityResult reads it, not the returned extra, to pick the preview label and icon.
     */
    String gender = "";

    Account account;

    SharedPreferences sharedPreferences;

    /**
     * Re-read from shared preferences on every reset-password click, so a flag written after the
     * view was created still takes effect.
     */
    boolean isResetPassword = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profile_biodata_fragment, container, false);
        DebugUtils.getInstance().v("onCreate: ProfileBiodataFragment");

        nameText = rootView.findViewById(R.id.profil_biodata_name);
        lastNameText = rootView.findViewById(R.id.profil_biodata_last_name);
        usernameText = rootView.findViewById(R.id.profil_biodata_username);
        phoneText = rootView.findViewById(R.id.profil_biodata_phone);
        birthDateText = rootView.findViewById(R.id.profil_biodata_birth_date);

        referralCodeSign = rootView.findViewById(R.id.profil_biodata_referral_code_sign);
        referralCodeLayout = rootView.findViewById(R.id.profil_biodata_referral_code_layout);
        referralCodeText = rootView.findViewById(R.id.profil_biodata_referral_code);
        shareReferralCode = rootView.findViewById(R.id.profil_biodata_share_referral_code);
        verificationButton = rootView.findViewById(R.id.profil_biodata_button_verifikasi);

        ImageButton nameButton = rootView.findViewById(R.id.profil_biodata_name_button);
        ImageButton lastNameButton = rootView.findViewById(R.id.profil_biodata_last_name_button);
        ImageButton birthDateButton = rootView.findViewById(R.id.profil_biodata_birth_date_button);
        Button resetPasswordButton = rootView.findViewById(R.id.profil_biodata_button_ubah);
        ImageButton phoneButton = rootView.findViewById(R.id.profil_biodata_phone_button);
        profilBiodataScrollview = rootView.findViewById(R.id.profil_biodata_scrollview);
        editJenisKelamin = rootView.findViewById(R.id.profil_biodata_gender_button);
        genderPreviewText = rootView.findViewById(R.id.profil_biodata_gender_preview);
        genderEditLayout = rootView.findViewById(R.id.profil_biodata_gender_layout_edit);
        genderRadioGroup = rootView.findViewById(R.id.profil_biodata_gender_radio_group);
        genderMaleRadioButton = rootView.findViewById(R.id.profil_biodata_gender_male);
        genderFemaleRadioButton = rootView.findViewById(R.id.profil_biodata_gender_female);

        profilBiodataScrollview.setVerticalScrollBarEnabled(false);

        // Both radio buttons share one click handler, which checks the view id to tell them apart
        // and acts only when the clicked button ends up checked.
        genderMaleRadioButton.setOnClickListener(this::onRadioButtonGenderClicked);
        genderFemaleRadioButton.setOnClickListener(this::onRadioButtonGenderClicked);

        // Switches the gender row into edit mode. clearCheck removes any earlier selection, so the
        // group opens with neither option chosen and the next click is a fresh pick.
        editJenisKelamin.setOnClickListener(v -> {
            genderRadioGroup.clearCheck();
            genderPreviewText.setVisibility(View.GONE);
            genderEditLayout.setVisibility(View.VISIBLE);
            editJenisKelamin.setVisibility(View.GONE);
        });

        phoneButton.setOnClickListener(view -> {
            // Without an account, set through setAccount, the button does nothing. The phone is
            // sent without its prefix, as DataUtils strips it.
            if (account != null) {
                Intent intent = new Intent(getActivity(), BiodataEditDialog.class);
                intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_PHONE");
                intent.putExtra("EXTRA_PROFIL_MOBILE_PHONE", DataUtils.getInstance().getPhoneWithoutPrefix(account.getMobilePhone()));
                startActivityForResult(intent, INDICATOR_INTENT_EDIT_PHONE);
            }
        });

        // Verification is delegated to the host activity; this fragment only shows or hides the
        // button in checkUser.
        verificationButton.setOnClickListener(v -> {
            ((ProfileActivity)act()).verifyPhoneNumber();
        });

        // Private preferences file named after the app's package. It holds the reset-password flag
        // and the referral share template read below.
        sharedPreferences = act().getSharedPreferences(act().getPackageName(), Context.MODE_PRIVATE);

        resetPasswordButton.setOnClickListener(view -> {
            // true starts the reset flow with request code 7; false or a missing key starts the
            // plain password edit with code 2.
            isResetPassword = sharedPreferences.getBoolean("RESET_PASSWORD", false);

            Intent intent = new Intent(getActivity(), BiodataEditDialog.class);
            if (isResetPassword) {
                intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_RESET_PASSWORD");
                startActivityForResult(intent, INDICATOR_INTENT_RESET_PASSWORD);
            } else {
                intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_PASSWORD");
                startActivityForResult(intent, INDICATOR_INTENT_EDIT_PASSWORD);
            }
        });

        nameButton.setOnClickListener(view -> {
            if (account != null) {
                Intent intent = new Intent(getActivity(), BiodataEditDialog.class);
                intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_NAME");
                intent.putExtra("EXTRA_PROFIL_NAME", account.getName());
                startActivityForResult(intent, INDICATOR_INTENT_EDIT_NAME);
            }
        });

        lastNameButton.setOnClickListener(view -> {
            if (account != null) {
                Intent intent = new Intent(getActivity(), BiodataEditDialog.class);
                intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_LAST_NAME");
                intent.putExtra("EXTRA_PROFIL_LAST_NAME", account.getLastName());
                startActivityForResult(intent, INDICATOR_INTENT_EDIT_LAST_NAME);
            }
        });

        // The cast runs when the view is created, so hosting this fragment in any activity other
        // than ProfileActivity throws ClassCastException here, not at click time.
        DatePickerCallback datePickerCallback = (ProfileActivity) act();
        birthDateButton.setOnClickListener(view -> {
            if (account != null) {
                DatePickerFragment dpFragment = new DatePickerFragment();
                dpFragment.setCallback(datePickerCallback);
                // With no stored birth date the picker keeps its own default date. Calendar.MONTH
                // is zero-based (January is 0) and is passed to setDate as is.
                if (account.getBirthDate() != null) {
                    Date birthDateDate = DataUtils.getInstance()
                            .getAsDate(account.getBirthDate());
                    Calendar birthDate = Calendar.getInstance();
                    birthDate.setTime(birthDateDate);
                    dpFragment.setDate(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH));
                }
                dpFragment.showYearFirst();
                // Shown through the platform fragment manager of the host, with an empty tag.
                dpFragment.show(act().getFragmentManager(), "");
            }
        });

        // The share text is built once, when the view is created. The template's "[code]" is
        // replaced by the account's code, so "Use [code] to join" with code "AB12" becomes "Use
        // AB12 to join". If the template is empty, the account is not yet set or it has no code,
        // the shared text stays "".
        String referralShared = "";
        if (!sharedPreferences.getString("referral_shared_message", "").isEmpty()) {
            if (account != null && account.getReferralCode() != null) {
                referralShared = sharedPreferences
                        .getString("referral_shared_message", "")
                        .replace("[code]", account.getReferralCode());
            }
        }

        // The lambda needs an effectively final copy of the text computed above.
        final String finalReferralShared = referralShared;
        shareReferralCode.setOnClickListener(view ->
                IntentUtils.getInstance().share(act(), finalReferralShared));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: checkUser runs after loadData and has the last word on referral and
        // verification visibility.
        loadData();
        checkUser();
    }

    /**
     * Copies the account into the views and does nothing while account is null. The phone is shown
     * with a leading "+" and the birth date as dd-MM-yyyy. Gender is matched ignoring case; any
     * other value, null or empty leaves the preview as it was.
     */
    public void loadData() {
        if (account != null) {
            nameText.setText(account.getName());
            lastNameText.setText(account.getLastName());
            usernameText.setText(account.getUsername());
            phoneText.setText("+" + account.getMobilePhone());

            if (account.getBirthDate() != null) {
                birthDateText.setText(DataUtils.getInstance().getDateAsFormat(account.getBirthDate(), "dd-MM-yyyy"));
            }

            if (account.getGender() != null && !account.getGender().isEmpty()) {
                if (account.getGender().equalsIgnoreCase("male")) {
                    genderPreviewText.setText(R.string.male);
                    Drawable img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_male_white);
                    genderPreviewText.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                } else if (account.getGender().equalsIgnoreCase("female")) {
                    Drawable img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_female_white);
                    genderPreviewText.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    genderPreviewText.setText(R.string.female);
                }
            }

            // Boolean.TRUE.equals treats a null verified flag as not verified. This branch only
            // shows views for a verified account with a non-empty code; hiding them is left to
            // checkUser.
            if (account.getReferralCode() != null && !account.getReferralCode().isEmpty()
                    && Boolean.TRUE.equals(account.getMobilePhoneVerified())) {
                referralCodeLayout.setVisibility(View.VISIBLE);

                referralCodeText.setText(account.getReferralCode());

                referralCodeSign.setVisibility(View.VISIBLE);
                verificationButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets referral and verification visibility from the verified flag alone. A verified account
     * with a null code still shows the referral layout, with empty text, and an unverified one
     * hides the layout and sign and shows the verification button.
     */
    public void checkUser() {
        if (account != null) {
            if (Boolean.TRUE.equals(account.getMobilePhoneVerified())) {
                referralCodeLayout.setVisibility(View.VISIBLE);

                if (account.getReferralCode() != null) {
                    referralCodeText.setText(account.getReferralCode());
                } else {
                    referralCodeText.setText("");
                }

                referralCodeSign.setVisibility(View.VISIBLE);
                verificationButton.setVisibility(View.GONE);
            } else {
                referralCodeLayout.setVisibility(View.GONE);
                referralCodeSign.setVisibility(View.GONE);
                verificationButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Launches the gender edit with request code 6 and returns the row to preview mode at once.
     * The preview's label and icon change only in onActivityResult on RESULT_OK, so a cancelled
     * edit leaves the old gender shown.
     */
    public void onRadioButtonGenderClicked (View view) {
        boolean checked = ((RadioButton) view).isChecked();

        if (view.getId() == R.id.profil_biodata_gender_male) {
                if (checked) {
                    gender = "male";
                    Intent intent = new Intent(getActivity(), BiodataEditDialog.class);
                    intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_GENDER");
                    intent.putExtra("EXTRA_PROFIL_GENDER", gender);
                    startActivityForResult(intent, INDICATOR_INTENT_EDIT_GENDER);

                    genderPreviewText.setVisibility(View.VISIBLE);
                    genderEditLayout.setVisibility(View.GONE);
                    editJenisKelamin.setVisibility(View.VISIBLE);
                }
        } else if (view.getId() == R.id.profil_biodata_gender_female) {
                if (checked) {
                    gender = "female";
                    Intent intent = new Intent(getActivity(), BiodataEditDialog.class);
                    intent.putExtra("EXTRA_PROFIL_EDIT_INDICATOR", "EXTRA_PROFIL_EDIT_GENDER");
                    intent.putExtra("EXTRA_PROFIL_GENDER", gender);
                    startActivityForResult(intent, INDICATOR_INTENT_EDIT_GENDER);

                    genderPreviewText.setVisibility(View.VISIBLE);
                    genderEditLayout.setVisibility(View.GONE);
                    editJenisKelamin.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * Only stores the reference. The views pick it up on the next onResume via loadData, and the
     * referral share text only if this runs before onCreateView.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Changes the shown text only. The account's birth date is not updated here, so saveAccount
     * does not receive a date set through this path.
     */
    public void updateBirthDate(String date) {
        birthDateText.setText(date);
    }

    /**
     * Each branch runs only on RESULT_OK. It shows a Snackbar built from the success template,
     * with "[field]" replaced by the field's lowercased hint. It then acts only if
     * act().getIntentExtra reports the "EXTRA_PROFIL_EDIT_RESULT" String extra. Because Android
     * delivers the result before onResume, loadData then redraws the views from the rebuilt
     * account.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned number replaces the mobile phone, and the verified flag is reset to false.
        // checkUser then hides the referral layout and shows the verification button until the new
        // number is verified.
        if (requestCode == INDICATOR_INTENT_EDIT_PHONE) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar.make(nameText, getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_phone).toLowerCase()),
                        Snackbar.LENGTH_SHORT).show();
                if (act().getIntentExtra(data, "EXTRA_PROFIL_EDIT_RESULT", String.class)) {
                    phoneText.setText("+" + data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));

                    if (account != null) {
                        account = new Account(account.getUserId(), account.getUsername(), account.getPassword(),
                                account.getCountryId(), account.getProvinceId(), account.getCityId(), account.getDistrictId(),
                                account.getVillageId(), account.getVillage(), account.getZipCode(), account.getLatitude(),
                                account.getLongitude(), account.getPrefix(), account.getName(), account.getLastName(), account.getGender(),
                                account.getAddress(), data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"), false,
                                account.getBirthDate(), account.getReferralCode(), account.getAddressString(),
                                account.getAddressNote(), account.isActive());
                    }
                }
            }
        } else if (requestCode == INDICATOR_INTENT_EDIT_PASSWORD || requestCode == INDICATOR_INTENT_RESET_PASSWORD) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar.make(nameText, getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_password).toLowerCase()),
                        Snackbar.LENGTH_SHORT).show();
                if (act().getIntentExtra(data, "EXTRA_PROFIL_EDIT_RESULT", String.class)) {
                    if (account != null) {
                        account = new Account(account.getUserId(), account.getUsername(),
                                data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"),
                                account.getCountryId(), account.getProvinceId(), account.getCityId(), account.getDistrictId(),
                                account.getVillageId(), account.getVillage(), account.getZipCode(), account.getLatitude(),
                                account.getLongitude(), account.getPrefix(), account.getName(), account.getLastName(), account.getGender(),
                                account.getAddress(), account.getMobilePhone(), account.getMobilePhoneVerified(),
                                account.getBirthDate(), account.getReferralCode(), account.getAddressString(),
                                account.getAddressNote(), account.isActive());
                    }
                }
            }
        } else if (requestCode == INDICATOR_INTENT_EDIT_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar.make(nameText, getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_name).toLowerCase()),
                        Snackbar.LENGTH_SHORT).show();
                if (act().getIntentExtra(data, "EXTRA_PROFIL_EDIT_RESULT", String.class)) {
                    nameText.setText(data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));

                    if (account != null) {
                        account = new Account(account.getUserId(), account.getUsername(), account.getPassword(),
                                account.getCountryId(), account.getProvinceId(), account.getCityId(), account.getDistrictId(),
                                account.getVillageId(), account.getVillage(), account.getZipCode(), account.getLatitude(),
                                account.getLongitude(), account.getPrefix(),
                                data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"),
                                account.getLastName(), account.getGender(),
                                account.getAddress(), account.getMobilePhone(), account.getMobilePhoneVerified(),
                                account.getBirthDate(), account.getReferralCode(), account.getAddressString(),
                                account.getAddressNote(), account.isActive());
                    }
                }
            }
        } else if (requestCode == INDICATOR_INTENT_EDIT_LAST_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar.make(nameText, getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_last_name).toLowerCase()),
                        Snackbar.LENGTH_SHORT).show();
                if (act().getIntentExtra(data, "EXTRA_PROFIL_EDIT_RESULT", String.class)) {
                    lastNameText.setText(data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"));

                    if (account != null) {
                        account = new Account(account.getUserId(), account.getUsername(), account.getPassword(),
                                account.getCountryId(), account.getProvinceId(), account.getCityId(), account.getDistrictId(),
                                account.getVillageId(), account.getVillage(), account.getZipCode(), account.getLatitude(),
                                account.getLongitude(), account.getPrefix(), account.getName(),
                                data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"),
                                account.getGender(), account.getAddress(), account.getMobilePhone(),
                                account.getMobilePhoneVerified(), account.getBirthDate(), account.getReferralCode(),
                                account.getAddressString(), account.getAddressNote(), account.isActive());
                    }
                }
            }
        } else if (requestCode == INDICATOR_INTENT_EDIT_GENDER) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar.make(nameText, getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_gender).toLowerCase()),
                        Snackbar.LENGTH_SHORT).show();
                if (act().getIntentExtra(data, "EXTRA_PROFIL_EDIT_RESULT", String.class)) {
                    if (gender.equals("male")) {
                        genderPreviewText.setText(R.string.male);
                        Drawable img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_male_white);
                        genderPreviewText.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    } else if (gender.equals("female")) {
                        Drawable img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_female_white);
                        genderPreviewText.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                        genderPreviewText.setText(R.string.female);
                    }

                    if (account != null) {
                        account = new Account(account.getUserId(), account.getUsername(), account.getPassword(),
                                account.getCountryId(), account.getProvinceId(), account.getCityId(), account.getDistrictId(),
                                account.getVillageId(), account.getVillage(), account.getZipCode(), account.getLatitude(),
                                account.getLongitude(), account.getPrefix(), account.getName(), account.getLastName(),
                                data.getStringExtra("EXTRA_PROFIL_EDIT_RESULT"),
                                account.getAddress(), account.getMobilePhone(), account.getMobilePhoneVerified(),
                                account.getBirthDate(), account.getReferralCode(), account.getAddressString(),
                                account.getAddressNote(), account.isActive());
                    }
                }
            }
        }

        // Runs after every result, whatever the request or result code, and passes the current
        // account, changed or not, to the host for saving.
        if (account != null) {
            ((ProfileActivity) requireActivity()).saveAccount(account);
        }
    }

}
