package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * A screen whose look comes from a style object of type [T]. Callers may provide another style
 * through [styleProvider]; [style] reads the one in effect.
 */
@Immutable
abstract class ComposableScreen<T>(defaultValue: T) {

    /**
     * The delegate builds this local from the constructor's default value.
     */
    val styleProvider: ProvidableCompositionLocal<T> by ProvidableComposition(defaultValue)

    /** The style provided through [styleProvider], or the default one. */
    val style: T
        @Composable
        get() = styleProvider.current
}
