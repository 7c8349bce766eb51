/*
 * Describes a divider line by optional padding, stroke weight and stroke color; it can be
 * parcelled and serialized, and its equality, hash and text come from those three fields.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class Divider(
    val padding: Padding? = null,
    val strokeWeight: Double? = null,
    val strokeColor: Color? = null
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Divider) return false

        if (padding != other.padding) return false
        if (strokeWeight != other.strokeWeight) return false
        if (strokeColor != other.strokeColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = padding?.hashCode() ?: 0
        // A null weight or color adds 0, so missing fields still fold into the 31-based hash in
        // declaration order.
        result = 31 * result + (strokeWeight?.hashCode() ?: 0)
        result = 31 * result + (strokeColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Divider(padding=$padding, strokeWeight=$strokeWeight, strokeColor=$strokeColor)"
    }
}
