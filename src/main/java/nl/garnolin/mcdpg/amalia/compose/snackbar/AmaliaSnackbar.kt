/*
 * Draws one Material 3 snackbar from a SnackbarData. Its colours come from
 * LocalAmaliaSnackbarColors, and its maximum width depends on HardwareInfo fetched through Koin.
 * The message and button label are read from the data's visuals, and the button calls
 * performAction on that same data. AmaliaKoinContext must be started before this is first
 * composed.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo

@Composable
internal fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val colors = LocalAmaliaSnackbarColors.current
    // This lookup runs on every recomposition. If the Koin application is still null, an
    // AmaliaIllegalStateException is thrown instead of drawing anything.
    val hardwareInfo = AmaliaKoinContext.instance.koinApplication?.koin?.get<HardwareInfo>()
        ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    val tabletSize = hardwareInfo.isTabletSize
    // Tablets cap the snackbar at 355dp. Passing Dp.Unspecified as the max leaves phone widths
    // unbounded.
    val horizontalMaxWidth = if (tabletSize) 355.dp else Dp.Unspecified
    // This one 10dp value is used for the vertical padding of the message and button, the button's
    // start gap and its horizontal content padding.
    val baseVerticalMargin = 10.dp

    Snackbar(
        modifier = Modifier
            .widthIn(max = horizontalMaxWidth)
            .heightIn(min = 64.dp),
        action = {
            Button(
                onClick = remember(snackBarData) { snackBarData::performAction },
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = baseVerticalMargin)
                    .padding(start = baseVerticalMargin, end = 0.dp, top = 0.dp, bottom = 0.dp),
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.buttonBackground,
                    contentColor = colors.buttonText,
                ),
                contentPadding = PaddingValues(horizontal = baseVerticalMargin, vertical = 0.dp),
            ) {
                // A null actionLabel gives an empty label, but the button is still drawn.
                Text(
                    text = snackBarData.visuals.actionLabel?.uppercase().orEmpty(),
                    color = colors.buttonText,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        },
        actionOnNewLine = false,
        containerColor = colors.background,
    ) {
        Text(
            text = snackBarData.visuals.message,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = baseVerticalMargin),
            color = colors.text,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
