/*
 * Holds resolved Compose Colors and TextStyles rather than settings colours, so readers draw with
 * the values as they are; colours, icons and the bottom sheet are separate branches of one data
 * class tree.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The resolved look of the games player (light or dark), as its composables read it: the toolbar
 * (default and premium), the skeleton, the toolbar icons and the report-stuck bottom sheet.
 */
public data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val bottomSheet: BottomSheet,
) {
    public data class Colors(val toolbar: Toolbar, val skeleton: Skeleton) {
        public data class Toolbar(val default: ToolbarColors, val premium: ToolbarColors) {
            /**
             * isDarkStatusBarIcons is kept for each toolbar style, so the default and premium
             * toolbars can each choose their own status bar icon contrast.
             */
            public data class ToolbarColors(
                val background: Color,
                val icons: Color,
                val isDarkStatusBarIcons: Boolean,
            )
        }

        public data class Skeleton(val background: Color, val highlight: Color)
    }

    public data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int,
        @DrawableRes val feedbackIconRes: Int,
        @DrawableRes val premiumIconRes: Int,
    )

    public data class BottomSheet(
        val background: Color,
        val closeIconColor: Color,
        val title: TextStyle,
        val body: TextStyle,
        val ctaButton: Button,
        val secondaryButton: Button,
    )

    /**
     * Takes cornerRadius before capitalisation, the reverse of the destination themes' Button, so
     * positional arguments do not carry over between the two.
     */
    public data class Button(val colors: Colors, val cornerRadius: Float, val capitalisation: Capitalisation) {
        public data class Colors(val background: Color, val label: Color, val border: Color)

        public enum class Capitalisation { AllCaps, NoTransform }
    }
}
