/*
 * Builds the article header's overlay layout inside a lazy list: one item stacks the header image
 * beneath a black tint that holds the overlay rows, and each of the overlay's other rows follows
 * as its own item. The image reports its caption height into a state that both layers share, and
 * the tint box uses it as bottom padding so only the picture is darkened. The image and the
 * trailing rows use the theme's primary foreground as their content color.
 */
package nl.pellatix.edition.article.presentation.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.presentation.ui.body.ArticleImageContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal fun LazyListScope.articleHeaderOverlayContent(
    overlay: HeaderViewData.Overlay,
    onInteraction: (ArticleInteraction) -> Unit,
) {
    item {
        // Starts at 0.dp, so the first frame also tints the caption. Once the caption is measured,
        // the callback writes its height here and recomposition shrinks the tint. The state is
        // remembered so it survives recomposition.
        val paddingBottom = remember { mutableStateOf(0.dp) }
        // The minimum intrinsic height gives both fillMaxSize children one shared height, taken
        // from their content, so the tint covers the same area as the image instead of taking the
        // list's unbounded height.
        Box(
            modifier = Modifier.height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first, so it lies beneath the tint box that follows.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Without an overlay image the rest of this item is not composed.
                val overlayImage = overlay.image ?: return@item
                CompositionLocalProvider(
                    LocalContentColor provides AppTheme.colors.foregroundPrimary,
                ) {
                    ArticleHeaderOverlayImage(
                        overlayImage = overlayImage,
                        imageHeightDp = paddingBottom,
                    )
                }
            }
            // For example, a caption 48.dp tall gives 48.dp of bottom padding, so the tint ends
            // just above the caption. An overlayOpacity of 0.4 shades the picture with 40% black.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingBottom.value)
                    .background(Color.Black.copy(alpha = overlay.overlayOpacity)),
                contentAlignment = overlay.overlayItemsVerticalAlignment.toBoxAlignment(),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = overlay.overlayItemsHorizontalAlignment.toHorizontalAlignment(),
                ) {
                    // Keeps the first overlay row a fixed gap below the top edge of the tint.
                    Spacer(
                        modifier = Modifier.height(Spacing.x250),
                    )
                    overlay.overlayItems.forEach {
                        ArticleHeaderRow(viewData = it, onInteraction = onInteraction)
                    }
                }
            }
        }
    }
    // Rows outside the overlay become separate lazy items, composed on demand and drawn without
    // the tint.
    items(overlay.otherItems) { modelView ->
        CompositionLocalProvider(
            LocalContentColor provides AppTheme.colors.foregroundPrimary,
        ) {
            ArticleHeaderRow(viewData = modelView, onInteraction = onInteraction)
        }
    }
}

/**
 * The overlay's image at full width. Its caption's height goes to [imageHeightDp], so the tint
 * above covers the image and leaves the caption untinted.
 */
@Composable
private fun ArticleHeaderOverlayImage(
    overlayImage: HeaderImageViewData,
    imageHeightDp: MutableState<Dp>,
) {
    ArticleImageContent(
        viewData = overlayImage.image,
        onCaptionHeightChanged = { imageHeightDp.value = it },
        onImageClick = {},
    )
}
