/*
 * Returns per-brand colors for the secondary and tertiary group themes; the primary theme is one
 * shared default for every brand. Each function is an exhaustive when over the brand, so adding a
 * brand fails to compile until both functions get a branch. Two-argument RawColor calls mostly
 * take a light-palette value and then a dark-palette value. Some slots take both values from one
 * palette.
 */
package nl.pellatix.edition.overview.presentation.group.style

import androidx.compose.ui.graphics.Color
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ThemeColor

object OverviewBrandGroupTheme {

    /**
     * This is the same instance as defaultOverviewGroupTheme, so it never depends on the brand.
     */
    val primary = defaultOverviewGroupTheme

    /**
     * Builds a new Secondary on each call for four brands. For Humo it returns the shared Primary
     * default, so an is-Secondary check on the result fails for Humo.
     */
    fun secondary(
        brand: DpgBrand,
    ): OverviewGroupTheme = when (brand) {
        // The group background's second value is AppLightColors.neutral_1000, from the light
        // palette, unlike the dark-palette second values in the other slots.
        DpgBrand.DeMorgen -> {
            OverviewGroupTheme.Secondary(
                foregroundPrimary = ThemeColor.ForegroundPrimary,
                foregroundSecondary = RawColor(
                    AppLightColors.neutral_900_trans,
                    AppDarkColors.neutral_900_trans,
                ),
                background = RawColor(
                    AppLightColors.russett200,
                    AppLightColors.neutral_1000,
                ),
                divider = RawColor(
                    AppLightColors.neutral_500_trans,
                    AppDarkColors.neutral_500_trans,
                ),
                cardSlider = CardSliderTheme(
                    foreground = ThemeColor.ForegroundPrimary,
                    background = RawColor(
                        AppLightColors.neutral_100,
                        AppDarkColors.neutral_100,
                    ),
                    contentPadding = true,
                ),
            )
        }

        // Same as DeMorgen except for two colors: the background's first value is bahamaBlue100
        // rather than russett200, and the card slider's second background value is
        // AppDarkColors.neutral_200.
        DpgBrand.Trouw -> {
            OverviewGroupTheme.Secondary(
                foregroundPrimary = ThemeColor.ForegroundPrimary,
                foregroundSecondary = RawColor(
                    AppLightColors.neutral_900_trans,
                    AppDarkColors.neutral_900_trans,
                ),
                background = RawColor(
                    AppLightColors.bahamaBlue100,
                    AppLightColors.neutral_1000,
                ),
                divider = RawColor(
                    AppLightColors.neutral_500_trans,
                    AppDarkColors.neutral_500_trans,
                ),
                cardSlider = CardSliderTheme(
                    foreground = ThemeColor.ForegroundPrimary,
                    background = RawColor(
                        AppLightColors.neutral_100,
                        AppDarkColors.neutral_200,
                    ),
                    contentPadding = true,
                ),
            )
        }

        // Same as DeMorgen except the group background's first value is neutral_200 instead of
        // russett200.
        DpgBrand.Volkskrant -> {
            OverviewGroupTheme.Secondary(
                foregroundPrimary = ThemeColor.ForegroundPrimary,
                foregroundSecondary = RawColor(
                    AppLightColors.neutral_900_trans,
                    AppDarkColors.neutral_900_trans,
                ),
                background = RawColor(
                    AppLightColors.neutral_200,
                    AppLightColors.neutral_1000,
                ),
                divider = RawColor(
                    AppLightColors.neutral_500_trans,
                    AppDarkColors.neutral_500_trans,
                ),
                cardSlider = CardSliderTheme(
                    foreground = ThemeColor.ForegroundPrimary,
                    background = RawColor(
                        AppLightColors.neutral_100,
                        AppDarkColors.neutral_100,
                    ),
                    contentPadding = true,
                ),
            )
        }

        // Matches the shared default in every color except foregroundSecondary, which reuses
        // ForegroundPrimary. The result is still a Secondary, so it never equals the Primary
        // default.
        DpgBrand.Parool -> {
            OverviewGroupTheme.Secondary(
                foregroundPrimary = ThemeColor.ForegroundPrimary,
                foregroundSecondary = ThemeColor.ForegroundPrimary,
                background = RawColor(Color.Unspecified),
                divider = RawColor(
                    AppLightColors.neutral_500_trans,
                    AppDarkColors.neutral_500_trans,
                ),
                cardSlider = CardSliderTheme(
                    foreground = ThemeColor.ForegroundPrimary,
                    background = RawColor(Color.Unspecified),
                    contentPadding = false,
                ),
            )
        }

        // Humo has no secondary colors of its own and receives the Primary default instance.
        DpgBrand.Humo -> defaultOverviewGroupTheme
    }

    /**
     * For the three grouped brands, foregroundSecondary, background and divider pass the same
     * value twice. Only foregroundPrimary and the slider foreground pair a light value with a dark
     * one.
     */
    fun tertiary(
        brand: DpgBrand,
    ): OverviewGroupTheme = when (brand) {
        // One branch serves three brands, and each call still builds a new, equal Tertiary
        // instance.
        DpgBrand.DeMorgen,
        DpgBrand.Volkskrant,
        DpgBrand.Parool,
        -> {
            // The card slider background uses one-argument RawColor with
            // AppDarkColors.neutral_200.
            OverviewGroupTheme.Tertiary(
                foregroundPrimary = RawColor(
                    AppLightColors.neutral_100,
                    AppDarkColors.neutral_1000,
                ),
                foregroundSecondary = RawColor(
                    AppDarkColors.neutral_900_trans,
                    AppDarkColors.neutral_900_trans,
                ),
                background = RawColor(
                    AppLightColors.neutral_1000,
                    AppLightColors.neutral_1000,
                ),
                divider = RawColor(
                    AppDarkColors.neutral_500_trans,
                    AppDarkColors.neutral_500_trans,
                ),
                cardSlider = CardSliderTheme(
                    foreground = RawColor(
                        AppLightColors.neutral_100,
                        AppDarkColors.neutral_1000,
                    ),
                    background = RawColor(AppDarkColors.neutral_200),
                    contentPadding = true,
                ),
            )
        }

        // Differs from the shared branch in three places: foregroundSecondary is neutral_1000, the
        // background is bahamaBlue200 then neutral_1000, and the slider background is endeavour800
        // then neutral_200.
        DpgBrand.Trouw -> {
            OverviewGroupTheme.Tertiary(
                foregroundPrimary = RawColor(
                    AppLightColors.neutral_100,
                    AppDarkColors.neutral_1000,
                ),
                foregroundSecondary = RawColor(
                    AppDarkColors.neutral_1000,
                    AppDarkColors.neutral_1000,
                ),
                background = RawColor(
                    AppDarkColors.bahamaBlue200,
                    AppLightColors.neutral_1000,
                ),
                divider = RawColor(
                    AppDarkColors.neutral_500_trans,
                    AppDarkColors.neutral_500_trans,
                ),
                cardSlider = CardSliderTheme(
                    foreground = RawColor(
                        AppLightColors.neutral_100,
                        AppDarkColors.neutral_1000,
                    ),
                    background = RawColor(
                        AppLightColors.endeavour800,
                        AppDarkColors.neutral_200,
                    ),
                    contentPadding = true,
                ),
            )
        }

        // As in secondary, Humo gets the default, so tertiary(Humo) and secondary(Humo) return the
        // same instance as primary.
        DpgBrand.Humo -> defaultOverviewGroupTheme
    }
}
