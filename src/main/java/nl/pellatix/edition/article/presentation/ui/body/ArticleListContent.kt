/*
 * Renders an article list block as a column of rows, each with a prefix (a number for ordered
 * lists, an icon for unordered ones) followed by HTML body text. ArticleListContent holds one
 * shared width state. Each ordered number reports its laid-out width upward, the state keeps the
 * largest, and that width is passed back down so every number box has the same width. Because
 * numbers are end-aligned in that box, the bodies start in one column even when "10." is wider
 * than "9.".
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.ListViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleListContent(
    list: ListViewData,
    onLinkClick: (String) -> Unit,
) {
    // Widest number width measured so far. 0.dp means nothing has been measured yet, and prefixes
    // keep their natural width until then. The value only grows, so a narrower number never
    // shrinks the column.
    var orderedNumberWidth by remember { mutableStateOf(0.dp) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index drives the displayed number, so numbering starts at 1 and follows list order.
        list.content.forEachIndexed { index, content ->
            ArticleListItem(
                index = index,
                content = content,
                type = list.type,
                orderedNumberWidth = orderedNumberWidth,
                onNumberWidthChanged = {
                    if (it > orderedNumberWidth) {
                        // Keeps the maximum. With items 1 to 10, "10." reports more width than
                        // "9.", and setting the state recomposes every item with that width.
                        orderedNumberWidth = it
                    }
                },
                onLinkClick = onLinkClick,
            )

            // This spacer follows every item, including the last, so the trailing spacer below
            // adds to this gap.
            Spacer(modifier = Modifier.height(list.verticalSpacing))
        }

        /* Extra space below the last item, larger on wide screens */
        Spacer(
            modifier = Modifier.height(
                if (isLarge(AppTheme.size.width)) Spacing.x250 else Spacing.x150,
            ),
        )
    }
}

@Composable
fun ArticleOrderedListNumberPrefix(
    modifier: Modifier,
    index: Int,
    style: ResponsiveTextStyle,
    color: Color,
    onWidthChanged: (Dp) -> Unit,
) {
    val density = LocalDensity.current

    Text(
        text = "${index + 1}.",
        modifier = modifier,
        textAlign = TextAlign.End,
        onTextLayout = { result ->
            with(density) {
                // Runs on each text layout and converts the pixel width to dp so the parent can
                // widen the shared column.
                onWidthChanged(result.size.width.toDp())
            }
        },
        style = style[AppTheme.size].copy(color = color),
    )
}

@Composable
fun ArticleListItem(
    index: Int,
    content: ListViewData.Content,
    type: ListViewData.Type,
    orderedNumberWidth: Dp,
    onNumberWidthChanged: (Dp) -> Unit,
    onLinkClick: (String) -> Unit,
) {
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        val color = content.prefixColor()

        when (type) {
            is ListViewData.Type.Ordered -> {
                ArticleOrderedListNumberPrefix(
                    modifier = Modifier
                        .alignBy(FirstBaseline)
                        .conditional(orderedNumberWidth > 0.dp) {
                            // The width is fixed only once a measurement exists, because a fixed
                            // 0.dp width would collapse the number.
                            width(orderedNumberWidth)
                        },
                    index = index,
                    style = type.style,
                    color = color,
                    onWidthChanged = onNumberWidthChanged,
                )
            }

            is ListViewData.Type.Unordered -> {
                // The "■" icon gets top padding instead of baseline alignment, and every other
                // icon aligns on the first baseline with the body. Semantics are cleared so
                // accessibility services skip the icon.
                val modifier = Modifier
                    .conditional(type.icon == "■") {
                        padding(top = Spacing.x050)
                    }
                    .conditional(type.icon != "■") {
                        alignBy(FirstBaseline)
                    }
                    .clearAndSetSemantics {  }

                Text(
                    text = type.icon,
                    modifier = modifier,
                    color = color,
                    style = type.style[AppTheme.size],
                )
            }
        }

        // Takes the rest of the row and aligns its first baseline with the prefix. Link clicks are
        // passed straight to the caller.
        HtmlText(
            text = content.html,
            modifier = Modifier
                .fillMaxWidth()
                .alignBy(FirstBaseline),
            style = content.style[AppTheme.size],
            onLinkClick = {
                onLinkClick(it)
            },
        )
    }
}
