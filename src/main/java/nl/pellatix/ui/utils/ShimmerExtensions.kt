package nl.pellatix.ui.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.valentinilk.shimmer.shimmer
import nl.pellatix.ui.compose.ShimmerConfig

/**
 * Shimmers while inside WithShimmer; elsewhere the modifier is unchanged.
 */
fun Modifier.customShimmer(): Modifier = composed {
    if (ShimmerConfig.isShimmer) shimmer() else this
}
