/*
 * Adapts AdVideoView for React Native by holding back an ad source until a player key is also set,
 * then attaching a state listener to the player. The listener keeps a running ContentState,
 * patches its progress, UI and ad fields, and sends it to JavaScript through the event emitter
 * interface. Progress events are rate-limited with one timestamp shared by content and ad
 * progress.
 */
package nl.garnolin.mcdpg.video.ui.rn.view

import android.annotation.SuppressLint
import android.content.Context

import com.facebook.react.bridge.ReactContext

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView
import nl.garnolin.mcdpg.video.ui.rn.proxy.MCDPGEventEmitter
import nl.garnolin.mcdpg.video.ui.rn.proxy.MCDPGEventNames

@SuppressLint("ViewConstructor")
open class MCDPGRNAdView(context: Context) : AdVideoView(context), IMCDPGRNVideoView {

    // Progress events are throttled to the configured progression interval
    private var lastEvent: Long = 0
    /**
     * Lazy, so the registry lookup happens on the first progress callback rather than during
     * construction.
     */
    private val stateInterval by lazy {
        (AmaliaSdkRegistry.instance.moduleRegistry[AmaliaModuleName(AmaliaCoreModule::class.java.simpleName)] as AmaliaCoreModule).settings.progressionInterval
    }

    /**
     * Setting this only stages the source. React can deliver the source and the key in either
     * order, and setPendingSource applies the source once both are present.
     */
    var pendingSource: AdMediaSource? = null
        set(value) {
            value?.controlOptions?.fullscreenEnabled = false // Disable fullscreen ads
            field = value
            setPendingSource()
        }

    private val eventEmitter: MCDPGEventNames = MCDPGEventEmitter.create(getContext() as ReactContext)
    /**
     * An empty string means no key yet, and setPendingSource waits while it is empty.
     */
    override var playerKey: String = ""
        set(value) {
            // The parent receives the key before setPendingSource runs, so the staged source is
            // applied to a keyed player.
            super.playerKey = value
            field = value
            setPendingSource()
        }

    override var source: AdMediaSource? = null
        get() {
            return super.source
        }
        set(value) {
            field = value
            super.source = value
            // Every assignment removes stateListener and adds it again on the current
            // playerManager.
            playerManager.removeStateListener(stateListener)
            playerManager.addStateListener(stateListener)
        }

    /**
     * Last full content state. UI, ad-state and progress callbacks change fields on it and send
     * the whole object again.
     */
    var state: ContentState = ContentState.Idle()

    private val stateListener = object : DefaultStateListener {

        override fun onProgressChanged(progress: Progress) {
            val currentTimeMillis = System.currentTimeMillis()
            // The comparison is strict. With an interval of 1000 and lastEvent at 5000, callbacks
            // at 5800 and 6000 are dropped, and one at 6001 is sent and moves lastEvent to 6001.
            // Dropped callbacks also leave state.progress unchanged.
            if (lastEvent + stateInterval < currentTimeMillis) {
                state.progress = progress
                eventEmitter.onProgress(id, progress)
                lastEvent = currentTimeMillis
            }
        }

        override fun onAdProgressChanged(progress: Progress) {
            val currentTimeMillis = System.currentTimeMillis()
            // Because lastEvent is shared, ad and content progress together send at most one event
            // per interval.
            if (lastEvent + stateInterval < currentTimeMillis) {
                state.adState.progress = progress
                eventEmitter.onProgress(id, progress)
                lastEvent = currentTimeMillis
            }
        }

        override fun onStateChanged(state: ContentState) {
            // The stored state is replaced outright, so UI, ad-state and progress values patched
            // earlier are kept only if the new state carries them.
            this@MCDPGRNAdView.state = state
            eventEmitter.onStateChanged(id, state)
        }

        override fun onUiStateChanged(uiState: UIState) {
            state.ui = uiState
            eventEmitter.onStateChanged(id, state)
        }

        override fun onAdStateChanged(key: String, adState: AdState) {
            state.adState = adState
            eventEmitter.onStateChanged(id, state)
        }

        override fun onControlClicked(control: Control) {
            eventEmitter.onControlClicked(id, control)
        }
    }

    private fun setPendingSource() {
        // Clearing pendingSource calls its setter again with null, and that nested call returns
        // here without doing anything.
        if (pendingSource != null && playerKey.isNotEmpty()) {
            source = pendingSource
            pendingSource = null
        }
    }
}
