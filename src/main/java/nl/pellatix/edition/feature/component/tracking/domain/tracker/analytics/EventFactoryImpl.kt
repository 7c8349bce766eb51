/*
 * Builds the default analytics parameters from fixed device and build values plus a login state
 * and user tracking id that callers change through the setters; each bundle reflects the state at
 * the moment it is built.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

internal class EventFactoryImpl(
    private val isTablet: Boolean,
    private val appBuildType: String,
    private val brandName: String
) : MutableEventFactory {

    private var loggedIn: Boolean = false

    /**
     * Null until set, and sent as gigya_id, so a bundle may carry a null value for it.
     */
    private var userTrackingId: String? = null

    private val dateFormat = SimpleDateFormat(/* pattern = */ "EEEE dd-MM-yyyy", /* locale = */ Locale("nl")).apply {
        timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
    }

    /**
     * Accessors are synchronized on the instance so values set from another thread are seen by the
     * next bundle built.
     */
    @Synchronized
    fun getLoggedIn(): Boolean = loggedIn

    @Synchronized
    override fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    @Synchronized
    fun getUserTrackingId(): String? = userTrackingId

    @Synchronized
    override fun setUserTrackingId(userTrackingId: String?) {
        this.userTrackingId = userTrackingId
    }

    /**
     * Builds a new event on each call; for example a logged-in tablet user gives logged_in yes and
     * device_category Tablet.
     */
    override fun defaultTrackingBundle(): FirebaseTrackingEvent = FirebaseTrackingEvent(
        "gigya_id" to getUserTrackingId(),
        "logged_in" to if (getLoggedIn()) "yes" else "no",
        "platform_type" to "App",
        "brand_name" to brandName,
        "app_environment" to appBuildType,
        "device_category" to if (isTablet) "Tablet" else "Phone"
    ).also { it.sealCurrentValues() }

    companion object
}
