/*
 * Renders a classic paper edition's cover and keeps it dimmed at half opacity until the edition is
 * downloaded. ClassicPaperCoverImage builds one modifier chain (dimming, size tracking, the
 * cover's aspect ratio) and hands it to the presenter that matches the cover kind. Akamai covers
 * also get the measured size, which sets the requested image width, and a download overlay on top.
 * The overlay is a circle that shows a progress ring while downloading, an icon when ready for
 * download, and nothing in any other state that is not Downloaded.
 */
package nl.pellatix.edition.feature.edition.classicpaper.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.shared.model.ClassicPaperViewData
import nl.pellatix.edition.feature.edition.shared.model.PaperCoverViewData
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawColor

/**
 * Diameter of the circular surface behind the download indicator.
 */
val OVERLAY_SIZE = 50.dp

@Composable
fun ClassicPaperCoverImage(
    modifier: Modifier = Modifier,
    viewData: ClassicPaperViewData,
    downloadIndicatorState: DownloadIndicatorState
) {
    // Measured size of the cover; its width is used to request a matching Akamai image
    var coverSize by remember { mutableStateOf(IntSize.Zero) }
    // Only the Downloaded state counts as downloaded; every other state keeps the cover dimmed
    // and, for Akamai covers, shows the overlay.
    val isDownloaded = downloadIndicatorState is DownloadIndicatorState.Downloaded
    val cover = viewData.cover

    // All three cover kinds share this chain, so dimming and aspect ratio apply to local and empty
    // covers too. Each size change writes coverSize, which recomposes with the new width.
    val imageModifier = modifier
        .conditional(!isDownloaded) { alpha(0.5f) }
        .onSizeChanged { coverSize = it }
        .aspectRatio(cover.aspectRatio)

    // Only the Akamai branch draws the download overlay; local and empty covers show their
    // download state through dimming alone.
    when (cover) {
        is PaperCoverViewData.AkamaiCover -> AkamaiPresenter(
            modifier = imageModifier,
            cover = cover,
            size = coverSize,
            state = downloadIndicatorState,
            isDownloaded = isDownloaded
        )

        is PaperCoverViewData.LocalCover -> {
            // errorId is null at runtime and is the placeholder drawable only in inspection mode.
            ImagePresenter(
                modifier = imageModifier,
                data = cover.uri,
                errorId = getPreviewPlaceholder()
            )
        }

        is PaperCoverViewData.EmptyCover -> ImagePresenter(
            modifier = imageModifier,
            data = null
        )
    }
}

/**
 * The requested width comes from the measured size, which is 0 until the first onSizeChanged
 * callback. After that callback, a recomposition requests the real width.
 */
@Composable
fun AkamaiPresenter(
    modifier: Modifier,
    cover: PaperCoverViewData.AkamaiCover,
    size: IntSize,
    state: DownloadIndicatorState,
    isDownloaded: Boolean
) {
    // Box draws its children in order, so the overlay is drawn over the image.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AkamaiImage(
            imageId = cover.akamaiCoverId,
            imageType = AkamaiImageType.ResizeWidth(
                imageId = cover.akamaiCoverId,
                width = size.width,
                seoSlug = cover.akamaiCoverSeoSlug
            ),
            imageSource = AkamaiImageSource.ClassicPaper,
            modifier = Modifier.fillMaxSize(),
        )
        // isDownloaded is passed separately from state, so the caller must derive it from the same
        // state for the overlay to match.
        if (!isDownloaded) {
            ClassicPaperCoverImageDownloadOverlay(
                modifier = Modifier.fillMaxSize(),
                downloadIndicatorState = state,
            )
        }
    }
}

@Composable
fun ClassicPaperCoverImageDownloadOverlay(
    modifier: Modifier,
    downloadIndicatorState: DownloadIndicatorState
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier.size(OVERLAY_SIZE),
            shape = CircleShape,
            color = getOverlayBackgroundColor()
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The else branch covers Downloaded and any other states, which leaves an empty
                // circle.
                when (downloadIndicatorState) {
                    is DownloadIndicatorState.Downloading -> DownloadProgressIndicator(
                        downloadIndicatorState.progress
                    )

                    is DownloadIndicatorState.ReadyForDownload -> ReadyForDownloadIcon()
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Returns null outside inspection mode, so only previews get this drawable.
 */
@Composable
fun getPreviewPlaceholder() =
    R.drawable.preview_image_placeholder.takeIf { LocalInspectionMode.current }

@Composable
fun DownloadProgressIndicator(progress: Float) {
    // Keyed on progress, the lambda is re-created only when the value changes, and the indicator
    // reads progress through it.
    val progressProvider: () -> Float = remember(progress) { { progress } }
    // The track uses the same light neutral at 20% alpha, so the unfilled part of the ring stays
    // faint against the overlay background.
    CircularProgressIndicator(
        progress = progressProvider,
        modifier = Modifier.size(Size.x300),
        color = AppLightColors.neutral_100,
        strokeWidth = Size.x025,
        trackColor = AppLightColors.neutral_100.copy(alpha = 0.2f),
    )
}

@Composable
fun ReadyForDownloadIcon() {
    Image(
        painter = painterResource(R.drawable.ic_ready_for_download),
        contentDescription = null
    )
}

/**
 * A light and a dark neutral are paired in a RawColor and resolved to a single Color by its invoke
 * operator.
 */
@Composable
fun getOverlayBackgroundColor(): Color =
    RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_400)()
