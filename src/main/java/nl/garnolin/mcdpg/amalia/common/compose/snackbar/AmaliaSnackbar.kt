/*
 * Draws a snackbar from SnackbarData, with colors taken from a composition local and one button
 * whose tap calls performAction, so a caller suspended in showSnackbar gets ActionPerformed. A
 * tablet flag from HardwareInfo, looked up in Koin's root scope, caps the width on tablets.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val colors = LocalAmaliaSnackbarColors.current
    // This is looked up in the Koin root scope on every composition, so a HardwareInfo definition
    // must be registered there before any snackbar appears.
    val isTabletSize = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .scopeRegistry
        .rootScope
        .get<HardwareInfo>()
        .isTabletSize

    // With Dp.Unspecified, widthIn sets no upper bound, so phones use whatever width the host
    // allows. Tablets are capped at 355 dp.
    val maxWidth = if (isTabletSize) 355.dp else Dp.Unspecified


    Snackbar(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .heightIn(min = 64.dp),
        action = {
            Button(
                onClick = snackBarData::performAction,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.buttonBackground,
                    contentColor = colors.buttonText
                ),
                shape = RoundedCornerShape(5.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
            ) {
                // A null action label becomes an empty string, but the button is still drawn and
                // can still be clicked.
                Text(
                    text = snackBarData.visuals.actionLabel?.uppercase() ?: "",
                    style = MaterialTheme.typography.labelMedium,
                    color = colors.buttonText,
                )
            }
        },
        containerColor = colors.background,
        content = {
            Text(
                modifier = Modifier.padding(vertical = 10.dp),
                text = snackBarData.visuals.message,
                color = colors.text,
                style = MaterialTheme.typography.labelMedium
            )
        }
    )
}
