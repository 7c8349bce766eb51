/*
 * Turns share requests into ShareData and passes them to the share sender. A text share goes
 * straight through. An image share first decodes base64 into bytes, writes them to a "shared"
 * folder in the app cache, and turns that file into a FileProvider content URI. If any step fails,
 * that step logs a warning and returns null, and the share falls back to plain text.
 */
package nl.pellatix.edition.component.web.endofyear

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.warn
import java.io.File
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Handles decoding and storing of base64 encoded files, before passing them to the share sender.
 */
class EndOfYearReviewShareHandler(
    private val context: Context,
    private val shareSender: EndOfYearReviewShareSender,
) {
    fun shareText(
        title: String?,
        intro: String?,
        body: String?,
    ) {
        val data = buildShareData(
            title = title,
            intro = intro,
            body = body,
            mimeType = "text/plain",
            stream = null,
        )

        shareSender.send(data)
    }

    fun shareWithImage(
        title: String?,
        intro: String?,
        body: String?,
        filename: String?,
        mimeType: String?,
        base64: String?,
    ) {
        // An empty string counts as no image, so a text-only share follows.
        val content = if (base64?.isNotEmpty() == true) base64 else null
        val bytes = content?.let(::decodeToBytes)
        // Each step may return null, and the ?.let chain stops there, leaving stream null.
        val stream = bytes
            ?.let { saveToCache(bytes = it, filename = filename ?: "shared_image.png") }
            ?.let(::toContentUri)

        // The given mimeType is only used when a stream exists, and defaults to image/png. Without
        // a stream it is always text/plain.
        val data = if (stream != null) {
            buildShareData(
                title = title,
                intro = intro,
                body = body,
                mimeType = mimeType ?: "image/png",
                stream = stream,
            )
        } else {
            buildShareData(
                title = title,
                intro = intro,
                body = body,
                mimeType = "text/plain",
                stream = null,
            )
        }

        shareSender.send(data)
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun decodeToBytes(base64: String): ByteArray? {
        return try {
            // Malformed base64 throws IllegalArgumentException, which is turned into null here.
            Base64.decode(base64)
        } catch (e: IllegalArgumentException) {
            Tolbaaken.warn { "Exception decoding web image: $e" }
            null
        }
    }

    private fun saveToCache(
        bytes: ByteArray,
        filename: String,
    ): File? {
        return try {
            // Avoid path traversal / invalid chars
            val safeName = filename.replace(UNSAFE_FILENAME_CHARS, "_")

            // The result of mkdirs is ignored. If the folder is missing, writeBytes throws and the
            // catch returns null.
            val dir = File(context.cacheDir, "shared").apply { mkdirs() }
            val file = File(dir, safeName)
            // A file with the same name is overwritten.
            file.writeBytes(bytes)
            file
        } catch (e: Exception) {
            Tolbaaken.warn { "Exception saving web file to cache: $e" }
            null
        }
    }

    private fun toContentUri(file: File): Uri? {
        return try {
            // The authority must match a FileProvider declared for the cache path. Otherwise this
            // throws, and the share falls back to text.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file,
            )
        } catch (e: IllegalArgumentException) {
            Tolbaaken.warn { "Exception getting uri for web file: $e" }
            null
        }
    }

    private fun buildShareData(
        title: String?,
        intro: String?,
        body: String?,
        mimeType: String,
        stream: Uri?,
    ): ShareData {
        // With intro "Hi" and body "Year" the text is "Hi\nYear". With only a body it is "Year",
        // and with neither it is empty.
        val message = buildString {
            if (intro?.isNotEmpty() == true) {
                appendLine(intro)
            }
            if (body?.isNotEmpty() == true) {
                append(body)
            }
        }
        return ShareData(
            mimeType = mimeType,
            title = title,
            text = message,
            stream = stream,
        )
    }

    private companion object {
        val UNSAFE_FILENAME_CHARS = """[^A-Za-z0-9._-]""".toRegex()
    }
}
