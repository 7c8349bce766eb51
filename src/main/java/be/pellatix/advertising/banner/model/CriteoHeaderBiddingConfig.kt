package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@Generated
class CriteoHeaderBiddingConfig(
    val placementIdAndroid: String? = null,
    val sizes: List<Size> = emptyList()
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CriteoHeaderBiddingConfig) return false

        if (placementIdAndroid != other.placementIdAndroid) return false
        if (sizes != other.sizes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placementIdAndroid?.hashCode() ?: 0
        result = 31 * result + sizes.hashCode()
        return result
    }

    override fun toString(): String {
        return "CriteoHeaderBiddingConfig(placementIdAndroid=$placementIdAndroid, sizes=$sizes)"
    }
}
