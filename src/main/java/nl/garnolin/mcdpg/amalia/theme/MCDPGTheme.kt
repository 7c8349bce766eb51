/*
 * Holds the theme values that AmaliaThemeModule receives in its constructor, as immutable data
 * classes: brand and text colors, title and body fonts, and a premium icon.
 */
package nl.garnolin.mcdpg.amalia.theme

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

data class MCDPGTheme(
    val colors: Colors,
    val fonts: Fonts,
    val icons: Icons,
) {
    data class Colors(
        val brandPrimary: AmaliaModuleSettingsColor,
        val brandSecondary: AmaliaModuleSettingsColor,
        val onBrandPrimary: AmaliaModuleSettingsColor,
        val onBrandSecondary: AmaliaModuleSettingsColor,
        val text: Themed,
    ) {
        /**
         * Pairs a dark and a light variant of one color; text uses it.
         */
        data class Themed(
            val dark: AmaliaModuleSettingsColor,
            val light: AmaliaModuleSettingsColor,
        )
    }

    data class Fonts(
        val title: AmaliaModuleSettingsFont,
        val body: AmaliaModuleSettingsFont,
    )

    /**
     * Lint checks that premium is an Android drawable resource id.
     */
    data class Icons(
        @DrawableRes
        val premium: Int,
    )
}
