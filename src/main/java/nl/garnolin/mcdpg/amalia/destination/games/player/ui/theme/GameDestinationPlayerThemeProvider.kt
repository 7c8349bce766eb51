package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.theme.font.FontRoboto

/**
 * Provides the GameDestinationPlayerTheme from MCDPGGameDestinationPlayerThemesData.
 */
class GameDestinationPlayerThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameDestinationPlayerThemesData,
    private val fontFamilyFactory: FontFamilyFactory
) {
    fun createTheme(darkTheme: Boolean): GameDestinationPlayerTheme {
        // This local shadows the themeData property, so every lookup below reads only the chosen
        // light or dark variant.
        val themeData = when (darkTheme) {
            true -> themeData.dark
            false -> themeData.light
        }

        // Colors and icons get the mode flag to pick per-mode fields; the bottom sheet is already
        // mode-specific through the chosen variant.
        return GameDestinationPlayerTheme(
            colors = toDomain(themeData.colors, darkTheme),
            icons = toDomain(themeData.icons, darkTheme),
            bottomSheet = toDomain(themeData.bottomSheet, themeData.fonts)
        )
    }

    private fun toDomain(
        bottomSheet: MCDPGGameDestinationPlayerThemesData.PlayerTheme.BottomSheet,
        fonts: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Fonts
    ): GameDestinationPlayerTheme.BottomSheet {
        return GameDestinationPlayerTheme.BottomSheet(
            closeIconColor = bottomSheet.closeIconColor.toComposeColor(),
            backgroundColor = bottomSheet.background.toComposeColor(),
            titleFontStyle = TextStyle(
                color = bottomSheet.text.toComposeColor(),
                fontSize = 24.sp,
                fontFamily = fontFamilyFactory.create(fonts.title, FontRoboto.fontFamily),
                fontWeight = FontWeight.W700,
                lineHeight = 12.sp
            ),
            messageFontStyle = TextStyle(
                color = bottomSheet.text.toComposeColor(),
                fontSize = 16.sp,
                fontFamily = fontFamilyFactory.create(fonts.body, FontRoboto.fontFamily),
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            ),
            primaryButton = bottomSheet.ctaButton.toDomain(),
            secondaryButton = bottomSheet.secondaryButton.toDomain()
        )
    }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.toDomain(): GameDestinationPlayerTheme.Button {
        return GameDestinationPlayerTheme.Button(
            colors = colors.toDomain(),
            cornerRadius = cornerRadius,
            capitalisation = capitalisation.toDomain()
        )
    }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors.toDomain(): GameDestinationPlayerTheme.Button.Colors {
        return GameDestinationPlayerTheme.Button.Colors(
            backgroundColor = background.toComposeColor(),
            labelColor = label.toComposeColor(),
            borderColor = border.toComposeColor()
        )
    }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.toDomain() = when (this) {
        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.AllCaps ->
            GameDestinationPlayerTheme.Button.Capitalisation.AllCaps
        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform ->
            GameDestinationPlayerTheme.Button.Capitalisation.NoTransform
    }

    private fun toDomain(
        colors: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors,
        darkTheme: Boolean
    ): GameDestinationPlayerTheme.Colors {
        return GameDestinationPlayerTheme.Colors(
            toolbar = when (darkTheme) {
                true -> GameDestinationPlayerTheme.Colors.Toolbar(
                    premiumToolbar = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        hasDarkColorScheme = colors.premiumToolbarIconResDarkMode.toComposeColor().isDark(),
                        iconColor = colors.premiumToolbarIconResDarkMode.toComposeColor(),
                        backgroundColor = colors.premiumToolbarBackgroundDarkModeRes.toComposeColor()
                    ),
                    toolbar = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        hasDarkColorScheme = colors.toolbarIconResDarkMode.toComposeColor().isDark(),
                        iconColor = colors.toolbarIconResDarkMode.toComposeColor(),
                        backgroundColor = colors.toolbarBackgroundRes.toComposeColor()
                    )
                )
                false -> GameDestinationPlayerTheme.Colors.Toolbar(
                    premiumToolbar = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        hasDarkColorScheme = colors.premiumToolbarIconResLightMode.toComposeColor().isDark(),
                        iconColor = colors.premiumToolbarIconResLightMode.toComposeColor(),
                        backgroundColor = colors.premiumToolbarBackgroundLightModeRes.toComposeColor()
                    ),
                    toolbar = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        hasDarkColorScheme = colors.toolbarIconResLightMode.toComposeColor().isDark(),
                        iconColor = colors.toolbarIconResLightMode.toComposeColor(),
                        backgroundColor = colors.toolbarBackgroundRes.toComposeColor()
                    )
                )
            },
            skeleton = GameDestinationPlayerTheme.Colors.Skeleton(
                background = when (darkTheme) {
                    true -> AmaliaColors.BlackRussian
                    false -> AmaliaColors.WildSand
                },
                foreground = when (darkTheme) {
                    true -> AmaliaColors.BlackPearl
                    false -> AmaliaColors.White
                }
            )
        )
    }

    private fun toDomain(
        icons: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons,
        darkTheme: Boolean
    ): GameDestinationPlayerTheme.Icons {
        return GameDestinationPlayerTheme.Icons(
            closeResId = icons.closeIconRes.toRes(),
            shareResId = icons.shareIconRes.toRes(),
            feedbackResId = icons.feedbackIconRes.toRes(),
            premiumResId = when (darkTheme) {
                true -> icons.premiumIconDarkModeRes.toRes()
                false -> icons.premiumIconLightModeRes.toRes()
            }
        )
    }

    /**
     * The when has no else, so adding a color subtype forces a new branch here. Resource colors
     * are resolved against the stored context.
     */
    private fun AmaliaModuleSettingsColor.toComposeColor(): Color {
        return when (this) {
            is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(value)
            is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, value)
        }
    }

    /**
     * There is a single drawable subtype and no else, so adding a subtype breaks compilation here
     * until it is handled.
     */
    private fun AmaliaModuleSettingsDrawable.toRes(): Int {
        return when (this) {
            is AmaliaModuleSettingsDrawable.Resource -> resId
        }
    }

    /**
     * Uses Compose relative luminance. Black (0.0) counts as dark, white (1.0) does not, and the
     * cutoff is 0.5.
     */
    private fun Color.isDark(): Boolean {
        return luminance() < 0.5f
    }
}
