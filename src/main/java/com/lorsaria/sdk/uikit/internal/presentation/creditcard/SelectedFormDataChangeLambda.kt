/*
 * Stores the card the user selects, or null, through CreditCardActivity.setSelectedFormData;
 * PayClickLambda treats a null selection as a new card charge.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

internal class SelectedFormDataChangeLambda(private val selectedFormDataDelegate: androidx.compose.runtime.MutableState<com.lorsaria.sdk.uikit.internal.view.FormData?>) : Function1<com.lorsaria.sdk.uikit.internal.view.FormData?, Unit> { override operator fun invoke(p1: com.lorsaria.sdk.uikit.internal.view.FormData?) { CreditCardActivity.setSelectedFormData(selectedFormDataDelegate,  p1) } }
