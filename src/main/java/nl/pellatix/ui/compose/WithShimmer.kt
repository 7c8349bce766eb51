package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Shows [content] as a loading placeholder: [ShimmerConfig.isShimmer] is true inside it, so views
 * that use customShimmer() shimmer.
 */
@Composable
fun WithShimmer(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalIsShimmer provides true, content = content)
}
