/*
 * Provides two composable lambdas for the action dialog. One is a close icon, dark gray, whose
 * content description is a localized string. The other is a filled-in sample ActionDialog inside a
 * minimum-size box. Both are properties with custom getters, so each read builds a fresh lambda
 * rather than returning a stored one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.R

internal object ActionDialogSingletons {
    /**
     * The content description is read from LocalStringProvider when the lambda composes, so it
     * must be invoked inside a composition where that local is provided.
     */
    val icon: @Composable () -> Unit
        get() = @Composable {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_close),
                contentDescription = LocalStringProvider.current.getString(
                    StringKey.Common.ContentDescription.Close,
                ),
                tint = AmaliaColors.GrayExtraDark,
            )
        }

    val preview: @Composable () -> Unit
        get() = @Composable {
            // The box guarantees the sample at least 250 by 200 dp, with the dialog anchored to
            // the top start corner.
            Box(
                modifier = Modifier
                    .widthIn(min = 250.dp)
                    .heightIn(min = 200.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Both callbacks are empty and showDialog is fixed to true, so this sample is
                // always displayed and its buttons have no effect.
                ActionDialog(
                    title = "Ben je er klaar voor? \uD83D\uDCB0",
                    bodyText = "Ontdek onze super coole spellen omgeving. Graag betalen ook. " +
                        "Je hebt nooit geen geld. No Money!? Hierrrrrr",
                    primaryButtonText = "Betalen",
                    onPrimaryButtonClick = {},
                    onDismiss = {},
                    icon = ImageVector.vectorResource(
                        id = R.drawable.mcdpg_paused_circle_icon,
                    ),
                    showDialog = true,
                )
            }
        }
}
