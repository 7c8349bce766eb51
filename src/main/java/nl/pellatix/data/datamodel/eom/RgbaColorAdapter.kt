/*
 * Converts between a "#"-prefixed color string and an Int. Only total lengths 7 and 9 are
 * accepted, and 9-character strings also pass through rgbaToArgb; anything else throws
 * IllegalStateException.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class RgbaColorAdapter : JsonAdapter<Int>() {

    override fun fromJson(reader: JsonReader): Int {
        val string = reader.nextString()
        return when {
            !string.startsWith('#') ->
                error("Can't parse color: $string")
            string.length == 7 ->
                parseColor(string)
            string.length == 9 ->
                rgbaToArgb(parseColor(string))
            else ->
                error("Can't parse color: $string")
        }
    }

    override fun toJson(writer: JsonWriter, argb: Int?) {
        // A null Int is written as though it were 0.
        writer.value("#${argbToRgba(argb ?: 0x000000)}")
    }
}
