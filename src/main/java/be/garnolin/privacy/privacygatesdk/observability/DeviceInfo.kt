package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

/**
 * The device facts the privacy gate page is told about.
 */
data class DeviceInfo(
    val androidApiLevel: Int,
    val manufacturer: String,
    val model: String,
)

fun getDeviceInfo(): DeviceInfo = DeviceInfo(
    androidApiLevel = Build.VERSION.SDK_INT,
    manufacturer = Build.MANUFACTURER,
    model = Build.MODEL,
)
