/*
 * Shows a brand logo loaded from a URL in the article header, at a fixed height with its width
 * wrapped to the image.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.icon.dpg

@Composable
internal fun ArticleHeaderBrandLogo(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {
    // One placeholder drawable covers both loading and failed loads, and ContentScale.Inside only
    // shrinks the logo to fit the fixed height, never enlarging it.
    ImagePresenter(
        modifier = modifier
            .height(Size.X400)
            .wrapContentWidth(),
        data = imageUrl,
        contentScale = ContentScale.Inside,
        placeHolderId = Icons.dpg.logo.logoPlaceholderDrawable,
        errorId = Icons.dpg.logo.logoPlaceholderDrawable,
    )
}
