/*
 * Returns a new random UUID string on each generateNewDeviceId call.
 */
package nl.garnolin.mcdpg.amalia.common.data.deviceid

import java.util.UUID

public class AmaliaDeviceIdGenerator {

    public fun generateNewDeviceId(): String {
        return UUID.randomUUID().toString()
    }
}
