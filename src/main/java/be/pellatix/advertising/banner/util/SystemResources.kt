/*
 * Gives the system display metrics, read from Resources once on first access and then cached.
 */
package be.pellatix.advertising.banner.util

import android.content.res.Resources
import android.util.DisplayMetrics

class SystemResources {

    private val source: () -> Resources = Resources::getSystem

    val displayMetrics: DisplayMetrics by lazy {
        source().displayMetrics
    }
}
