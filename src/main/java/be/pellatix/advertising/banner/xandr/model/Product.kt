package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
@ConsistentCopyVisibility
data class Product internal constructor(
    val name: String,
    val templates: List<Template> = emptyList(),
)
