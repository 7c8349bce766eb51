/*
 * Renders a live blog highlights section: a thin vertical line, and beside it a title with a list
 * of highlight moments. Each moment is one tappable text line made of a time, a divider and an
 * optional title. Tapping a moment passes its momentId up through onMomentClick, and no state is
 * kept here.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.article.model.body.HighlightMomentViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun LiveBlogHighlightsContent(
    data: LiveBlogViewData.LiveBlogHighlightsViewData, onMomentClick: (String) -> Unit
) {
    // Height IntrinsicSize.Min sizes the row to its column's content. This lets the fillMaxHeight
    // line stretch to exactly that height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min).padding(bottom = Spacing.X200),
        horizontalArrangement = Arrangement.spacedBy(Spacing.X200),
        verticalAlignment = Alignment.Top
    ) {
        // This Spacer is the border line, Size.X0125 wide. Because padding comes before the
        // background, the line is shorter than the row by Spacing.X100 at the top and bottom.
        Spacer(
            modifier = Modifier.padding(vertical = Spacing.X100).width(Size.X0125).fillMaxHeight()
                .background(color = data.borderColor())
        )
        Column(
            modifier = Modifier.padding(Spacing.X100).wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.title(), style = data.titleStyle[AppTheme.size]
            )
            // One moment is drawn per entry, in list order, each with Spacing.X200 above it. An
            // empty list leaves only the title.
            data.highlightMoments.forEach {
                HighlightMoment(
                    modifier = Modifier.padding(top = Spacing.X200), it, onMomentClick
                )
            }
        }
    }
}

@Composable
private fun HighlightMoment(
    modifier: Modifier, data: HighlightMomentViewData, onMomentClick: (String) -> Unit
) {
    // One AnnotatedString lets time, divider and title wrap as a single paragraph while each part
    // keeps its own span style.
    Text(text = buildAnnotatedString {
        withStyle(style = data.dateTime.style[AppTheme.size].toSpanStyle()) {
            append(data.dateTime.text())
        }
        withStyle(style = data.dateTimeDivider.style[AppTheme.size].toSpanStyle()) {
            append(data.dateTimeDivider.text())
        }
        // A null title leaves just the time and divider.
        data.title?.let {
            withStyle(style = it.style[AppTheme.size].toSpanStyle()) { append(it.text()) }
        }
    },
        modifier = modifier.fillMaxWidth().clickableWithBounce {
            // The whole full-width line is the tap target, and the tap reports only the moment's
            // id.
            onMomentClick(data.momentId)
        })
}
