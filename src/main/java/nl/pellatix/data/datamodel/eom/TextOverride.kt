package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * Defines the overridable texts for a part of the text string.
 *
 * @property start start position within the text string
 * @property end end position within the text string
 * @property values the overriding values for this part of the text
 */
@JsonClass(generateAdapter = true)
public class TextOverride(
        public val start: Int,
        public val end: Int,
        public val values: TextOverrideValue = TextOverrideValue(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextOverride) {
            return false
        }
        if (start != other.start) {
            return false
        }
        if (end != other.end) {
            return false
        }
        if (values != other.values) {
            return false
        }
        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal instances hash alike. With
     * start 2 and end 5 this gives (2*31+5)*31 = 2077 plus values.hashCode(). Overflow wraps.
     */
    override fun hashCode(): Int = (start * 31 + end) * 31 + values.hashCode()

    override fun toString(): String = "TextOverride(start=$start, end=$end, values=$values)"
}
