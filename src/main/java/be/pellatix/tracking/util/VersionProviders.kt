package be.pellatix.tracking.util

import android.content.Context

object AppVersionProvider {
    /**
     * The app's versionName, empty when the package has none.
     */
    fun version(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0)?.versionName.orEmpty()
}

object SdkVersionProvider {
    private const val VERSION = "2.0.1"

    fun version(): String = VERSION
}
