/*
 * Holds the per-brand look of the games screens: light and dark colors, font resource ids, corner
 * radii for each button kind, spotlight image sizes in dp and a premium label icon. Companion
 * constants fix the toolbar icon and leave button text untransformed.
 */
package nl.pellatix.edition.entertainment.ui.style

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.pellatix.edition.feature.component.entertainment.R

data class GamesBrandStyle(
    val lightColors: GamesBrandColors,
    val darkColors: GamesBrandColors,
    val titleFont: Int,
    val bodyFont: Int,
    val buttonsCtaPrimaryCornerRadius: Float,
    val buttonsCtaSecondaryCornerRadius: Float,
    val buttonsDialogPrimaryCornerRadius: Float,
    val buttonsSpotlightPrimaryCornerRadius: Float,
    val buttonsSpotlightSecondaryCornerRadius: Float,
    val spotlightImageSizeDp: Int,
    val spotlightImageLargeSizeDp: Int,
    val premiumLabelIcon: PremiumLabelIcon,
) {

    data class PremiumLabelIcon(
        @DrawableRes val light: Int,
        @DrawableRes val dark: Int = light,
    )

    companion object {
        @DrawableRes
        val TOOLBAR_NAVIGATION_ICON = R.drawable.ic_close_always_light_24dp

        val BUTTONS_CTA_CAPITALISATION = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform
        /**
         * Dialog and spotlight capitalisation chain back to the CTA value, so changing it changes
         * all three.
         */
        val BUTTONS_DIALOG_CAPITALISATION = BUTTONS_CTA_CAPITALISATION
        val BUTTONS_SPOTLIGHT_CAPITALISATION = BUTTONS_DIALOG_CAPITALISATION
    }
}
