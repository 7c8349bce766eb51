/*
 * Provides the inline video view: it inflates the shared video layout into itself and reports the
 * FRAME holder, the same slot the frame view model unbinds when it is cleared.
 */
package nl.garnolin.mcdpg.amalia.video.ui.frame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.video.ui.common.view.VideoView
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoViewBinding

internal class VideoFrameView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VideoView(context, attrs, defStyleAttr) {
    override val binding: VideoViewBinding = VideoViewBinding.inflate(LayoutInflater.from(context), this)
    override val viewHolder: AmaliaVideoViewHolder = AmaliaVideoViewHolder.FRAME
}
