/*
 * Shows a quote teaser's title, filling the space the modifier allows, drawn in the caller's
 * content color and aligned as the element specifies.
 */
package nl.pellatix.edition.feed.ui.view.teasers.quote

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.textAlignment
import nl.pellatix.edition.feed.ui.view.toTeaserFontStyle
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserTitleString
import nl.pellatix.ui.compose.AppTheme

@Composable
fun QuoteTeaserContentTitle(modifier: Modifier, item: TeaserTitleElement, contentColor: Color) {
    // A null title renders nothing, so the caller's layout gets no Text node.
    item.value?.let {
        // The style is the quote title typography adjusted by the element's typographySet. The
        // explicit 25sp line height and the color override the values in that style.
        Text(
            text = it.toQuoteTeaserTitleString(),
            modifier = modifier.fillMaxSize(),
            color = contentColor,

            textAlign = item.alignment.textAlignment(),
            lineHeight = 25.sp,
            overflow = TextOverflow.Ellipsis,

            style = AppTheme.typography.quoteTeaser.title.toTeaserFontStyle(item.typographySet),
        )
    }
}
