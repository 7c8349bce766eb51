package be.pellatix.tracking

/**
 * Gives the advertising id that the tracker reads each time it builds the platform context.
 */
interface AdvertisingIdProvider {
    fun getAdvertisingId(): String?
}
