package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

/**
 * Provides default theme to [content]
 *
 * @param colors Base [LocalGameContainerColors] for dynamic use-cases.
 *
 * @param typography Base [LocalGameContainerTypography] for dynamic use-cases.
 *
 * @param stringProvider The [StringProvider] exposed through [LocalStringProvider].
 *
 * @param content Content that support the inheritance of the theme by using [LocalGameContainerColors]
 * and [LocalGameContainerTypography].
 */
@Composable
public fun Theme(
    colors: GameContainerColors,
    typography: GameContainerTypography,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    // MaterialTheme gets no arguments here, so content also sees the library's default Material
    // colors and typography.
    MaterialTheme {
        // These locals are static, so providing a different value recomposes the whole content,
        // not only its readers.
        CompositionLocalProvider(
            LocalGameContainerColors provides colors,
            LocalGameContainerTypography provides typography,
            LocalStringProvider provides stringProvider,
            content = content,
        )
    }
}
