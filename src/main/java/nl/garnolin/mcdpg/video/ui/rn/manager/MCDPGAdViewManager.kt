/*
 * Manages the "RNMCDPGAd" React Native component: it creates MCDPGRNAdView instances, maps the
 * playerKey and mediaSource props onto them and forwards commands to MCDPGPlayerManagerCommander.
 * The mediaSource prop only accepts an AdMediaSource, which is stored as the view's pendingSource.
 * Null maps, maps the factory rejects and other source types are not thrown to React. They are
 * reported to the view's player state machine as AmaliaInvalidSourceException. When React drops a
 * view, its player manager is handed back to a pool injected through Koin.
 */
package nl.garnolin.mcdpg.video.ui.rn.manager

import androidx.annotation.VisibleForTesting
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.video.ui.rn.proxy.MCDPGEventNames
import nl.garnolin.mcdpg.video.ui.rn.view.MCDPGRNAdView
import org.koin.core.component.inject

class MCDPGAdViewManager(context: ReactApplicationContext) : MCDPGViewGroupManager<MCDPGRNAdView>(context), AmaliaKoinComponent {

    /**
     * Resolved through Koin on first access, which happens in onDropViewInstance.
     */
    private val playerManagerPool: PlayerManagerPool by inject()

    @VisibleForTesting
    public override fun createViewInstance(themedReactContext: ThemedReactContext): MCDPGRNAdView {
        return MCDPGRNAdView(themedReactContext)

    }

    /**
     * Hands the view's player manager back to the shared pool once React removes the view.
     */
    override fun onDropViewInstance(view: MCDPGRNAdView) {
        playerManagerPool.release(view.playerManager)
    }

    @ReactProp(name = "playerKey")
    fun setPlayerKey(videoView: MCDPGRNAdView, key: String) {
        videoView.playerKey = key
    }

    @ReactProp(name = "mediaSource")
    fun setMediaSource(videoView: MCDPGRNAdView, rnMap: ReadableMap?) {
        // A null prop is reported as an invalid source, and any earlier pendingSource is left in
        // place.
        if (rnMap == null) {
            videoView.playerManager.stateMachine.onException(AmaliaInvalidSourceException())
            return
        }
        // A factory exception becomes null here, so it ends in the same else branch as a non-ad
        // source.
        val mediaSource = try {
            RNMCDPGMediaSourceFactory.fromHashMap(rnMap.toHashMap())
        } catch (e: Exception) {
            null
        }
        // Catches exceptions thrown while storing the source and passes the original cause into
        // the reported exception.
        try {
            when (mediaSource) {
                is AdMediaSource -> {
                    setAdMediaSource(videoView, mediaSource)
                }
                else -> {
                    videoView.playerManager.stateMachine.onException(AmaliaInvalidSourceException())
                }
            }
        } catch (e: Exception) {
            videoView.playerManager.stateMachine.onException(AmaliaInvalidSourceException(e))
        }
    }

    /**
     * Only stores the source on the view, and the view itself decides when to load it.
     */
    fun setAdMediaSource(videoView: MCDPGRNAdView, src: AdMediaSource) {
        videoView.pendingSource = src
    }

    /**
     * Registers the event names that the view can send to JavaScript as direct events.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        return MCDPGEventNames.create()
    }

    override fun receiveCommand(root: MCDPGRNAdView, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        // A null command id becomes "", which matches no handler in the commander but is still
        // reported to tracking.
        MCDPGPlayerManagerCommander.handleCommand(root, root.playerManager, commandId ?: "", args)
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    private companion object {
        /**
         * Component name that JavaScript uses to require this native view.
         */
        const val REACT_CLASS = "RNMCDPGAd"
    }

}
