package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The width to height ratio of a native template image.
 */
@Generated
@Serializable
data class Ratio(
    val width: Float = 1f,
    val height: Float = 1f,
)
