/*
 * Converts packed ARGB color integers to and from JSON objects holding alpha, red, green and blue
 * as fractions of 255, for properties tagged with ArgbColor. Reading scales each fraction up and
 * packs the four channels into one integer. Writing unpacks the channels with bit shifts and
 * divides them back down. FACTORY gives Moshi this adapter only when the requested annotations
 * include ArgbColor.
 */
package nl.pellatix.edition.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArgbColorAdapter(private val moshi: Moshi) : JsonAdapter<ColorInt>() {

    override fun fromJson(reader: JsonReader): ColorInt? {
        var red = 0
        var green = 0
        var blue = 0
        // Absent color channels stay zero and an absent alpha stays 255, so {"red":1.0} reads as
        // opaque pure red.
        var alpha = 255

        reader.beginObject()
        while (reader.hasNext()) {
            // Each fraction is scaled and then truncated, so 0.5 gives 127.5, which is stored as
            // 127; unknown keys are skipped.
            when (reader.nextName()) {
                "alpha" -> alpha = reader.nextDouble().times(255).toInt()
                "red" -> red = reader.nextDouble().times(255).toInt()
                "green" -> green = reader.nextDouble().times(255).toInt()
                "blue" -> blue = reader.nextDouble().times(255).toInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return fromArgb(alpha, red, green, blue)
    }

    override fun toJson(writer: JsonWriter, value: ColorInt?) {
        val adapter = moshi.adapter<Double>(Double::class.java, emptySet(), null)

        val color = value ?: run {
            writer.nullValue()
            return
        }

        val alpha = color.alpha() / 255.toDouble()
        val red = color.red() / 255.toDouble()
        val green = color.green() / 255.toDouble()
        val blue = color.blue() / 255.toDouble()

        writer.beginObject()
        with(writer) {
            name("alpha")
            adapter.toJson(this, alpha)
            name("red")
            adapter.toJson(this, red)
            name("green")
            adapter.toJson(this, green)
            name("blue")
            adapter.toJson(this, blue)
        }
        writer.endObject()
    }

    private fun ColorInt.alpha(): Int {
        // The unsigned shift makes an alpha of 0xFF come back as 255 rather than as a negative
        // number; 0xFF336699 yields 255.
        return this ushr 24
    }

    private fun ColorInt.red(): Int {
        // The mask drops the sign-extended bits and the alpha byte; 0xFF336699 gives red 0x33, and
        // the same scheme gives green 0x66 and blue 0x99.
        return this shr 16 and 0xFF
    }

    private fun ColorInt.green(): Int {
        return this shr 8 and 0xFF
    }

    private fun ColorInt.blue(): Int {
        return this and 0xFF
    }

    private fun fromArgb(alpha: Int, red: Int, green: Int, blue: Int): Int {
        return alpha shl 24 or (red shl 16) or (green shl 8) or blue
    }

    companion object {
        val FACTORY = Factory { _, annotations, moshi ->
            with(annotations.firstOrNull { it is ArgbColor }) {
                // Returning null lets Moshi fall through to other factories when the ArgbColor
                // annotation is absent.
                if (this != null) ArgbColorAdapter(moshi) else null
            }
        }
    }
}
