package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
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
        // The local themeData shadows the constructor property, so every later read in this
        // method, including the fonts passed to the bottom sheet, comes from the chosen mode.
        val themeData = when (darkTheme) {
            true -> themeData.dark
            false -> themeData.light
        }

        return GameDestinationPlayerTheme(
            colors = toDomain(themeData.colors, darkTheme),
            icons = toDomain(themeData.icons, darkTheme),
            bottomSheet = toDomain(themeData.bottomSheet, themeData.fonts)
        )
    }

    /**
     * Title and body share the sheet's text color but differ in size and weight: the title is 24sp
     * W700 with an unspecified line height, and the body is 16sp W400 with a 20sp line height. A
     * null font resource in fonts gives FontRoboto.
     */
    private fun toDomain(
        bottomSheet: MCDPGGameDestinationPlayerThemesData.PlayerTheme.BottomSheet,
        fonts: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Fonts
    ): GameDestinationPlayerTheme.BottomSheet {
        return GameDestinationPlayerTheme.BottomSheet(
            closeIconColor = bottomSheet.closeIconColor.toComposeColor(),
            background = bottomSheet.background.toComposeColor(),
            title = TextStyle(
                color = bottomSheet.text.toComposeColor(),
                fontSize = 24.sp,
                fontFamily = fontFamilyFactory.create(fonts.title, FontRoboto.fontFamily),
                fontWeight = FontWeight.W700,
                lineHeight = TextUnit.Unspecified
            ),
            body = TextStyle(
                color = bottomSheet.text.toComposeColor(),
                fontSize = 16.sp,
                fontFamily = fontFamilyFactory.create(fonts.body, FontRoboto.fontFamily),
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            ),
            ctaButton = bottomSheet.ctaButton.toDomain(),
            secondaryButton = bottomSheet.secondaryButton.toDomain()
        )
    }

    /**
     * The corner radius is copied unchanged; colors and capitalisation are mapped through the
     * extensions below.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.toDomain(): GameDestinationPlayerTheme.Button {
        return GameDestinationPlayerTheme.Button(
            colors = colors.toDomain(),
            cornerRadius = cornerRadius,
            capitalisation = capitalisation.toDomain()
        )
    }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors.toDomain(): GameDestinationPlayerTheme.Button.Colors {
        return GameDestinationPlayerTheme.Button.Colors(
            background = background.toComposeColor(),
            label = label.toComposeColor(),
            border = border.toComposeColor()
        )
    }

    /**
     * Maps each settings capitalisation value one to one onto the theme's value of the same name.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.toDomain() = when (this) {
        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.AllCaps ->
            GameDestinationPlayerTheme.Button.Capitalisation.AllCaps
        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform ->
            GameDestinationPlayerTheme.Button.Capitalisation.NoTransform
    }

    /**
     * Builds toolbar colors for the premium and default variants of the current mode. Each
     * variant's isDarkStatusBarIcons comes from its icon color's luminance, so a dark icon color
     * asks for dark status bar icons.
     */
    private fun toDomain(
        colors: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors,
        darkTheme: Boolean
    ): GameDestinationPlayerTheme.Colors {
        return GameDestinationPlayerTheme.Colors(
            toolbar = when (darkTheme) {
                // Dark mode reads the DarkMode icon fields, but the default variant's background
                // uses toolbarBackgroundRes, the same field the light branch uses.
                true -> GameDestinationPlayerTheme.Colors.Toolbar(
                    premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        isDarkStatusBarIcons = colors.premiumToolbarIconResDarkMode.toComposeColor().isDark(),
                        icons = colors.premiumToolbarIconResDarkMode.toComposeColor(),
                        background = colors.premiumToolbarBackgroundDarkModeRes.toComposeColor()
                    ),
                    default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        isDarkStatusBarIcons = colors.toolbarIconResDarkMode.toComposeColor().isDark(),
                        icons = colors.toolbarIconResDarkMode.toComposeColor(),
                        background = colors.toolbarBackgroundRes.toComposeColor()
                    )
                )
                false -> GameDestinationPlayerTheme.Colors.Toolbar(
                    premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        isDarkStatusBarIcons = colors.premiumToolbarIconResLightMode.toComposeColor().isDark(),
                        icons = colors.premiumToolbarIconResLightMode.toComposeColor(),
                        background = colors.premiumToolbarBackgroundLightModeRes.toComposeColor()
                    ),
                    default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                        isDarkStatusBarIcons = colors.toolbarIconResLightMode.toComposeColor().isDark(),
                        icons = colors.toolbarIconResLightMode.toComposeColor(),
                        background = colors.toolbarBackgroundRes.toComposeColor()
                    )
                )
            },
            skeleton = GameDestinationPlayerTheme.Colors.Skeleton(
                background = when (darkTheme) {
                    // Skeleton colors ignore the settings data and come only from fixed
                    // AmaliaColors chosen by mode.
                    true -> AmaliaColors.BlackRussian
                    false -> AmaliaColors.WildSand
                },
                highlight = when (darkTheme) {
                    true -> AmaliaColors.BlackPearl
                    false -> AmaliaColors.White
                }
            )
        )
    }

    /**
     * The close, share and feedback icons are the same in both modes; only the premium icon
     * switches between its dark and light resource.
     */
    private fun toDomain(
        icons: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons,
        darkTheme: Boolean
    ): GameDestinationPlayerTheme.Icons {
        return GameDestinationPlayerTheme.Icons(
            closeIconRes = icons.closeIconRes.toRes(),
            shareIconRes = icons.shareIconRes.toRes(),
            feedbackIconRes = icons.feedbackIconRes.toRes(),
            premiumIconRes = when (darkTheme) {
                true -> icons.premiumIconDarkModeRes.toRes()
                false -> icons.premiumIconLightModeRes.toRes()
            }
        )
    }

    /**
     * Literal colors are parsed from their value; Resource colors need the Context held by this
     * provider to be resolved.
     */
    private fun AmaliaModuleSettingsColor.toComposeColor(): Color {
        return when (this) {
            is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(value)
            is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, value)
        }
    }

    /**
     * Returns the drawable resource id held by a Resource setting.
     */
    private fun AmaliaModuleSettingsDrawable.toRes(): Int {
        return when (this) {
            is AmaliaModuleSettingsDrawable.Resource -> resId
        }
    }

    /**
     * Luminance runs from 0 for black to 1 for white, so black gives true and white gives false. A
     * mid grey of 0x808080 has a luminance of about 0.22 and also counts as dark.
     */
    private fun Color.isDark(): Boolean {
        return luminance() < 0.5f
    }
}
