/*
 * Gives the bookmark onboarding UI its text styles, label casing and colors through one internal
 * object. The three text style properties have composable getters that delegate to the brand
 * switches in BookmarkOnboardingTextStyles. As a result, they read AppTheme.brand on every access
 * and can only be read during composition.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

internal object BookmarkOnboardingStyles {

    val labelTextStyle: TextStyle
        @Composable get() = topLabelStyle()

    /**
     * Changes only the letter case, per brand. DeMorgen and Parool keep the text as it is, Trouw
     * lowercases "Read Later" to "read later", and Humo and Volkskrant uppercase it to "READ
     * LATER".
     */
    @Composable
    fun String.labelTextModifier(): String = when (AppTheme.brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Parool,
        -> this
        DpgBrand.Trouw -> this.lowercase()
        DpgBrand.Humo,
        DpgBrand.Volkskrant,
        -> this.uppercase()
    }

    val titleTextStyle: TextStyle
        @Composable get() = middleTitleStyle()

    val descriptionTextStyle: TextStyle
        @Composable get() = bottomDescriptionStyle()

    /**
     * Gives only a light value, neutral_100, for text drawn over a scrim.
     */
    val textColorOnScrim: ViewDataColor = RawColor(
        light = AppLightColors.neutral_100,
    )

    val topIconTintColor: ViewDataColor = RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000
    )

    /**
     * Unlike the colors above, this is a getter, so every read builds a new RawColor.
     */
    val topIconBackgroundColor: ViewDataColor get() = RawColor(
        light = AppLightColors.neutral_300,
        dark = AppDarkColors.neutral_500
    )
}
