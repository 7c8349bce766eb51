package nl.garnolin.mcdpg.amalia.common.compose.image.crossfade

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter

/**
 * As long as a fallback and newest [Painter] are the same, Coil will reuse it's contents and
 * swap newest and fallback in the tree. If this is due to cached disk contents, it will happen
 * instantaneously and there will never be a time to animate the transitions. By saving references
 * to the painters however, we make sure that when a newly loaded request happens which sets the
 * previous request to be the fallback, it has it's own instance of the painter, not the same
 * instance that is currently still visible.
 */
class CrossfadeImagePainterCache {
    private var newest: Painter? = null
    /**
     * Compose state, so replacing it recomposes the layer drawn beneath the newest image.
     */
    var fallback: Painter? by mutableStateOf(null)

    fun onCurrentLoaded(painter: Painter) {
        newest = painter
    }

    fun onNewestAnimatedIn() {
        // Called after the fade reaches full alpha, so the fallback does not change while the
        // newest is partly transparent.
        fallback = newest
    }
}
