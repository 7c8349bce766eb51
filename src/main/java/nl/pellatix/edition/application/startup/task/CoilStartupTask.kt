/*
 * Replaces Coil's global image loader with one that knows extra formats. It adds a GIF-capable
 * decoder chosen by API level, plus PDF, SVG and video-frame decoders. Code that loads through
 * Coil's default singleton uses this loader.
 */
package nl.pellatix.edition.application.startup.task

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Build

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.decode.VideoFrameDecoder

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.startup.StartupTask
import nl.pellatix.edition.util.decoders.PdfDecoder

internal class CoilStartupTask @Inject constructor(
    @ApplicationContext private val context: Context
) : StartupTask {
    override fun onStartup() {
        Coil.setImageLoader(
            ImageLoader.Builder(context).components {
                // From API 28 onward, the platform ImageDecoder handles animated images. On older
                // versions, GifDecoder covers GIFs instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }

                // These three decoders are added on every API level, after the animated-image
                // decoder.
                add(PdfDecoder.Factory())
                add(SvgDecoder.Factory())
                add(VideoFrameDecoder.Factory())
            }.build()
        )
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup coil completed")
    }
}
