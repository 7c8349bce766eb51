/*
 * Builds a Coil image painter that loads the image at its original size and reports loading
 * through the callback. Hardware bitmaps are turned off when the Espresso class can be loaded.
 */
package be.pellatix.advertising.banner.xandr.view

import android.content.Context

import androidx.compose.runtime.Composable

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

class DefaultImagePainterProvider : ImagePainterProvider {

    companion object {
        // Hardware bitmaps are disabled while Espresso is on the classpath
        val isRunningTest by lazy {
            try {
                Class.forName("androidx.test.espresso.Espresso")
                true
            } catch (e: Throwable) {
                false
            }
        }
    }

    /**
     * The callback only receives true, and only on success. Failed loads do not call it.
     */
    @Composable
    override fun provide(
        context: Context,
        data: String?,
        onSuccess: (Boolean) -> Unit,
    ): AsyncImagePainter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .allowHardware(isRunningTest.not())
            .size(Size.ORIGINAL)
            .data(data)
            .listener(
                onSuccess = { _, _ -> onSuccess(true) },
            )
            .build(),
    )
}
