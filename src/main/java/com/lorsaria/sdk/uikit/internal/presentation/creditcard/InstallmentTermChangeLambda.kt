/*
 * Reacts to a new installment term choice. It stores the term in the delegate, then has the view
 * model hide point bank and refetch promos for the card digits currently in the state, using that
 * term.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

internal class InstallmentTermChangeLambda(
    private val viewModel: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardViewModel?,
    private val state: com.lorsaria.sdk.uikit.internal.view.CardItemState,
    private val installmentTermDelegate: androidx.compose.runtime.MutableState<String>,
) : Function1<String, Unit> {

    override operator fun invoke(it: kotlin.String) {
        com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.setInstallmentTerm(installmentTermDelegate, it)
        // Both view-model calls read the term back from the delegate after it is set, so they get
        // the new choice.
        viewModel?.hidePointBank(com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.installmentTermValue(installmentTermDelegate))
        viewModel?.getPromosData(
            com.lorsaria.sdk.uikit.internal.util.SnapCreditCardUtil.getCardNumberFromTextField(state.cardNumber),
            com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.installmentTermValue(installmentTermDelegate)
        )
    }
}
