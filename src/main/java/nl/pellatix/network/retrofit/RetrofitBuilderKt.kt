/*
 * Adds a SerializersModuleBuilder extension that registers a polymorphic base class with a default
 * deserializer for type discriminators the module does not recognise.
 */
@file:JvmName("RetrofitBuilderKt")

package nl.pellatix.network.retrofit

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic

@OptIn(ExperimentalSerializationApi::class)
internal fun <T : Any> SerializersModuleBuilder.polymorphicFallback(
    polymorphicClass: KClass<T>,
    fallback: KSerializer<out T>
) {
    polymorphic(polymorphicClass) {
        // The class-name argument is ignored, so every unrecognised discriminator decodes with the
        // same fallback.
        defaultDeserializer { fallback }
    }
}
