/*
 * Pairs a stack index with a weakly held texture view.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference

internal data class TextureViewLayer(
    private val stackIndex: StackIndex,
    val textureView: WeakReference<TextureView>,
)
