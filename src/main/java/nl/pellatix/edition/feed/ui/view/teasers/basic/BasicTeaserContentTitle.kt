/*
 * Shows a teaser's title in the caller's content color and the element's alignment. The text is
 * formatted by toBasicTeaserItemTitleString and styled from the basic-teaser title typography,
 * adjusted for the element's typography set.
 */
package nl.pellatix.edition.feed.ui.view.teasers.basic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.textAlignment
import nl.pellatix.edition.feed.ui.view.toBasicTeaserItemTitleString
import nl.pellatix.edition.feed.ui.view.toTeaserFontStyle
import nl.pellatix.ui.compose.AppTheme

@Composable
fun BasicTeaserContentTitle(
    modifier: Modifier,
    item: TeaserTitleElement,
    contentColor: Color
) {
    val value = item.value

    // A null title emits nothing, while an empty string still produces a Text.
    value?.let {
        // maxLines is effectively unlimited, so the ellipsis only shows when the size bounds
        // around the modifier clip the text.
        Text(
            text = toBasicTeaserItemTitleString(value),
            modifier = modifier.fillMaxSize(),
            color = contentColor,
            textAlign = item.alignment.textAlignment(),
            overflow = TextOverflow.Ellipsis,
            lineHeight = AppTheme.typography.basicTeaser.title.lineHeight,
            maxLines = Integer.MAX_VALUE,
            style = AppTheme.typography.basicTeaser.title.toTeaserFontStyle(item.typographySet)
        )
    }
}
