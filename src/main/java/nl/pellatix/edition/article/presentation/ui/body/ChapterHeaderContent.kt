/*
 * Lays out a chapter heading in an article body: top spacing, the HTML heading text, bottom
 * spacing and, when the view data carries one, a divider with its own trailing spacing. Spacing
 * and text style are looked up per screen size through AppTheme.size. The single alignment value
 * drives three things together: where the box places the column, how the column aligns its
 * children, and how the text is aligned.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.article.model.body.ChapterHeaderBottomDivider
import nl.pellatix.edition.article.model.body.ChapterHeaderViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun ChapterHeaderContent(
    chapterHeader: ChapterHeaderViewData,
    onLinkClick: (url: String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = chapterHeader.alignment,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (chapterHeader.alignment == Alignment.Center) {
                Alignment.CenterHorizontally
            } else {
                Alignment.Start
            },
        ) {
            Spacer(
                modifier = Modifier.height(
                    chapterHeader.topSpacing[AppTheme.size],
                )
            )
            HtmlText(
                text = chapterHeader.html(resources()),
                modifier = Modifier.semantics { heading() },
                style = chapterHeader.style[AppTheme.size],
                onLinkClick = { onLinkClick(it) },
                textAlign = when (chapterHeader.alignment) {
                    Alignment.Center -> TextAlign.Center
                    else -> TextAlign.Start
                }
            )
            Spacer(
                modifier = Modifier.height(
                    chapterHeader.bottomSpacing[AppTheme.size]
                )
            )
            val divider = chapterHeader.divider
            // Other variants of ChapterHeaderBottomDivider draw nothing, and then no extra spacing
            // follows the bottom spacing.
            if (divider is ChapterHeaderBottomDivider.Divider) {
                HorizontalDivider(
                    modifier = Modifier.width(divider.width),
                    thickness = divider.thickness,
                    color = AppTheme.colors.foregroundPrimary
                )
                Spacer(
                    modifier = Modifier.height(
                        divider.spacing[AppTheme.size]
                    )
                )
            }
        }
    }
}
