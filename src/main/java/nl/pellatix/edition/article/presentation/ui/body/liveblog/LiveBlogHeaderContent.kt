/*
 * Draws a live blog block header: a filled dot followed by the block title in one row, with the
 * dot's size and colour, the title text and its style all taken from the header view data.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun LiveBlogHeaderContent(data: LiveBlogViewData.LiveBlogHeaderViewData) {
    Row(
        modifier = Modifier.padding(bottom = Spacing.X200),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This empty Box is the dot. Padding comes before size, so the Spacing.X100 gap to the
        // title sits outside the drawn area. The background is painted only inside the sized
        // circle.
        Box(
            modifier = Modifier.padding(end = Spacing.X100).size(data.liveBlogBlockTitleCircleSize)
                .background(
                    color = data.liveBlogBlockTitleCircleColor(), shape = CircleShape
                )
        )
        // The title needs the Android resources to resolve its text. Its style is picked from the
        // style table for the current AppTheme.size.
        Text(
            text = data.liveBlogBlockTitle(resources()),
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.textPrimary,
            style = data.liveBlogBlockTitleStyle[AppTheme.size]
        )
    }
}
