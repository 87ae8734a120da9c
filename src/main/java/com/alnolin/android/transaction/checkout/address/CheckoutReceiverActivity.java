/*
 * Collects the sender and receiver details for the checkout address step and hands the finished
 * address back to the caller as an activity result. onCreate reads the cart, account, address and
 * two int flags from the intent, wraps each widget in an InputField, and shows either the sender
 * form (no logged-in account) or a receiver form prefilled from the stored login. The proceed
 * button runs inputFieldAction, which validates the fields and then drives a chain of API calls
 * through initApiCall, getCall and doOnApiCallSuccess, keyed by the INDICATOR_CALL constants:
 * username check, then registration, then address save. Each successful path ends by putting the
 * address and account into the intent, calling setResult(RESULT_OK) and finishing.
 */
package com.alnolin.android.transaction.checkout.address;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * getCall and doOnApiCallSuccess each handle three indicators here and pass any other value to the
 * superclass implementation, so a new call needs a branch in both methods.
 */
public class CheckoutReceiverActivity extends ApiSupportedActivity {
    //Inputfield



    public View senderLayout;
    /**
     * layoutSwitcher switches this header between the sender and receiver titles, because while
     * the checkbox is off the sender section also supplies the receiver data.
     */
    public TextView senderHeader;

    /**
     * Each sender field goes into the inherited inputFieldList and into senderFieldList; the
     * second list lets onCreate deactivate the whole sender side in one loop when an account is
     * logged in.
     */
    public InputField senderPrefixField;
    public InputField senderNameField;
    public InputField senderLastNameField;
    public InputField senderBirthDateField;
    public InputField senderPhoneField;
    public InputField senderUsernameField;
    public InputField senderPasswordField;
    public View receiverLayout;
    public TextView receiverHeader;

    /**
     * The receiver fields start with setActive(false); only the logged-in branch of onCreate or a
     * ticked checkbox in layoutSwitcher switches them on.
     */
    public InputField receiverPrefixField;
    public InputField receiverNameField;
    public InputField receiverLastNameField;
    public InputField receiverPhoneField;
    /**
     * Shown only without login. Ticked means a separate receiver is entered; unticked means the
     * sender's name and phone become the receiver data after registration.
     */
    public AppCompatCheckBox mainCheckBox;
    public RadioGroup genderRadioGroup;
    public RadioButton genderMaleRadioButton;
    public RadioButton genderFemaleRadioButton;
    public TextView genderErrorMessage;
    /**
     * When non-null, its latitude and longitude are added to the registration request; nothing in
     * this class assigns it.
     */
    public LatLng latLng;

    //Data
    public boolean isWithoutLogin;
    /**
     * The birth date field is kept out of senderFieldList, so the group loops in onCreate never
     * toggle it.
     */
    public List<InputField> senderFieldList = new ArrayList<>();
    public List<InputField> receiverFieldList = new ArrayList<>();
    /**
     * Starts as the intent's account; after registration it is replaced by the account read back
     * from the database, and its ID and prefix go into the address-save request.
     */
    public Account checkoutAccount;
    /**
     * Only the value 1 has an effect: it creates the birth date field, makes a gender choice
     * mandatory and makes registration use the fixed prefix for the receiver data.
     */
    public int checkoutIsUnregistered;
    public int checkoutIsNewAddress;
    /**
     * The address being built; receiver data is written into it before it is returned or saved.
     */
    public CheckoutAddress checkoutAddress;
    /**
     * Read only outside the resep and request flows; otherwise it stays null and is left out of
     * the NEW_CHECKOUT result.
     */
    public CheckoutCarts checkoutCarts;
    /**
     * If either of these flags is true, the cart extra becomes optional and proceed returns the
     * address directly instead of registering or saving.
     */
    public boolean isFromResep = false;
    public boolean isFromRequest = false;

    //Intent
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    /**
     * onCreate requires every one of these extras except the cart, which is required only when
     * neither INDICATOR_EXTRA_RESEP nor INDICATOR_EXTRA_REQUEST is set.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public final static String INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP";
    public final static String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";

    //Initialization
    public final int INDICATOR_CALL_CHECK_USERNAME = 10;
    /**
     * Indicator values are 10 for the username check, 1 for registration and 2 for the address
     * save; each one selects a branch in getCall and in doOnApiCallSuccess.
     */
    public static final int INDICATOR_CALL_REGISTER = 1;
    public final int INDICATOR_CALL_SAVE_ADDRESS = 2;
    /**
     * Set to "male" or "female" by onRadioButtonGenderClicked. Empty means no choice yet, which
     * stops inputFieldAction for unregistered checkouts; the value is also sent on registration
     * and selects the honorific.
     */
    public String gender = "";

    /**
     * Used as the prefix for unregistered receivers. Nothing in this class reassigns it.
     */
    public String prefix = "Sdr";

    /**
     * The characters the filter below refuses in the sender first and last name editors.
     */
    public String blockCharacterSet = "!@#$%^&*()_+}{~:;?/[]-|.='<>,.";
    public EditText editTextFirstName;
    public EditText editTextLastName;
    public InputFilter filter = new InputFilter() {

        // Returning "" drops the inserted text and returning null keeps it. The test asks whether
        // the whole inserted text occurs as a run inside blockCharacterSet, so a typed "!" or a
        // pasted "()" is dropped, while "a!" is kept because that run is not in the set.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_receiver_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutReceiverActivity");

        // ADJUST_PAN moves the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // These flags are read before the extras check because they decide whether the cart extra
        // is required; getIntentExtra's result is used as a boolean.
        isFromResep = getIntentExtra(INDICATOR_EXTRA_RESEP, Boolean.class);
        isFromRequest = getIntentExtra(INDICATOR_EXTRA_REQUEST, Boolean.class);

        LinearLayout checkoutStepIndicator = findViewById(R.id.checkout_receiver_activity_checkout_step_indicator);
        LayoutUtils.getInstance().setVisibility(checkoutStepIndicator,false);


        //Check extra intent
        if (
                (!getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class) && !isFromResep && !isFromRequest)
                        || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, int.class)
                        || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT, Parcelable.class)
                        || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, int.class)
                        || !getIntentExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS, Parcelable.class)) {
            // The activity closes before any view is looked up or any listener is attached.
            DebugUtils.getInstance().v(getTag(), "onCreate: holder invalid");
            finish();
            return;
        }

        //Get intent
        if (!isFromResep && !isFromRequest) {
            // The cart is read only in the flow where the check above made it mandatory.
            checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
        }
        checkoutIsUnregistered = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
        checkoutAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
        checkoutIsNewAddress = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, -1);
        checkoutAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS);

        //Inisialisasi
        Toolbar toolbar = findViewById(R.id.checkout_receiver_activity_toolbar);
        mainCheckBox = findViewById(R.id.checkout_receiver_activity_check);
        senderHeader = findViewById(R.id.checkout_receiver_activity_sender_header);
        senderLayout = findViewById(R.id.checkout_receiver_activity_sender_layout);
        receiverHeader = findViewById(R.id.checkout_receiver_activity_receiver_header);
        receiverLayout = findViewById(R.id.checkout_receiver_activity_receiver_layout);
        Button buttonProceed = findViewById(R.id.checkout_receiver_activity_button);

        // Gender widget
        genderRadioGroup = findViewById(R.id.checkout_receiver_activity_gender_radio_group);
        genderMaleRadioButton = findViewById(R.id.checkout_receiver_activity_gender_male);
        genderFemaleRadioButton = findViewById(R.id.checkout_receiver_activity_gender_female);
        genderErrorMessage = findViewById(R.id.checkout_receiver_activity_gender_error);
        EditText dateOfBirthEditText = findViewById(R.id.checkout_receiver_birthdate);


        // Both radio buttons route to onRadioButtonGenderClicked, which picks the gender from the
        // clicked view's id.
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

        //Set inputfield
        senderPrefixField = new InputField(Spinner.class);
        // The prefix is a spinner-backed field whose options come from getPrefixSpinner, starting
        // at option index 2.
        senderPrefixField.setEditor(findViewById(R.id.checkout_receiver_activity_sender_prefix))
                .setLayout(findViewById(R.id.checkout_receiver_activity_sender_prefix_layout))
                .setErrorView(findViewById(R.id.checkout_receiver_activity_sender_prefix_error))
                .setOptions(AppUtils.getInstance().getPrefixSpinner())
                .setValidation(new Integer[]{0})
                .setLabelResource(R.string.hint_prefix)
                .setDefaultSelection(2);

        inputFieldList.add(senderPrefixField);
        senderFieldList.add(senderPrefixField);

        senderNameField = new InputField();
        senderNameField.setEditor(findViewById(R.id.checkout_receiver_activity_sender_name))
                .setLayout(findViewById(R.id.checkout_receiver_activity_sender_name_layout))
                .setValidation(new Integer[]{1,3})
                .setLabelResource(R.string.hint_name);
        inputFieldList.add(senderNameField);
        senderFieldList.add(senderNameField);

        senderLastNameField = new InputField();
        senderLastNameField.setEditor(findViewById(R.id.checkout_receiver_activity_sender_last_name))
                .setLayout(findViewById(R.id.checkout_receiver_activity_sender_last_name_layout))
                .setValidation(new Integer[]{1,3})
                .setLabelResource(R.string.hint_last_name);
        inputFieldList.add(senderLastNameField);
        senderFieldList.add(senderLastNameField);

        senderPhoneField = new InputField();
        senderPhoneField.setEditor(findViewById(R.id.checkout_receiver_activity_sender_phone))
                .setLayout(findViewById(R.id.checkout_receiver_activity_sender_phone_layout))
                .setValidation(new Integer[]{1,3,4})
                .setLabelResource(R.string.hint_phone);
        inputFieldList.add(senderPhoneField);
        senderFieldList.add(senderPhoneField);

        // The watcher returned by InputField.getPhoneTextWatcher is bound to this same editor; the
        // receiver phone field gets its own watcher the same way.
        senderPhoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(senderPhoneField.getEditor()));

        senderUsernameField = new InputField();
        senderUsernameField.setEditor(findViewById(R.id.checkout_receiver_activity_sender_username))
                .setLayout(findViewById(R.id.checkout_receiver_activity_sender_username_layout))
                .setValidation(new Integer[]{1,2,3})
                .setLabelResource(R.string.hint_username);
        inputFieldList.add(senderUsernameField);
        senderFieldList.add(senderUsernameField);

        senderPasswordField=new InputField();
        senderPasswordField.setEditor(findViewById(R.id.checkout_receiver_activity_sender_password))
                .setLayout(findViewById(R.id.checkout_receiver_activity_sender_password_layout))
                .setValidation(new Integer[]{1,3})
                .setLabelResource(R.string.hint_password);
        inputFieldList.add(senderPasswordField);
        senderFieldList.add(senderPasswordField);


        // setActive(false) is applied in the same chain as construction, so the receiver prefix is
        // inactive before it joins the lists.
        receiverPrefixField = new InputField(Spinner.class).setActive(false);
        receiverPrefixField.setEditor(findViewById(R.id.checkout_receiver_activity_receiver_prefix))
                .setLayout(findViewById(R.id.checkout_receiver_activity_receiver_prefix_layout))
                .setErrorView(findViewById(R.id.checkout_receiver_activity_receiver_prefix_error))
                .setOptions(AppUtils.getInstance().getPrefixSpinner())
                .setValidation(new Integer[]{0,3})
                .setLabelResource(R.string.hint_prefix)
                .setDefaultSelection(2);

        inputFieldList.add(receiverPrefixField);
        receiverFieldList.add(receiverPrefixField);

        receiverNameField = new InputField().setActive(false);
        receiverNameField.setEditor(findViewById(R.id.checkout_receiver_activity_receiver_name))
                .setLayout(findViewById(R.id.checkout_receiver_activity_receiver_name_layout))
                .setValidation(new Integer[]{1,3})
                .setLabelResource(R.string.hint_name);
        inputFieldList.add(receiverNameField);
        receiverFieldList.add(receiverNameField);

        receiverLastNameField = new InputField().setActive(false);
        receiverLastNameField.setEditor(findViewById(R.id.checkout_receiver_activity_receiver_last_name))
                .setLayout(findViewById(R.id.checkout_receiver_activity_receiver_last_name_layout))
                .setValidation(new Integer[]{1,3})
                .setLabelResource(R.string.hint_last_name);
        inputFieldList.add(receiverLastNameField);
        receiverFieldList.add(receiverLastNameField);

        receiverPhoneField = new InputField().setActive(false);
        receiverPhoneField.setEditor(findViewById(R.id.checkout_receiver_activity_receiver_phone))
                .setLayout(findViewById(R.id.checkout_receiver_activity_receiver_phone_layout))
                .setValidation(new Integer[]{1,3,4})
                .setLabelResource(R.string.hint_phone);
        inputFieldList.add(receiverPhoneField);
        receiverFieldList.add(receiverPhoneField);

        receiverPhoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(receiverPhoneField.getEditor()));

        // The birth date field exists only for unregistered checkouts, and senderBirthDateField
        // stays null otherwise. It joins inputFieldList but not senderFieldList.
        if (checkoutIsUnregistered == 1) {
            senderBirthDateField = new InputField();
            senderBirthDateField.setEditor(findViewById(R.id.checkout_receiver_birthdate))
                    .setLayout(findViewById(R.id.checkout_receiver_birthdate_layout))
                    .setValidation(new Integer[]{1})
                    .setLabelResource(R.string.hint_birth_date);

            inputFieldList.add(senderBirthDateField);



            // Each tap creates a new DatePickerFragment and hands it this editor. The text in the
            // editor is later split into day, month and year when the registration request is
            // built.
            senderBirthDateField.getEditor().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setYearSubtract(27);
                    datePickerFragment.setDateMaxCurrentTime();
                    datePickerFragment.setEditor(senderBirthDateField.getEditor());
                    datePickerFragment.showYearFirst();
                    datePickerFragment.show(act().getFragmentManager(), "");
                }
            });


        }


        //Get extra intent
        Account intentAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);

        //Handling flow when exist or not account
        if (intentAccount == null || intentAccount.getID() == 0) {
            isWithoutLogin = true;
        } else {
            isWithoutLogin = false;
        }

        //Logic Handling
        initToolbar(toolbar, getString(R.string.checkout_receiver_title));
        initInputFields(true);
        applyImeOptions(true);


        // Logged in: the checkbox and the sender section are hidden, the sender fields are
        // deactivated and the receiver fields are activated, so only receiver data is validated
        // and sent.
        if (!isWithoutLogin) {
            mainCheckBox.setVisibility(View.GONE);
            senderHeader.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
            receiverHeader.setVisibility(View.VISIBLE);
            receiverLayout.setVisibility(View.VISIBLE);
            for (InputField inputField : senderFieldList) {
                inputField.setActive(false);
            }
            for (InputField inputField : receiverFieldList) {
                inputField.setActive(true);
            }

            // The prefill comes from the account stored in the database, not from the intent's
            // account; if none is stored the receiver fields stay empty.
            Account account = getDbHelper().getLoggedinAccount();


            if (account != null) {
                // The stored prefix text is turned into a spinner position by
                // getPrefixSpinnerIndex.
                receiverPrefixField.getSpinner().setSelection(AppUtils.getInstance().getPrefixSpinnerIndex(account.getPrefix()));
                receiverNameField.getEditor().setText(account.getName());
                receiverLastNameField.getEditor().setText(account.getLastName());
                receiverPhoneField.getEditor().setText(account.getMobilePhone());

            }
        }

        // layoutSwitcher runs only when the checkbox changes, so the starting state comes from the
        // steps above and the layout file.
        mainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                layoutSwitcher();
            }
        });

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });

        //hindari tanda baca
        editTextFirstName = (EditText) findViewById(R.id.checkout_receiver_activity_sender_name);
        editTextFirstName.setFilters(new InputFilter[]{filter});
        editTextLastName = (EditText) findViewById(R.id.checkout_receiver_activity_sender_last_name);
        editTextLastName.setFilters(new InputFilter[]{filter});
    }

    private void layoutSwitcher() {
        // Ticked: the sender section keeps its sender title and the receiver section appears with
        // active fields. Unticked: the sender section takes the receiver title and the receiver
        // fields are hidden and deactivated.
        if (mainCheckBox.isChecked()) {
            senderHeader.setText(getText(R.string.checkout_receiver_header_sender));
            receiverHeader.setVisibility(View.VISIBLE);
            receiverLayout.setVisibility(View.VISIBLE);
            for (InputField inputField : receiverFieldList) {
                inputField.setActive(true);
            }
        } else {
            senderHeader.setText(getText(R.string.checkout_receiver_header_receiver));
            receiverHeader.setVisibility(View.GONE);
            receiverLayout.setVisibility(View.GONE);
            for (InputField inputField : receiverFieldList) {
                inputField.setActive(false);
            }
        }
    }


    @Override
    public void inputFieldAction() {
        // The superclass step runs first; after that the gender check, then field validation, then
        // the login-dependent branch.
        super.inputFieldAction();

        if (checkoutIsUnregistered == 1) {
            // The gender check comes before validateInputFields, so a missing gender shows only
            // its own error and returns before any field errors appear.
            if (gender.equals("") || gender.isEmpty()){
                genderErrorMessage.setVisibility(View.VISIBLE);
                return;
            }else{
                genderErrorMessage.setVisibility(View.GONE);
            }
        }

        if (!validateInputFields(false))
            return;

        // Without login, registration is never started here: the username is checked first, and
        // doOnApiCallSuccess calls proceed only if the server does not report it as existing.
        if (isWithoutLogin) {
            //Without Login

            setProgressDialog(INDICATOR_CALL_CHECK_USERNAME, getString(R.string.loading_title));
            initApiCall(INDICATOR_CALL_CHECK_USERNAME);
        } else {
            //With Login
            if (checkoutIsUnregistered == 1) {
                checkoutAddress.setReceiverData(receiverPrefixField.getText(), receiverNameField.getText(),
                        receiverLastNameField.getText(), receiverPhoneField.getText());
            } else {
                checkoutAddress.setReceiverData(receiverPrefixField.getText(), receiverNameField.getText(),
                        receiverLastNameField.getText(), receiverPhoneField.getText());
            }

            proceed();
        }
    }

    private void proceed() {
        // The resep and request flows return the address under "INDICATOR_EXTRA_RESEP_ALAMAT"
        // without registering or saving, even when the user is not logged in and has only passed
        // the username check.
        if (isFromResep || isFromRequest) {
            getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", checkoutAddress);
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            if (isWithoutLogin) {
                // Only registration gets a progress dialog here; the address-save call for a
                // logged-in user starts without one.
                setProgressDialog(INDICATOR_CALL_REGISTER, getString(R.string.register_loading_message));
                initApiCall(INDICATOR_CALL_REGISTER);
            } else {
                initApiCall(INDICATOR_CALL_SAVE_ADDRESS);
            }
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_CHECK_USERNAME) {
            //Handling for check user
            if (response.body().has("exist") && !response.body().get("exist").isJsonNull()) {
                if (response.body().get("exist").getAsString().equals("1")) {
                    senderUsernameField.getEditor().requestFocus();
                    senderUsernameField.setError("Email sudah terdaftar");
                    return;
                }
            }

            proceed();
        } else if (indicator == INDICATOR_CALL_REGISTER) {
            //Handling for register
            if (response.body().has("user_id") && !response.body().get("user_id").getAsString().isEmpty()) {
                DebugUtils.getInstance().v("user id:" + response.body().get("user_id").getAsInt());

                // The new account is built from the sender fields and the address region IDs and
                // stored with setLogin. It is then read back into checkoutAccount, so the save
                // call uses the stored account.
                Account account = new Account();
                account.setID(response.body().get("user_id").getAsInt());
                account.setUsername(senderUsernameField.getText());
                account.setPassword(senderPasswordField.getText());
                account.setName(senderNameField.getText());
                account.setLastName(senderLastNameField.getText());
                account.setMobilePhone(senderPhoneField.getText());

                account.setCountryId(checkoutAddress.getCountryId());
                account.setProvinceId(checkoutAddress.getProvinceId());
                account.setCityId(checkoutAddress.getCityId());
                account.setDistrictId(checkoutAddress.getDistrictId());
                account.setVillageId(checkoutAddress.getVillageId());
                account.setAddressNote(checkoutAddress.getAddressNote());
                getDbHelper().setLogin(account);

                // A ticked checkbox takes the receiver fields and an unticked one takes the sender
                // fields. For unregistered checkouts the fixed prefix replaces the spinner value;
                // for example, unticked gives "Sdr" plus the sender's name and phone.
                if (checkoutIsUnregistered == 1) {
                    if (mainCheckBox.isChecked()) {
                        checkoutAddress.setReceiverData(prefix, receiverNameField.getText(), receiverLastNameField.getText(), receiverPhoneField.getText());
                    } else {
                        checkoutAddress.setReceiverData(prefix, senderNameField.getText(), senderLastNameField.getText(), senderPhoneField.getText());
                    }
                } else {
                    if (mainCheckBox.isChecked()) {
                        checkoutAddress.setReceiverData(receiverPrefixField.getText(), receiverNameField.getText(), receiverLastNameField.getText(), receiverPhoneField.getText());
                    } else {
                        checkoutAddress.setReceiverData(senderPrefixField.getText(), senderNameField.getText(), senderLastNameField.getText(), senderPhoneField.getText());
                    }
                }

                checkoutAccount = getDbHelper().getLoggedinAccount();
                initApiCall(INDICATOR_CALL_SAVE_ADDRESS);

            }
        } else if (indicator == INDICATOR_CALL_SAVE_ADDRESS) {
            //Handling save address profile

            if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
                getIntent().putExtra("INDICATOR_EXTRA_ADDRESS", checkoutAddress);
                getIntent().putExtra("INDICATOR_EXTRA_ACCOUNT", checkoutAccount);

                if (checkoutCarts != null) {
                    getIntent().putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                }

                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                getIntent().putExtra("INDICATOR_EXTRA_ADDRESS", checkoutAddress);
                getIntent().putExtra("INDICATOR_EXTRA_ACCOUNT", checkoutAccount);

                setResult(RESULT_OK, getIntent());
                finish();
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECK_USERNAME) {
            // The username check sends only the username field's text.
            return getApiService().checkUsername(
                    senderUsernameField.getText()
            );
        } else if (indicator == INDICATOR_CALL_REGISTER) {
            // Only the phone number is trimmed before sending; the other fields go out as getText
            // returns them.
            String phone = senderPhoneField.getText().trim();

            Map<String, Object> fields = new HashMap<>();

            fields.put("data[username]", senderUsernameField.getText());
            fields.put("data[password]", senderPasswordField.getText());

            fields.put("data[name]", senderNameField.getText());
            fields.put("data[last_name]", senderLastNameField.getText());
            fields.put("data[mobile_phone]", phone);
            fields.put("data[gender]", gender);
            fields.put("data[source]", "ANDROID");

            // The birth date text is split on "-" and read as day-month-year: "05-03-1990" gives
            // day "05", month "03" and year "1990". The parts are sent as strings and parsed to
            // ints for the age.
            if (senderBirthDateField.getText() != null && !senderBirthDateField.getText().isEmpty()) {
                String[] parts = senderBirthDateField.getText().split("-");
                fields.put("data[year]", parts[2]);
                fields.put("data[month]", parts[1]);
                fields.put("data[day]", parts[0]);

                int year = Integer.valueOf(parts[2]);
                int month = Integer.valueOf(parts[1]);
                int day = Integer.valueOf(parts[0]);

                Integer age = DataUtils.getInstance().getAge(year, month, day);

                // At age 25 or more the prefix is "Bapak" for "male" and "Ibu" otherwise; under 25
                // it is "Sdr" for "male" and "Sdri" otherwise. So a 30-year-old male gets "Bapak"
                // and a 20-year-old female gets "Sdri".
                fields.put("data[prefix]", age>=25 ?
                        gender.toLowerCase().equals("male") ? "Bapak" : "Ibu" :
                        gender.toLowerCase().equals("male") ? "Sdr"   : "Sdri" );
            }

            // Without a location the request carries no coordinate keys at all, rather than zeros.
            if (latLng != null) {
                fields.put("data[latitude]", latLng.latitude);
                fields.put("data[longitude]", latLng.longitude);
            }

            return getApiService().register(fields);
        } else if (indicator == INDICATOR_CALL_SAVE_ADDRESS) {
            // The save call combines the account's ID and prefix with the address's region IDs,
            // note and coordinates; getZipCode is given the activity as act().
            return getApiService().profilUpdateAlamat(
                    checkoutAccount.getID(),
                    checkoutAccount.getPrefix(),
                    checkoutAddress.getCountryId(),
                    checkoutAddress.getProvinceId(),
                    checkoutAddress.getCityId(),
                    checkoutAddress.getDistrictId(),
                    checkoutAddress.getVillageId(),
                    checkoutAddress.getZipCode(act()),
                    checkoutAddress.getAddressNote(),
                    checkoutAddress.getLatitude(),
                    checkoutAddress.getLongitude()
            );
        }

        return super.getCall(indicator);
    }

    public void onRadioButtonGenderClicked(View view) {
        // The gender changes only when the clicked button is checked. Clicking never clears it,
        // and any other view id leaves it unchanged.
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
            case R.id.checkout_receiver_activity_gender_female:
                if (checked)
                    gender = "female";
                break;
            case R.id.checkout_receiver_activity_gender_male:
                if (checked)
                    gender = "male";
                break;
        }
    }

    /**
     * Counts whole years by subtracting the birth year from the current year, then subtracts one
     * more if today's day of the year comes before the birth date's. For example, birth
     * day-of-year 200 in 2000 and today day 100 in 2024 gives 24 - 1 = 23. The month goes to
     * Calendar.set unchanged, and Calendar counts months from 0.
     */
    private Integer getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);
        Integer age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
            age--;
        }

        return age;
    }
}
