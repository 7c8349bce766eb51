/*
 * Provides a property delegate that wraps the podcast id lookup in a Lazy, so the intent is read
 * on first property access.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.app.Activity
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

internal class PodcastIdArgProvider<T>(
    val key: String,
    val args: Activity
) : LazyProvider<T, String> {

    override operator fun provideDelegate(ref: T, prop: KProperty<*>): kotlin.Lazy<String> {
        // A lookup that throws is not stored, so the next read retries it.
        return lazy {
            PodcastIdArgLookup(ref, key, args)()
        }
    }
}
