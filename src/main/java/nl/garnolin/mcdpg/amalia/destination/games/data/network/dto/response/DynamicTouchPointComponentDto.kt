/*
 * Decodes a touch-point component from JSON into one of three cases. The sealed interface is bound
 * to a content-based serializer that reads the raw object's componentName and passes the same
 * element to the chosen case's generated serializer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = DynamicTouchPointComponentDto.DynamicTouchPointComponentDtoSerializer::class)
sealed interface DynamicTouchPointComponentDto {
    /**
     * Its data comes from a payload field in the same JSON object that carries componentName.
     */
    @Serializable
    data class DynamicBundleComponent(
        val payload: DynamicBundleDto
    ) : DynamicTouchPointComponentDto

    @Serializable
    object EmptyComponent : DynamicTouchPointComponentDto

    @Serializable
    object UnknownComponent : DynamicTouchPointComponentDto

    // Picks the component type from the "componentName" field; anything unrecognised becomes UnknownComponent.
    object DynamicTouchPointComponentDtoSerializer :
        JsonContentPolymorphicSerializer<DynamicTouchPointComponentDto>(DynamicTouchPointComponentDto::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DynamicTouchPointComponentDto> {
            // A missing componentName gives null, which falls to the else branch. A non-object
            // element or a non-primitive componentName makes these accessors throw instead.
            val componentName = element.jsonObject["componentName"]?.jsonPrimitive?.content
            return when (componentName) {
                "DynamicBundle" -> DynamicBundleComponent.serializer()
                "Empty" -> EmptyComponent.serializer()
                else -> UnknownComponent.serializer()
            }
        }
    }
}
