/*
 * Maps each article brand to the text styles and marker string used for ordered and unordered list
 * items. The two style functions take a brand's compact and medium TextStyle from matching
 * per-brand objects and pair them in one ResponsiveTextStyle. The icon function returns the marker
 * text itself. Each function is a plain lookup with no shared state.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Builds a new ResponsiveTextStyle on each call from the OrderedListStyleCompact and
 * OrderedListStyleMedium entries named after the brand. The when has no else branch, so adding a
 * brand stops compilation until a branch is added here.
 */
fun ArticleBrand.toOrderedListStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.DeMorgen,
            medium = OrderedListStyleMedium.DeMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.Humo,
            medium = OrderedListStyleMedium.Humo
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.Parool,
            medium = OrderedListStyleMedium.Parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.Trouw,
            medium = OrderedListStyleMedium.Trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.Volkskrant,
            medium = OrderedListStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.Neutral,
            medium = OrderedListStyleMedium.Neutral
        )
    }
}

/**
 * Does the same lookup as toOrderedListStyle but over the unordered-list style objects, so a
 * brand's ordered and unordered list text can be changed separately.
 */
fun ArticleBrand.toUnorderedListStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.DeMorgen,
            medium = UnorderedListStyleMedium.DeMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.Humo,
            medium = UnorderedListStyleMedium.Humo
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.Parool,
            medium = UnorderedListStyleMedium.Parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.Trouw,
            medium = UnorderedListStyleMedium.Trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.Volkskrant,
            medium = UnorderedListStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.Neutral,
            medium = UnorderedListStyleMedium.Neutral
        )
    }
}

/**
 * Returns the marker text drawn before unordered items. Four brands share a round bullet, one uses
 * a hyphen and one uses a filled square.
 */
fun ArticleBrand.toUnorderedListIcon(): String {
    return when (this) {
        ArticleBrand.DeMorgen -> "•"
        ArticleBrand.Parool -> "-"
        ArticleBrand.Trouw -> "•"
        ArticleBrand.Humo -> "•"
        ArticleBrand.Volkskrant -> "■"
        ArticleBrand.Neutral -> "•"
    }
}
