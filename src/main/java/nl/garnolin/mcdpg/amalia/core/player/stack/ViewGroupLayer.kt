/*
 * Pairs a stack index with a weakly held view group for the ad stack.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.ViewGroup
import java.lang.ref.WeakReference

internal data class ViewGroupLayer(
    private val stackIndex: StackIndex,
    val viewGroup: WeakReference<ViewGroup>,
)
