/*
 * Exposes a device identifier to JavaScript as the "deviceId" constant, taken from the secure id
 * provider or, failing that, a random UUID.
 */
package nl.garnolin.mc.core

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

import java.util.UUID

import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider

/**
 * Assists with making the core amalia api available to JS.
 */
class MCCoreModule constructor(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "MCDPGCoreModule"

    override fun getConstants(): MutableMap<String, Any>? {
        return linkedMapOf("deviceId" to getDeviceId())
    }

    fun getDeviceId(): String {
        // When secureId is null, each call returns a fresh UUID, so the value is not stable across
        // calls.
        return AmaliaAndroidDeviceSecureIdProvider(reactContext).secureId ?: UUID.randomUUID().toString()
    }
}
