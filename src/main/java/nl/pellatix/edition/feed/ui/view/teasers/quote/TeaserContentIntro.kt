/*
 * Shows a teaser's intro in the caller's color and style, filling the modifier's bounds and
 * aligned per the element. Nothing renders when the intro value is null.
 */
package nl.pellatix.edition.feed.ui.view.teasers.quote

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.textAlignment
import nl.pellatix.edition.feed.ui.view.toTeaserIntroString

@Composable
fun TeaserContentIntro(modifier: Modifier, item: TeaserIntroElement, contentColor: Color, style: TextStyle) {
    item.value?.let {
        // lineHeight repeats the style's own value, so the caller's style alone decides line
        // spacing.
        Text(
            text = it.toTeaserIntroString(),
            modifier = modifier.fillMaxSize(),
            color = contentColor,
            textAlign = item.alignment.textAlignment(),
            lineHeight = style.lineHeight,
            style = style
        )
    }
}
