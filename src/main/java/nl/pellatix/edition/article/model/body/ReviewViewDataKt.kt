/*
 * These are the default review colors, each pairing a light-theme palette value with a dark-theme
 * one, and they serve as the parameter defaults of ReviewColorViewData.
 */
@file:JvmName("ReviewViewDataKt")

package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

val defaultReviewBackgroundColor = RawColor(
    AppLightColors.neutral_100,
    AppDarkColors.neutral_100
)

/**
 * This is the only default whose light and dark shades use different palette steps.
 */
val defaultReviewBorderColor = RawColor(
    AppLightColors.neutral_600,
    AppDarkColors.neutral_1000
)

val defaultReviewStarFilledColor = RawColor(
    AppLightColors.neutral_1000,
    AppDarkColors.neutral_1000
)

val defaultReviewStarOutlineColor = RawColor(
    AppLightColors.neutral_600,
    AppDarkColors.neutral_600
)
