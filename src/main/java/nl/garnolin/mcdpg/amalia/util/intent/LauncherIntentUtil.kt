/*
 * Looks up the app's launcher activity class by name, returning null if there is none or the
 * lookup throws.
 */
package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context

internal fun Context.getLauncherClass(): Class<*>? {
    return try {
        packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
            ?.component
            ?.className
            ?.let { Class.forName(it) }
    } catch (e: Exception) {
        null
    }
}
