/*
 * Maps a chapter header block to view data whose casing, style, top and bottom spacing, bottom
 * divider and alignment all come from the article brand.
 */
package nl.pellatix.edition.article.mappers.blocks

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ChapterHeaderBottomDivider
import nl.pellatix.edition.article.model.body.ChapterHeaderViewData
import nl.pellatix.edition.article.model.body.style.toChapterHeaderStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The content is kept as a raw string and styled uppercase only for Humo.
 */
internal fun Block.ChapterHeaderBlock.toViewData(type: ArticleType) = ChapterHeaderViewData(
    blockId = blockId,
    html = RawString(
        content,
        if (type.brand.shouldBeUppercase()) {
            ViewDataString.StylingOptions.Uppercase
        } else {
            ViewDataString.StylingOptions.None
        }
    ),
    style = type.brand.toChapterHeaderStyle(),
    topSpacing = type.brand.topSpacing(),
    bottomSpacing = type.brand.bottomSpacing(),
    divider = type.brand.divider(),
    alignment = type.brand.alignment(),
)

fun ArticleBrand.shouldBeUppercase() = this == ArticleBrand.Humo

/**
 * Compact and medium values are the same for each brand: Parool and Volkskrant get x300, Trouw
 * gets x150, and every other brand gets x250.
 */
fun ArticleBrand.bottomSpacing(): ResponsiveSpacing = ResponsiveSpacing(
    compact = when (this) {
        ArticleBrand.Parool, ArticleBrand.Volkskrant -> Spacing.x300
        ArticleBrand.Trouw -> Spacing.x150
        else -> Spacing.x250
    },
    medium = when (this) {
        ArticleBrand.Parool, ArticleBrand.Volkskrant -> Spacing.x300
        ArticleBrand.Trouw -> Spacing.x150
        else -> Spacing.x250
    }
)

/**
 * Only DeMorgen, Volkskrant and Parool get space above the header, growing from x400 on compact to
 * x500 on medium. Every other brand gets 0.dp.
 */
fun ArticleBrand.topSpacing(): ResponsiveSpacing = ResponsiveSpacing(
    compact = when (this) {
        ArticleBrand.DeMorgen, ArticleBrand.Volkskrant, ArticleBrand.Parool -> Spacing.x400
        else -> 0.dp
    },
    medium = when (this) {
        ArticleBrand.DeMorgen, ArticleBrand.Volkskrant, ArticleBrand.Parool -> Spacing.x500
        else -> 0.dp
    }
)

/**
 * Volkskrant gets a 50.dp divider 1.dp thick, and DeMorgen and Parool get a 50.dp divider 3.dp
 * thick, both with x400/x500 spacing. Trouw gets a 72.dp, 1.dp divider with x200 at both sizes.
 * Other brands get no divider.
 */
internal fun ArticleBrand.divider(): ChapterHeaderBottomDivider = when (this) {
    ArticleBrand.Volkskrant -> ChapterHeaderBottomDivider.Divider(
        thickness = 1.dp,
        width = 50.dp,
        spacing = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500
        )
    )

    ArticleBrand.DeMorgen, ArticleBrand.Parool -> ChapterHeaderBottomDivider.Divider(
        thickness = 3.dp,
        width = 50.dp,
        spacing = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500
        )
    )

    ArticleBrand.Trouw -> ChapterHeaderBottomDivider.Divider(
        thickness = 1.dp,
        width = 72.dp,
        spacing = ResponsiveSpacing(
            compact = Spacing.x200,
            medium = Spacing.x200
        )
    )
    else -> ChapterHeaderBottomDivider.None
}

/**
 * These three brands are centred horizontally, and all others align to the start while staying
 * vertically centred.
 */
fun ArticleBrand.alignment(): Alignment = when (this) {
    ArticleBrand.Parool,
    ArticleBrand.Volkskrant,
    ArticleBrand.DeMorgen -> Alignment.Center

    else -> Alignment.CenterStart
}
