/*
 * Renders the text block of a column teaser as a label row, then an optional title, then an
 * optional intro, stacked top-down and start-aligned in one column. The caller supplies the
 * modifier, colour, text alignment and section type. The section type drives both the label
 * component and the title's font scaling. Title and intro are left out entirely when their element
 * or its value is null.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
internal fun ColumnTeaserContent(
    modifier: Modifier,
    labelElement: TeaserLabelElement? = null,
    titleElement: TeaserTitleElement? = null,
    introElement: TeaserIntroElement? = null,
    color: Color? = null,
    showSubLabel: Boolean,
    sectionType: SectionType,
    premiumLabelViewData: PremiumLabelViewData,
    textAlign: TextAlign,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is composed every time, even when labelElement is null. showSubLabel is passed
        // as sameLine and vertical is fixed to true, so LabelSubLabelComponent decides what a
        // missing label renders.
        LabelSubLabelComponent(
            element = labelElement,
            sectionType = sectionType,
            color = color,
            sameLine = showSubLabel,
            vertical = true,
            premiumLabelViewData = premiumLabelViewData,
        )

        titleElement?.value?.let { titleValue ->
            val scaling = AppTheme.dimensions.firstLineAndTitlePadding.get(AppTheme.size)

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = scaling),
                text = titleValue.toColumnTeaserTitleString(),
                color = color ?: LegacyAppTheme.typography.columnTeaser.title.color,
                textAlign = textAlign,
                style = LegacyAppTheme.typography.columnTeaser.title.applyTeaserFontScaling(sectionType = sectionType),
            )
        }

        // The intro takes neither the caller's colour nor a teaser style, only the shared text
        // alignment.
        introElement?.value?.let { intro ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(),
                text = intro,
                textAlign = textAlign,
            )
        }
    }
}
