package nl.garnolin.mcdpg.amalia.common.data.deviceid

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

/**
 * The DeviceIdProvider returns a device ID.. and makes sure that this ID is stable.
 */
public class AmaliaDeviceIdProvider(
    private val cache: AmaliaCache,
    private val deviceIdGenerator: AmaliaDeviceIdGenerator,
) {

    /**
     * Device ID that can uniquely identify a user.
     * This ID should be persisted.
     */
    public val deviceId: String by lazy {
        // A missing value and an empty stored value are both treated as absent and cause a new ID.
        var storedUuid = cache.getString(AMALIA_UUID) ?: ""
        if (storedUuid.isEmpty()) {
            // Generate new uuid.
            storedUuid = deviceIdGenerator.generateNewDeviceId()
            // Stored before returning so later instances and launches read the same ID instead of
            // generating another.
            cache.setString(AMALIA_UUID, storedUuid)
        }
        storedUuid
    }

    public companion object {

        /**
         * Amalia-specific Device ID key used to store in cache
         */
        private const val AMALIA_UUID = "amalia_uuid"
    }
}
