/*
 * Callable click handler that reports a how-to-pay click when a view model exists, then toggles
 * expansion.
 */
package com.lorsaria.sdk.uikit.internal.presentation.banktransfer

import androidx.compose.runtime.MutableState

internal class HowToPayClick(
    private val viewModel: BankTransferDetailViewModel?,
    private val activity: BankTransferDetailActivity,
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel?.trackHowToPayClicked(activity.paymentType)
        // Each call flips the state, so two calls restore it.
        isExpanded.value = !isExpanded.value
    }
}
