/*
 * Turns an article header's title into title view data whose divider, spacing, width and alignment
 * are all looked up from the article type and its brand. toTitleLabelViewData is the entry point
 * and calls the ArticleType extensions below. Each extension is a pure lookup keyed first on the
 * type's subclass and then on brand, and no state is shared between calls. The `when` expressions
 * without an else branch are exhaustive, so a new brand or type subclass will not compile until
 * each of them handles it.
 */
package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderTitleViewData
import nl.pellatix.edition.article.model.header.style.toHeaderTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawString

/**
 * Returns null when the header has no title, so callers can drop it with listOfNotNull. bold
 * only changes the style; every other field comes from type alone.
 */
internal fun Header.toTitleLabelViewData(
    type: ArticleType,
    bold: Boolean = false,
) = title?.let {
    // The text is wrapped as a RawString of the title as given. The container width comes from the
    // same type-based width function that header images use.
    HeaderTitleViewData(
        text = RawString(it),
        textStyle = type.toHeaderTitleStyle(bold),
        bottomDivider = type.toBottomDivider(),
        bottomSpacing = type.toBottomSpacing(),
        containerWidth = type.toHeaderImageWidth(),
        maxWidth = type.toMaxWidth(),
        textAlign = type.toTextAlign(),
        foregroundColor = applyOverlayColorIfNeeded(type),
    )
}

/**
 * Only a Trouw Column gets a divider under the title, and every other type and brand returns
 * false.
 */
internal fun ArticleType.toBottomDivider(): Boolean = when (this) {
    is ArticleType.Column -> brand == ArticleBrand.Trouw
    else -> false
}

/**
 * Spacing is chosen by type subclass, then by brand. Overlay ignores brand entirely and always
 * gives x250 compact and x400 medium.
 */
internal fun ArticleType.toBottomSpacing(): ResponsiveSpacing = when (this) {
    is ArticleType.Basic -> when (brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        -> ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        )
        ArticleBrand.Humo -> ResponsiveSpacing(
            compact = Spacing.x300,
            medium = Spacing.x400,
        )
        // Only compact is given; medium takes ResponsiveSpacing's default.
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
    }
    is ArticleType.Column -> when (brand) {
        // All Column brands except Humo share x250 compact and x500 medium.
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> ResponsiveSpacing(
            compact = Spacing.x250,
            medium = Spacing.x500,
        )
        // Humo keeps the same medium value as the other Column brands but starts larger at x400
        // compact.
        ArticleBrand.Humo -> ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        )
    }
    is ArticleType.Luxury -> when (brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        )
        // Trouw is the only Luxury brand with x250 compact, and its medium falls to
        // ResponsiveSpacing's default.
        ArticleBrand.Trouw -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
    }
    is ArticleType.Overlay -> ResponsiveSpacing(
        compact = Spacing.x250,
        medium = Spacing.x400,
    )
}

/**
 * Compact is always 600 dp and medium widens only for Luxury and Overlay. For example, a
 * Parool Overlay gives 600 compact and 840 medium, and DeMorgen gives 1040 medium.
 */
@Suppress("MagicNumber")
internal fun ArticleType.toMaxWidth() = ResponsiveDimension(
    compact = 600.dp,
    medium = when (this) {
        is ArticleType.Basic, is ArticleType.Column -> 600.dp
        is ArticleType.Luxury,
        is ArticleType.Overlay,
        -> when (brand) {
            ArticleBrand.DeMorgen -> 1040.dp
            else -> 840.dp
        }
    },
)

/**
 * Overlay alignment depends on the subclass. Opinion centres for every brand except Trouw, and
 * Default always centres. For example, a Trouw Luxury title is centred but a Trouw Opinion overlay
 * starts at the leading edge.
 */
internal fun ArticleType.toTextAlign() = when (this) {
    is ArticleType.Basic -> TextAlign.Start
    is ArticleType.Column -> TextAlign.Center
    is ArticleType.Luxury -> when (brand) {
        ArticleBrand.DeMorgen -> TextAlign.Start
        else -> TextAlign.Center
    }
    is ArticleType.Overlay.Opinion -> when (brand) {
        ArticleBrand.Trouw -> TextAlign.Start
        else -> TextAlign.Center
    }
    is ArticleType.Overlay.Default -> TextAlign.Center
}
