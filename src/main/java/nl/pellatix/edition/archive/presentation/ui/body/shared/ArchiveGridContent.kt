/*
 * Renders archive papers as a lazy grid of cards, each with a download-and-date header above a
 * cover image. A tap opens the paper, or, while delete selection is active, toggles whether the
 * paper is selected. ArchiveGridContent picks the column count and padding from the screen size
 * and hands each paper to ArchiveGridCard. The card measures its own width and passes it to
 * ArchiveGridImage, so remote covers are requested at that width. The caller owns the selection
 * state: selected IDs and the selection flag come in as parameters, and cards only report taps
 * through callbacks.
 */
package nl.pellatix.edition.archive.presentation.ui.body.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData
import nl.pellatix.edition.feature.edition.archive.R
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.dpg

@Composable
internal fun ArchiveGridContent(
    papers: List<ArchivePaperViewData>,
    selectedPapersIds: Set<String> = emptySet(),
    isDeleteSelectionActive: Boolean = false,
    extraBottomPadding: Dp = 0.dp,
    onAddPaperForDeletion: ((String) -> Unit)? = null,
    onPaperClick: (ArchivePaperViewData) -> Unit,
) {
    // Width and height are classified separately. Columns depend only on width, while the larger
    // padding needs both. For example, a large width with a normal height gives 3 columns but
    // keeps the Spacing.x200 padding.
    val isWidthLarge = isLarge(AppTheme.size.width)
    val isHeightLarge = isLarge(AppTheme.size.height)
    val columns = if (isWidthLarge) 3 else 2
    val padding = if (isWidthLarge && isHeightLarge) Spacing.x700 else Spacing.x200
    // The outer Box centres the grid at the top, so when restrictedContentWidth narrows the grid
    // on wide screens it sits in the middle rather than at the start.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .restrictedContentWidth()
                .fillMaxSize()
                .focusGroup(),
            contentPadding = PaddingValues(
                top = padding,
                bottom = padding + extraBottomPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing.x200),
            horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
        ) {
            // A lazy grid rejects duplicate keys, so the joined classic and digital IDs must be
            // unique per paper. Selection is tracked by data.id, not by this key.
            items(papers, key = { it.classicPaperId + it.digitalPaperId }) { data ->
                val isSelected = data.id in selectedPapersIds
                // When onAddPaperForDeletion is null, toggling selection on a card does nothing.
                ArchiveGridCard(
                    data = data,
                    isSelectionMode = isDeleteSelectionActive,
                    isSelected = isSelected,
                    onClick = { onPaperClick(data) },
                    onSelectionToggle = { onAddPaperForDeletion?.invoke(data.id) },
                )
            }
        }
    }
}

@Composable
internal fun ArchiveGridCard(
    data: ArchivePaperViewData,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onSelectionToggle: () -> Unit,
) {
    // Measured card size, its width is used to request a cover image of matching width
    var imageWidth by remember { mutableStateOf(IntSize.Zero) }
    // The download text becomes the single accessibility description of the whole card, because
    // the semantics below merge all descendants into one node.
    val contentDescription = data.downloadText()
    // Fixing the aspect ratio from the cover data gives the image box its height before any image
    // loads, so cards do not jump when covers arrive.
    val imageModifier = Modifier
        .aspectRatio(data.coverImage.aspectRatio)
        .shadow(Size.x100)

    val defaultImageId = if (isPreview()) R.drawable.preview_image_placeholder else Icons.dpg.logo.logoPlaceholderDrawable
    // onSizeChanged reports the card size in pixels after layout. Before the first layout the
    // width is 0, and each later change recomposes the image with the new width.
    val cardModifier = Modifier
        .padding(bottom = Spacing.x100)
        .onSizeChanged { imageWidth = it }
        .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
        .clickableWithBounce(indication = LocalIndication.current) {
            // The same tap gesture is routed by mode: outside selection mode it opens the paper,
            // inside it only toggles selection.
            if (isSelectionMode.not()) {
                onClick()
            } else {
                onSelectionToggle()
            }
        }

    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ArchiveGridHeader(data, isSelectionMode)

        // Children of a Box are drawn in order, so the overlay added after the image is painted on
        // top of it.
        Box(modifier = imageModifier) {
            ArchiveGridImage(data.coverImage, defaultImageId, imageWidth.width)

            // In selection mode every cover is dimmed by the overlay, whether or not it is
            // selected. isSelected only decides whether the indicator inside the circle is shown.
            if (isSelectionMode) {
                SelectionOverlay(
                    selectedIndicator = data.selectedIndicator,
                    isVisible = isSelected,
                )
            }
        }
    }
}

@Composable
internal fun BoxScope.SelectionOverlay(selectedIndicator: Int, isVisible: Boolean) {
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(color = Color.Black.copy(alpha = 0.4f)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The white bordered circle is always drawn in selection mode, giving an empty slot that
        // shows the paper can be selected even before it is chosen.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(Spacing.x200)
                .size(Size.x300)
                .clip(CircleShape)
                .background(Color.White)
                .border(Size.x0125, Color.LightGray, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The indicator grows from 10% to full size in 250 ms when selected and shrinks back
            // the same way when deselected.
            AnimatedVisibility(
                visible = isVisible,
                enter = scaleIn(tween(250, easing = FastOutSlowInEasing), initialScale = 0.1f),
                exit = scaleOut(tween(250, easing = FastOutSlowInEasing), targetScale = 0.1f),
            ) {
                Image(
                    painter = painterResource(id = selectedIndicator),
                    contentDescription = null,
                    modifier = Modifier.size(Size.x200),
                )
            }
        }
    }
}

@Composable
internal fun ArchiveGridHeader(data: ArchivePaperViewData, isSelectionMode: Boolean) {
    // In selection mode the download indicator fades to 10% opacity, so it recedes while the user
    // is choosing papers.
    val alpha = when {
        isSelectionMode -> .10f
        else -> 1.0f
    }
    Row(
        modifier = Modifier
            .padding(bottom = Spacing.x100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = data.downloadIndicator),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Spacing.x050)
                .alpha(alpha),
        )
        Text(
            text = data.date.text(),
            color = data.date.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = data.date.style.get(AppTheme.size),
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
internal fun ArchiveGridImage(data: ArchiveCoverImageViewData, defaultImageId: Int, width: Int) {
    // The three cover variants handled here are a remote image, a local file, and no cover at all.
    // The last two both fall back to defaultImageId.
    when (data) {
        is ArchiveCoverImageViewData.CoverImageViewData -> {
            AkamaiImage(
                imageId = data.id,
                modifier = Modifier.fillMaxSize(),
                imageType = AkamaiImageType.ResizeWidth(
                    imageId = data.id,
                    width = width,
                    seoSlug = data.seoSlug,
                ),
                imageSource = AkamaiImageSource.ClassicPaper,
            )
        }

        is ArchiveCoverImageViewData.LocalCoverImageViewData -> {
            // Local covers are cropped to fill the box, with the default drawable shown as a
            // placeholder.
            ImagePresenter(
                modifier = Modifier.fillMaxSize(),
                data = data.coverUri,
                contentScale = ContentScale.Crop,
                placeHolderId = defaultImageId,
            )
        }

        is ArchiveCoverImageViewData.EmptyCoverViewData -> {
            // With no cover data, the placeholder drawable itself fills the box, cropped to the
            // card's aspect ratio.
            Image(
                painter = painterResource(id = defaultImageId),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
