package com.alnolin.android.transaction.checkout.onepage;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.CheckoutReceiverActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Checkout screen that reacts to map results, shows the selected shipping retrieval method with
 * its price, and picks the matching ShippingMethod before pricing is validated.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity  {
	
	public CheckoutCarts checkoutCarts;
	public Account account;
	public boolean isFromResep = false;
	public boolean isFromRequest = false;
	public boolean isWithoutLogin = false;
	public boolean isAdressShippingCalled = false;
	public String checkoutWaktuEstimasi;
	public String checkoutAmbilDiApotekName;
	public boolean usePackingKayu = false;
	public double packingKayuCost = 0;
	public double priceBukasend;

	public LinearLayout detailAlamatLayout;
	public LinearLayout layoutTakenDateTime;
	public TextView textApotekName;
	public TextView textTakenDate;
	public TextView textTakenTime;
	public TextView priceShipping;
	public ImageView imageShipping;
	public TextView labelShipping;
	public TextView labelShippingInstruction;

	public boolean paketExpress = false;

	public View layoutShipping;
	public View layoutPayment;
	public String dokterSiagaInvoiceNo;
	public boolean allProcessDone = false;

	@Override
	public void onMapProcessFailed() {
		super.onMapProcessFailed();

		// Only guest checkout closes the screen on a map failure, and only while the address and
		// shipping step has not been reached yet.
		if (isWithoutLogin) {
			if (!isAdressShippingCalled) {
				DebugUtils.getInstance().v(getTag(), "onMapProcessFailed: finish");
				finish();
			}
		}
	}

	@Override
	public void onMapProcessSuccess() {
		super.onMapProcessSuccess();

		CheckoutAddress delivery = null;
		boolean isLoggedIn = true;

		// Guest checkout drops the account, so the receiver screen gets a null account and the
		// address is not finalized.
		if (isWithoutLogin) {
			account = null;
			isLoggedIn = false;
		}

		// The address is built only from the map pick: region ids, note and coordinates. Id,
		// label, street and postcode stay null for the receiver screen to fill.
		delivery = new CheckoutAddress(null, // deliveryId
				null, // deliveryAddressLabel
				null, // deliveryAddress
				null, // deliveryPostcode
				countryId, // deliveryCountryId
				provinceId, // deliveryProvinceId
				cityId, // deliveryCityId
				districtId, // deliveryDistrictId
				villageId, // deliveryVillageId
				addressNote, // note
				latLng.a, // latitude
				latLng.b, // longitude
				isLoggedIn, // finalizeAddressInfo
				null); // newCreatedAddressId

		isNewAddress = 1;

		Intent i = new Intent(act(), CheckoutReceiverActivity.class);
		// Only one source indicator is sent. Resep wins over request, and the cart is sent only
		// when neither is set.
		if (isFromResep) {
			i.putExtra("INDICATOR_EXTRA_RESEP", true);
		} else if (isFromRequest) {
			i.putExtra("INDICATOR_EXTRA_REQUEST", true);
		} else {
			if(getDbHelper().getCart2().size() > 0) {
				i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
			} else {
				i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
			}
		}
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin ? 1 : 0);
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", isNewAddress);
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", delivery);
		// Request code 3 identifies the receiver screen's result.
		startActivityForResult(i, 3);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Call 1 runs again on every resume, not just on first start.
		initApiCall(1);

		Animation anm = AnimationUtils.loadAnimation(this, R.anim.test_button);
		this.layoutShipping.startAnimation(anm);
		this.layoutPayment.startAnimation(anm);

		// Unless the config flag is exactly "1", the detail address layout keeps whatever
		// visibility it already had.
		if (getDbHelper().getConfigParam("ADDRESS_NOTE").equals("1")) {
			if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {

				detailAlamatLayout.setVisibility(View.VISIBLE);
			} else {

				detailAlamatLayout.setVisibility(View.GONE);
			}
		}
		// Once all processing is done, returning here goes to the menu and clears the activities
		// above it instead of showing checkout again.
		if(allProcessDone){
			Intent intent = new Intent(this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else{		
			AppUtils.getInstance().addTrackingPage(act(), getString(R.string.checkout_step_3));
		}
	}

	public void returnResep(CheckoutAddress alamat) {
		// The address is returned on the same intent that started this screen.
		getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", alamat);
		setResult(RESULT_OK, getIntent());

		finish();
	}

	public int isNewAddress = 0;
	/**
	 * Starts at -1. It is set from the chosen method's price in
	 * setSelectedShippingRetrievalPosition.
	 */
	public double shippingCost = -1;
	public String shippingSelected = "";
	public String paymentSelected = "";
	public Double realDeliveryValue = null;
	public String paymentMethodSetSelected = "";

	public List<ShippingMethod> shippingList = new ArrayList<ShippingMethod>();
	public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
	public ShippingMethod selectedShipping = null;

	public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod shippingRetrievalMethod) {

		selectedShippingRetrievalMethod = shippingRetrievalMethod;

		getDbHelper().ohdIsActive();

		if (shippingRetrievalMethod.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")) {
			LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, true);
			LayoutUtils.getInstance().setVisibility(labelShipping, false);
			LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);

			// The estimate must match "yyyy-MM-dd HH:mm". If it is null or does not parse, the
			// method name is shown instead of a date and time.
			SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
			SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", AppUtils.getInstance().getLocale());

			Date labelShippingDate = null;
			if (checkoutWaktuEstimasi != null)
				try {
					labelShippingDate = fromFormat.parse(checkoutWaktuEstimasi);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			if (labelShippingDate != null) {
				textTakenDate.setText(dateFormat.format(labelShippingDate));
				textTakenTime.setText("Pukul " + timeFormat.format(labelShippingDate));
			} else {
				LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
				LayoutUtils.getInstance().setVisibility(labelShipping, true);
				labelShipping.setText(shippingRetrievalMethod.getName());
			}

			if (checkoutAmbilDiApotekName != null) {
				LayoutUtils.getInstance().setVisibility(textApotekName, true);
				textApotekName.setText(checkoutAmbilDiApotekName);
			} else {
				LayoutUtils.getInstance().setVisibility(textApotekName, false);
				textApotekName.setText("");
			}
			priceShipping.setText("Gratis");
		} else {
			LayoutUtils.getInstance().setVisibility(labelShipping, true);
			LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);
			LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
			LayoutUtils.getInstance().setVisibility(textApotekName, false);
			textApotekName.setText("");
			LayoutUtils.getInstance().setVisibility(imageShipping, true);

			shippingRetrievalMethod.getMetode();
			String formatedPrice = "";
			if (shippingRetrievalMethod.getMetode().equalsIgnoreCase("PAKET REGULER")) {
				// A positive Bukasend price from the database replaces the method's price. Wooden
				// packing cost is added on top only for this method. For example, 15000 plus 5000
				// packing shows 20000.
				priceShipping.setText("");
				if (usePackingKayu) {
					if (getDbHelper().getPriceBukasend() > 0) {
						formatedPrice = AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend() + packingKayuCost);
						priceShipping
								.setText(AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend().doubleValue() + packingKayuCost));
						DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);

					} else {
						formatedPrice = AppUtils.getInstance().currencyFormat(
								shippingRetrievalMethod.getPrice() + packingKayuCost);
						priceShipping.setText(AppUtils.getInstance().currencyFormat(
								shippingRetrievalMethod.getPrice().doubleValue() + packingKayuCost));

					}
				} else {
					if (getDbHelper().getPriceBukasend() > 0) {
						formatedPrice = AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend());
						priceShipping.setText(AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend().doubleValue()));
						DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);
					} else {
						formatedPrice = AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice());
						priceShipping.setText(AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice().doubleValue()));
					}
				}
			} else {
				formatedPrice = AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice());
				priceShipping.setText(AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice().doubleValue()));
			}
			labelShipping.setText(shippingRetrievalMethod.getName() + " = " + formatedPrice);
		}

		// Wooden packing applies only to PAKET REGULER, so the flag is cleared for every other
		// method.
		if (selectedShippingRetrievalMethod != null
				&& !selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")) {
			usePackingKayu = false;
		}

		paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");

		// selected shipping
		for (ShippingMethod shippingCHoosed : shippingList) {
			if (selectedShippingRetrievalMethod.getMetode().equals(shippingCHoosed.getMetode())) {
				selectedShipping = shippingCHoosed;
				break;
			}
			if (selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")
					|| selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) {
				if (shippingCHoosed.getMetode().equals("PAKET")) {
					selectedShipping = shippingCHoosed;
					break;
				}
			}
			selectedShipping = shippingCHoosed;
		}

		if (selectedShippingRetrievalMethod != null) {
			shippingCost = shippingRetrievalMethod.getPrice();
			// The method's own price is stored here, even when a different amount was displayed
			// above.
			realDeliveryValue = shippingCost;
			TransactionUtils.getInstance().getShippingImage(this.selectedShippingRetrievalMethod, act(), imageShipping);
			DebugUtils.getInstance().v(getTag(),
					"setSelectedShippingRetrievalPosition: " + shippingRetrievalMethod.getName());
			// A chosen payment must be revalidated against the new shipping through call 8.
			// Without one, a resep invoice is priced through call 18. Otherwise the total is
			// computed locally.
			if (!paymentSelected.equals("")) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (!paymentMethodSetSelected.isEmpty()) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
				setProgressDialog(18, "Calculating resep price");
				setCallAllowReload(18, true);
				initApiCall(18);
			} else {
				calculateTotal();
			}
		} else {
			if (!paymentSelected.equals("")) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (!paymentMethodSetSelected.isEmpty()) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
				setProgressDialog(18, "Calculating resep price");
				setCallAllowReload(18, true);
				initApiCall(18);
			} else {
				calculateTotal();
			}
		}
	}

}
