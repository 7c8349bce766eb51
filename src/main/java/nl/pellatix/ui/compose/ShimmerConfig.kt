/*
 * Exposes the current LocalIsShimmer value, readable only from composable code.
 */
package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable

object ShimmerConfig {

    val isShimmer: Boolean
        @Composable
        get() = LocalIsShimmer.current
}
