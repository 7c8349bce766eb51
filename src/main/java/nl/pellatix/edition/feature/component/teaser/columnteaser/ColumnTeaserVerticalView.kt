/*
 * Lays out a column teaser with the ColumnTeaserContent text block and an optional square image
 * inside one Box that fills the available space. All inputs except the image are passed unchanged
 * to ColumnTeaserContent, so this function only sets padding, the image size and where the image
 * is placed.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

@Composable
fun ColumnTeaserVerticalView(
    label: TeaserLabelElement? = null,
    title: TeaserTitleElement? = null,
    intro: TeaserIntroElement? = null,
    imageElement: TeaserImageElement? = null,
    color: Color? = null,
    showSubLabel: Boolean = true,
    sectionType: SectionType,
    premiumLabelViewData: PremiumLabelViewData,
    textAlign: TextAlign
) {
    // Box stacks its children on top of each other instead of placing them side by side, so the
    // text and the image can overlap. The image is composed second, so it is drawn over the text
    // wherever they meet.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only a 16dp end padding is applied here, with no top or bottom padding as in the
        // horizontal layout. The text starts at the Box's top-start corner.
        ColumnTeaserContent(
            labelElement = label,
            color = color,
            titleElement = title,
            introElement = intro,
            showSubLabel = showSubLabel,
            sectionType = sectionType,
            premiumLabelViewData = premiumLabelViewData,
            textAlign = textAlign,
            modifier = Modifier.padding(end = 16.dp)
        )

        // Without a non-null image, the Box holds the text alone.
        imageElement?.image?.let {
            // The 140dp square overrides the Box's TopStart content alignment and is centred
            // horizontally along the bottom edge.
            ImagePresenter(
                modifier = Modifier
                    .size(140.dp)
                    .align(Alignment.BottomCenter),
                data = it.imageSource
            )
        }
    }
}
