/*
 * Chooses photo presentation for an article: an optional lead icon for photo credits, and text
 * styles for photo descriptions and photo sources. Each function reads only the brand of the
 * receiving ArticleType. The two style functions set only the compact variant of
 * ResponsiveTextStyle, so the medium value comes from that class when the argument is left out.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Returns the resource id of the lead icon for the given brand
 */
internal fun ArticleType.toPhotoCreditLeadIcon(): Int? {
    // Only Parool gets a drawable resource id. Every other brand returns null, so callers must
    // handle a missing icon.
    return if (this.brand == ArticleBrand.Parool) R.drawable.photo_description_lead_icon else null
}

/**
 * Returns the style of the photo description for the given brand
 */
internal fun ArticleType.toPhotoDescriptionStyle(): ResponsiveTextStyle {
    // Nothing but the brand is consulted, so two article types with the same brand get the same
    // description style.
    return when (this.brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = PhotoDescriptionStyleCompact.DeMorgen,
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = PhotoDescriptionStyleCompact.Humo,
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = PhotoDescriptionStyleCompact.Parool,
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = PhotoDescriptionStyleCompact.Trouw,
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = PhotoDescriptionStyleCompact.Volkskrant,
        )
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = PhotoDescriptionStyleCompact.Neutral,
        )
    }
}

/**
 * Returns the style of the photo source for the given brand
 */
internal fun ArticleType.toPhotoSourceStyle(): ResponsiveTextStyle {
    // This follows toPhotoDescriptionStyle branch for branch but reads from
    // PhotoSourceStyleCompact. A new brand needs a branch in both functions.
    return when (this.brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = PhotoSourceStyleCompact.DeMorgen,
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = PhotoSourceStyleCompact.Humo,
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = PhotoSourceStyleCompact.Parool,
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = PhotoSourceStyleCompact.Trouw,
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = PhotoSourceStyleCompact.Volkskrant,
        )
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = PhotoSourceStyleCompact.Neutral,
        )
    }
}
