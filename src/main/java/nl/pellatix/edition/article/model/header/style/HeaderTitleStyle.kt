/*
 * Maps an article's type and brand to a ResponsiveTextStyle that pairs a compact and a medium
 * TextStyle for the header title. toHeaderTitleStyle picks one of five per-type builders by
 * ArticleType subtype, and each builder then picks the brand's style objects. Only the two overlay
 * subtypes pass through conditionalBoldStyling afterwards. Nothing is cached: each call constructs
 * a fresh ResponsiveTextStyle around shared, fixed style objects.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Basic, Luxury and Column ignore boldWhenDominantHeadline, so only overlay titles can be forced
 * to Bold.
 */
fun ArticleType.toHeaderTitleStyle(
    boldWhenDominantHeadline: Boolean,
): ResponsiveTextStyle {
    // The when has no else branch, so as a returned expression it must cover every ArticleType
    // subtype. Adding a subtype fails to compile until a branch is added here.
    return when (this) {
        is ArticleType.Basic -> toBasicTitleStyle()
        is ArticleType.Luxury -> toLuxuryTitleStyle()
        is ArticleType.Column -> toColumnTitleStyle()
        is ArticleType.Overlay.Default -> toDefaultOverlayTitleStyle().conditionalBoldStyling(
            boldWhenDominantHeadline,
        )
        is ArticleType.Overlay.Opinion -> toOpinionOverlayTitleStyle().conditionalBoldStyling(
            boldWhenDominantHeadline,
        )
    }
}

/**
 * Each brand uses its own Basic compact and medium objects. Neutral falls back to the shared
 * neutral styles, as it does in every builder here, so a Neutral title differs by type only
 * through the overlay bold override.
 */
fun ArticleType.toBasicTitleStyle(): ResponsiveTextStyle {
    // brand is read from the receiver. This when lists all six brands with no else, so a new
    // ArticleBrand needs a branch in all five builders.
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderTitleBasicStyleCompact.DeMorgen,
            medium = HeaderTitleBasicStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderTitleBasicStyleCompact.Humo,
            medium = HeaderTitleBasicStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderTitleBasicStyleCompact.Parool,
            medium = HeaderTitleBasicStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderTitleBasicStyleCompact.Trouw,
            medium = HeaderTitleBasicStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderTitleBasicStyleCompact.Volkskrant,
            medium = HeaderTitleBasicStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.Neutral,
            medium = HeaderTitleNeutralStyleMedium.Neutral,
        )
    }
}

fun ArticleType.toLuxuryTitleStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.DeMorgen,
            medium = HeaderTitleLuxuryStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.Humo,
            medium = HeaderTitleLuxuryStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.Parool,
            medium = HeaderTitleLuxuryStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.Trouw,
            medium = HeaderTitleLuxuryStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.Volkskrant,
            medium = HeaderTitleLuxuryStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.Neutral,
            medium = HeaderTitleNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Parool and Volkskrant reuse their Luxury styles here, so changing those Luxury objects also
 * changes their column titles.
 */
fun ArticleType.toColumnTitleStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderTitleColumnStyleCompact.DeMorgen,
            medium = HeaderTitleColumnStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderTitleColumnStyleCompact.Humo,
            medium = HeaderTitleColumnStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.Parool,
            medium = HeaderTitleLuxuryStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderTitleColumnStyleCompact.Trouw,
            medium = HeaderTitleColumnStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderTitleLuxuryStyleCompact.Volkskrant,
            medium = HeaderTitleLuxuryStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.Neutral,
            medium = HeaderTitleNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Reads the HeaderTitleOverlayStyleCompact objects and their medium counterparts.
 * toHeaderTitleStyle then applies conditionalBoldStyling, but calling this builder directly skips
 * that step.
 */
fun ArticleType.toDefaultOverlayTitleStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.DeMorgen,
            medium = HeaderTitleOverlayStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.Humo,
            medium = HeaderTitleOverlayStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.Parool,
            medium = HeaderTitleOverlayStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.Trouw,
            medium = HeaderTitleOverlayStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.Volkskrant,
            medium = HeaderTitleOverlayStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.Neutral,
            medium = HeaderTitleNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Follows the same pattern as the default overlay builder, but reads the opinion overlay objects,
 * whose compact sizes differ for every brand.
 */
fun ArticleType.toOpinionOverlayTitleStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.DeMorgen,
            medium = HeaderTitleOverlayOpinionStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.Humo,
            medium = HeaderTitleOverlayOpinionStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.Parool,
            medium = HeaderTitleOverlayOpinionStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.Trouw,
            medium = HeaderTitleOverlayOpinionStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.Volkskrant,
            medium = HeaderTitleOverlayOpinionStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.Neutral,
            medium = HeaderTitleNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Overrides only fontWeight, in both the compact and medium styles, and keeps family, size and
 * line height. For example, a dominant Parool opinion overlay keeps quarto at X800 with X100 line
 * height but turns Light into Bold. DeMorgen's Black also becomes Bold, so the override can
 * lighten a style as well as thicken it.
 */
fun ResponsiveTextStyle.conditionalBoldStyling(dominantHeadline: Boolean): ResponsiveTextStyle {
    // When dominantHeadline is false, the receiver itself is returned rather than a copy.
    return if (dominantHeadline) {
        ResponsiveTextStyle(
            compact = compact.copy(fontWeight = FontWeight.Bold),
            medium = medium.copy(fontWeight = FontWeight.Bold),
        )
    } else this
}
