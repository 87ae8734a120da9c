/*
 * Forwards each expand or collapse flag from the page to CreditCardActivity.setExpanding, together
 * with the held delegate.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

internal class ExpandingToggleLambda(private val isExpandingDelegate: androidx.compose.runtime.MutableState<Boolean>) : Function1<Boolean, Unit> { override operator fun invoke(p1: Boolean) { CreditCardActivity.setExpanding(isExpandingDelegate,  p1) } }
