/*
 * Converts color strings that start with '#' to Int colors and back, and accepts only the 7- and
 * 9-character forms.
 */
package nl.pellatix.edition.domain.eom

import nl.pellatix.data.datamodel.eom.argbToRgba
import nl.pellatix.data.datamodel.eom.parseColor
import nl.pellatix.data.datamodel.eom.rgbaToArgb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class RgbaColorAdapter : JsonAdapter<Int>() {

    override fun fromJson(reader: JsonReader): Int {
        val color = reader.nextString()
        // A 9-character string is parsed and then passed through rgbaToArgb, while a 7-character
        // one is returned as parseColor gives it; any other string throws.
        return if (color.startsWith('#')) {
            when (color.length) {
                7 -> parseColor(color)
                9 -> rgbaToArgb(parseColor(color))
                else -> throw IllegalStateException("Can't parse color: $color")
            }
        } else {
            throw IllegalStateException("Can't parse color: $color")
        }
    }

    override fun toJson(writer: JsonWriter, value: Int?) {
        // A null value is written as 0 converted through argbToRgba.
        writer.value("#${argbToRgba(value ?: 0x000000)}")
    }
}
