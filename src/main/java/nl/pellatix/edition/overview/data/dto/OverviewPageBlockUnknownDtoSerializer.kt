/*
 * Checks unknown overview blocks while JSON is decoded into UnknownDto. Before the generated
 * UnknownDto serializer reads an object, its "content" is test-decoded as a list of content items.
 * If that fails, the field is removed and a warning is logged when a logger is present. Other
 * elements pass through unchanged.
 */
package nl.pellatix.edition.overview.data.dto

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentItemDto
import nl.pellatix.network.di.ContextualSerializers

object OverviewPageBlockUnknownDtoSerializer : JsonTransformingSerializer<OverviewPageBlockDto.UnknownDto>(
    OverviewPageBlockDto.UnknownDto.serializer(),
) {

    /**
     * Extra keys in items are ignored and the shared contextual serializers are registered, so
     * only real shape mismatches fail the check.
     */
    private val validationJson = Json {
        ignoreUnknownKeys = true
        serializersModule = ContextualSerializers.module
    }

    private val itemListSerializer: KSerializer<List<OverviewPageContentItemDto>> =
        ListSerializer(OverviewPageContentItemDto.serializer())

    // Keeps the block as is when its content parses as content items; otherwise drops the content.
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Elements that are not objects are returned as they are, and the delegate serializer
        // handles them.
        if (element !is JsonObject) return element
        val originalContent = element["content"]
        // A missing or non-array "content" counts as invalid, and so does any exception thrown
        // while decoding. The decoded list is thrown away.
        val isContentValid =
            originalContent is JsonArray &&
                    runCatching { validationJson.decodeFromJsonElement(itemListSerializer, originalContent) }.isSuccess
        if (isContentValid) return element
        // Logging is skipped when no logger is set.
        val logger = Tolbaaken.logger
        if (logger != null) {
            Tolbaaken.log(
                logger,
                null,
                "Unknown DTO encountered with blockType: ${element["blockType"]}",
                null,
                TolbaakenLogLevel.Warn,
            )
        }
        // Builds a copy without "content", so {"blockType":"x","content":{}} becomes
        // {"blockType":"x"}.
        return element.toMutableMap().apply {
            remove("content")
        }.let(::JsonObject)
    }
}
