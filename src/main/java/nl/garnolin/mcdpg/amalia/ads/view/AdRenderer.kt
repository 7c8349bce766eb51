package nl.garnolin.mcdpg.amalia.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import nl.garnolin.mcdpg.R
import nl.garnolin.mcdpg.amalia.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.ads.skin.AdSkinFactory
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.ext.updateLayoutParams
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.databinding.McdpgAdRendererContainerBinding

/**
 * AdRenderer is to be added to your view hierarchy in order to handle the visual aspect of ad playback.
 * Binding a [PlayerManager] object to this view will automatically show video ads in their respective size and
 * setup the respective skin for the experience that should be shown over the top of it.
 */
open class AdRenderer
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AdBindingContainer<McdpgAdRendererContainerBinding>(context, attrs), DefaultStateListener {

    override fun layout() = R.layout.mcdpg_ad_renderer_container

    /**
     * The rendered [AdSkin], if any.
     */
    var adSkin: AdSkin? = null

    val adLayer: AdVideoLayer
        get() = B.videoLayer

    /**
     * Binds a PlayerManager to this view
     * and prepares the necessary layers in order to display ads.
     */
    fun bind(playerManager: PlayerManager) {
        createControls(playerManager)
        playerManager.addStateListener(this)
        playerManager.adPlayerManager.bind()
    }

    // Only Ready and Buffering show the renderer; every other state hides it.
    override fun onAdStateChanged(key: String, adState: AdState) {
        when (adState) {
            is AdState.Ready,
            is AdState.Buffering,
            -> {
                visibility = View.VISIBLE
                (parent as? ViewGroup)?.forceLayoutChildren()
                // Sizes the video layer to this view's measured size after relayout; if this view
                // was never measured, both values are 0.
                adLayer.updateLayoutParams {
                    it.width = this@AdRenderer.measuredWidth
                    it.height = this@AdRenderer.measuredHeight
                    it
                }
            }
            else -> {
                // GONE rather than INVISIBLE, so the renderer takes no space between ads.
                visibility = View.GONE
            }
        }
    }

    // Calling this again replaces adSkin with a newly created skin.
    fun createControls(playerManager: PlayerManager) {
        // The factory may return null; then adSkin stays null and nothing is bound.
        val skin = AdSkinFactory.create(B.adSkinContainer, playerManager)
        adSkin = skin
        skin?.bindWith(playerManager)
    }
}
