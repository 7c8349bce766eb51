package nl.pellatix.common

import android.util.Base64
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

/**
 * Compressed texts as documents store them: Base64 text of gzip or zlib (deflate) data.
 */
object Zip {
    /** The UTF-8 text inside [zipped]; gzip data is recognised by its magic bytes. */
    fun decodeZipText(zipped: String): String {
        val bytes = Base64.decode(zipped, Base64.DEFAULT)
        val isGzip = bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()
        val input = if (isGzip) GZIPInputStream(ByteArrayInputStream(bytes)) else InflaterInputStream(ByteArrayInputStream(bytes))
        return input.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
