/*
 * Maps each article brand to a responsive chapter header style built from
 * ChapterHeaderStyleCompact and ChapterHeaderStyleMedium. It follows the same exhaustive when
 * pattern as the answer style mapping.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun ArticleBrand.toChapterHeaderStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(
        compact = ChapterHeaderStyleCompact.DeMorgen,
        medium = ChapterHeaderStyleMedium.DeMorgen,
    )

    ArticleBrand.Humo -> ResponsiveTextStyle(
        compact = ChapterHeaderStyleCompact.Humo,
        medium = ChapterHeaderStyleMedium.Humo,
    )

    ArticleBrand.Parool -> ResponsiveTextStyle(
        compact = ChapterHeaderStyleCompact.Parool,
        medium = ChapterHeaderStyleMedium.Parool,
    )

    ArticleBrand.Trouw -> ResponsiveTextStyle(
        compact = ChapterHeaderStyleCompact.Trouw,
        medium = ChapterHeaderStyleMedium.Trouw,
    )

    ArticleBrand.Volkskrant -> ResponsiveTextStyle(
        compact = ChapterHeaderStyleCompact.Volkskrant,
        medium = ChapterHeaderStyleMedium.Volkskrant,
    )

    // Neutral passes only a compact style, so its medium slot takes whatever default
    // ResponsiveTextStyle declares for that parameter rather than a ChapterHeaderStyleMedium
    // entry.
    ArticleBrand.Neutral -> ResponsiveTextStyle(
        compact = ChapterHeaderStyleCompact.Neutral
    )
}
