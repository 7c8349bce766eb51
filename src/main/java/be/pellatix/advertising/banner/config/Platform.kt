package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import kotlinx.serialization.Serializable

/**
 * Profile configuration in Platform.
 */
@InDocumentation
@Serializable
class Platform(
    val profileName: String
)
