package nl.garnolin.mcdpg.amalia.player.video.view

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.media3.common.AdViewProvider
import androidx.media3.common.VideoSize
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder

/**
 * Provides the necessary views for video playback, such as the surface view and ad container
 */
interface AmaliaVideoViewProvider : AdViewProvider {

    /**
     * The view to display video frames into
     */
    val surfaceView: SurfaceView

    /**
     * The view holder for video views
     */
    val viewHolder: AmaliaVideoViewHolder

    /**
     * The view group to display advertisement frames
     */
    val adContainer: ViewGroup

    /**
     * Required by Media3's AdViewProvider. The returned group is where ad playback places its ad
     * UI over the video.
     */
    override fun getAdViewGroup(): ViewGroup

    /**
     * Update the video size
     */
    fun updateVideoSize(size: VideoSize)
}
