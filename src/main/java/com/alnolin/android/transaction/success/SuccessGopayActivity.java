/*
 * Shows a pending e-wallet payment for an order and lets the user start or retry it through a
 * payment SDK. onCreate needs an order code and a positive total from the intent; otherwise it
 * leaves through onBackPressed. A flag for arriving from transaction detail changes the texts,
 * hides the home button, shows the pay button only when repay is allowed, and turns the detail
 * button into a plain back. hitMidtrans configures the SDK, builds a request with the logged-in
 * account's customer and shipping details and one item for the whole total, then opens the payment
 * UI.
 */
package com.alnolin.android.transaction.success;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.BaseLocation;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;
import com.lorsaria.sdk.corekit.callback.TransactionFinishedCallback;
import com.lorsaria.sdk.corekit.core.MidtransSDK;
import com.lorsaria.sdk.corekit.core.PaymentMethod;
import com.lorsaria.sdk.corekit.core.TransactionRequest;
import com.lorsaria.sdk.corekit.core.UIKitCustomSetting;
import com.lorsaria.sdk.corekit.core.themes.CustomColorTheme;
import com.lorsaria.sdk.corekit.models.CustomerDetails;
import com.lorsaria.sdk.corekit.models.ItemDetails;
import com.lorsaria.sdk.corekit.models.ShippingAddress;
import com.lorsaria.sdk.corekit.models.snap.TransactionResult;

import g.j.b.c.m_2;

import java.util.ArrayList;

public class SuccessGopayActivity extends ApiSupportedActivity {

  //EXTRA
  public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
  /**
   * Read with getDoubleExtra, so callers must put a double; -1 is the fallback when the extra is
   * absent.
   */
  public static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
  /**
   * When getIntentExtra reports this flag, back behaves normally and the detail button just
   * finishes this screen.
   */
  public static final String EXTRA_FROM_DETAIL_TRANSACTION = "EXTRA_FROM_DETAIL_TRANSACTION";
  /**
   * Consulted only in the from-detail mode, where it decides whether the pay button is visible.
   */
  public static final String EXTRA_ALLOW_REPAY = "EXTRA_ALLOW_REPAY";

  //Layout
  public Button buttonCobaLagi;
  public Button buttonPay;
  public Button buttonToHome;
  public Button buttonToTransactionDetail;
  public TextView textViewNote;
  public TextView textViewPanduan;

  //DATA
  public String orderCode = null;
  /**
   * -1 marks a total that was not given; onCreate rejects any total not above zero, so the click
   * handlers only ever see a positive value.
   */
  public Double totalPrice = -1d;

  @Override
  public void onBackPressed() {
    // Coming from detail, the normal back returns to it. Otherwise a dialog says payment is still
    // possible from history and offers going home, which clears the stack down to MenuActivity, or
    // staying here.
    if(getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)){
      super.onBackPressed();
    }else{
      new MessageHelper(this)
          .setMessage("Anda dapat melakukan pembayaran di halaman history / detail transaksi")
          .setOkButton("Beranda", (dialog, which) -> {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            finish();
          })
          .setCancelButton("Tetap disini")
          .show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.success_gopay_activity);

    if(getIntentExtra(EXTRA_ORDER_CODE, String.class))
      orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
    if(getIntentExtra(EXTRA_TOTAL_PRICE, Double.class))
      totalPrice = getIntent().getDoubleExtra(EXTRA_TOTAL_PRICE, -1d);

    // A total of 0 also exits. In the from-detail mode this goes back at once; otherwise it shows
    // the go-home dialog, and the return keeps setup from running either way.
    if(this.orderCode == null || this.orderCode.isEmpty() || this.totalPrice <= 0){
      onBackPressed();
      return;
    }

    // Registers the two containers with the base activity under the keys MAIN and FAIL.
    setLayout("MAIN", findViewById(R.id.layoutMain));
    setLayout("FAIL", findViewById(R.id.layoutFail));

    //Layout
    textViewNote = findViewById(R.id.textViewNote);
    buttonCobaLagi = findViewById(R.id.buttonCobaLagi);
    textViewPanduan = findViewById(R.id.textview_panduan);
    buttonToHome = findViewById(R.id.buttonToHome);
    buttonPay = findViewById(R.id.buttonPay);
    buttonToTransactionDetail = findViewById(R.id.buttonToTransactionDetail);

    if(getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)){
      LayoutUtils.getInstance().setText(textViewNote, getString(R.string.gopay_keterangan_bayar_ulang));
      LayoutUtils.getInstance().setText(textViewPanduan, getString(R.string.gopay_keterangan_bayar_ulang));
      LayoutUtils.getInstance().setVisibility(buttonToHome, false);
      LayoutUtils.getInstance().setVisibility(buttonPay, getIntentExtra(EXTRA_ALLOW_REPAY, Boolean.class));
      LayoutUtils.getInstance().setText(buttonPay, "ULANGI PEMBAYARAN");

      LayoutUtils.getInstance().setText(buttonToTransactionDetail, "KEMBALI");
    }

    LayoutUtils.getInstance().setText(findViewById(R.id.textViewOrderCode), this.orderCode);

    if(this.totalPrice != null && this.totalPrice >= 0){
      // Formats the total with the app's currency format and shows it together with its label.
      LayoutUtils.getInstance().setText(findViewById(R.id.textViewTotalPrice), AppUtils.getInstance().currencyFormat(this.totalPrice));
      LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPrice), true);
      LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPriceLabel), true);
    }else{
      LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPrice), false);
      LayoutUtils.getInstance().setVisibility(findViewById(R.id.textViewTotalPriceLabel), false);
    }

    findViewById(R.id.toolbarLogo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    findViewById(R.id.buttonChat).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ChatUtils.getInstance().initChat(act());
      }
    });

    buttonToHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    buttonPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hitMidtrans();
      }
    });

    buttonToTransactionDetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // From detail, finishing returns to the detail screen below. Otherwise a detail screen
        // opens for this order with its action buttons hidden, and this screen stays in the stack.
        if(getIntentExtra(EXTRA_FROM_DETAIL_TRANSACTION, Boolean.class)){
          act().finish();
        }else{
          Intent intent = new Intent(act(), TransactionDetailActivity.class);
          intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
          intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
          startActivity(intent);
        }

      }
    });

  }


  // Midtrans
  private void hitMidtrans() {
    // The permission request is asynchronous, so the SDK setup below runs without waiting for the
    // user's answer.
    if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.READ_PHONE_STATE},
          101);
    }

    String[] baseUrls = LinkUtil.getInstance().getApiBaseUrl();
    // Uses the last configured API base URL; the merchant URL is this plus midtrans/, so the base
    // is expected to end with a slash.
    String baseUrl = baseUrls[baseUrls.length - 1];

    m_2 as = m_2.init();
    as.setClientKey(getString(R.string.midtrans_client_key));
    as.setContext(this);
    as.a(new TransactionFinishedCallback() {
      @Override
      public void onTransactionFinished(TransactionResult transactionResult) {
      }
    });

    as.setMerchantBaseUrl(baseUrl + "midtrans/");

    as.enableLog_2(true);

    // The same ARGB green is used for all three theme colours.
    CustomColorTheme colorTheme = new CustomColorTheme("#FF00A445", "#FF00A445", "#FF00A445");
    as.a(colorTheme);
    as.buildSDK();


    // The order code is sent as the payment's order id, so a retry sends the same id.
    TransactionRequest transactionRequest = new TransactionRequest(orderCode, this.totalPrice);

    Account account = getDbHelper().getLoggedinAccount();
    // With no logged-in account, the request goes out without customer details.
    if(account != null) {
      String email = account.getUsername();
      // The username is used as the e-mail; one without @ gets @gmail.com appended so the field
      // holds an address form.
      if(!email.contains("@")){
        email = email+"@gmail.com";
      }

      CustomerDetails customerDetails = new CustomerDetails();
      customerDetails.setCustomerIdentifier(String.valueOf(account.getID()));
      customerDetails.setPhone(account.getMobilePhone());
      customerDetails.setFirstName(account.getName());
      customerDetails.setLastName(account.getLastName());
      customerDetails.setEmail(email);

      ShippingAddress shippingAddress = new ShippingAddress();
      shippingAddress.setAddress(account.getAddressNote());
      BaseLocation.City city = null;
      // The city is looked up only for a non-empty id; a failed lookup leaves the shipping city
      // unset.
      if(account.getCityId() != null && !account.getCityId().isEmpty()){
        city = getDbHelper().getCity(account.getCityId());
      }
      if(city != null)
        shippingAddress.setCity(city.getName());
      shippingAddress.setPostalCode(account.getZipCode());

      customerDetails.setShippingAddress(shippingAddress);

      transactionRequest.setCustomerDetails(customerDetails);
    }

    ArrayList<ItemDetails> itemDetails = new ArrayList<>();

    // A single item covers the whole order, with the order code plus a1 as its id. intValue
    // truncates, so a total of 15000.75 gives an item price of 15000 while the request keeps
    // 15000.75.
    ItemDetails item = new ItemDetails(this.orderCode + "a1", this.totalPrice.intValue(), 1, "Obat");
    itemDetails.add(item);

    transactionRequest.setItemDetails(itemDetails);

    UIKitCustomSetting uIKitCustomSetting = new UIKitCustomSetting();
    // Skips the SDK's customer detail pages, so only the details set above are sent.
    uIKitCustomSetting.setSkipCustomerDetailsPages(true);
    MidtransSDK.getInstance().setUIKitCustomSetting(uIKitCustomSetting);

    MidtransSDK.getInstance().setTransactionRequest(transactionRequest);

    // Opens the SDK payment UI directly on the GO_PAY method, using the request and settings set
    // just before on the same MidtransSDK instance.
    MidtransSDK.getInstance().startPaymentUiFlow(this, PaymentMethod.GO_PAY);
  }

}
