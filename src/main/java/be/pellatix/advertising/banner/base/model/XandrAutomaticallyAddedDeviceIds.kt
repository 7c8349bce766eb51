package be.pellatix.advertising.banner.base.model

/**
 * Which device ids the Xandr SDK may add to its requests on its own.
 */
data class XandrAutomaticallyAddedDeviceIds(
    val aaid: Boolean = true,
    val idfa: Boolean = true,
    val idfv: Boolean = true,
)
