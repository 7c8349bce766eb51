/*
 * Draws an article paragraph as full-width HTML text followed by a bottom gap whose height depends
 * on screen width. The text style is picked from the paragraph by the current AppTheme size, and
 * tapped links are passed on as the clicked string.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.ParagraphViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleParagraphContent(
  paragraph: ParagraphViewData,
  onLinkClicked: (String) -> Unit,
) = Column(
  modifier = Modifier,
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start,
) {
  // The style is indexed by the current AppTheme.size, so the same paragraph data can render with
  // different styles on different screen sizes.
  HtmlText(
    text = paragraph.html,
    modifier = Modifier.fillMaxWidth(),
    style = paragraph.style[AppTheme.size],
    onLinkClick = { onLinkClicked(it) },
  )
  // The spacer sits inside the Column after the text, so the gap belongs to the paragraph's own
  // height.
  ParagraphBottomSpacer()
}

@Composable
fun ParagraphBottomSpacer() {
  // Large screen widths get the bigger X400 gap; every other width gets X300.
  Spacer(
    Modifier.height(
      if (AppTheme.size.width.isLarge()) {
        Spacing.X400
      } else {
        Spacing.X300
      }
    )
  )
}
