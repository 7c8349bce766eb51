package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * A point in dp, e.g. where a linear gradient starts or stops.
 */
@Generated
@Serializable
data class Point(
    val x: Float = 0f,
    val y: Float = 0f,
)
