/*
 * Defines the Moshi-serialized MobileEdition model plus small helpers for map inversion, fallback
 * tracking info, and hex color parsing. The helpers also convert between ARGB and RGBA int
 * packing.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass
import nl.pellatix.data.cnv.model.CnvInfo

/**
 * When the JSON omits trackingInfo, the default is built from id and editionDate.
 */
@JsonClass(generateAdapter = true)
data class MobileEdition(
        val root: String,
        val version: Long,
        val id: String,
        val sections: List<MobileEditionSection>,
        val editionName: String,
        val editionDate: String,
        val editionDescription: String,
        val trackingInfo: EditionTrackingInfo = generateFallbackTrackingInfo(id, editionDate),
        val cnvInfo: CnvInfo?,
)

/**
 * Insertion order is kept, and when two keys share a value, the later key wins.
 */
internal fun <E, R> Map<E, R>.generateReversed(): Map<R, E> {
    val reversed = LinkedHashMap<R, E>()
    for ((key, value) in this) {
        reversed[value] = key
    }
    return reversed
}

internal fun generateFallbackTrackingInfo(id: String, editionDate: String): EditionTrackingInfo {
    // For example, id "abc" with editionDate "d" gives the label "abc d".
    return EditionTrackingInfo("$id $editionDate", editionDate)
}

internal fun parseColor(colorString: String): Int {
    // "#FF0000" parses to 0xFF0000, and ORing it gives 0xFFFF0000, a negative Int. Non-hex text
    // throws NumberFormatException.
    val color = colorString.substring(1).toLong(16)
    // "#RRGGBB" gets a fully opaque alpha channel, longer forms are taken as they are
    return (if (colorString.length == 7) color or 0xff000000L else color).toInt()
}

internal fun argbToRgba(argb: Int): Int {
    // For 0xFF112233, shifting left by 8 gives 0x11223300, and the masked top byte 0xFF fills the
    // low byte: 0x112233FF. The mask is needed because shr sign-extends.
    return (argb shl 8) or ((argb shr 24) and 0xff)
}

internal fun rgbaToArgb(rgba: Int): Int {
    // For 0x112233FF, the masked shift right gives 0x112233 and the low byte moves to the top,
    // giving 0xFF112233.
    return ((rgba shr 8) and 0xffffff) or ((rgba and 0xff) shl 24)
}
