/*
 * Holds one static composition local with a default value and hands it out through property
 * delegation.
 */
package nl.pellatix.ui.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import kotlin.reflect.KProperty

class ProvidableComposition<T>(defaultValue: T) {
    val LocalProvider: ProvidableCompositionLocal<T> = staticCompositionLocalOf { defaultValue }

    /**
     * Ignores the owner and the property, so every delegated read returns the same local.
     */
    inline operator fun <R> getValue(thisRef: R, property: KProperty<*>): ProvidableCompositionLocal<T> {
        return LocalProvider
    }
}
