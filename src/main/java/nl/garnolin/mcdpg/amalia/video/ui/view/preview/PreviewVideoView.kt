/*
 * Hosts a preview layout with a video view and preview controls, and wires them to a player from
 * an injected pool. Everything hinges on setSource: a non-null source gets a Video player from the
 * pool, passes the source to the video view and then points the controls at that view.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.preview

import android.content.Context
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ui.container.BindingContainer
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgPreviewVideoviewContainerBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView
import org.koin.core.component.inject

public open class PreviewVideoView(context: Context) :
    BindingContainer<McdpgPreviewVideoviewContainerBinding>(context),
    IVideoViewContainer,
    DefaultStateListener,
    AmaliaKoinComponent {

    override fun layout(): Int {
        return R.layout.mcdpg_preview_videoview_container
    }

    private val playerManagerPool by inject<PlayerManagerPool>()
    public var playerManager: PlayerManager? = null

    public val controls: PreviewControls
        get() = B.controls

    public val videoView: VideoView
        get() = B.videoview

    public open fun setSource(mediaSource: VideoAmaliaMediaSource?) {
        if (mediaSource != null) {
            // The pool is called with this view, the source's unique identifier and the Video
            // type, and its result overwrites playerManager.
            playerManager = playerManagerPool.getNewOrExistingPlayer(
                this,
                mediaSource.uniqueIdentifier,
                PlayerManagerType.Video,
            )

            videoView.setSource(mediaSource)
            controls.setVideoView(videoView)
        } else {
            // A null source releases the controls before the video view and leaves playerManager
            // unchanged.
            controls.release()
            videoView.release()
        }
    }
}
