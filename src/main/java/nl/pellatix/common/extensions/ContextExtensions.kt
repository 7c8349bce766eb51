/*
 * Finds the Activity behind a Context by following each ContextWrapper's baseContext down the
 * chain. If the chain ends without an Activity, it logs a warning and returns null.
 */
package nl.pellatix.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> {
            Tolbaaken.log("Unable to find Activity in Context, returning null instead", level = TolbaakenLogLevel.Warn)
            null
        }
    }
}
