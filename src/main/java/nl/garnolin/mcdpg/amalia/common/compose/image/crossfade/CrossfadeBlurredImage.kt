package nl.garnolin.mcdpg.amalia.common.compose.image.crossfade

import android.content.Context
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import coil3.SingletonImageLoader
import coil3.compose.asPainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.transformations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.image.BackgroundImageMeasurePolicy
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurTransformation
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

/**
 * This composable fetches and blurs an image, but keeps the previous image visible until the new image is loaded.
 *
 * Transitions between the images are animated using an alpha animation.
 */
@Composable
fun CrossfadeBlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    overlayColor: Color? = null,
    blurRadius: Float = 18.0f,
    blurProportion: Float = 10.0f,
    foreground: @Composable () -> Unit
) {
    val context = LocalContext.current

    // keep references to the newest images that were animated in
    val cache = remember { CrossfadeImagePainterCache() }

    // Starts at 0 so the newest image stays invisible until its load succeeds and animateImageIn
    // fades it in.
    val alphaState = remember { mutableFloatStateOf(0f) }
    val coroutineScope = rememberCoroutineScope()
    val model = rememberModel(
        context = context,
        blurRadius = blurRadius,
        blurProportion = blurProportion,
        alphaState = alphaState,
        cache = cache,
        coroutineScope = coroutineScope,
        modelKey = imageUrl
    )
    // Loading through this painter is what triggers the listener callbacks built in rememberModel.
    val newest = rememberAsyncImagePainter(model = model)

    // Always start fetching the model, regardless of visibility
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition with the first imageUrl,
        // fetching the unblurred data without waiting for the painter to be drawn.
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(imageUrl).build())
    }

    /*
     * The ordering of these calls is crucial for handling the transitions between image models.
     *
     * The fallback image is always drawn first to ensure there's something to show. This can be any image,
     * but for optimal visual consistency, use either a themed placeholder or the fallback from Coil's loading cycle.
     * The newest image can sometimes be transparent due to the Coil caching mechanism, so relying solely on it may not
     * be sufficient. Additionally, this approach ensures we don't encounter any initial composition glitches.
     */
    Layout(
        content = {
            // the app-defined, static fallback image -- keep this first
            Img(previewPlaceholderBlur())

            // the current fallback image (at this point in time it normally is a lower quality version of the newest)
            Img(cache.fallback)

            // render the newest image with an alpha animation
            Img(newest, Modifier.alpha(alphaState.floatValue))

            if (overlayColor != null) {
                Box(Modifier.fillMaxSize().background(overlayColor))
            }

            foreground()
        },
        modifier = modifier,
        measurePolicy = BackgroundImageMeasurePolicy
    )
}

private fun animateImageIn(
    coroutineScope: CoroutineScope,
    alphaState: MutableFloatState,
    cache: CrossfadeImagePainterCache
) {
    // Runs in the composition's scope, so leaving composition cancels both the fade and the
    // fallback swap.
    coroutineScope.launch {
        // Starts from the current alpha, normally 0 after onStart, and runs for 800 ms up to 1.
        animate(
            initialValue = alphaState.floatValue,
            targetValue = 1f,
            animationSpec = tween(800)
        ) { value, velocity ->
            alphaState.floatValue = value
            // The tween's last frame lands exactly on the target, so the fallback is replaced only
            // once the newest is fully opaque.
            if (value == 1f) {
                // when the newest image is visible, set the fallback to the newest
                cache.onNewestAnimatedIn()
            }
        }
    }
}

@Composable
private fun rememberModel(
    context: Context,
    blurRadius: Float,
    blurProportion: Float,
    alphaState: MutableFloatState,
    cache: CrossfadeImagePainterCache,
    coroutineScope: CoroutineScope,
    modelKey: String
) = remember(modelKey) {
    // Keyed on the URL, so a new request with its own blur transformation and listener is built
    // only when imageUrl changes.
    ImageRequest.Builder(context)
        .data(modelKey)
        .transformations(BlurTransformation(context, blurRadius, blurProportion))
        .listener(
            onStart = {
                alphaState.floatValue = 0f
            },
            onError = { _, _ ->
            },
            onSuccess = { _, result ->
                val painter = result.image.asPainter(context)
                cache.onCurrentLoaded(painter)
                animateImageIn(coroutineScope, alphaState, cache)
            },
            onCancel = {
            }
        )
        .build()
}

@Composable
fun Img(painter: Painter?, modifier: Modifier = Modifier) {
    // A null painter emits nothing, as with the cache fallback before any image has animated in.
    if (painter != null) {
        // Clipping comes before scaling, so a 100x100 slot draws the image at 150x250 around its
        // centre and shows only the middle.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.fillMaxSize().clipToBounds().scale(scaleX = 1.5f, scaleY = 2.5f),
            contentScale = ContentScale.FillBounds
        )
    }
}
