/*
 * Draws an answer block as HTML text, using the style chosen for the current window size and
 * passing link taps to the caller. A spacer whose height depends on window width is emitted after
 * the text.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.AnswerViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.WindowSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleAnswerContent(
    answer: AnswerViewData,
    onLinkClick: (String) -> Unit
) {
    HtmlText(
        text =  answer.html,
        style = answer.style.get(AppTheme.size),
        onLinkClick = { onLinkClick(it) }
    )

    AnswerBottomSpacer(AppTheme.size)
}

@Composable
fun AnswerBottomSpacer(windowSize: WindowSize) {
    Spacer(
        modifier = Modifier
            .height(
                if (windowSize.width.isLarge()) Spacing.x500 else Spacing.x400,
            ),
    )
}
