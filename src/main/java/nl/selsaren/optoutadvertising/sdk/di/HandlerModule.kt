/*
 * Shares one main-looper handler whose messages are asynchronous, so they are not held back by
 * sync barriers.
 */
package nl.selsaren.optoutadvertising.sdk.di

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object HandlerModule {

    val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())
}
