/*
 * Converts a packed ARGB Int to and from a JSON object of four fractional channels, each being the
 * 0–255 byte divided by 255. FACTORY attaches the adapter to any property carrying the ArgbColor
 * annotation, and the bit helpers do the packing and unpacking in both directions.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArgbColorAdapter(private val moshi: Moshi) : JsonAdapter<Int>() {
    override fun fromJson(reader: JsonReader): Int {
        // Absent keys fall back to opaque black: alpha 255 and the other channels 0.
        var a = 255
        var r = 0
        var g = 0
        var b = 0

        reader.beginObject()
        while (reader.hasNext()) {
            val string = reader.nextName()
            // Each fraction is scaled by 255 and truncated, and unknown keys are skipped; e.g.
            // {"red":1.0,"green":0.5} gives a=255, r=255, g=127, b=0, packed as 0xFFFF7F00.
            when (string) {
                "alpha" -> a = (255.0 * reader.nextDouble()).toInt()
                "red" -> r = (255.0 * reader.nextDouble()).toInt()
                "green" -> g = (255.0 * reader.nextDouble()).toInt()
                "blue" -> b = (255.0 * reader.nextDouble()).toInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return fromArgb(a, r, g, b)
    }

    override fun toJson(writer: JsonWriter, color: Int?) {

        val colorAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), null)

        if (color != null) {
            val a = alpha(color) / 255.0
            val r = red(color) / 255.0
            val g = green(color) / 255.0
            val b = blue(color) / 255.0

            writer.beginObject()
            with(writer) {
                name("alpha")
                colorAdapter.toJson(this, a)
                name("red")
                colorAdapter.toJson(this, r)
                name("green")
                colorAdapter.toJson(this, g)
                name("blue")
                colorAdapter.toJson(this, b)
                endObject()
            }
        } else {
            writer.nullValue()
        }
    }

    /**
     * ushr keeps alpha positive even though an opaque colour sets the high bit and makes the Int
     * negative.
     */
    fun alpha(color: Int): Int = color.ushr(24)

    fun red(color: Int): Int = color.shr(16) and 255

    fun green(color: Int): Int = color.shr(8) and 255

    fun blue(color: Int): Int = color and 255

    fun fromArgb(alpha: Int, red: Int, green: Int, blue: Int): Int = (alpha shl 24) or (red shl 16) or (green shl 8) or blue

    companion object {
        /**
         * Returning null tells Moshi to try other factories; the requested type itself is not
         * checked, only the annotation.
         */
        val FACTORY = JsonAdapter.Factory { type, annotations, moshi ->
            if (annotations.any { it is ArgbColor }) {
                ArgbColorAdapter(moshi)
            } else {
                null
            }
        }
    }
}
