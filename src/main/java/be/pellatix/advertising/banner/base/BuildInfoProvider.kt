package be.pellatix.advertising.banner.base

import android.os.Build

/**
 * The device's build facts that ad requests carry; a seam for tests.
 */
class BuildInfoProvider {
    val manufacturer: String get() = Build.MANUFACTURER
    val version: String get() = Build.VERSION.RELEASE
    val model: String get() = Build.MODEL
}
