package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
data class DSATransparency(
    val domain: String,
    val dsaParams: ArrayList<Int>,
)
