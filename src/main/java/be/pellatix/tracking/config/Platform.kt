package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.InDocumentation

/**
 * The app's tracking profile: names its init config (remote, cached and shipped).
 */
@InDocumentation
data class Platform(val profileName: String)
