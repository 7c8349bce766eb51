/*
 * Draws one live blog moment's header as a column: a row with a small coloured marker and the
 * moment's time, then the title underneath when the view data has one. Colours and texts are
 * resolved from the view data against the current resources, and both text styles are picked by
 * the theme's screen size.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * A moment's header on the live blog's timeline: the marker in the dashed line's colour, the moment's time and,
 * when it has one, its title.
 */
@Composable
fun LiveBlockMomentHeaderContent(viewData: LiveBlogViewData.LiveBlogMomentHeaderViewData) {
    // The bottom padding leaves a gap between the header and whatever follows it.
    Column(modifier = Modifier.padding(bottom = Spacing.X100)) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The marker's 7 dp size and its Spacing.X200 end padding set the indent that the
            // title repeats below.
            Box(
                modifier = Modifier
                    .padding(end = Spacing.X200)
                    .size(7.dp)
                    .background(color = viewData.dashedLineColor(), shape = viewData.markerShape),
            )
            Text(
                text = viewData.dateTimeText(resources()),
                color = AppTheme.colors.textPrimary,
                style = viewData.dateTimeTextStyle[AppTheme.size],
            )
        }
        // A null title leaves only the time row. The start padding is 7 dp plus Spacing.X200,
        // which is the marker's width plus its end padding, so the title lines up under the time
        // text.
        viewData.title?.let { title ->
            Text(
                modifier = Modifier.padding(start = 7.dp + Spacing.X200),
                text = title(resources()),
                color = AppTheme.colors.textPrimary,
                style = viewData.titleTextStyle[AppTheme.size],
            )
        }
    }
}
