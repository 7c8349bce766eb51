/*
 * Holds device and build details and flattens them into a string map under short keys.
 */
package be.pellatix.tracking.deviceContext

data class DeviceContext(
    val configType: String,
    val currentAppVersion: String,
    val currentSdkVersion: String,
    val deviceType: String,
    val systemVersion: String,
    val osType: String
) {
    /**
     * Keys differ from property names: systemVersion becomes osVersion, currentSdkVersion becomes
     * sdkVersion, and osType becomes os.
     */
    fun toMap(): Map<String, String> {
        return mutableMapOf(
            "sdkVersion" to this.currentSdkVersion,
            "os" to this.osType,
            "deviceType" to this.deviceType,
            "appVersion" to this.currentAppVersion,
            "osVersion" to this.systemVersion,
            "configType" to this.configType
        )
    }
}
