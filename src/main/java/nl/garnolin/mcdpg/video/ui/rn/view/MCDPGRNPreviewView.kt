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
 * The "RNMCDPGPreview" view (written from its caller, MCDPGPreviewViewManager): each view has its own player, kept
 * in the pool under the view's uuid, which plays the source it is given.
 */
@SuppressLint("ViewConstructor")
open class MCDPGRNPreviewView(context: Context) : FrameLayout(context), IMCDPGRNVideoView, AmaliaKoinComponent {

    private val playerManagerPool: PlayerManagerPool by inject()

    var uuid: String = ""

    var playerManager: PlayerManager? = null
        private set

    var source: VideoAmaliaMediaSource? = null
        set(value) {
            field = value
            if (value != null) {
                playerManager = playerManagerPool.getNewOrExistingPlayer(this, uuid, PlayerManagerType.Video).also {
                    it.setSource(value)
                }
            }
        }
}
