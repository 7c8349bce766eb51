/*
 * Chooses the responsive intro text style for an article header in two steps. toHeaderIntroStyle
 * first dispatches on the ArticleType subtype, and each per-type function then switches on the
 * article's brand to pair a compact style with a medium one. The four per-type functions differ
 * only for DeMorgen. Basic uses DeMorgen's basic styles, while luxury, column and overlay all use
 * the luxury compact style with no medium style. Every other brand gets the same pair in all four
 * types.
 */
package nl.pellatix.edition.article.model.header.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when is used as an expression with no else branch, so a new ArticleType subtype will not
 * compile until a branch is added here.
 */
internal fun ArticleType.toHeaderIntroStyle(): ResponsiveTextStyle {
    return when (this) {
        is ArticleType.Basic -> toBasicIntroStyle()
        is ArticleType.Luxury -> toLuxuryIntroStyle()
        is ArticleType.Column -> toColumnIntroStyle()
        is ArticleType.Overlay -> toOverlayIntroStyle()
    }
}

/**
 * Reads brand from the receiver. Each brand maps to the compact and medium objects of the same
 * name, except Neutral, which takes the Neutral intro objects rather than basic ones.
 */
internal fun ArticleType.toBasicIntroStyle(): ResponsiveTextStyle {
    // There is no else branch here or in the three functions below, so a new ArticleBrand value
    // needs a branch in all four.
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.DeMorgen,
            medium = HeaderIntroBasicStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Humo,
            medium = HeaderIntroBasicStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Parool,
            medium = HeaderIntroBasicStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Trouw,
            medium = HeaderIntroBasicStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Volkskrant,
            medium = HeaderIntroBasicStyleMedium.Volkskrant,
        )

        // In every article type, Neutral uses the unbranded roboto styles.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.Neutral,
            medium = HeaderIntroNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Luxury articles change only DeMorgen; every other brand reuses exactly the pair that
 * toBasicIntroStyle returns.
 */
internal fun ArticleType.toLuxuryIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        // Passes no medium argument, so the medium value comes from ResponsiveTextStyle's default
        // parameter.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.DeMorgen,
        )

        // From here down, the branches repeat toBasicIntroStyle brand for brand.
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Humo,
            medium = HeaderIntroBasicStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Parool,
            medium = HeaderIntroBasicStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Trouw,
            medium = HeaderIntroBasicStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Volkskrant,
            medium = HeaderIntroBasicStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.Neutral,
            medium = HeaderIntroNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Gives the same result as toLuxuryIntroStyle for every brand. A change meant for all non-basic
 * types must also be made there and in toOverlayIntroStyle.
 */
internal fun ArticleType.toColumnIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        // As in luxury, DeMorgen gets the luxury compact style and no medium style.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Humo,
            medium = HeaderIntroBasicStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Parool,
            medium = HeaderIntroBasicStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Trouw,
            medium = HeaderIntroBasicStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Volkskrant,
            medium = HeaderIntroBasicStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.Neutral,
            medium = HeaderIntroNeutralStyleMedium.Neutral,
        )
    }
}

/**
 * Also gives the same result as toLuxuryIntroStyle for every brand, so overlay headers show the
 * same intro text style as luxury and column headers.
 */
internal fun ArticleType.toOverlayIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Humo,
            medium = HeaderIntroBasicStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Parool,
            medium = HeaderIntroBasicStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Trouw,
            medium = HeaderIntroBasicStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.Volkskrant,
            medium = HeaderIntroBasicStyleMedium.Volkskrant,
        )

        // Neutral again gets the roboto pair, matching the other three types.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.Neutral,
            medium = HeaderIntroNeutralStyleMedium.Neutral,
        )
    }
}
