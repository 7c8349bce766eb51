/*
 * Builds text that ends in a tinted icon drawn inline. The string gets a placeholder tagged with a
 * fixed key, and a map entry under that same key supplies the image and its size. Both are
 * returned together in InlineIconTextData, because the placeholder only renders when the text
 * composable also receives that map.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.Image
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.layout.fillMaxSize

object InlineIconTextFactory {

    fun create(
        text: String,
        icon: ImageVector,
        iconColor: Color,
        size: TextUnit,
        addSpace: Boolean = true
    ): InlineIconTextData {
        val annotatedString = buildAnnotatedString {
            append(text)
            // With addSpace false, the icon sits directly after the last character.
            if (addSpace) append("  ")
            // This key must equal the map key below, or no icon is drawn.
            appendInlineContent("{INLINE_ICON}", alternateText = "{INLINE_ICON}")
        }

        val inlineContent = mapOf(
            "{INLINE_ICON}" to InlineTextContent(
                Placeholder(
                    width = size,
                    height = size,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(iconColor)
                )
            }
        )

        return InlineIconTextData(annotatedString, inlineContent)
    }
}
