package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.content.Context
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * A view that plays an ad source (written from its caller, the React Native ad view MCDPGRNAdView): its player is
 * the pool's player for its key; a source is handed to that player, and the view hosts the player's ad renderer.
 */
open class AdVideoView(context: Context) : FrameLayout(context), IVideoViewContainer, AmaliaKoinComponent {

    private val playerManagerPool: PlayerManagerPool by inject()

    open var playerKey: String = ""

    val playerManager: PlayerManager
        get() = playerManagerPool.getNewOrExistingPlayer(this, playerKey, PlayerManagerType.Video)

    open var source: AdMediaSource? = null
        set(value) {
            field = value
            if (value != null) {
                playerManager.adPlayerManager.adStackManager.addToStack(StackIndex(0), this)
                playerManager.setSource(value)
            }
        }
}
