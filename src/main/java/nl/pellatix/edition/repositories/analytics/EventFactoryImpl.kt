/*
 * Builds analytics event bundles from shared, mutable tracking state. The login flag, scope and
 * tracking id sit behind synchronized accessors so other threads can change them. newEventBundle
 * reads each one, lets the current scope write its page properties, adds the common properties and
 * then seals the bundle.
 */
package nl.pellatix.edition.repositories.analytics

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import nl.pellatix.edition.domain.analytics.events.PrimitiveBundle

class EventFactoryImpl(
        private val appEnvironmentName: String,
        private val appBuildType: String,
        private val brandName: String
) : MutableEventFactory {
    override var loggedIn: Boolean = false
        @Synchronized set
        @Synchronized get

    override var analyticsScope = AnalyticsScope.noScope()
        @Synchronized set
        @Synchronized get

    override var userTrackingId: String? = null
        @Synchronized set
        @Synchronized get

    /**
     * This is a Dutch full weekday name plus day-month-year in Amsterdam time, the same pattern
     * AnalyticsScope uses for its dates.
     */
    override val dateFormat: SimpleDateFormat =
            SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
                timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
            }

    override fun newEventBundle(): PrimitiveBundle {
        val bundle = PrimitiveBundle()
        val loggedInStr = if (loggedIn) "yes" else "no"
        // With the default Unset scope nothing is written here, so the bundle carries only the
        // common properties.
        analyticsScope.applyScopeProperties(bundle)
        bundle.apply {
            // apply common event properties
            putString("gigya_id", userTrackingId)
            putString("logged_in", loggedInStr)
            putString("platform_type", "App")
            putString("brand_name", brandName)
            putString("app_type", appEnvironmentName)
            putString("app_environment", appBuildType)
        }

        bundle.sealCurrentValues()

        return bundle
    }
}
