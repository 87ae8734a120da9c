/*
 * Lays out the credit card payment page as one vertically scrolling column, handing each section
 * to composables on the owning CreditCardActivity. It gives them the page state and callbacks it
 * received through its constructor. The class keeps no state of its own, so calling it from a
 * composable just draws the page from those inputs. The sections always come in the same order:
 * optional customer contact fields, then either the saved-card list or the plain card form, then
 * the installment menu, then any promos.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.lorsaria.sdk.corekit.api.model.CreditCard
import com.lorsaria.sdk.uikit.internal.model.PromoData
import com.lorsaria.sdk.uikit.internal.view.CardItemState
import com.lorsaria.sdk.uikit.internal.view.FormData
import com.lorsaria.sdk.uikit.internal.view.SavedCreditCardFormData
import com.lorsaria.sdk.uikit.internal.view.SnapColors
import com.lorsaria.sdk.uikit.internal.view.PromoLayout
import com.lorsaria.sdk.uikit.internal.view.SnapInstallmentTermSelectionMenu

class CreditCardPageStateLessContent internal constructor(
    private val scrollState: ScrollState,
    private val withCustomerPhoneEmail: Boolean,
    private val activity: CreditCardActivity,
    private val state: CardItemState,
    private val savedTokenListState: SnapshotStateList<FormData>?,
    private val isTransactionDenied: State<Boolean>,
    private val selectedFormData: FormData?,
    private val isPointBankShownState: State<Boolean>,
    private val bankCodeState: Int?,
    private val onCardNumberValueChange: (TextFieldValue) -> Unit,
    private val onSavedCardRadioSelected: (FormData) -> Unit,
    private val onSavedCardPointBankCheckedChange: (Boolean) -> Unit,
    private val onItemRemoveClicked: (SavedCreditCardFormData) -> Unit,
    private val creditCard: CreditCard?,
    private val cardIssuerBank: String,
    private val binType: String,
    private val onInstallmentTermSelected: (String?) -> Unit,
    private val promoState: State<List<PromoData>?>,
) {
    /**
     * Must run inside a composition. Because it reads promoState.value here, a change to the promo
     * list recomposes this content.
     */
    @Composable
    operator fun invoke() {
        // Scrolling is driven by the scrollState passed in. Padding comes after the background in
        // the modifier chain, so the white background also covers the 24dp top gap.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .background(SnapColors.getARGBColor(SnapColors.overlayWhite))
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The customer contact layout is shown only when withCustomerPhoneEmail is true.
            if (withCustomerPhoneEmail) {
                activity.CustomerPhoneLayout(state)
            }
            // The saved-card list needs at least two entries. A list that is null or has zero or
            // one entry falls back to the plain card form. For example, size 2 shows
            // SavedCardLayout and size 1 shows NormalCardFormLayout.
            if (savedTokenListState != null && savedTokenListState.size > 1) {
                activity.SavedCardLayout(
                    activity.viewModel,
                    isTransactionDenied,
                    state,
                    selectedFormData,
                    isPointBankShownState,
                    savedTokenListState,
                    bankCodeState,
                    onCardNumberValueChange,
                    onSavedCardRadioSelected,
                    onSavedCardPointBankCheckedChange,
                    onItemRemoveClicked
                )
            } else {
                activity.NormalCardFormLayout(
                    state,
                    isTransactionDenied,
                    bankCodeState,
                    isPointBankShownState,
                    creditCard,
                    onCardNumberValueChange
                )
            }
            // The installment menu takes the current card number and point-bank flag from state.
            // Its second-to-last callback does nothing and is remembered per state instance, so
            // the same lambda is reused until state changes. The last callback passes the progress
            // flag to the activity's view state.
            SnapInstallmentTermSelectionMenu(
                creditCard,
                cardIssuerBank,
                binType,
                state.cardNumber,
                state.isPointBankChecked,
                onInstallmentTermSelected,
                remember(state) { { _ -> } },
                {
                    activity.updateCreditCardViewState(showInstallmentSelectionProgress = it)
                }
            )
            // Promos render only when the list is non-null, and an empty list still reaches
            // PromoLayout. The value PromoLayout returns is stored on the activity as
            // onPromoReset, replacing the old value on every recomposition that gets here.
            promoState.value?.let {
                activity.onPromoReset =
                    PromoLayout(it, state, isTransactionDenied, activity.allowRetry)
            }
        }
    }
}
