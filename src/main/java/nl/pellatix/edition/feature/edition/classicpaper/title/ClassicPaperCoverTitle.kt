/*
 * Draws a cover title as start-aligned styled text with a fixed bottom gap from the shared spacing
 * scale.
 */
package nl.pellatix.edition.feature.edition.classicpaper.title

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ClassicPaperCoverTitle(modifier: Modifier = Modifier, title: AnnotatedString) {
    Text(
        text = title,
        modifier = modifier.padding(bottom = Spacing.x100),
        textAlign = TextAlign.Start,
    )
}
