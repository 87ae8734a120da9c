/*
 * Shows an error in a modal bottom sheet: ErrorCard creates a sheet state that starts expanded,
 * wraps it in SnapBottomSheet, returns that sheet's DialogToggle and passes each sheet state
 * change on to the caller. Inside the sheet, ErrorContent looks up the title, message and
 * call-to-action string resources for the given type in ErrorCard.errorComponentMap and stacks
 * them in a column. A button click hands back the call-to-action resource id.
 */
package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lorsaria.sdk.uikit.internal.view.DialogToggle
import com.lorsaria.sdk.uikit.internal.view.SnapBottomSheet
import com.lorsaria.sdk.uikit.internal.view.SnapButton
import com.lorsaria.sdk.uikit.internal.view.SnapColors
import com.lorsaria.sdk.uikit.internal.view.SnapTypography

/**
 * Display Error Card to the View
 */
@Composable
internal fun ErrorCard(
    type: Int,
    onClick: (Int) -> Unit = {},
    onSheetStateChange: (ModalBottomSheetState) -> Unit
): DialogToggle {
    // The sheet opens already expanded, and confirmStateChange returns true, so every requested
    // transition is accepted, including hiding the sheet.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmStateChange = { true }
    )

    // The returned DialogToggle is the caller's handle on this sheet, and onStateChange reports
    // each new sheet state outward.
    return SnapBottomSheet(
        modalBottomSheetState = sheetState,
        onStateChange = {
            onSheetStateChange(it)
        }
    ) {
        ErrorContent(
            type = type,
            onClick = onClick
        )

    }
}

@Composable
private fun ErrorContent(
    type: Int,
    onClick: (Int) -> Unit = {},
) {
    // Unknown error types render nothing
    val component = ErrorCard.errorComponentMap[type] ?: return

    // The column uses the primary background fill and 16dp padding, and stacks title, message and
    // button top-down with start alignment.
    Column(
        modifier = Modifier
            .background(SnapColors.getARGBColor(SnapColors.backgroundFillPrimary))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(id = component.title),
            style = SnapTypography.STYLES.snapTextLabelMedium,
        )

        Text(
            stringResource(id = component.message),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            style = SnapTypography.STYLES.snaTextBodySmall,
        )

        // onClick receives the call-to-action string resource id rather than the type, so callers
        // branch on which button text was shown.
        SnapButton(
            text = stringResource(id = component.cta),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onClick(component.cta)
            }
        )
    }
}

//region Preview
@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = false)
@Composable
private fun forPreview() {
    // onClick stays the default no-op here, and if type 1 is not in the map the preview renders
    // empty.
    ErrorContent(
        type = 1
    )
}
//endregion
