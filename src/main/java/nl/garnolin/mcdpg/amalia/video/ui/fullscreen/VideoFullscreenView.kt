/*
 * Provides the fullscreen video view: it inflates the same video layout into itself and differs
 * from the inline frame view only by reporting the FULLSCREEN holder instead of FRAME.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.video.ui.common.view.VideoView
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoViewBinding

internal class VideoFullscreenView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VideoView(context, attrs, defStyleAttr) {
    override val binding: VideoViewBinding = VideoViewBinding.inflate(LayoutInflater.from(context), this)
    override val viewHolder: AmaliaVideoViewHolder = AmaliaVideoViewHolder.FULLSCREEN
}
