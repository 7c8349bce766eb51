package be.pellatix.advertising.userprofile.config

/**
 * The app's profile: names its init config (remote, cached and shipped).
 */
data class Platform(val profileName: String)
