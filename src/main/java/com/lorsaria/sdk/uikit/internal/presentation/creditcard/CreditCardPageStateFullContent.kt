/*
 * Composes the credit card page for one navigation destination by reading current state values and
 * passing them, with event handler objects, to the activity's stateless page composable. Handlers
 * that only wrap state delegates are remembered across recompositions. The card number,
 * installment term and pay handlers are built anew on every pass. After the page call it may open
 * the expired error screen, guarded by an activity flag that PayClickLambda clears after a charge
 * request.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import com.lorsaria.sdk.corekit.api.model.CreditCard
import com.lorsaria.sdk.uikit.internal.model.PromoData

internal class CreditCardPageStateFullContent(
    private val totalAmount: androidx.compose.runtime.State<String>,
    private val transactionDetails: com.lorsaria.sdk.corekit.internal.network.model.response.TransactionDetails?,
    private val binType: androidx.compose.runtime.State<String?>,
    private val cardIssuerBank: androidx.compose.runtime.State<String?>,
    private val activity: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity,
    private val state: com.lorsaria.sdk.uikit.internal.view.CardItemState,
    private val isTransactionDenied: androidx.compose.runtime.State<Boolean?>,
    private val isPointBankShownState: androidx.compose.runtime.State<Boolean?>,
    private val withCustomerPhoneEmail: Boolean,
    private val creditCard: CreditCard,
    private val customerDetail: com.lorsaria.sdk.uikit.internal.model.CustomerInfo,
    private val itemInfo: com.lorsaria.sdk.uikit.internal.model.ItemInfo,
    private val savedTokenListState: SnapshotStateList<com.lorsaria.sdk.uikit.internal.view.FormData?>,
    private val promoState: androidx.compose.runtime.State<List<PromoData?>?>,
    private val remainingTimeState: androidx.compose.runtime.State<String>,
    private val is3dsTransaction: androidx.compose.runtime.State<Boolean>?,
    private val selectedFormDataDelegate: androidx.compose.runtime.MutableState<com.lorsaria.sdk.uikit.internal.view.FormData?>,
    private val isExpandingDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val bankCodeIdDelegate: androidx.compose.runtime.State<Int?>,
    private val viewModel: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardViewModel?,
    private val installmentTermDelegate: androidx.compose.runtime.MutableState<String>,
    private val isDeleteConfirmationShownDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val itemRemovedFormDataDelegate: androidx.compose.runtime.MutableState<com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData?>,
    private val remainingTimeDelegate: androidx.compose.runtime.State<String?>,
) {

    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Reading totalAmount, binType and cardIssuerBank values here subscribes this composition
        // to them, so any change recomposes the page with fresh arguments. A null
        // transactionDetails gives the order id string "null", because toString is called on the
        // nullable result. The keyless remember calls keep the handlers created in the first
        // composition, so those handlers hold the delegates and state object from that pass.
        activity.CreditCardPageStateLess(
            state,
            CreditCardActivity.selectedFormDataValue(selectedFormDataDelegate),
            isTransactionDenied,
            CreditCardActivity.isExpandingValue(isExpandingDelegate),
            isPointBankShownState,
            withCustomerPhoneEmail,
            totalAmount.value,
            creditCard,
            transactionDetails?.orderId.toString(),
            customerDetail,
            itemInfo,
            savedTokenListState,
            promoState,
            CreditCardActivity.bankCodeIdValue(bankCodeIdDelegate),
            binType.value,
            cardIssuerBank.value,
            remainingTimeState,
            remember { ExpandingToggleLambda(isExpandingDelegate) },
            CardNumberChangeLambda(state, viewModel, activity, installmentTermDelegate),
            remember { SelectedFormDataChangeLambda(selectedFormDataDelegate) },
            remember { { p1: Unit? -> com.lorsaria.sdk.uikit.internal.view.CardItemState.cardItem(state, p1) } },
            InstallmentTermChangeLambda(viewModel, state, installmentTermDelegate),
            PayClickLambda(
                viewModel,
                activity,
                state,
                withCustomerPhoneEmail,
                transactionDetails,
                savedTokenListState,
                selectedFormDataDelegate,
                installmentTermDelegate,
            ),
            remember { SavedCardRemoveLambda(isDeleteConfirmationShownDelegate, itemRemovedFormDataDelegate) },
        )

        // the expired screen is shown once the remaining time has run out
        if (com.lorsaria.sdk.uikit.internal.util.DateTimeUtil.getExpiredSeconds(
                com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.remainingTimeValue(
                    remainingTimeDelegate
                )
            ) <= 0L && activity.isFirstInit
        ) {
            // If is3dsTransaction is null, nothing is launched; otherwise the screen opens only
            // for a non-3DS transaction. Example: zero expired seconds, isFirstInit true and a
            // value of false leads to launchExpiredErrorScreen; a value of true does nothing.
            is3dsTransaction?.let {
                if (!it.value) {
                    activity.launchExpiredErrorScreen()
                }
            }
        }
    }
}
