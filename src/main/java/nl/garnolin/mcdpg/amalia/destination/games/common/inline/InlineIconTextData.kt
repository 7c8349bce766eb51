/*
 * Bundles text with the map of inline content that its placeholders refer to by key.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

data class InlineIconTextData(
    val text: AnnotatedString,
    val inlineContent: Map<String, InlineTextContent>
)
