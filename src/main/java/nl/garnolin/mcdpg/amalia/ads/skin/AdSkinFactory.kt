/*
 * Picks the ad skin that matches the player use case of the manager's media source and attaches it
 * to the container. The public create reads the use case from playerManager.src and passes it to a
 * private create, which maps each use case type to a skin. A ZiggoUsecase is unwrapped to its
 * clientUsecase and mapped again. Each new skin then goes through applyParameters, which, when the
 * skin is a View, clears the container first so the skin is its only child.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.ext.getUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.RNOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase

object AdSkinFactory {

    fun create(container: ViewGroup, playerManager: PlayerManager): AdSkin {
        val usecase = playerManager.src.getUsecase()
        return create(container, playerManager, usecase)
    }

    /**
     * The when has no else branch, so each PlayerUsecase subtype needs its own case here. Example:
     * a ZiggoUsecase whose clientUsecase is an EmbedUsecase yields an EmbedUsecaseAdSkin.
     */
    private fun create(
        container: ViewGroup,
        playerManager: PlayerManager,
        usecase: PlayerUsecase
    ): AdSkin = when (usecase) {
        is NativeOverlayUsecase -> createNativeOverlayAdSkin(container)
        is RNOverlayUsecase -> createRNOverlayAdSkin(container)
        is EmbedUsecase -> createEmbedAdSkin(container)
        // recursively call this create method with the client usecase
        is ZiggoUsecase -> create(container, playerManager, usecase.clientUsecase)
    }

    private fun createEmbedAdSkin(container: ViewGroup) = EmbedUsecaseAdSkin(container.context).applyParameters(
        container
    )
    private fun createRNOverlayAdSkin(container: ViewGroup) = RNOverlayUsecaseAdSkin(container.context).applyParameters(
        container
    )
    private fun createNativeOverlayAdSkin(container: ViewGroup) = NativeOverlayUsecaseAdSkin(container.context).applyParameters(
        container
    )

    /**
     * Replaces all of the container's children with this skin, sized to fill it, then forces a
     * layout pass on the children. A skin that is not a View is returned unchanged and the
     * container is left untouched.
     */
    private fun AdSkin.applyParameters(container: ViewGroup) = (this as? View)?.let {
        it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        container.removeAllViews()
        container.addView(it)
        container.forceLayoutChildren()
        this
    } ?: this
}
