/*
 * Holds reusable composable lambdas for the floating toolbar. They are a white close icon with a
 * localized content description, the toolbar called with an empty lambda as its first argument,
 * and that same toolbar drawn on a red surface.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

internal object ComposableSingletonsFloatingToolbarKt {
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.White,
        )
    }

    val floatingToolbar: @Composable () -> Unit = {
        FloatingToolbar({})
    }

    /**
     * Reuses the floatingToolbar lambda as the Surface content, so any change to it shows up here
     * as well.
     */
    val floatingToolbarOnRed: @Composable () -> Unit = {
        Surface(
            color = Color.Red,
            content = floatingToolbar,
        )
    }
}
