/*
 * Turns a domain Header into header view data by choosing a layout-specific mapper from the
 * runtime subtype of ArticleType, and offers small lookups used while laying out header rows.
 * toViewData passes the header and the same three inputs to whichever mapper matches, then returns
 * that mapper's map() result. A shared spacer content value supplies a default full-width gap. The
 * remaining helpers are pure lookups from brand or overlay text position, with no shared state.
 */
package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderBasicMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderColumnMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderLuxuryMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderOverlayMapper
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderSpacerViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionHorizontal
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * One full-width spacer item, 30 dp tall on compact layouts and 40 dp on expanded ones, built once
 * when the file loads and reused by reference.
 */
internal val defaultHeaderSpacerViewData =
    HeaderViewDataContent(
        listOf(
            HeaderSpacerViewData(
                ResponsiveSpacing(
                    compact = 30.dp,
                    expanded = 40.dp,
                ),
            ),
        ),
        HeaderItemHorizontalAlignment.FullWidth,
    )

/**
 * The header, live-blog flag and subscription state go to the mapper unchanged, but
 * showSubscriptionInfo becomes the mapper's showCoachmark argument.
 */
internal fun Header.toViewData(
    type: ArticleType,
    hasLiveBlog: Boolean,
    authorSubscriptionState: SubscriptionState,
    showSubscriptionInfo: Boolean,
): HeaderViewData {
    // This when is an expression with no else branch, so it must cover every ArticleType subtype,
    // and a new subtype will not compile until it has a mapper branch here.
    val mapper: ArticleHeaderMapper =
        when (type) {
            is ArticleType.Basic -> {
                ArticleHeaderBasicMapper(
                    header = this,
                    type = type,
                    hasLiveBlog = hasLiveBlog,
                    authorSubscriptionState = authorSubscriptionState,
                    showCoachmark = showSubscriptionInfo,
                )
            }

            is ArticleType.Luxury -> {
                ArticleHeaderLuxuryMapper(
                    header = this,
                    type = type,
                    hasLiveBlog = hasLiveBlog,
                    authorSubscriptionState = authorSubscriptionState,
                    showCoachmark = showSubscriptionInfo,
                )
            }

            is ArticleType.Column -> {
                ArticleHeaderColumnMapper(
                    header = this,
                    type = type,
                    hasLiveBlog = hasLiveBlog,
                    authorSubscriptionState = authorSubscriptionState,
                    showCoachmark = showSubscriptionInfo,
                )
            }

            is ArticleType.Overlay -> {
                ArticleHeaderOverlayMapper(
                    header = this,
                    type = type,
                    hasLiveBlog = hasLiveBlog,
                    authorSubscriptionState = authorSubscriptionState,
                    showCoachmark = showSubscriptionInfo,
                )
            }
        }
    // The mapper builds the whole result, and nothing here changes it afterwards.
    return mapper.map()
}

/**
 * Horizontal spacing between elements in a row: x025 for Humo, x050 for De Morgen, Volkskrant,
 * Trouw and Neutral, and x075 for Parool.
 */
internal fun ArticleBrand.toRowHorizontalSpacing(): Dp =
    when (this) {
        // This when has no else branch, so each new ArticleBrand value must be given a spacing
        // before the code compiles.
        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Volkskrant,
        ArticleBrand.Trouw,
        -> Spacing.x050

        ArticleBrand.Parool -> Spacing.x075

        ArticleBrand.Humo -> Spacing.x025
    }

/**
 * Returns true for exactly one brand value and false for every other.
 */
internal fun ArticleBrand.shouldBaseLineItems(): Boolean = this == ArticleBrand.Humo

/**
 * Declared on a nullable receiver so a missing position needs no safe call; null and UNKNOWN both
 * fall back to defaultAlignment, while LEFT, CENTER and RIGHT map to Start, Center and End.
 */
internal fun ImageOverlayTextPositionHorizontal?.toOverlayHeaderItemHorizontalAlignment(
    defaultAlignment: HeaderItemHorizontalAlignment,
): HeaderItemHorizontalAlignment {
    return when (this) {
        null,
        ImageOverlayTextPositionHorizontal.UNKNOWN,
        -> defaultAlignment
        ImageOverlayTextPositionHorizontal.LEFT -> HeaderItemHorizontalAlignment.Start
        ImageOverlayTextPositionHorizontal.CENTER -> HeaderItemHorizontalAlignment.Center
        ImageOverlayTextPositionHorizontal.RIGHT -> HeaderItemHorizontalAlignment.End
    }
}
