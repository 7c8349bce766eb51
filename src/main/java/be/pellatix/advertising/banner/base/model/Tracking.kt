package be.pellatix.advertising.banner.base.model

/**
 * The ad tracking events the init config enables, by name.
 */
data class Tracking(val enabledEvents: List<String>)
