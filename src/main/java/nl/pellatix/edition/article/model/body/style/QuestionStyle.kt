package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * A question of a Q&A reads as its brand's answer text set in bold, so question and answer share
 * family and size.
 */
internal fun ArticleBrand.toQuestionStyle(): ResponsiveTextStyle {
    val answer = toAnswerStyle()
    return ResponsiveTextStyle(
        compact = answer.compact.copy(fontWeight = FontWeight.Bold),
        medium = answer.medium.copy(fontWeight = FontWeight.Bold),
    )
}
