/*
 * Shows the same optional label, title and intro text with an optional image, but stacks them in a
 * full-size Box instead of placing them side by side. The text is anchored top-start and the image
 * bottom-centre, so the two can overlap when space is short.
 */
package nl.pellatix.edition.feed.ui.view.teasers.columnteaser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserImageElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.ui.compose.ComposeUrlImage

@Composable
fun ColumnTeaserVerticalView(
    labelElement: TeaserLabelElement? = null,
    titleElement: TeaserTitleElement? = null,
    introElement: TeaserIntroElement? = null,
    imageElement: TeaserImageElement? = null
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The end padding of 16 dp keeps the text off the right edge. The Box still fills all
        // available space around it.
        ColumnTeaserContent(
            modifier = Modifier.padding(end = 16.dp),
            labelElement = labelElement,
            titleElement = titleElement,
            introElement = introElement
        )

        // The image is drawn after the text, so it covers the text wherever the two overlap. If
        // the element or its image is null, only the text remains.
        imageElement?.image?.let { image ->
            ComposeUrlImage(
                modifier = Modifier.size(140.dp).align(Alignment.BottomCenter),
                url = image.imageSource,
                contentDescription = image.imageSource
            )
        }
    }
}
