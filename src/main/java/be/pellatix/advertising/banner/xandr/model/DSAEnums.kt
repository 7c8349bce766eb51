package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the publisher renders the DSA transparency info (IAB DSA "pubrender"); [value] is the code sent.
 */
@Generated
@Serializable
enum class DSAPubRender(val value: Int) {
    @SerialName("0") CANNOT_RENDER(0),
    @SerialName("1") RENDER_DEPENDING_AD_RENDER(1),
    @SerialName("2") WILL_RENDER(2);

    companion object {
        fun fromValue(value: Int): DSAPubRender? = entries.firstOrNull { it.value == value }
    }
}

/**
 * Whether the DSA transparency data is sent to the publisher (IAB DSA "datatopub"); [value] is the code sent.
 */
@Generated
@Serializable
enum class DSADataToPub(val value: Int) {
    @SerialName("0") DO_NOT_SEND(0),
    @SerialName("1") OPTIONAL_TO_SEND(1),
    @SerialName("2") SEND_TRANSPARENCY_DATA(2),
}
