package nl.pellatix.edition.feed.utils

/**
 * Singleton to keep track of the time when the user switches between the App and other apps on the device.
 */
object AppInBackgroundTimer {

    /**
     * 15 * 60 * 1000 = 900000 ms, which fits in Int.
     */
    private const val TIME_TO_REFRESH_FEED_MILLIS = 15 * 60 * 1000

    private var onStopTimestamp: Long? = null

    /**
     * Save the point in time when the user leaves the App
     *
     * @param currentMillis current time in millis, usually the system time.
     */
    fun saveOnStopMoment(currentMillis: Long = System.currentTimeMillis()) {
        onStopTimestamp = currentMillis
    }

    /**
     * Checks if the user left the app, and returns back in more or less than 15 minutes.
     *
     * @param currentMillis current time in millis, usually the system time.
     *
     * @return true when the user was more then 15 minutes outside the app, otherwise false
     */
    fun isRefreshOnStartNeeded(currentMillis: Long = System.currentTimeMillis()): Boolean {
        // The comparison is strictly greater, so being away exactly 15 minutes does not refresh.
        // With no saved stop, for example on first launch, the result is false.
        val isRefreshNeeded =
            onStopTimestamp != null && currentMillis - onStopTimestamp!! > TIME_TO_REFRESH_FEED_MILLIS
        // Cleared on every check, so one stop triggers at most one refresh. A second call without
        // a new stop returns false.
        onStopTimestamp = null
        return isRefreshNeeded
    }
}
