/*
 * Handles each edit of the card number field. It stores the raw field value in the card state and
 * refreshes promos for the digits and the current installment term. It asks for bin data only when
 * the first eight digits differ from those remembered on the activity.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

internal class CardNumberChangeLambda(
    private val state: com.lorsaria.sdk.uikit.internal.view.CardItemState,
    private val viewModel: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardViewModel?,
    private val activity: com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity,
    private val installmentTermDelegate: androidx.compose.runtime.MutableState<String>,
) : Function1<androidx.compose.ui.text.input.TextFieldValue, Unit> {

    override operator fun invoke(it: androidx.compose.ui.text.input.TextFieldValue) {
        state.cardNumber = it
        val cardNumberFromTextField = com.lorsaria.sdk.uikit.internal.util.SnapCreditCardUtil.getCardNumberFromTextField(it)

        viewModel?.getPromosData(
            cardNumberFromTextField,
            com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.installmentTermValue(installmentTermDelegate),
        )

        // bin data is fetched again only when the leading eight digits change
        if (cardNumberFromTextField.length >= 8) {
            // Example: if the remembered value is "4811111" and the new digits are "48111111", the
            // prefixes differ, so bin data is fetched and promos are reset; a ninth digit keeps
            // the prefix "48111111", so nothing is fetched.
            val newEightDigitNumber = cardNumberFromTextField.substring(0, 8)
            if (newEightDigitNumber != activity.previousEightDigitNumber) {
                activity.previousEightDigitNumber = newEightDigitNumber
                viewModel?.getBinData(newEightDigitNumber)

                activity.onPromoReset.invoke()
            }
        } else {
            // Below eight digits the remembered value becomes the shorter string, which never
            // equals an eight-digit prefix, so typing the eighth digit again always triggers a new
            // fetch.
            viewModel?.resetCardNumberAttribute()
            activity.previousEightDigitNumber = cardNumberFromTextField
        }
    }
}
