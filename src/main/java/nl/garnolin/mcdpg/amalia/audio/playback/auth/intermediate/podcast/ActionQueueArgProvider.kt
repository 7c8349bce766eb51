/*
 * Provides a property delegate that defers the action queue lookup until the delegated property is
 * first read.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.app.Activity
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

internal class ActionQueueArgProvider<T>(
    val key: String,
    val args: Activity
) : LazyProvider<T, AmaliaAuthActionQueue> {

    /**
     * Runs once per delegated property declaration, and the returned Lazy keeps the queue after
     * its first successful read.
     */
    override operator fun provideDelegate(ref: T, prop: KProperty<*>): kotlin.Lazy<AmaliaAuthActionQueue> {
        // Default lazy is synchronized; a lookup that throws is not stored, so a later read tries
        // again.
        return lazy {
            ActionQueueArgLookup(ref, key, args)()
        }
    }
}
