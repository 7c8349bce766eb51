/*
 * Shows a search result's first recommended image as a square thumbnail, with its width set per
 * screen size and an optional circular clip. The item's label serves as the content description,
 * and a placeholder logo drawable is passed as errorId.
 */
package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.search.domain.util.firstRecommendedImageUrl
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.icon.dpg

@Composable
fun SearchItemViewImage(viewData: SearchResultViewData, modifier: Modifier, circular: Boolean = false) {
    val imageUrl = viewData.firstRecommendedImageUrl()
    // The modifiers apply in order. Width first, then 16dp vertical padding, then aspectRatio(1f)
    // on the space inside it. For example, an 80dp width gives an 80x80 image inside a box 112dp
    // tall.
    val imageModifier = modifier
        .width(AppTheme.dimensions.searchItemImageSize[AppTheme.size])
        .padding(horizontal = 0.dp, vertical = 16.dp)
        .aspectRatio(1f)
    // The clip comes after the padding, so only the square image area is cut into a circle.
    ImagePresenter(
        modifier = if (circular) imageModifier.clip(CircleShape) else imageModifier,
        data = imageUrl,
        contentDescription = viewData.label,
        errorId = Icons.dpg.logo.logoPlaceholderDrawable,
    )
}
