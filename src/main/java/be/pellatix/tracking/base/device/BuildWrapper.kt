package be.pellatix.tracking.base.device

import android.os.Build

/**
 * A wrapper class for accessing Android Build and Android VERSION values.
 */
class BuildWrapper {
    val model: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    /**
     * The SDK level is stored as a decimal string, so 34 becomes "34".
     */
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()
}
