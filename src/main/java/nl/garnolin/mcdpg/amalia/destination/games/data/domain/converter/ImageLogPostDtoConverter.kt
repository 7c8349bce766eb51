/*
 * Builds an image log upload request from a tag, a bitmap and a log map. Each log value is turned
 * into its toString text, and the bitmap is compressed to JPEG bytes by toByteArray.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import java.io.ByteArrayOutputStream

class ImageLogPostDtoConverter {

    fun from(tag: String, image: Bitmap, log: Map<String, Any>): ImageLogPostDto {
        return ImageLogPostDto(tag, log.mapValues { (_, value) -> value.toString() }, toByteArray(image))
    }

    fun toByteArray(bitmap: Bitmap): ByteArray {
        // The use block closes the stream only after toByteArray has copied out the compressed
        // bytes.
        return ByteArrayOutputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
            outputStream.toByteArray()
        }
    }

    companion object
}
