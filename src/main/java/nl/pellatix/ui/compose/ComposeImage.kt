/*
 * Shows a remote image, GIF, SVG or video frame in a Compose Image by passing a Coil request and a
 * custom loader to an async painter. The image is cropped to fill the modifier's bounds, and a
 * grey drawable is shown if loading fails.
 */
package nl.pellatix.ui.compose

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFramePercent
import coil.size.Scale
import coil.size.Size
import nl.pellatix.ui.R

/**
 * Takes a modifier with no default, so each caller must set the size and placement.
 */
@Composable
fun ComposeUrlImage(
    url: String,
    modifier: Modifier,
    contentDescription: String?
) {
    val context = LocalContext.current
    val request = run {
        // With a URL that points to a video, 0.5 picks the frame at the middle of the clip.
        val videoFramePercent = 0.5
        val videoFrameRequest =
            ImageRequest.Builder(context).data(url).videoFramePercent(videoFramePercent)
        // Size.ORIGINAL decodes at the source's full resolution, and ContentScale.Crop in the
        // Image then scales it to the bounds.
        videoFrameRequest.size(Size.ORIGINAL)
            .scale(Scale.FILL)
            .error(R.drawable.grey_image)
            .crossfade(true)
            .build()
    }
    val imageLoader =
        ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder needs API 28 (P) or higher, and GifDecoder covers animated
                // GIFs on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(SvgDecoder.Factory())
                // Lets Coil turn a video URL into one still frame, the one chosen by
                // videoFramePercent.
                add(VideoFrameDecoder.Factory())
            }.build()
    val painter = rememberAsyncImagePainter(
        model = request,
        imageLoader = imageLoader,
    )
    Image(
        modifier = modifier,
        painter = painter,
        contentDescription = contentDescription,
        contentScale = ContentScale.Crop,
    )
}
