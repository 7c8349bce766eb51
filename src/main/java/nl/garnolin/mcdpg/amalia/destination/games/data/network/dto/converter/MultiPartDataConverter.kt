/*
 * Builds the multipart form parts for an image log upload. The tag goes as a text part, the body
 * map as a JSON string under the key payload, and the image bytes as a JPEG file part. The Json
 * instance comes from the shared BFF client provider, so the payload is encoded the same way as
 * the client's other JSON.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter

import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.util.InternalAPI
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

@OptIn(InternalAPI::class)
class MultiPartDataConverter(
    jsonProvider: AmaliaBffNetworkClientJsonProvider
) {
    val json: Json = jsonProvider.json
    fun from(dto: ImageLogPostDto): List<PartData> = formData {
        append(
            key = ImageLogPostDto::tag.name,
            value = dto.tag
        )
        // The body must be a String to String map; an empty map is still sent as an empty JSON
        // object.
        val payloadJson = json.encodeToString(MapSerializer(String.serializer(), String.serializer()), dto.body)
        append(
            key = "payload",
            value = payloadJson
        )
        val headers = Headers.build {
            append(HttpHeaders.ContentDisposition, "filename=image.jpeg")
            append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
        }
        appendInput(
            key = ImageLogPostDto::image.name,
            headers = headers
        ) { buildPacket { writeFully(dto.image) } }
    }
}
