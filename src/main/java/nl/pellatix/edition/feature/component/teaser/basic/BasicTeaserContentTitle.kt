/*
 * Renders a teaser title as one Text filling its parent. A single flag, fromOtherMedia, chooses
 * both the typography and how the title text becomes an annotated string. Font scaling for the
 * section type is applied to whichever style is chosen.
 */
package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.basic.label.BasicTeaserBrandTypography
import nl.pellatix.edition.feature.component.teaser.basic.label.FromOtherMediaTypography
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.feature.component.teaser.generic.toBasicTeaserItemTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
internal fun BasicTeaserContentTitle(
    modifier: Modifier = Modifier,
    item: TeaserContentViewData.TitleElement,
    sectionType: SectionType,
    color: Color?,
    align: TextAlign,
) {
    // For other-media titles, the style comes from FromOtherMediaTypography and ignores
    // item.typographySet. Brand titles start from BasicTeaserBrandTypography.title with the item's
    // font family swapped in.
    val basicTeaserItemTextStyle: TextStyle = if (item.fromOtherMedia) {
        FromOtherMediaTypography.basicTeaserItemTextFontStyle()
            .applyTeaserFontScaling(
                sectionType = sectionType,
            )
    } else {
        BasicTeaserBrandTypography.title
            .overrideFontFamily(item.typographySet)
            .applyTeaserFontScaling(
                sectionType = sectionType,
            )
    }
    // Other-media titles are parsed with markdown(), while brand titles go through
    // toBasicTeaserItemTitleString, so the same text can render differently depending on the flag.
    val markDown = if (item.fromOtherMedia) {
        item.titleText.markdown()
    } else {
        item.titleText.toBasicTeaserItemTitleString()
    }
    Text(
        modifier = modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // The screen reader text comes from the parsed string's plain text, with markdown
                // sanitised out.
                contentDescription = markDown.text.sanitiseMarkDownForSemantics()
            },
        text = markDown,
        color = color ?: BasicTeaserBrandTypography.title.color,
        textAlign = align,
        overflow = TextOverflow.Ellipsis,
        style = basicTeaserItemTextStyle
    )
}
