package nl.garnolin.mcdpg.video.ui.rn.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The "RNMCDPGVideo" view (written from its caller, MCDPGVideoViewManager): a source takes the pool's player for
 * that source (one per source) and hands it the source; release gives the player back to the pool.
 */
@SuppressLint("ViewConstructor")
open class MCDPGRNVideoView(context: Context) : FrameLayout(context), IMCDPGRNVideoView, AmaliaKoinComponent {

    private val playerManagerPool: PlayerManagerPool by inject()

    var playerManager: PlayerManager? = null
        private set

    fun setSource(src: VideoAmaliaMediaSource) {
        val playerManager = playerManagerPool.getNewOrExistingPlayer(this, src.uniqueIdentifier, PlayerManagerType.Video)
        this.playerManager = playerManager
        playerManager.setSource(src)
    }

    fun release() {
        playerManager?.let(playerManagerPool::release)
        playerManager = null
    }
}
