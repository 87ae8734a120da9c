/*
 * Runs when the pay button is clicked. It records analytics for the click and for the entered
 * email and phone, then makes one of three view-model requests. With point bank checked it asks
 * for bank points, passing the selected saved card or null. Otherwise it charges either a new card
 * from the typed fields or the selected saved card. Only the charge paths clear
 * activity.isFirstInit, which the page content checks before showing the expired screen.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorsaria.sdk.uikit.R

internal class PayClickLambda(
    private val viewModel: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardViewModel?,
    private val activity: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity,
    private val state: com.lorsaria.sdk.uikit.internal.view.CardItemState,
    private val withCustomerPhoneEmail: Boolean,
    private val transactionDetails: com.lorsaria.sdk.corekit.internal.network.model.response.TransactionDetails?,
    private val savedTokenListState: SnapshotStateList<com.lorsaria.sdk.uikit.internal.view.FormData?>?,
    private val selectedFormDataDelegate: androidx.compose.runtime.MutableState<com.lorsaria.sdk.uikit.internal.view.FormData?>,
    private val installmentTermDelegate: androidx.compose.runtime.MutableState<String>,
) : Function0<Unit> {

    override operator fun invoke() {
        viewModel?.trackSnapButtonClicked(activity.getStringResourceInEnglish(R.string.cc_dc_main_screen_cta))
        viewModel?.trackCustomerDataInput(
            state.customerEmail.text,
            state.customerPhone.text,
            withCustomerPhoneEmail
        )

        transactionDetails?.grossAmount

        if (state.isPointBankChecked) {
            // For a saved card, the selected form data must be a SavedCreditCardFormData; any
            // other value, null included, makes the cast throw.
            if (state.cardItemType == com.lorsaria.sdk.uikit.internal.view.CardItemState.CardItemType.SAVED_CARD) {
                viewModel?.getBankPoint(
                    com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.selectedFormDataValue(selectedFormDataDelegate) as com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData,
                    activity.snapToken,
                    transactionDetails,
                    state.cardNumber,
                    state.expiry,
                    state.cvv,
                    state.promoId
                )
            } else {
                viewModel?.getBankPoint(
                    null,
                    activity.snapToken,
                    transactionDetails,
                    state.cardNumber,
                    state.expiry,
                    state.cvv,
                    state.promoId
                )
            }

        } else {
            // A new card is charged when the selection is a NewCardFormData, when it is null, or
            // when the saved list is missing or holds at most one entry. Example: with a list of
            // size 1 and a saved card selected, the charge still uses the typed number, expiry and
            // cvv.
            if (com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.selectedFormDataValue(selectedFormDataDelegate) is com.lorsaria.sdk.uikit.internal.view.NewCardFormData || com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.selectedFormDataValue(
                    selectedFormDataDelegate
                ) == null || (savedTokenListState == null || savedTokenListState.size <= 1)
            ) {
                viewModel?.chargeUsingCreditCard(
                    transactionDetails,
                    state.cardNumber,
                    state.expiry,
                    state.cvv,
                    state.isSavedCardChecked,
                    state.customerEmail.text,
                    state.customerPhone.text,
                    state.promoId,
                    com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.installmentTermValue(installmentTermDelegate),
                    activity.snapToken,
                )
            } else {
                // The saved card charge takes only the cvv from the typed fields and identifies
                // the card through the selection, which must be a SavedCreditCardFormData for the
                // cast to succeed.
                viewModel?.chargeUsingCreditCard(
                    com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.selectedFormDataValue(
                        selectedFormDataDelegate
                    ) as com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData,
                    activity.snapToken,
                    transactionDetails,
                    state.cvv,
                    state.customerEmail.text,
                    com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.installmentTermValue(installmentTermDelegate),
                    state.promoId,
                )
            }
            // This runs after either charge request but not after a bank point request, and it
            // stops the page content from opening the expired screen afterwards.
            activity.isFirstInit = false
        }
    }
}
