/*
 * Callback that copies each focus flag into the phone number field's focused state, so composables
 * reading it recompose.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.compose.runtime.MutableState

internal class CustomerPhoneFocusHandler(
    private val phoneNumberFieldFocusedState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        phoneNumberFieldFocusedState.value = it
    }
}
