/*
 * Shows a three-button alert dialog whose title, message and labels come from string resources.
 * Each of the two allow buttons runs its own callback and then onDismiss, while the cancel button
 * and a dismiss request run only onDismiss. Every callback defaults to doing nothing, so callers
 * pass only the ones they need.
 */
package nl.pellatix.edition.feature.edition.classicpaper

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.ui.components.dialog.AlertButtonViewData
import nl.pellatix.edition.ui.components.dialog.MultipleButtonsAlertDialog

@Composable
fun LargeFilesDownloadConsentView(
    onAllowAlways: () -> Unit = {},
    onAllowOnce: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    MultipleButtonsAlertDialog(
        title = stringValueOf(R.string.CNV_CellularAlert_title),
        text = stringValueOf(R.string.CNV_CellularAlert_message),
        buttons = listOf(
            AlertButtonViewData(stringValueOf(R.string.CNV_CellularAlert_Button_allowAlways)) {
                // The choice is reported before onDismiss runs, in both allow buttons.
                onAllowAlways()
                onDismiss()
            },
            AlertButtonViewData(stringValueOf(R.string.CNV_CellularAlert_Button_allowOnce)) {
                onAllowOnce()
                onDismiss()
            },
            AlertButtonViewData(stringValueOf(R.string.CNV_CellularAlert_Button_cancel), onClick = onDismiss),
        ),
        onDismissRequest = onDismiss,
    )
}
