package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref

/**
 * A wrapper around Jetpack Compose Animations' [AnimatedVisibility] that keeps the contents of an animation intact even after
 * the parameter used to supply the visibility has gone `null`.
 *
 * Note that when NullableAnimatedVisibility enters the composition with an initial non-null value for
 * [value], [content] will *not* be animated in.
 */
@Composable
public fun <T : Any> NullableAnimatedVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit
) {
    // Ref is remembered so the last non-null value survives recomposition, and writing to it never
    // triggers recomposition itself.
    val cachedValue = remember { Ref<T>() }
    // A null keeps the previous value, so the exit animation still has content to draw while it
    // plays out.
    cachedValue.value = value ?: cachedValue.value

    // Visibility follows the live value, not the cached one.
    AnimatedVisibility(value != null, modifier, enter, exit) {
        // Only invoke the content once a non-null value has been cached.
        val cached = cachedValue.value
        // Null here only before any non-null value has been seen.
        if (cached != null) {
            content(cached)
        }
    }
}
