package nl.garnolin.mcdpg.amalia.player.video.core

import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.logging.logDebug

/**
 * Manages the lifecycle of an [AmaliaVideoViewProvider]:
 * moves the ad container to the player view, attaches the surface view to the ExoPlayer,
 * and detaches when no longer needed.
 */
internal class VideoPlayerViewManager(viewProvider: AmaliaVideoViewProvider) {

    private var adViewGroupRef = WeakReference(viewProvider.adViewGroup)
    private val viewHolders = CopyOnWriteArraySet(setOf(viewProvider.viewHolder))

    /**
     * Null once every holder is detached or after dispose.
     */
    val activeViewHolder: AmaliaVideoViewHolder?
        get() = viewHolders.lastOrNull()

    init {
        logDebug("VideoPlayer", "Binding viewHolder: ${viewProvider.viewHolder}")
    }

    /**
     * Moves the ad container to the new view and attaches the ExoPlayer video surface.
     */
    fun attach(exoPlayer: ExoPlayer, viewProvider: AmaliaVideoViewProvider) {
        exoPlayer.setVideoSurfaceView(viewProvider.surfaceView)
        viewProvider.updateVideoSize(exoPlayer.videoSize)

        // Held weakly: if the ad view group was collected, the ad container is left untouched.
        adViewGroupRef.get()?.let { currentAdViewGroup ->
            currentAdViewGroup.moveTo(viewProvider.adContainer)
        }

        // Remove-then-add moves an already-known holder to the end, since adding an existing
        // element does not reorder the set; this keeps the latest attached holder as
        // activeViewHolder.
        viewHolders.remove(viewProvider.viewHolder)
        viewHolders.add(viewProvider.viewHolder)
        logDebug("VideoPlayer", "Binding viewHolder: ${viewProvider.viewHolder}")
    }

    /**
     * Detaches the viewHolder from the manager.
     */
    fun detach(viewHolder: AmaliaVideoViewHolder) {
        viewHolders.remove(viewHolder)
        logDebug("VideoPlayer", "Unbinding viewHolder: $viewHolder")
    }

    /**
     * Whether there are no more associated view holders.
     */
    fun isEmpty() = viewHolders.isEmpty()

    /**
     * Cleans up all references.
     */
    fun dispose() {
        adViewGroupRef.clear()
        viewHolders.clear()
    }

    /**
     * Moves this view group into [other], replacing the children of [other].
     */
    private fun ViewGroup.moveTo(other: ViewGroup) {
        (parent as? ViewGroup)?.removeView(this)
        // Existing children of the target container are discarded.
        other.removeAllViews()
        other.addView(this)
        other.forceLayoutChildren()
    }
}
