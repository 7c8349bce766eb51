/*
 * Maps the current AppTheme.brand to the matching label, title or description style in the
 * per-brand style objects. Each function is composable because it reads the theme brand. Each when
 * covers every brand with no else branch, so a brand added to DpgBrand fails compilation until it
 * gets a style here.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Backs labelTextStyle. With brand Trouw, for example, it returns the 14sp TR.graphik label.
 */
@Composable
fun topLabelStyle(): TextStyle = when (AppTheme.brand) {
    DpgBrand.DeMorgen -> BookmarkOnboardingLabelStyle.DeMorgen
    DpgBrand.Humo -> BookmarkOnboardingLabelStyle.Humo
    DpgBrand.Parool -> BookmarkOnboardingLabelStyle.Parool
    DpgBrand.Trouw -> BookmarkOnboardingLabelStyle.Trouw
    DpgBrand.Volkskrant -> BookmarkOnboardingLabelStyle.Volkskrant
}

/**
 * Backs titleTextStyle. Every brand's title is 22sp, so only the family, weight and line height
 * change.
 */
@Composable
fun middleTitleStyle(): TextStyle = when (AppTheme.brand) {
    DpgBrand.DeMorgen -> BookmarkOnboardingTitleStyle.DeMorgen
    DpgBrand.Humo -> BookmarkOnboardingTitleStyle.Humo
    DpgBrand.Parool -> BookmarkOnboardingTitleStyle.Parool
    DpgBrand.Trouw -> BookmarkOnboardingTitleStyle.Trouw
    DpgBrand.Volkskrant -> BookmarkOnboardingTitleStyle.Volkskrant
}

/**
 * Backs descriptionTextStyle, choosing among the 17sp description styles.
 */
@Composable
fun bottomDescriptionStyle(): TextStyle = when (AppTheme.brand) {
    DpgBrand.DeMorgen -> BookmarkOnboardingDescriptionStyle.DeMorgen
    DpgBrand.Humo -> BookmarkOnboardingDescriptionStyle.Humo
    DpgBrand.Parool -> BookmarkOnboardingDescriptionStyle.Parool
    DpgBrand.Trouw -> BookmarkOnboardingDescriptionStyle.Trouw
    DpgBrand.Volkskrant -> BookmarkOnboardingDescriptionStyle.Volkskrant
}
