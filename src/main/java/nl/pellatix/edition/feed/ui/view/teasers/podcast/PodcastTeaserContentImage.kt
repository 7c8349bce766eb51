/*
 * Shows a podcast teaser's image from a URL at a fixed height chosen by section type, or shows
 * nothing when there is no image.
 */
package nl.pellatix.edition.feed.ui.view.teasers.podcast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.ui.compose.ComposeUrlImage

@Composable
fun PodcastTeaserContentImage(
    modifier: Modifier,
    image: String?,
    sectionType: SectionType
) {
    // The `when` has no `else`, so a new SectionType must be given a height here before this
    // compiles.
    val imageHeight = when (sectionType) {
        SectionType.DEFAULT -> 190.dp
        SectionType.SWIM_LANE_RECTANGLE -> 148.dp
        SectionType.SWIM_LANE_SQUARE -> 155.dp
    }

    // A null image adds nothing to the layout, so the surrounding teaser collapses the space.
    image?.let {
        // The URL string is also used as the accessibility description.
        ComposeUrlImage(
            modifier = modifier
                .height(imageHeight)
                .fillMaxWidth(),
            url = image,
            contentDescription = image
        )
    }
}
