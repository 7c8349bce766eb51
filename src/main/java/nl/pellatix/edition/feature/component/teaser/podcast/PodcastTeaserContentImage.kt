/*
 * Shows a podcast teaser's avatar image at full width, sized by section type. DEFAULT keeps a 2:1
 * aspect ratio, while the swim lane types use a fixed theme height for the current screen size.
 * With a null avatarImage nothing is drawn.
 */
package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun PodcastTeaserContentImage(
    modifier: Modifier,
    avatarImage: String?,
    sectionType: SectionType,
) {
    val imageHeight = when (sectionType) {
        // This height is never applied, since DEFAULT takes the aspect-ratio branch below.
        SectionType.DEFAULT -> 0.dp
        SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareImageHeight.get(AppTheme.size)
        SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleImageHeight.get(AppTheme.size)
    }

    avatarImage?.let {
        val imageModifier = if (sectionType == SectionType.DEFAULT) {
            // The width is twice the height, so a 300.dp wide slot gets a 150.dp tall image.
            modifier.aspectRatio(2f)
        } else {
            modifier.height(imageHeight)
        }.fillMaxWidth()

        ImagePresenter(
            modifier = imageModifier,
            data = avatarImage,
        )
    }
}
