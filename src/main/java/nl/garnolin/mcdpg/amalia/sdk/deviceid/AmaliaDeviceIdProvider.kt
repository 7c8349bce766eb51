package nl.garnolin.mcdpg.amalia.sdk.deviceid

import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

/**
 * Provides the device id, if it does not exist it generates a new one and caches it.
 */
class AmaliaDeviceIdProvider(
    private val cache: Cache,
    private val deviceIdGenerator: AmaliaDeviceIdGenerator
) {
    /**
     * Resolved once per provider. A missing or empty cached value counts as absent, and only a
     * newly generated id is written back.
     */
    val deviceId: String by lazy {
        cache.getString(AMALIA_UUID_PREFS_KEY)
            .orEmpty()
            .takeIf { it.isNotEmpty() } ?: deviceIdGenerator.generateNewDeviceId()
            .also { cache.setString(AMALIA_UUID_PREFS_KEY, it) }
    }

    companion object {
        private const val AMALIA_UUID_PREFS_KEY = "amalia_uuid"
    }
}
