package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
@ConsistentCopyVisibility
data class Size internal constructor(
    val width: Double? = null,
    val height: Double? = null,
)
