/*
 * Shows a full-screen, dark-themed image gallery in Compose. The state-driven ImageGallery slides
 * the gallery in and out vertically over 300 ms and, while the state is Visible, composes the
 * list-based ImageGallery. That one adds a forced dark theme and back handling around a column
 * holding a top bar and a pager. The top bar has a close button and a one-based page counter; each
 * pager page shows one zoomable image above its caption. A close request from the button or back
 * press first hides the gallery, and the caller's onCloseClicked runs only 300 ms later, after the
 * exit animation.
 */
package nl.pellatix.edition.image.gallery.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.q42.tolbaaken.Tolbaaken

import kotlinx.coroutines.delay

import nl.pellatix.edition.feature.component.image.gallery.R
import nl.pellatix.edition.image.gallery.model.ImageGalleryItemViewData
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ZoomableImage
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ImageGallery(
    index: Int,
    images: List<ImageGalleryItemViewData>,
    onCloseClicked: () -> Unit
) {
    // Returning early keeps the code below from running with no images, where images.first() in
    // the content would throw and the pager would have no pages.
    if (images.isEmpty()) {
        Tolbaaken.warn { "No gallery shown as there are no images provided" }
        return
    }
    // Brand and width size class come from the surrounding theme, but dark mode is always on
    // inside the gallery.
    AppTheme(
        brand = AppTheme.brand,
        darkMode = true,
        widthSizeClass = AppTheme.size.width,
    ) {
        // Back press goes to the same callback as the close button.
        BackHandler(onBack = onCloseClicked)
        ImageGalleryBottomSheetContent(
            index = index,
            images = images,
            previewPlaceholder = null,
            onCloseClicked = onCloseClicked
        )
    }
}

@Composable
internal fun ImageGalleryTopBar(
    currentPage: Int,
    images: Int,
    textStyle: ResponsiveTextStyle,
    onCloseClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The string is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics block.
        val closeButtonDescription = stringResource(R.string.accessibilityIdentifier_closeButton)
        Box(
            modifier = Modifier
                .size(48.dp)
                .clickableWithBounce(scaleFactor = 0.9f, onClick = onCloseClicked)
                .semantics { contentDescription = closeButtonDescription },
            contentAlignment = Alignment.Center
        ) {
            // The description is null because the enclosing clickable Box already carries the
            // close description, so the icon is not announced twice.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_24dp),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.foregroundPrimary
            )
        }

        // The pager's page index is zero-based, so page 0 of 5 images is shown as 1/5.
        val currentPageOneIndexed = currentPage.plus(1)
        val accessibilityValue = stringResource(
            R.string.Article_imageCarousel_accessibilityValue,
            currentPageOneIndexed,
            images,
        )
        // Screen readers hear the formatted accessibility string instead of the bare "1/5" text.
        Text(
            modifier = Modifier
                .padding(Spacing.x100)
                .semantics { contentDescription = accessibilityValue },
            text = "$currentPageOneIndexed/$images",
            style = textStyle.get(AppTheme.size).copy(color = AppTheme.colors.foregroundPrimary)
        )
    }
}

@Composable
fun ImageGallery(
    modifier: Modifier = Modifier,
    state: ImageGalleryViewState,
    onCloseClicked: () -> Unit
) {
    // Starts false so the enter animation can play. The LaunchedEffect below sets it to true only
    // after the first composition.
    var visible by remember { mutableStateOf(false) }

    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 300), initialOffsetY = { it }),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 300), targetOffsetY = { it }),
        modifier = modifier
    ) {
        when (state) {
            ImageGalleryViewState.Hidden -> Unit
            is ImageGalleryViewState.Visible -> ImageGallery(
                index = state.index,
                images = state.images,
                onCloseClicked = { visible = false }
            )
        }
    }

    // Rerun on every state change to keep the local visibility flag in sync with the state.
    LaunchedEffect(state) {
        visible = state is ImageGalleryViewState.Visible
    }
    // Keyed on visible, so if visible turns true within 300 ms, the pending delay is cancelled and
    // no close is reported. On a first composition with a Visible state, the effect above flips
    // visible to true and cancels this initial run. Whenever visible stays false for 300 ms,
    // onCloseClicked runs.
    LaunchedEffect(visible) {
        if (!visible) {
            // Let the exit animation finish before reporting the close
            delay(300)
            onCloseClicked()
        }
    }

    // ApplySystemBarColors is composed only while the state is Hidden.
    when (state) {
        ImageGalleryViewState.Hidden -> ApplySystemBarColors()
        is ImageGalleryViewState.Visible -> Unit
    }
}

@Composable
internal fun ImageGalleryBottomSheetContent(
    index: Int,
    images: List<ImageGalleryItemViewData>,
    previewPlaceholder: Int? = null,
    onCloseClicked: () -> Unit
) {
    // Holds the measured size of the content column. It starts at IntSize.Zero, so pages composed
    // before the first measurement pass a width of 0 to the image request, then recompose with the
    // real width.
    var imageContainerSize by remember { mutableStateOf(IntSize.Zero) }
    // The page count is read from images.size. The incoming index is used as the initial page and
    // should lie in 0 until images.size.
    val pagerState = rememberPagerState(initialPage = index) {
        images.size
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundPrimary)
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .onSizeChanged { imageContainerSize = it }
            // Swallows clicks so they don't reach the content behind the gallery
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reading pagerState.currentPage here recomposes the counter as the user swipes. The first
        // image's description style is used for the whole top bar.
        ImageGalleryTopBar(
            currentPage = pagerState.currentPage,
            images = images.size,
            textStyle = images.first().photoDescriptionStyle,
            onCloseClicked = onCloseClicked
        )
        ImageGalleryPager(
            state = pagerState,
            imageContainerSize = imageContainerSize,
            images = images,
            previewPlaceholder = previewPlaceholder
        )
    }
}

@Composable
internal fun ColumnScope.ImageGalleryPager(
    state: PagerState,
    imageContainerSize: IntSize,
    images: List<ImageGalleryItemViewData>,
    previewPlaceholder: Int? = null
) {
    // One zoom flag is shared by all pages. It is set by each image's onZoomChange, so zooming any
    // image stops swiping.
    var isZoomed by remember { mutableStateOf(false) }
    // With weight(1f, fill = false), the pager may take the space left below the top bar without
    // being forced to fill it.
    HorizontalPager(
        state = state,
        modifier = Modifier.weight(1f, fill = false),
        userScrollEnabled = isZoomed.not()
    ) { page ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
            }

            // The page index is always below images.size because the pager's page count is
            // images.size.
            val image = images[page]
            AkamaiImage(
                imageId = image.imageId,
                imageType = AkamaiImageType.ResizeWidth(image.imageId, imageContainerSize.width, image.seoSlug),
                imageSource = AkamaiImageSource.Article,
                modifier = Modifier.weight(1f),
                imageInteraction = ZoomableImage(),
                onZoomChange = { started -> isZoomed = started },
            )

            PhotoCaption(image)
        }
    }
}

@Composable
internal fun PhotoCaption(image: ImageGalleryItemViewData) {
    // The description comes first with a trailing space, then the credits in their own span style.
    // For example, description "Harbour" and credits "Photo X" become "Harbour Photo X". If both
    // are null, the text is empty.
    val text = buildAnnotatedString {
        image.description?.let { caption ->
            withStyle(style = image.photoDescriptionStyle.get(AppTheme.size).toSpanStyle()) {
                append(caption + " ")
            }
        }
        image.credits?.let { credits ->
            withStyle(style = image.photoSourceStyle.get(AppTheme.size).toSpanStyle()) {
                append(credits)
            }
        }
    }
    // The description style with the foreground color is the base style. The span styles in the
    // annotated string override it for each part.
    Text(
        text = text,
        modifier = Modifier.padding(
            horizontal = Spacing.x200,
            vertical = Spacing.x200
        ),
        style = image.photoDescriptionStyle.get(AppTheme.size)
            .copy(color = AppTheme.colors.foregroundPrimary),
    )
}
