/*
 * Turns SVG markup text into a Compose Painter. A non-null string is decoded with Coil's SVG
 * decoder at its original size, and the drawable is shown if decoding fails. A null string goes
 * straight to the drawable resource.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun buildSvgIcon(src: String?, @DrawableRes defaultIcon: Int): Painter = src?.let {
    // No placeholder is set, so nothing is drawn while decoding runs. The default icon appears
    // only on error.
    rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .allowHardware(false)
            .size(Size.ORIGINAL)
            .decoderFactory(SvgDecoder.Factory())
            .data(it.toByteArray())
            .error(defaultIcon)
            .build()
    )
} ?: painterResource(id = defaultIcon)

/** The same icon, read from the model's SVG text as a receiver. */
@Composable
@JvmName("buildSvgIconOf")
fun String?.buildSvgIcon(@DrawableRes defaultIcon: Int): Painter = buildSvgIcon(this, defaultIcon)
