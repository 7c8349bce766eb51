/*
 * Value type describing a background image. It holds a required source, a storage path that
 * defaults to null and a scale type that defaults to CENTER_CROP. The scale type carries the
 * JsonScaleType qualifier for JSON conversion. Equality, hashing and text form cover all three
 * fields.
 */
package nl.pellatix.data.datamodel.eom

import android.widget.ImageView.ScaleType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EditionBackground(
    override val source: String,
    override val storagePath: String? = null,
    @JsonScaleType val scaleType: ScaleType = ScaleType.CENTER_CROP
) : FlexBackground {
    /**
     * Equal only when source, storagePath and scaleType all match, and null storage paths on both
     * sides count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditionBackground) {
            return false
        }
        if (source != other.source) {
            return false
        }
        if (storagePath != other.storagePath) {
            return false
        }
        if (scaleType != other.scaleType) {
            return false
        }
        return true
    }

    /**
     * Fields are combined with a factor of 31 in declaration order, and a null storagePath
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (storagePath?.hashCode() ?: 0)
        result = 31 * result + scaleType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditionBackground(source=$source, storagePath=$storagePath, scaleType=$scaleType)"
    }
}
