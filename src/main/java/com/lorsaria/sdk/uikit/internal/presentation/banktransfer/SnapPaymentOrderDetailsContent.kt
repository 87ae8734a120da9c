/*
 * Composable that records an order-details view for the activity's payment type when a view model
 * is present, then renders the customer and item details.
 */
package com.lorsaria.sdk.uikit.internal.presentation.banktransfer

import androidx.compose.runtime.Composable

import com.lorsaria.sdk.uikit.internal.model.CustomerInfo
import com.lorsaria.sdk.uikit.internal.model.ItemInfo
import com.lorsaria.sdk.uikit.internal.view.SnapPaymentOrderDetails

@Composable
fun SnapPaymentOrderDetailsContent(
    viewModel: BankTransferDetailViewModel?,
    activity: BankTransferDetailActivity,
    customerInfo: CustomerInfo?,
    itemInfo: ItemInfo?,
) {
    viewModel?.trackOrderDetailsViewed(activity.paymentType)
    SnapPaymentOrderDetails(customerInfo, itemInfo)
}
