/*
 * Holds one configured `Json` instance for decoding ad configuration from raw strings or
 * already-parsed elements. It ignores unknown keys and parses leniently. Polymorphic subtypes come
 * from the serializers that `Condition` registers in the module.
 */
package be.pellatix.advertising.banner.json

import be.pellatix.advertising.banner.base.model.Condition
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule

class AdConfigSerializer(
    val instance: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        /**
         * The concrete subtype of a polymorphic object is read from its "provider" field.
         */
        classDiscriminator = "provider"
        serializersModule = SerializersModule {
            Condition.conditionSerializers(scope = this)
            Condition.conditionalConfigSerializers(scope = this)
        }
    }
) {
    fun <T> parse(deserializer: DeserializationStrategy<T>, string: String): T =
        instance.decodeFromString(deserializer = deserializer, string = string)

    fun <T> parse(deserializer: DeserializationStrategy<T>, jsonElement: JsonElement): T =
        instance.decodeFromJsonElement(deserializer = deserializer, element = jsonElement)

    fun parseToJsonElement(staticConfig: String): JsonElement = instance.parseToJsonElement(staticConfig)
}
