package nl.garnolin.mcdpg.amalia.sdk.deviceid

import java.util.UUID

/**
 * Generates a new unique device id.
 *
 * Is used to generate a device id for the SDK, if it does not have one yet.
 */
class AmaliaDeviceIdGenerator {
    fun generateNewDeviceId(): String {
        // A random UUID string of 36 characters, hyphens included.
        return UUID.randomUUID().toString()
    }
}
