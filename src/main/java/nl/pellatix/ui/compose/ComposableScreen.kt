package nl.pellatix.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal

@Immutable
abstract class ComposableScreen(defaultValue: Any?) {

    /**
     * The delegate builds this local from the constructor's default value. It is star-projected,
     * so readers must cast the provided value.
     */
    val styleProvider: ProvidableCompositionLocal<*> by ProvidableComposition(defaultValue)
}
