package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * A named native ad template from the init config: the element tree a native ad renders.
 */
@Generated
@Serializable
data class NativeTemplate(
    val name: String,
    val template: NativeAdModel,
)
