/*
 * Defines how a composable turns an image source, which may be null, into an AsyncImagePainter
 * with a success callback.
 */
package be.pellatix.advertising.banner.xandr.view

import android.content.Context

import androidx.compose.runtime.Composable

import coil.compose.AsyncImagePainter

interface ImagePainterProvider {
    @Composable
    fun provide(
        context: Context,
        data: String?,
        onSuccess: (Boolean) -> Unit,
    ): AsyncImagePainter
}
