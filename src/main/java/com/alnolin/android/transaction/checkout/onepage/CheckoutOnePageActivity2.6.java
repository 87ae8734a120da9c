package com.alnolin.android.transaction.checkout.onepage;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.pilih.apotek.UserAddress;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.RequestProductActivity;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.InactiveCheckoutActivity;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;
import g.f.f.d_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckoutOnePageActivity2 extends MapSupportedActivity {

	public Account account;
	public Account tmpAccount;
	public CheckoutCarts checkoutCarts;
	public CheckoutAddress userAddress;
	public d_2 gson;
	public SharedPreferences sharedPreferences;
	public FirebaseAnalytics mFirebaseAnalytics;

	public boolean isChoosePayment = false;
	public boolean isFromResep = false;
	public boolean isFromRequest = false;
	public boolean isWithoutLogin = false;
	public boolean usePackingKayu = false;
	public boolean activeCheckout = false;
	public boolean checkoutAlnoLinPoint = false;
	public double alnolinPointBalance = 0;
	public boolean voucherFixPrice = false;
	public boolean voucherCheck = false;

	public String resepImagePath;
	public Product product;
	public int addressPosition = 0;
	/**
	 * -1 means no shipping cost has been received; request 16 also falls back to -1 when the extra
	 * is missing.
	 */
	public double shippingCost = -1;
	public int outletPosition = 0;
	public String idAddress;
	public String lastShipping = "";
	public String shippingSelected = "";
	public String paymentSelected = "";
	
	public String checkoutKeterangan;
	public String checkoutkuitansiNama;
	public String checkoutkuitansiNamaDokter;
	public String checkoutAmbilDiApotekId;
	public String checkoutAmbilDiApotekName;
	public String checkoutWaktuEstimasi;
	public String dokterSiagaInvoiceNo;

	public boolean useAlnoLinPointFull = false;

	public Double subtotalOverride = null;
	public Double realDeliveryValue = null;
	public Double totalTermasukAlnolinPoints = null;

	public double minimalBankTransfer = 10000.0;

	public String source = "EXTRA_INIT_SOURCE";

	public TextView textUserName;
	public TextView textUserAddress;
	public EditText detailAlamat;

	public TextView textVoucher;
	public TextView labelShipping;
	public TextView labelShippingInstruction;
	public TextView labelPayment;
	public TextView labelPaymentInstruction;

	public PaymentMethod selectedPayment = null;
	public TextView textApotekName;
	public LinearLayout layoutTakenDateTime;

	public ImageView imgDelivery;
	public ImageView imageShipping;
	public TextView priceShipping;
	public ImageView imgPayment;

	public RelativeLayout layoutVoucherText;
	public RelativeLayout layoutVoucherButton;
	public ImageView textRemoveVoucher;
	public View layoutShipping;
	public View layoutPayment;

	public LinearLayout layoutVoucher;
	public View noteLayout;
	public View kuitansiLayout;
	public ImageView chevronPayment;

	public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<ShippingRetrievalMethod>();
	public ShippingMethod selectedShipping = null;
	public Voucher voucher;

	public double getSubtotal() {

		double subtTotal = 0.0;
		// The override wins even when it is 0. With no override and no carts, the subtotal is 0.0.
		if (subtotalOverride != null) {
			subtTotal = subtotalOverride;
		} else if (checkoutCarts != null) {

			for (Cart cart : checkoutCarts.getCartList()) {
				subtTotal += cart.getSubtotal();
			}
		}
		return subtTotal;
	}

	/**
	 * Opens the inactive-checkout screen with request 14. Its chosen action is handled in
	 * onActivityResult.
	 */
	public void initActiveCheckout() {
		if (!activeCheckout){
			Intent intent = new Intent(act(), InactiveCheckoutActivity.class);
			startActivityForResult(intent, 14);
		}
	}

	@Override
	public void inputFieldAction() {

		super.inputFieldAction();
		// While the note or receipt panel is open, the action only runs the base handling and
		// checkout is not submitted.
		if (noteLayout.getVisibility() == View.VISIBLE || kuitansiLayout.getVisibility() == View.VISIBLE) { return; }

		// These payment methods need a total of at least minimalBankTransfer unless points cover
		// the whole order. For example, a total of 8000 against the 10000 minimum stops checkout
		// here. selectedPayment and totalTermasukAlnolinPoints must already be set, since both are
		// read without a null check.
		if (Arrays.asList("BANK TRANSFER", "TRANSFER BCA", "VA BCA", "VA MANDIRI", "VA BCA API", "VA MANDIRI API").contains(selectedPayment.getMetode())) {
			if (totalTermasukAlnolinPoints < minimalBankTransfer && !useAlnoLinPointFull) {
				MessageHelper messageHelper = new MessageHelper(this);
				messageHelper.setMessage("Total transaksi Anda ("+ AppUtils.getInstance().currencyFormat(this.totalTermasukAlnolinPoints.doubleValue()) +") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer));
				messageHelper.show();

				return;
			}
		}

		// A null pickup outlet id is sent as "-".
		if (checkoutAmbilDiApotekId == null) {
			checkoutAmbilDiApotekId = "-";
		}
		if (isChoosePayment) {
			initApiCall(11);
		} else {
			// Free-text fields are passed through filterAscii before submission; this is done on
			// the checkout path only, not the payment-choice path.
			checkoutKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
			checkoutkuitansiNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
			checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(checkoutkuitansiNamaDokter);
			// With a prescription image, checkout goes through uploadFile instead of calling 9
			// directly here.
			if (resepImagePath != null && !resepImagePath.isEmpty()) {
				uploadFile();
			} else {
				setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
				initApiCall(9);
			}
		}
	}
	
	public void loadShipping() {

		dismissLoading();
		// This local flag shadows the field and is copied to it only after the search, so
		// initActiveCheckout sees the final result.
		boolean activeCheckout = false;
		ShippingRetrievalMethod shippingRetrievalMethod = null;
		// With no prior selection, the first active method wins. With a selection, every
		// non-matching item sets the first active method as a fallback and the loop continues. A
		// later active match replaces the fallback and stops the loop, so an inactive or missing
		// selection ends on the first active method.
		for (ShippingRetrievalMethod item : this.shippingRetrievalList) {
			if (!this.shippingSelected.equals("")){
				if (item.getMetode().equalsIgnoreCase(this.shippingSelected) && item.isActive()) {
					activeCheckout = true;
					shippingRetrievalMethod = item;
					break;
				} else {
					// fall back to the first active method while looking for the selected one
					for (ShippingRetrievalMethod item2 : this.shippingRetrievalList) {
						if (item2.isActive()) {
							activeCheckout = true;
							shippingRetrievalMethod = item2;
							break;
						}
					}
					continue;
				}
			} else {
				if (item.isActive()) {
					activeCheckout = true;
					shippingRetrievalMethod = item;
					break;
				}
			}
		}

		// When no method is active, the current selection and shipping layout stay as they were,
		// and the inactive-checkout screen is opened below.
		if (shippingRetrievalMethod != null) {
			setSelectedShippingRetrievalPosition(shippingRetrievalMethod);
			this.lastShipping = shippingRetrievalMethod.getMetode();
			this.shippingSelected = this.lastShipping;
			layoutShipping.setBackgroundResource(R.drawable.bg_gradient_color);
			imgDelivery.setVisibility(View.GONE);
		}
		this.activeCheckout = activeCheckout;
		initActiveCheckout();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 92 && resultCode != RESULT_OK)  {
			finish();
		} else if (requestCode == 3) {

			source = "EXTRA_SENDER_RECEIVER_SOURCE";
			if (isFromResep && data != null) {
				// The resep extra key is read on both the prescription and request paths.
				CheckoutAddress userAddressResep = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
				returnResep(userAddressResep);
			} else if (isFromRequest && data != null) {
				CheckoutAddress userAddressRequest = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
				Intent i3 = new Intent(act(), RequestProductActivity.class);
				i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddressRequest);
				i3.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
				i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
				startActivity(i3);
				finish();
			} else if (data != null) {
				userAddress = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS");
				account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
				// Kept so that a later empty result on request 3 can restore this account.
				tmpAccount = account;
                List<UserAddress> userAddressList = getDbHelper().getUserAddress(account.getID());
				// A stored address for the account takes priority over the returned one for the
				// displayed name and address.
				if (userAddressList.size() > 0) {
					textUserName.setText(userAddressList.get(0).getName() + "\n" + userAddressList.get(0).getMobilePhone());
					textUserAddress.setText(userAddressList.get(0).getAddressNote());
				} else {
					textUserName.setText(userAddress.getName()+"\n"+userAddress.getMobilePhone());
					textUserAddress.setText(userAddress.getAddressString(this));
				}

                // Address and account are saved as JSON for later screens; apply() writes them
                // asynchronously.
                SharedPreferences.Editor s = sharedPreferences.edit();
                String json = gson.a(userAddress);
                String json2 = gson.a(account);

                s.putString("EXTRA_USER_ADDRESS", json);
                s.putString("EXTRA_USER_ACCOUNT", json2);
                s.apply();

				setProgressDialog(4, "Loading");
				setCallAllowReload(4, true);
				initApiCall(4);
			} else if (tmpAccount != null) {
				account = tmpAccount;
			} else {
				// Without login and no address yet, there is nothing to check out, so the screen
				// closes.
				if (isWithoutLogin && userAddress == null) {
					finish();
				} else if (resultCode != RESULT_OK) {
					finish();
				}
			}
		} else if (requestCode == 13) {

			if (resultCode == RESULT_OK) {
				showLoading();
				// Changing the address clears the shipping choice and its display, since shipping
				// and outlet depend on the address; outletPosition restarts at 0.
				this.shippingSelected = "";
				LayoutUtils.getInstance().setVisibility(this.labelShipping, false);
				LayoutUtils.getInstance().setVisibility(this.labelShippingInstruction, true);
				LayoutUtils.getInstance().setVisibility(this.layoutTakenDateTime, false);
				LayoutUtils.getInstance().setVisibility(this.textApotekName, false);
				textApotekName.setText("");
				LayoutUtils.getInstance().setVisibility(imageShipping, false);
				priceShipping.setText("");

				userAddress = data.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
				addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
				outletPosition = 0;
				idAddress = String.valueOf(userAddress.getId());
				DebugUtils.getInstance().v("ID Address:"+userAddress.getId());
				getDbHelper().getSelectedApotek();
				textUserName.setText(userAddress.getName()+"\n"+userAddress.getMobilePhone());
				textUserAddress.setText(userAddress.getAddressString(this));
				detailAlamat.setText(userAddress.getAddressDetail());
				voucherCheck = false;
				if (isFromRequest) {
					Intent i3 = new Intent(act(), RequestProductActivity.class);
					i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddress);
					i3.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
					i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
					startActivity(i3);
					finish();
				} else if (isFromResep) {
					returnResep(userAddress);
				} else {
					setProgressDialog(4, "Loading");
					setCallAllowReload(4, true);
					initApiCall(4);
				}
			} else {
				// Request and prescription flows cannot go on without an address, so a cancelled
				// pick closes the screen.
				if (isFromRequest || isFromResep) finish();
			}
		} else if (requestCode == 14) {

			if (resultCode == RESULT_OK) {
				String action = data.getStringExtra("INDICATOR_EXTRA_ACTION");
				if (action!=null && action.equals("address")) {
					Intent i = new Intent(act(), ListAddressActivity.class);
					i.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
					i.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
					startActivityForResult(i, 13);
				} else if (action!=null && action.equals("remove")) {
					CheckoutCarts newCarts = new CheckoutCarts();
					newCarts.setCartList(getDbHelper().getCart2());
					// After removing items, the checkout restarts with the carts still in the
					// database. With none left it only closes. Both branches finish this instance.
					if (newCarts.getCartList().size() > 0){
						Intent i = new Intent(act(), CheckoutOnePageActivity2.class);
						i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", newCarts);
						i.putExtra("INDICATOR_EXTRA_SOURCE", source);
						startActivity(i);
					}
					finish();
				} else if (action!=null && action.equals("chat")) {
					ChatUtils.getInstance().initChat(act());
					finish();
				} else if (action!=null && action.equals("cart")) {
					finish();
				}
			}
		} else if (requestCode == 15) {
			if (resultCode == RESULT_OK) {
				showLoading();
				String tmpShippingSelected = data.getStringExtra("EXTRA_SHIPPING_SELECTED");
				this.usePackingKayu = data.getBooleanExtra("EXTRA_PACKING_KAYU", false);
				this.checkoutWaktuEstimasi = data.getStringExtra("EXTRA_WAKTU_ESTIMASI");
				this.checkoutAmbilDiApotekId = data.getStringExtra("EXTRA_APOTEK_ID");
				this.checkoutAmbilDiApotekName = data.getStringExtra("EXTRA_APOTEK_NAME");
				// An empty selection keeps the current shipping; loadShipping dismisses the
				// loading shown above.
				if (tmpShippingSelected != null && !tmpShippingSelected.equals("")) {
					this.shippingSelected = tmpShippingSelected;
					voucherCheck = false;
					loadShipping();
				}
			}
		} else if (requestCode == 16) {
			if (resultCode == RESULT_OK) {
				selectedPayment = data.getParcelableExtra("EXTRA_CHECKOUT_PAYMENT");
				if (data.getParcelableExtra("EXTRA_SHIPPING_METHOD") != null) {
					selectedShipping = data.getParcelableExtra("EXTRA_SHIPPING_METHOD");
				}
				this.shippingCost = data.getDoubleExtra("EXTRA_CHECKOUT_SHIPPING_COST", -1);
				// The delivery value follows the cost returned by the payment screen, including -1
				// when none was sent.
				this.realDeliveryValue = this.shippingCost;
				this.useAlnoLinPointFull = data.getBooleanExtra("EXTRA_CHECKOUT_K24KLIKPOINT_FULL", false);
				this.checkoutAlnoLinPoint = data.getBooleanExtra("EXTRA_CHECKOUT_K24KLIKPOINT", false);
				this.alnolinPointBalance = data.getDoubleExtra("EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE", 0);
				// Payment, shipping or point changes clear the voucher check before totals are
				// reloaded through call 6.
				voucherCheck = false;
				setCallRequiredField(6, "ada");
				setCallAllowReload(6,true);
				initApiCall(6);
			}
		} else if (requestCode == 17) {
			if (resultCode == RESULT_OK && data!=null) {
				Voucher tmpVoucher = data.getParcelableExtra("INDICATOR_EXTRA_VOUCHER");
				// A null voucher leaves any current voucher and its display unchanged.
				if (tmpVoucher != null) {
					voucher = tmpVoucher;
					voucherFixPrice = data.getBooleanExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE", false);
					textRemoveVoucher.setVisibility(View.VISIBLE);
					textVoucher.setText(voucher.getKode());
					layoutVoucherButton.setVisibility(View.GONE);
					layoutVoucher.setBackgroundResource(R.drawable.border_voucher_new);
					layoutVoucherText.setVisibility(View.VISIBLE);
					voucherCheck = true;
					calculateTotal();
				}
			}
		} else if (requestCode == 12) {
			finish();
		} else if (requestCode == 20) {
			// Verification success retries the submit. Cancellation clears payment and point use,
			// so the total is recalculated without them.
			if (resultCode == RESULT_OK) inputFieldAction();
			else if (resultCode == RESULT_CANCELED) {
				useAlnoLinPointFull = false;
				checkoutAlnoLinPoint = false;
				selectedPayment = null;
				paymentSelected = "";
				labelPayment.setText("");
				layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
				chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
				LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
				LayoutUtils.getInstance().setVisibility(imgPayment, false);
				calculateTotal();

				MessageHelper messageHelper = new MessageHelper(this);
				messageHelper.setTitle("Pesan")
						.setMessage(getString(R.string.checkout_verify_mobile_phone_fail))
						.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With a doctor-service invoice number, back logs an analytics event and leaves without
		// confirmation. Otherwise the user must confirm, and "no" only dismisses the dialog.
		if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			Bundle analyticsBundle = new Bundle();
			mFirebaseAnalytics.a("exit_approved", analyticsBundle);
			super.onBackPressed();
		} else {
			MessageHelper messageHelper = new MessageHelper(this);
			messageHelper.setMessage(getString(R.string.checkout_cancel_alert))
					.setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							finish();
						}
					})
					.setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					})
					.setDismissable(true)
					.show();
		}
	}
}
