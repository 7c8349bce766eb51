package nl.garnolin.mcdpg.amalia.video.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The older video view (written from its caller, PreviewVideoView): a source takes the pool's player for that
 * source and hands it the source; release gives the player back to the pool.
 */
open class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IVideoViewContainer, AmaliaKoinComponent {

    private val playerManagerPool: PlayerManagerPool by inject()

    var playerManager: PlayerManager? = null
        private set

    fun setSource(mediaSource: VideoAmaliaMediaSource) {
        val playerManager = playerManagerPool.getNewOrExistingPlayer(this, mediaSource.uniqueIdentifier, PlayerManagerType.Video)
        this.playerManager = playerManager
        playerManager.setSource(mediaSource)
    }

    fun release() {
        playerManager?.let(playerManagerPool::release)
        playerManager = null
    }
}
