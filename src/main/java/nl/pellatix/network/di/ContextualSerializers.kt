/*
 * Registers ZonedDateTimeSerializer as the contextual serializer for ZonedDateTime, so Json
 * instances built with this module can handle such fields.
 */
package nl.pellatix.network.di

import java.time.ZonedDateTime
import kotlinx.serialization.modules.SerializersModule
import nl.pellatix.network.retrofit.ZonedDateTimeSerializer

object ContextualSerializers {
    val module: SerializersModule = SerializersModule {
        contextual(ZonedDateTime::class, ZonedDateTimeSerializer)
    }
}
