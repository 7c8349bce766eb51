/*
 * Holds one Sentry user object tied to the device id and derives brand, environment, version and
 * platform values from the SDK, network and module settings. These values are written as tags on
 * the global Sentry scope. configure sets the tags and publishes the user, and SentryHandler calls
 * it right after SentryAndroid.init. addOthers adds category data to the user, the breadcrumbs and
 * the contexts, then publishes the user again. toMap gives a plain snapshot of selected values,
 * and SentryHandler shares the same user object and resets its id before each send.
 */
package nl.garnolin.mcdpg.amalia.monitoring.sentry

import android.content.Context
import io.sentry.Sentry
import io.sentry.protocol.User
import nl.garnolin.mcdpg.amalia.monitoring.sentry.extension.toStringMap
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.model.Platform
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleRegistry

internal class SentryContext(
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val networkSettings: AmaliaNetworkModule,
    private val moduleRegistry: AmaliaModuleRegistry,
    private val maximaVersion: String,
    private val moduleSettings: String,
    private val platform: Platform
) {
    /**
     * The device id is read once, at construction. Because addOthers adds to this object and
     * SentryHandler rewrites its id, every Sentry.setUser call sends the state built up so far.
     */
    val user = User().apply {
        id = deviceIdProvider.deviceId
    }

    /**
     * Tags go on the global Sentry scope, so this has an effect only after Sentry has been
     * initialised.
     */
    fun configure(context: Context) {
        val packageName = context.packageName

        setTag("package", packageName)
        setTag("environment", environment)
        setTag("adEnvironment", adEnvironment)
        setTag("brand", brand)
        setTag("platform", platformName)
        setTag("amaliaVersionName", amaliaVersionName)
        setTag("platformVersionName", platform.version)
        // Sentry tags take strings here, so the numeric and boolean values are turned into text.
        setTag("platformVersionCode", platform.code.toString())
        setTag("containsRn", containsRn.toString())
        setTag("isDebug", isDebug.toString())

        // Always include user information
        updateUser()
    }

    /**
     * The snapshot adds moduleSettings, but it leaves out environment, adEnvironment and isDebug,
     * which exist only as tags.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "brand" to brand,
            "platform" to platformName,
            "platformVersionName" to platformVersionName,
            "platformVersionCode" to platformVersionCode.toString(),
            "amaliaVersionName" to amaliaVersionName,
            "containsRn" to containsRn.toString(),
            "moduleSettings" to moduleSettings
        )
    }

    fun setTag(key: String, value: String) {
        Sentry.setTag(key, value)
    }

    /**
     * A null category uses the single-argument overload, so no category is recorded.
     */
    fun addBreadcrumb(message: String, category: String?) {
        if (category == null) {
            Sentry.addBreadcrumb(message)
        } else {
            Sentry.addBreadcrumb(message, category)
        }
    }

    /**
     * For example, category "player" and the map {a=1, b=null} give user data with the "player."
     * prefix, the breadcrumbs "a: 1" and "b: <NULL>" under "player", and a scope context named
     * "player".
     */
    fun addOthers(
        category: String,
        map: Map<String, Any?>
    ) {
        // The user's data map starts out null, so it is created before the first merge. Later
        // calls add to it, and a repeated key overwrites the older value.
        if (user.data == null) {
            user.data = mutableMapOf()
        }
        user.data?.putAll(map.toStringMap("$category."))
        map.forEach { (key, value) ->
            addBreadcrumb("$key: ${value ?: "<NULL>"}", category)
        }

        Sentry.configureScope {
            it.setContexts(category, map.toStringMap())
        }

        // The user is published again so the scope holds the newly merged data.
        updateUser()
    }

    private fun updateUser() {
        Sentry.setUser(user)
    }

    /**
     * This value is joined with brand into the Sentry environment string in SentryHandler.
     */
    val environment: String
        get() = networkSettings.apiEnvironment.toString()

    private val adEnvironment: String
        get() = networkSettings.adsEnvironment.toString()

    val brand: String
        get() = sdkSettings.brand

    private val platformName: String
        get() = platform.name

    /**
     * A maximaVersion of "1.2.0" with debug on gives "1.2.0.dev". SentryHandler uses this value as
     * the Sentry release.
     */
    val amaliaVersionName: String
        get() {
            val version = maximaVersion
            return "$version${if (sdkSettings.debug) ".dev" else ""}"
        }

    private val platformVersionName: String
        get() = platform.version

    private val platformVersionCode: Int
        get() = platform.code

    private val isDebug: Boolean
        get() = sdkSettings.debug

    val containsRn: Boolean
        get() = moduleRegistry.hasInstalledContainingRn
}
