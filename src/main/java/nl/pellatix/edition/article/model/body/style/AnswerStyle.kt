/*
 * Maps each article brand to a responsive answer text style by pairing that brand's entry from
 * AnswerStyleCompact with its entry from AnswerStyleMedium. Only the ResponsiveTextStyle wrapper
 * is created on each call.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when has no else branch, so it compiles only while every ArticleBrand case is listed, and a
 * new brand needs a case here.
 */
internal fun ArticleBrand.toAnswerStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(
        compact = AnswerStyleCompact.DeMorgen,
        medium = AnswerStyleMedium.DeMorgen,
    )

    ArticleBrand.Humo -> ResponsiveTextStyle(
        compact = AnswerStyleCompact.Humo,
        medium = AnswerStyleMedium.Humo,
    )

    ArticleBrand.Parool -> ResponsiveTextStyle(
        compact = AnswerStyleCompact.Parool,
        medium = AnswerStyleMedium.Parool,
    )

    ArticleBrand.Trouw -> ResponsiveTextStyle(
        compact = AnswerStyleCompact.Trouw,
        medium = AnswerStyleMedium.Trouw,
    )

    ArticleBrand.Volkskrant -> ResponsiveTextStyle(
        compact = AnswerStyleCompact.Volkskrant,
        medium = AnswerStyleMedium.Volkskrant,
    )

    ArticleBrand.Neutral -> ResponsiveTextStyle(
        compact = AnswerStyleCompact.Neutral,
        medium = AnswerStyleMedium.Neutral,
    )
}
