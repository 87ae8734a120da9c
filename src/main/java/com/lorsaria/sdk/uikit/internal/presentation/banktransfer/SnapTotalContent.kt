/*
 * Composable that shows the total amount, order id and current remaining time. It allows expanding
 * only when customer or item details exist, and writes expansion changes back into the caller's
 * state.
 */
package com.lorsaria.sdk.uikit.internal.presentation.banktransfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorsaria.sdk.uikit.internal.model.CustomerInfo
import com.lorsaria.sdk.uikit.internal.model.ItemInfo
import com.lorsaria.sdk.uikit.internal.view.SnapTotal

@Composable
fun SnapTotalContent(
    customerInfo: CustomerInfo?,
    itemInfo: ItemInfo?,
    totalAmount: String,
    orderId: String,
    remainingTime: State<String>,
    expanding: MutableState<Boolean>,

    ) {
    var enableExpand = false
    // Either detail alone enables expanding, and when both are null expanding stays disabled.
    if (customerInfo != null || itemInfo != null){
        enableExpand = true
    }

    SnapTotal(
        totalAmount = totalAmount,
        orderId = orderId,
        remainingTime = remainingTime.value,
        enableExpand = enableExpand
    ) {
        expanding.value = it
    }
}
