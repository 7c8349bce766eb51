package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The advertiser a budget of a native template is booked for.
 */
@Generated
@Serializable
data class Advertiser(
    val name: String? = null,
)
