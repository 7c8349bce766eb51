package com.pspdfkit.contentediting.models.serializer

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores an ARGB color as "#rrggbb". For example, 0xFF336699 is written as "#336699" and read back
 * as 0xFF336699, so any translucent alpha is lost in a round trip.
 */
object ColorSerializer : KSerializer<Int> {

    const val SUPPORTED_DIGITS = 6
    const val BASE = 16
    const val PREFIX = '#'

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int {
        // Only the RGB digits are read; the result is always fully opaque.
        return decoder.decodeString()
            .takeLast(SUPPORTED_DIGITS)
            .toInt(BASE) or Color.BLACK
    }

    override fun serialize(encoder: Encoder, value: Int) {
        // Unsigned conversion keeps negative ARGB values from producing a minus sign; the alpha digits are dropped.
        val colorHex = "$PREFIX${value.toUInt().toString(BASE).takeLast(SUPPORTED_DIGITS).padStart(SUPPORTED_DIGITS, '0')}"
        encoder.encodeString(colorHex)
    }
}
