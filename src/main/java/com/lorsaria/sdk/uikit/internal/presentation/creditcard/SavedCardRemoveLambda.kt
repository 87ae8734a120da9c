/*
 * Handles a remove request for a saved card by first showing the delete confirmation and then
 * recording which card the request is for. Nothing is removed here.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

internal class SavedCardRemoveLambda(
    private val isDeleteConfirmationShownDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val itemRemovedFormDataDelegate: androidx.compose.runtime.MutableState<com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData?>,
) : Function1<com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData, Unit> {

    override operator fun invoke(it: com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData) {
        com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.setDeleteConfirmationShown(isDeleteConfirmationShownDelegate, true)
        com.lorsaria.sdk.uikit.internal.presentation.creditcard.CreditCardActivity.setItemRemovedFormData(itemRemovedFormDataDelegate, it)
    }
}
