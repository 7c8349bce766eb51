/*
 * Builds the base bundle for each event from session state that can change, plus fixed app
 * identity values. The login flag, tracking id and scope are set from outside and read again on
 * every newEventBundle call. Their accessors are synchronized, so updates made on other threads
 * are seen. The scope writes its properties first, then the user and app fields follow, and
 * finally sealCurrentValues is called on the bundle.
 */
package nl.pellatix.edition.domain.analytics.dispatcher

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EventFactoryImpl(
    val appEnvironmentName: String,
    val appBuildType: String,
    val brandName: String,
) : MutableEventFactory {
    /**
     * Getter and setter lock on this instance.
     */
    @get:Synchronized
    @set:Synchronized
    override var loggedIn = false

    @get:Synchronized
    @set:Synchronized
    override var userTrackingId: String? = null

    @get:Synchronized
    @set:Synchronized
    override var analyticsScope: AnalyticsScope = AnalyticsScope.noScope()

    override val dateFormat: SimpleDateFormat =
        SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
            timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
        }

    /**
     * Each field is read through its own synchronized getter, one after another, not as a single
     * locked step.
     */
    override fun newEventBundle(): PrimitiveBundle {
        return PrimitiveBundle()
            .also { bundle ->
                val loggedInValue = if (loggedIn) USER_LOGGED_IN_YES else USER_LOGGED_IN_NO
                analyticsScope.applyScopeProperties(bundle)
                // Written even when null, for example before any user is known.
                bundle.putString(USER_TRACKING_ID_KEY, userTrackingId)
                bundle.putString(USER_LOGGED_IN_KEY, loggedInValue)
                bundle.putString(PLATFORM_TYPE, PLATFORM_TYPE_APP)
                bundle.putString(BRAND_NAME, brandName)
                bundle.putString(APP_TYPE_KEY, appEnvironmentName)
                bundle.putString(APP_ENVIRONMENT_KEY, appBuildType)
                bundle.sealCurrentValues()
            }
    }

    companion object {
        /**
         * Key under which the user tracking id is stored.
         */
        private const val USER_TRACKING_ID_KEY = "gigya_id"

        private const val USER_LOGGED_IN_KEY = "logged_in"
        private const val PLATFORM_TYPE = "platform_type"
        private const val BRAND_NAME = "brand_name"
        private const val APP_TYPE_KEY = "app_type"
        private const val APP_ENVIRONMENT_KEY = "app_environment"

        private const val USER_LOGGED_IN_YES = "yes"
        private const val USER_LOGGED_IN_NO = "no"

        private const val PLATFORM_TYPE_APP = "App"
    }
}
