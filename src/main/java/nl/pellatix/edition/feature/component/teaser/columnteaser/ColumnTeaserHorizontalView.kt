/*
 * Lays out a column teaser as one horizontal row, with the ColumnTeaserContent text block on the
 * left and an optional square image on the right. The label, title, intro, colour, sub-label flag,
 * section type, premium-label data and text alignment all pass unchanged to ColumnTeaserContent.
 * This function only decides placement, padding and the image size.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun ColumnTeaserHorizontalView(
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
    // Arrangement.Start and Alignment.Top pin the text block to the top-left corner, and the image
    // overrides the vertical alignment for itself below.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) makes Row measure the unweighted image first and give the text the remaining
        // width. For example, a 360dp row gives 256dp to the text when an image is shown and the
        // full 360dp when it is not. The top and bottom padding are looked up from the theme
        // dimensions for the current AppTheme.size.
        ColumnTeaserContent(
            Modifier
                .padding(
                    top = AppTheme.dimensions.columnTeaserTopPadding.get(AppTheme.size),
                    bottom = AppTheme.dimensions.columnTeaserBottomPadding.get(AppTheme.size)
                )
                .weight(1f),
            labelElement = label,
            titleElement = title,
            introElement = intro,
            color = color,
            showSubLabel = showSubLabel,
            sectionType = sectionType,
            premiumLabelViewData = premiumLabelViewData,
            textAlign = textAlign
        )

        // The image is composed only when both imageElement and its image are non-null, and
        // otherwise the text spans the whole row.
        imageElement?.image?.let {
            // The fixed 104dp square is aligned to the bottom of the row, so when the padded text
            // is taller, the image sits at the row's bottom edge rather than its top.
            ImagePresenter(
                modifier = Modifier
                    .size(104.dp)
                    .align(Alignment.Bottom),
                data = it.imageSource
            )
        }
    }
}
