/*
 * Renders a teaser's image element full width at a fixed 2:1 width-to-height ratio, loading it
 * from its source URL through ComposeUrlImage.
 */
package nl.pellatix.edition.feed.ui.view.teasers.basic

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserImageElement
import nl.pellatix.ui.compose.ComposeUrlImage

@Composable
fun BasicTeaserContentImage(modifier: Modifier, item: TeaserImageElement) {
    // When the element has no image, nothing is emitted, so no space is reserved for it.
    item.image?.let { image ->
        ComposeUrlImage(
            url = image.imageSource,
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(2f),
            contentDescription = image.imageSource
        )
    }
}
