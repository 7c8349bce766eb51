/*
 * Reads the constraints it is given, has the image build a URL sized to that space, and passes the
 * URL, or null when there is no image, to the caller's content.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.model.Image

@Composable
fun AmaliaImageBox(
    image: Image?,
    modifier: Modifier = Modifier,
    density: Image.Density? = null,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxWithConstraintsScope.(imageUrl: String?) -> Unit
) = BoxWithConstraints(modifier, alignment) {
    // An unbounded axis becomes null, so buildUrl gets no size for that axis.
    val width = if (constraints.hasBoundedWidth) constraints.maxWidth else null
    val height = if (constraints.hasBoundedHeight) constraints.maxHeight else null
    val imageUrl = image?.buildUrl(width, height, density)
    content(imageUrl)
}
