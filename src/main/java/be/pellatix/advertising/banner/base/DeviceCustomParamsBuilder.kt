package be.pellatix.advertising.banner.base

import android.content.Context
import be.pellatix.advertising.banner.base.domain.ConsentsManager

/**
 * Builds the device targeting entries of an ad request. `deviceTargetingMappings` maps a device
 * property (os, os_version, device_type, device_model, manufacturer, connection_type, density) to
 * the targeting key it is sent under; a property without a mapping is not sent. Nothing is sent
 * without consent to share device targeting parameters.
 */
class DeviceCustomParamsBuilder(
    private val consentsManager: ConsentsManager,
    private val device: Device = Device(),
) {
    fun create(
        context: Context,
        deviceTargetingMappings: Map<String, String>,
    ): Map<String, String> {
        if (!consentsManager.shareAdDeviceTargetingParameters) return emptyMap()

        val properties = mapOf(
            "os" to { device.os },
            "os_version" to { device.systemVersion },
            "device_type" to { device.type(context) },
            "device_model" to { device.model },
            "manufacturer" to { device.manufacturer },
            "connection_type" to { device.connectionType(context) },
            "density" to { device.density(context) },
        )
        return deviceTargetingMappings.mapNotNull { (property, key) ->
            properties[property]?.let { value -> key to value() }
        }.toMap()
    }

    companion object Factory {
        fun create(consentsManager: ConsentsManager) = DeviceCustomParamsBuilder(consentsManager)
    }
}
