/*
 * Composable that reads a string-array resource of steps, puts the destination bank's first word
 * into each step's placeholder when a code exists, and renders the steps as a numbered list.
 */
package com.lorsaria.sdk.uikit.internal.presentation.banktransfer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringArrayResource

import com.lorsaria.sdk.uikit.internal.view.SnapNumberedList

@Composable
fun AnimatedVisibilityScope.NumberedListContent(
    item: Pair<Int, Int>,
    destinationBankCode: State<String?>,

    ) {
    val instructions = stringArrayResource(id = item.second).toMutableList()
    val bankCode = destinationBankCode.value
    // When the code is null, the steps keep the literal placeholder.
    if (bankCode != null) {
        // Put the first word of the destination bank code into each instruction's placeholder
        for ((index, instruction) in instructions.withIndex()) {
            // A code without spaces is used whole, while "ABC Transfer" gives "ABC".
            val bankName = bankCode.split(" ")[0]
            instructions[index] = instruction.replace("--BANK_CODE--", bankName)
        }
    }
    SnapNumberedList(
        instructions = instructions,
    )
}
