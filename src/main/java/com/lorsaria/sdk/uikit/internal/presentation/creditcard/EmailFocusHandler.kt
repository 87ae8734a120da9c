/*
 * Callback that writes each focus flag into the email field's MutableState, updating composables
 * that read it.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.compose.runtime.MutableState

internal class EmailFocusHandler(
    private val emailAddressFieldFocusedState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        emailAddressFieldFocusedState.value = it
    }
}
