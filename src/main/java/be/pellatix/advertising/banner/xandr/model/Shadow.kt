package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
@ConsistentCopyVisibility
data class Shadow internal constructor(
    val offset: Point? = null,
    val blur: Float = 0f,
    val color: Color = Color(),
)
