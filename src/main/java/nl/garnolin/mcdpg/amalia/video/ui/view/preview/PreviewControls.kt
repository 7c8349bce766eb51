package nl.garnolin.mcdpg.amalia.video.ui.view.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

/**
 * The preview's controls (written from its caller, PreviewVideoView): they follow the video view they are given
 * until released.
 */
open class PreviewControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var videoView: VideoView? = null
        private set

    fun setVideoView(videoView: VideoView) {
        this.videoView = videoView
    }

    fun release() {
        videoView = null
    }
}
