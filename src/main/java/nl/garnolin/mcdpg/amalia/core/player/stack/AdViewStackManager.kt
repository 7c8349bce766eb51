/*
 * Keeps a stack of weakly held container views sorted by z-index, and places one lazily created ad
 * renderer in the topmost container. Every add or pop ends with rebind, which moves the renderer
 * into the top container, forces layout and binds the renderer to the player manager. Re-adding an
 * existing z-index keeps the original layer but still rebinds.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import nl.garnolin.mcdpg.amalia.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.ads.view.AdRenderer
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.ext.getChildAtOrNull
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaNoSuchElementException

class AdViewStackManager(
    private val playerManager: PlayerManager,
    private val monitor: Monitor,
) {

    private val stack = sortedMapOf<Int, ViewGroupLayer>()
    private var adRenderer: AdRenderer? = null
    /**
     * The renderer is created on the first call and reused afterwards, so each container hosts the
     * same renderer instance.
     */
    fun getAdRenderer(): AdRenderer {
        val adRenderer = adRenderer
        if (adRenderer != null) {
            return adRenderer
        }
        return AdRenderer(AmaliaSdk.context).also {
            this.adRenderer = it
        }
    }

    fun getAdOverlayContainer(): ViewGroup = getAdRenderer().B.adOverlayContainer

    fun getAdSkin(): AdSkin? = getAdRenderer().B.adSkinContainer.getChildAtOrNull(0) as? AdSkin

    private val topViewGroup: ViewGroup?
        get() {
            if (stack.size > 0) {
                // This is null when the top view group has been garbage collected, and rebind then
                // does nothing.
                return stack[stack.lastKey()]?.viewGroup?.get()
            }
            return null
        }

    fun addToStack(index: StackIndex, viewGroup: ViewGroup) {
        if (!stack.contains(index.zIndex)) {
            stack[index.zIndex] = ViewGroupLayer(index, WeakReference(viewGroup))
        }
        rebind()
    }

    fun popLast() {
        try {
            stack.remove(stack.lastKey())
        } catch (exception: NoSuchElementException) {
            monitor.sendException(AmaliaNoSuchElementException(exception.message ?: ""))
        }
        rebind()
    }
    private fun rebind() {
        topViewGroup?.let {
            val adRenderer = getAdRenderer()
            (adRenderer.parent as? ViewGroup)?.removeView(adRenderer)
            it.removeAllViews()
            it.addView(adRenderer)
            it.forceLayoutChildren()
            adRenderer.bind(playerManager)
        }
    }
}
