/*
 * Resolves the body-paragraph style for an article type by switching on its brand and pairing the
 * matching compact and medium styles.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Reads only the type's brand, so two types with the same brand get equal paragraph styles. A
 * fresh ResponsiveTextStyle is built per call, and the else-less when must gain a branch whenever
 * a brand is added.
 */
fun ArticleType.toParagraphStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.DeMorgen,
            medium = ParagraphStyleMedium.DeMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.Humo,
            medium = ParagraphStyleMedium.Humo
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.Parool,
            medium = ParagraphStyleMedium.Parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.Trouw,
            medium = ParagraphStyleMedium.Trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.Volkskrant,
            medium = ParagraphStyleMedium.Volkskrant
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.Neutral,
            medium = ParagraphStyleMedium.Neutral
        )
    }
}
