package nl.pellatix.edition.domain.analytics

/**
 * Analytics helpers of the older trackers (written from its caller, comscore's startComscore).
 */
object AnalyticsUtils {
    /** The value of Comscore's "nb_idfa" label: the advertising id as the device gives it. */
    fun generateNBIdfaValue(advertisingId: String): String = advertisingId
}
