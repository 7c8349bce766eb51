/*
 * Shows an article question as HTML text, styled for the current screen size, with link taps
 * passed back through onLinkClicked, followed by a small gap.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.QuestionViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
public fun ArticleQuestionContent(question: QuestionViewData, onLinkClicked: (String) -> Unit) {
    // The style is looked up from question.style by AppTheme.size, so the same question can render
    // with a different style on another screen size.
    HtmlText(
        text = question.html,
        style = question.style.get(AppTheme.size),
        onLinkClick = onLinkClicked
    )
    QuestionBottomSpacer()
}

// Just a bit of margin below the question
@Composable
fun QuestionBottomSpacer() {
    Spacer(modifier = Modifier.height(4.dp))
}
