/*
 * Renders a header label as one row: an optional filled circle, then the label text, with a fixed
 * gap below. The circle appears only when the view data gives both a size and a colour. Its
 * paddings set the gap to the text and the space above and below it. Both the circle and the text
 * are centred vertically in the row, overriding the row's top alignment. The text is shown as
 * given but exposed to accessibility in lowercase.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.pellatix.edition.article.model.header.HeaderLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
fun ArticleHeaderLabelContent(
    modifier: Modifier = Modifier,
    viewData: HeaderLabelViewData
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The nullable values are copied into locals so the null check below can smart-cast
            // them.
            val dotSize = viewData.liveblogDotSize
            val dotColor = viewData.liveblogDotColor
            // If either the size or the colour is null, no dot is drawn and the three padding
            // values are ignored.
            if (dotSize != null && dotColor != null) {
                val dotTopPadding = viewData.liveblogDotPaddingTop
                val dotBottomPadding = viewData.liveblogDotPaddingBottom

                // Padding comes before size, so the circle's diameter is exactly dotSize and the
                // padding adds space outside it. Clip comes before background so the fill is round
                // rather than square.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dotTopPadding,
                            end = viewData.liveblogDotPaddingEnd,
                            bottom = dotBottomPadding
                        )
                        .size(dotSize)
                        .clip(CircleShape)
                        .background(dotColor())
                        .align(Alignment.CenterVertically)
                )
            }

            // The text is resolved once, and the same string serves as the visible text and the
            // basis for the description.
            val text = viewData.text.text(resources())
            // The visible text keeps its case, but the content description is lowercased. A label
            // "LIVE" is therefore described as "live".
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics(mergeDescendants = false) { contentDescription = text.lowercase() },
                text = text,
                color = viewData.foregroundColor(),
                style = viewData.text.style.get(AppTheme.size)
            )
        }
        // This gap is a fixed Spacing value, unlike the text style, which is chosen per screen
        // size.
        Spacer(Modifier.height(Spacing.x100))
    }
}
