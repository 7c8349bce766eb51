/*
 * Shows an article subheader as HTML text, styled for the current screen size and marked as a
 * heading in semantics, then adds a 4 dp gap.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.SubHeaderViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.resources

@Composable
public fun ArticleSubHeaderContent(subHeader: SubHeaderViewData, onLinkClicked: (String) -> Unit) {
    // The HTML is built by calling html with the app resources, unlike the question block, which
    // reads a plain html property. The heading semantics let accessibility services treat this
    // text as a section heading and jump between headings.
    HtmlText(
        text = subHeader.html(resources()),
        style = subHeader.style.get(AppTheme.size),
        onLinkClick = onLinkClicked,
        modifier = Modifier.semantics { heading() }
    )
    // A bit of margin below the subheader
    Spacer(modifier = Modifier.height(4.dp))
}
