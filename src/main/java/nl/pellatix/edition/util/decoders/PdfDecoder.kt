/*
 * Lets Coil turn PDF sources into images. Factory accepts a source only when its MIME type is
 * exactly application/pdf. The decoder then renders the first page of the document at its natural
 * size into an ARGB_8888 bitmap, and releases the page, renderer and descriptor even when
 * rendering fails.
 */
package nl.pellatix.edition.util.decoders

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.annotation.RequiresApi
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.SourceResult
import coil.request.Options

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class PdfDecoder(private val source: ImageSource, private val options: Options) : Decoder {

    override suspend fun decode(): DecodeResult {

        val context = options.context
        // PdfRenderer reads from a file descriptor, so the source is resolved to a file and opened
        // read-only.
        val descriptor = ParcelFileDescriptor.open(source.file().toFile(), ParcelFileDescriptor.MODE_READ_ONLY)
        var renderer: PdfRenderer? = null
        var page: PdfRenderer.Page? = null
        try {
            renderer = PdfRenderer(descriptor)
            // Only page 0 is rendered. A document with no pages makes openPage throw, and the
            // finally block still closes the descriptor.
            page = renderer.openPage(0)
            // Page size is in points and is used directly as pixels, so a 595x842 page becomes a
            // 595x842 bitmap.
            val targetWidth = page.width
            val targetHeight = page.height

            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

            // false marks the result as not sampled, because the bitmap is the full page size.
            return DecodeResult(BitmapDrawable(context.resources, bitmap), false)
        } finally {
            // Resources are closed in reverse order of opening: the page before its renderer, and
            // the renderer before the descriptor.
            page?.close()
            renderer?.close()
            descriptor.close()
        }
    }

    companion object

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    class Factory: Decoder.Factory {
        override fun create(
            result: SourceResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder? {
            return if (!isApplicable(result)) {
                null
            } else {
                PdfDecoder(result.source, options)
            }
        }

        private fun isApplicable(result: SourceResult): Boolean {
            return result.mimeType == "application/pdf"
        }
    }
}
