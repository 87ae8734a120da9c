/*
 * Callback for phone number edits that writes the new value to two places, in order: the Compose
 * state that drives the field, then customerPhone on the shared CardItemState.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.lorsaria.sdk.uikit.internal.view.CardItemState

internal class CustomerPhoneNumberChangeHandler(
    private val state: CardItemState,
    private val phoneNumberState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
        phoneNumberState.value = it
        state.customerPhone = it
    }
}
