/*
 * Describes the color palette in two sealed variants, dark and light, each with defaults taken
 * from a shared set of named colors. Callers read the public colors directly.
 * toMaterialColorScheme maps six of them, including the private primary and onSurfaceVariant, into
 * a Material 3 scheme. Title, subtitle, body text and divider are never passed to Material.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

public sealed class ColorPalette(
    private val primary: Color,
    public val background: Color,
    public val surface: Color,
    public val onSurface: Color,
    public val surfaceVariant: Color,
    private val onSurfaceVariant: Color,

    public val titleText: Color,
    public val subtitleText: Color,
    public val bodyText: Color,

    public val divider: Color,
) {
    /**
     * Sealed with only Dark and Light, so the when needs no else. Each branch starts from
     * Material's dark or light defaults and overrides just these six roles; all other roles keep
     * Material's defaults.
     */
    public fun toMaterialColorScheme(): ColorScheme = when (this) {
        is Dark -> darkColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
        )
        is Light -> lightColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
        )
    }

    /**
     * Defaults that name earlier parameters use the value passed in. So a custom surface also
     * changes primary, and a custom onSurface also changes subtitle and body text, unless those
     * are given too.
     */
    public class Dark(
        background: Color = AmaliaColors.BlackPearl,
        surface: Color = AmaliaColors.BlackRussian,
        onSurface: Color = AmaliaColors.GrayLight,
        surfaceVariant: Color = AmaliaColors.GrayDark,
        onSurfaceVariant: Color = AmaliaColors.White,

        primary: Color = surface,
        titleText: Color = AmaliaColors.White,
        subtitleText: Color = onSurface,
        bodyText: Color = onSurface,

        divider: Color = AmaliaColors.White.copy(alpha = 0.1f),
    ) : ColorPalette(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        titleText = titleText,
        subtitleText = subtitleText,
        bodyText = bodyText,
        divider = divider,
    )

    /**
     * primary and titleText have no defaults and must be supplied. bodyText follows onSurface when
     * it is left out, but subtitleText keeps a fixed default.
     */
    public class Light(
        primary: Color,
        titleText: Color,

        background: Color = AmaliaColors.White,
        surface: Color = AmaliaColors.WildSand,
        onSurface: Color = AmaliaColors.Nero,
        surfaceVariant: Color = AmaliaColors.GrayDark,
        onSurfaceVariant: Color = AmaliaColors.White,

        subtitleText: Color = AmaliaColors.GrayExtraDark,
        bodyText: Color = onSurface,

        divider: Color = AmaliaColors.Black.copy(alpha = 0.1f),
    ) : ColorPalette(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        titleText = titleText,
        subtitleText = subtitleText,
        bodyText = bodyText,
        divider = divider,
    )
}
