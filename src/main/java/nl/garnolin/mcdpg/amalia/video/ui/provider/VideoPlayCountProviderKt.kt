/*
 * Places one remembered play counter into a composition local so that nested video content shares
 * the same count. Only the integer count is saved, and a new counter is rebuilt from it when
 * restored.
 */
package nl.garnolin.mcdpg.amalia.video.ui.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Reads outside a provider fall back to a default counter that starts at zero.
 */
internal val LocalAmaliaVideoPlayCounter = compositionLocalOf { AmaliaVideoPlayCounter() }

@Composable
fun VideoPlayCounterProvider(content: @Composable () -> Unit) {
    // Only the play count is persisted across configuration changes
    val saver = Saver<AmaliaVideoPlayCounter, Int>(
        save = { it.subsequentPlay },
        restore = { AmaliaVideoPlayCounter(it) }
    )

    val counter = rememberSaveable(saver = saver) { AmaliaVideoPlayCounter() }

    CompositionLocalProvider(LocalAmaliaVideoPlayCounter provides counter) {
        content()
    }
}
