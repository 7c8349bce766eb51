/*
 * Maps an article header's intro text to the view data that renders it, choosing the divider,
 * bottom spacing, alignment and text style from the article's type subclass and its brand.
 * toIntroLabelViewData is the entry point: it calls the three public helpers below plus
 * toHeaderIntroStyle. Each helper is a pure `when` used as a value with no else branch, so adding
 * an ArticleType subclass or an ArticleBrand value fails to compile until every `when` gains a
 * branch for it.
 */
package nl.pellatix.edition.article.mappers.header

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderIntroViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.style.toHeaderIntroStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawString

/**
 * Returns null when the header has no intro, so callers get nothing to render for it; otherwise
 * the intro string is wrapped as it is in a RawString and combined with the per-type, per-brand
 * choices.
 */
fun Header.toIntroLabelViewData(type: ArticleType): HeaderIntroViewData? {
    intro?.let {
        return HeaderIntroViewData(
            bottomDivider = toBottomDividerStyle(type),
            bottomSpacing = toBottomSpacing(type),
            text = RawString(it),
            textAlignment = toHorizontalAlignment(type),
            textStyle = type.toHeaderIntroStyle()
        )
    }
    return null
}

/**
 * Dispatches on the type subclass to a per-type table. All four tables return the same
 * ResponsiveSpacing with only compact set to x250, so changing the spacing for one type means
 * editing only that type's table.
 */
fun toBottomSpacing(type: ArticleType) =
    when (type) {
        is ArticleType.Basic -> toBasicBottomSpacing(type)
        is ArticleType.Luxury -> toLuxuryBottomSpacing(type)
        is ArticleType.Column -> toColumnBottomSpacing(type)
        is ArticleType.Overlay -> toOverlayBottomSpacing(type)
    }

/**
 * Every brand gets bottom x250.
 */
fun toBasicBottomSpacing(type: ArticleType) =
    when (type.brand) {
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Parool -> ResponsiveSpacing(
            compact = Spacing.x250
        )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
        ArticleBrand.Trouw -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
    }

/**
 * Uses the same brand grouping and values as the basic table; only the compact size is passed to
 * ResponsiveSpacing.
 */
fun toLuxuryBottomSpacing(type: ArticleType) =
    when (type.brand) {
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Parool -> ResponsiveSpacing(
            compact = Spacing.x250
        )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
        ArticleBrand.Trouw -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
    }

fun toColumnBottomSpacing(type: ArticleType) =
    when (type.brand) {
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Parool -> ResponsiveSpacing(
            compact = Spacing.x250
        )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
        ArticleBrand.Trouw -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
    }

fun toOverlayBottomSpacing(type: ArticleType) =
    when (type.brand) {
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Parool -> ResponsiveSpacing(
            compact = Spacing.x250
        )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
        ArticleBrand.Trouw -> ResponsiveSpacing(
            compact = Spacing.x250,
        )
    }

/**
 * Basic and Column intros always align to start, whatever the brand; Luxury and Overlay intros are
 * centered only for certain brands.
 */
fun toHorizontalAlignment(type: ArticleType) =
    when (type) {
        is ArticleType.Basic -> HeaderItemHorizontalAlignment.Start
        is ArticleType.Luxury -> when (type.brand) {
            ArticleBrand.DeMorgen,
            ArticleBrand.Neutral,
            ArticleBrand.Parool,
            -> HeaderItemHorizontalAlignment.Start
            ArticleBrand.Volkskrant,
            ArticleBrand.Trouw,
            ArticleBrand.Humo,
            -> HeaderItemHorizontalAlignment.Center
        }
        is ArticleType.Column -> HeaderItemHorizontalAlignment.Start
        is ArticleType.Overlay -> when (type.brand) {
            // Humo differs from the Luxury branch here: a Humo Overlay intro starts at the leading
            // edge, while a Humo Luxury intro is centered.
            ArticleBrand.DeMorgen,
            ArticleBrand.Neutral,
            ArticleBrand.Parool,
            ArticleBrand.Humo,
            -> HeaderItemHorizontalAlignment.Start
            ArticleBrand.Volkskrant,
            ArticleBrand.Trouw,
            -> HeaderItemHorizontalAlignment.Center
        }
    }

/**
 * Only Trouw gets a divider under the intro, and the type sets its alignment. For example, a Trouw
 * Basic article shows a start-aligned divider, a Trouw Luxury or Overlay article shows a centered
 * one, and a Trouw Column shows none.
 */
fun toBottomDividerStyle(type: ArticleType) =
    when (type.brand) {
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Parool,
        ArticleBrand.Humo,
        ArticleBrand.DeMorgen,
        -> HeaderIntroViewData.BottomDivider.None
        ArticleBrand.Trouw -> when (type) {
            is ArticleType.Basic -> HeaderIntroViewData.BottomDivider.Shown(
                alignment = HeaderItemHorizontalAlignment.Start
            )
            is ArticleType.Luxury,
            is ArticleType.Overlay,
            -> HeaderIntroViewData.BottomDivider.Shown(
                alignment = HeaderItemHorizontalAlignment.Center
            )
            is ArticleType.Column -> HeaderIntroViewData.BottomDivider.None
        }
    }
