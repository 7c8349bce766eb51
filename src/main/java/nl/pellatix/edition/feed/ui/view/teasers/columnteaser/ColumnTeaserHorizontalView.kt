/*
 * Lays out a teaser as one row with the label, title and intro text on the left and an optional
 * fixed-size image on the right. All four elements are optional and passed straight through, and
 * the text block gets no width until the image is measured.
 */
package nl.pellatix.edition.feed.ui.view.teasers.columnteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
fun ColumnTeaserHorizontalView(
    labelElement: TeaserLabelElement? = null,
    titleElement: TeaserTitleElement? = null,
    introElement: TeaserIntroElement? = null,
    imageElement: TeaserImageElement? = null
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text whatever width the 104 dp image leaves. For example, a 360 dp
        // wide row leaves 256 dp for the text.
        ColumnTeaserContent(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .weight(1f),
            labelElement = labelElement,
            titleElement = titleElement,
            introElement = introElement
        )

        // If the element or its image is null, nothing is drawn and the text takes the full row
        // width. The image is aligned to the bottom of the row, while the text stays at the top.
        imageElement?.image?.let { image ->
            ComposeUrlImage(
                url = image.imageSource,
                modifier = Modifier.size(104.dp).align(Alignment.Bottom),
                contentDescription = image.imageSource
            )
        }
    }
}
