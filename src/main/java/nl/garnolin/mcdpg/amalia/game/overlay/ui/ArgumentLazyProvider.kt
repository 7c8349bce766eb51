/*
 * Supplies the overlay config as a lazy property delegate, read from a fragment's argument bundle
 * under the given key. The bundle is read the first time the property is used, not when the
 * delegate is created.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider
import kotlin.reflect.KProperty

internal class ArgumentLazyProvider(private val key: String, private val fragment: Fragment) : LazyProvider<Any?, GameOverlayConfig> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<GameOverlayConfig> {
        @Suppress("UNCHECKED_CAST")
        return lazy {
            val fragmentRef = thisRef as Fragment
            // Throws IllegalArgumentException if the fragment has no arguments.
            val args = requireNotNull(fragment.arguments) { "No arguments passed" }
            try {
                args[key] as GameOverlayConfig
            } catch (e: ClassCastException) {
                // A value of another type under the key ends up here.
                throw IllegalArgumentException("$key argument is required.")
            }
        }
    }
}
