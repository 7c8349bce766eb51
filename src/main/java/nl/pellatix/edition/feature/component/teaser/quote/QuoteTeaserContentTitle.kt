/*
 * Renders a quote teaser's title as one Text filling the space the caller's modifier gives it. The
 * style starts from the legacy theme's quote-teaser title style. The element's typography set then
 * overrides its font family, and section-dependent font scaling is applied last, so scaling works
 * on the overridden style. A non-null color wins over the theme title color.
 */
package nl.pellatix.edition.feature.component.teaser.quote

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserTitleString
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun QuoteTeaserContentTitle(
    modifier: Modifier,
    item: TeaserTitleElement,
    sectionType: SectionType,
    color: Color?,
    textAlign: TextAlign,
) {
    // When the title element has no value, nothing is emitted at all. Otherwise the value passes
    // through toQuoteTeaserTitleString, and text that does not fit is ellipsized.
    item.value?.let { itemValue ->
        Text(
            text = itemValue.toQuoteTeaserTitleString(),
            modifier = modifier
                .fillMaxSize(),
            color = color ?: LegacyAppTheme.typography.quoteTeaser.title.color,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            style = LegacyAppTheme.typography.quoteTeaser.title
                .overrideFontFamily(item.typographySet)
                .applyTeaserFontScaling(sectionType),
        )
    }
}
