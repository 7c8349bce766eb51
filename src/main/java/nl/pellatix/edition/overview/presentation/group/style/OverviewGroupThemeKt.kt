/*
 * Supplies the shared Primary theme, which the mapper returns for GroupColorTheme.Primary and
 * which Humo receives in every tier. JvmName names the facade class OverviewGroupThemeKt rather
 * than the default OverviewGroupThemeKtKt.
 */
@file:JvmName("OverviewGroupThemeKt")

package nl.pellatix.edition.overview.presentation.group.style

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ThemeColor

/**
 * Built once when the facade class is initialized and returned by reference. Both backgrounds are
 * Color.Unspecified and the card slider has no content padding.
 */
internal val defaultOverviewGroupTheme = OverviewGroupTheme.Primary(
    foregroundPrimary = ThemeColor.ForegroundPrimary,
    foregroundSecondary = RawColor(
        AppLightColors.neutral_900_trans,
        AppDarkColors.neutral_900_trans,
    ),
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
