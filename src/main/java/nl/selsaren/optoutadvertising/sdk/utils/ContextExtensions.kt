package nl.selsaren.optoutadvertising.sdk.utils

import android.content.Context

/**
 * Retrieves the name of the application, which is typically defined
 * in the AndroidManifest.xml file or in the app's resources.
 *
 * This method attempts to retrieve the human-readable name of the app
 * from the application's label. If the name cannot be retrieved, it
 * falls back to returning "unknown".
 *
 * @receiver The Android [Context] from which the app name is retrieved.
 *
 * @return The name of the app as a string. Returns "unknown" if the app name
 * cannot be found or if an exception occurs.
 */
fun Context.getAppName(): String {
    // Any failure, such as a package that cannot be found, yields "unknown" instead of propagating
    // to the caller.
    return try {
        run {
            // Flags of 0 request no extra metadata; only the label is read.
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            packageManager.getApplicationLabel(applicationInfo).toString()
        }
    } catch (e: Exception) {
        "unknown"
    }
}
