/*
 * Returns the installed app's version name, or an empty string when none is set.
 */
package be.pellatix.advertising.banner.builder.util

import android.content.Context

object AppVersionProvider {
    fun version(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0)?.versionName.orEmpty()
    }
}
