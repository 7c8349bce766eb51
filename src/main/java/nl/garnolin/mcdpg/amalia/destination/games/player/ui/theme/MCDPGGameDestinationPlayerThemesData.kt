/*
 * Holds two PlayerTheme values, one per mode, and each bundles the colours, icons, report-stuck
 * sheet and fonts for that mode. Colours are AmaliaModuleSettingsColor literals written as
 * 0xAARRGGBB, so 0xFF000000 is opaque black and 0xFFFFFFFF is opaque white. Only the icons and the
 * two Button.Colors of a custom button have no defaults.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * The host app's look for the games player: one theme for light mode and one for dark mode. The
 * toolbar colours and icons are given per mode; the report-stuck bottom sheet and fonts have SDK
 * defaults.
 */
public data class MCDPGGameDestinationPlayerThemesData(
    val light: PlayerTheme,
    val dark: PlayerTheme,
) {
    /**
     * Only colors and icons must be passed. Colors() alone gives a black toolbar with white icons
     * in both modes.
     */
    public data class PlayerTheme(
        val colors: Colors,
        val icons: Icons,
        val bottomSheet: BottomSheet = BottomSheet(),
        val fonts: Fonts = Fonts(),
    ) {
        /**
         * The plain toolbar has one background and a separate icon colour per mode. The premium
         * toolbar splits both its background and its icons per mode.
         */
        public data class Colors(
            val toolbarBackgroundRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFF000000),
            val toolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            val toolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            val premiumToolbarBackgroundLightModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFF000000),
            val premiumToolbarBackgroundDarkModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFF000000),
            val premiumToolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            val premiumToolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
        )

        /**
         * Only the premium dark-mode icon has a default, and it refers to the earlier parameter.
         * Passing just premiumIconLightModeRes therefore uses the same drawable in both modes.
         */
        public data class Icons(
            val closeIconRes: AmaliaModuleSettingsDrawable,
            val shareIconRes: AmaliaModuleSettingsDrawable,
            val feedbackIconRes: AmaliaModuleSettingsDrawable,
            val premiumIconLightModeRes: AmaliaModuleSettingsDrawable,
            val premiumIconDarkModeRes: AmaliaModuleSettingsDrawable = premiumIconLightModeRes,
        )

        /**
         * The defaults are a white sheet with black text and a black close icon. The CTA is filled
         * black with a white label, and the secondary button is white with a black label. Both
         * have a black border, so they differ only in fill and label.
         */
        public data class BottomSheet(
            val background: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            val text: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFF000000),
            val closeIconColor: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(0xFF000000),
            val ctaButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    label = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    border = AmaliaModuleSettingsColor.Literal(0xFF000000),
                ),
            ),
            val secondaryButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    label = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    border = AmaliaModuleSettingsColor.Literal(0xFF000000),
                ),
            ),
        )

        /**
         * Colours have no default and must always be given. The corner radius defaults to 4f, and
         * labels are left as written unless AllCaps is chosen.
         */
        public data class Button(
            val colors: Colors,
            val cornerRadius: Float = 4f,
            val capitalisation: Capitalisation = Capitalisation.NoTransform,
        ) {
            // Not the same type as PlayerTheme.Colors, and all three colours are required.
            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )

            // ButtonThemeData.Capitalisation names its second value NoTransformation, so any
            // conversion between the two enums must pair the values explicitly, not by name.
            public enum class Capitalisation { AllCaps, NoTransform }
        }

        /**
         * Font resource ids, where null means no font is given for that role.
         */
        public data class Fonts(@FontRes val title: Int? = null, @FontRes val body: Int? = null)
    }
}
