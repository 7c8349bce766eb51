package nl.pellatix.edition.ui.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.request.videoFramePercent
import coil.size.Size
import com.valentinilk.shimmer.shimmer
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.system.AppTheme
import okhttp3.Headers

val defaultCoilHeaders = Headers.Builder().add(
    "Accept",
    "image/webp, image/jpeg, image/png, image/gif"
).build()

@Composable
fun ImagePresenterWithAspectRatioCallback(
    model: String?,
    modifier: Modifier,
    onAspectRatioReady: (aspectRatio: Float) -> Unit,
) {
    val context = LocalContext.current
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(model)
            .size(Size.ORIGINAL)
            .crossfade(true)
            .build(),
    )

    // Reports width / height of the loaded image
    when (val painterState = painter.state) {
        is AsyncImagePainter.State.Success -> {
            // Width over height, e.g. 1200x800 gives 1.5. This runs on every recomposition while
            // the state is Success, so the callback can fire more than once.
            onAspectRatioReady(painterState.painter.intrinsicSize.width / painterState.painter.intrinsicSize.height)
        }

        else -> {}
    }

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillHeight,
    )
}

/**
 * Composable for presenting an image using Coil.
 *
 * @param modifier Modifier to apply to the composable.
 * @param contentDescription Description of the image.
 * @param contentScale Scale type for the image.
 * @param data Data to load the image from.
 * @param errorId Resource ID for the error image (optional).
 * @param placeHolderId Resource ID for the placeholder image (optional).
 * @param onLoadingError Callback for loading errors (optional).
 */
@Composable
fun ImagePresenter(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    data: Any?,
    @DrawableRes
    errorId: Int? = null,
    @DrawableRes
    placeHolderId: Int? = null,
    onLoadingError: () -> Unit = {},
) {
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .headers(defaultCoilHeaders)
        .data(data)
        .videoFramePercent(0.5)
        .crossfade(true)
        .build()

    val placeholder = resolvePlaceholderPainter(placeHolderId)
    val errorPainter = resolveErrorPainter(errorId)

    val preview = isPreview
    // Shimmer shows only when no placeholder drawable is given and not in preview. remember fixes
    // this at first composition, and the flag only ever goes from true to false, so new data never
    // restarts the shimmer.
    val isLoadingState = remember { mutableStateOf(!preview && placeHolderId == null) }
    val modifierWithShimmer = showShimmer(modifier, isLoadingState.value)
    val imageLoader = Coil.imageLoader(LocalContext.current)
    // Unkeyed remember is enough because it captures only the remembered isLoadingState.
    val onSuccessAction = remember {
        { _: AsyncImagePainter.State.Success ->
            if (isLoadingState.value) {
                isLoadingState.value = false
            }
        }
    }
    // Keyed on onLoadingError so a new callback from the caller replaces the captured one.
    val onErrorAction = remember(onLoadingError) {
        { _: AsyncImagePainter.State.Error ->
            if (isLoadingState.value) {
                isLoadingState.value = false
            }
            onLoadingError()
        }
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifierWithShimmer,
        placeholder = placeholder,
        error = errorPainter,
        onSuccess = onSuccessAction,
        onError = onErrorAction,
        contentScale = contentScale,
    )
}

/**
 * Resolves the placeholder painter based on the provided placeholder ID.
 *
 * @param resolvedPlaceholderId Resource ID for the placeholder image (optional).
 */
@Composable
fun resolvePlaceholderPainter(@DrawableRes resolvedPlaceholderId: Int?): Painter {
    // Without a resource, the loadingPrimary theme colour is shown while loading.
    return resolvedPlaceholderId?.let { painterResource(id = resolvedPlaceholderId) }
        ?: ColorPainter(AppTheme.colors.loadingPrimary) // Placeholder
}

/**
 * Resolves the error painter based on the provided error ID.
 *
 * @param resolvedErrorId Resource ID for the error image (optional).
 */
@Composable
fun resolveErrorPainter(@DrawableRes resolvedErrorId: Int?): Painter {
    // Without a resource, the loadingSecondary theme colour is shown on failure.
    return resolvedErrorId?.let { painterResource(id = resolvedErrorId) }
        ?: ColorPainter(AppTheme.colors.loadingSecondary) // Error image
}

/**
 * Conditionally applies shimmer effect to the modifier.
 *
 * @param modifier The original modifier.
 * @param isLoading Boolean indicating whether the shimmer effect should be applied.
 */
@Composable
fun showShimmer(modifier: Modifier, isLoading: Boolean): Modifier {
    return if (isLoading) modifier.shimmer() else modifier
}
