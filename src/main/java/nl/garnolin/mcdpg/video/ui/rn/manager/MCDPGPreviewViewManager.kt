/*
 * Manages the "RNMCDPGPreview" React Native component. Each view it creates gets a fresh random
 * UUID. The mediaSource prop accepts MyChannels, URL and Production sources, and each of them is
 * assigned to the view's source field. Here the view's player manager is nullable, so every use of
 * it is null-safe. While it is null, invalid-source reports and commands are silently dropped.
 */
package nl.garnolin.mcdpg.video.ui.rn.manager

import androidx.annotation.VisibleForTesting
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.video.ui.rn.proxy.MCDPGEventNames
import nl.garnolin.mcdpg.video.ui.rn.view.MCDPGRNPreviewView
import java.util.UUID

class MCDPGPreviewViewManager(context: ReactApplicationContext) : MCDPGViewGroupManager<MCDPGRNPreviewView>(context) {

    @VisibleForTesting
    public override fun createViewInstance(themedReactContext: ThemedReactContext): MCDPGRNPreviewView = MCDPGRNPreviewView(themedReactContext).apply {
        // A new random UUID string is assigned to each created view, so two previews do not share
        // an id.
        uuid = UUID.randomUUID().toString()
    }

    override fun onDropViewInstance(view: MCDPGRNPreviewView) {
        // Releases the player manager directly when React drops the view, and does nothing if the
        // view has none.
        view.playerManager?.release()
    }

    @Deprecated("Use setPlayerKey: MediaSource does not represent the core Player Source anymore")
    @ReactProp(name = "playerKey")
    fun setPlayerKey(videoView: MCDPGRNPreviewView, key: String) {
    }

    @ReactProp(name = "mediaSource")
    fun setMediaSource(videoView: MCDPGRNPreviewView, rnMap: ReadableMap?) {
        if (rnMap == null) {
            // The error reaches the state machine only when the view already has a player manager,
            // and otherwise a null prop has no effect.
            videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
            return
        }
        // A factory exception becomes null here, so it is reported through the else branch below.
        val mediaSource = try {
            RNMCDPGMediaSourceFactory.fromHashMap(rnMap.toHashMap())
        } catch (e: Exception) {
            null
        }
        // Ad sources and any other type not listed fall to the else branch as invalid.
        when (mediaSource) {
            is MyChannelsMediaSource -> {
                setMcMediaSource(videoView, mediaSource)
            }
            is UrlMediaSource -> {
                setUrlMediaSource(videoView, mediaSource)
            }
            is ProductionMediaSource -> {
                setProductionMediaSource(videoView, mediaSource)
            }
            else -> {
                videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
            }
        }
    }

    /**
     * Each accepted source type writes the same source field on the view.
     */
    private fun setMcMediaSource(videoView: MCDPGRNPreviewView, src: MyChannelsMediaSource) {
        videoView.source = src
    }

    private fun setUrlMediaSource(videoView: MCDPGRNPreviewView, src: UrlMediaSource) {
        videoView.source = src
    }

    private fun setProductionMediaSource(videoView: MCDPGRNPreviewView, src: ProductionMediaSource) {
        videoView.source = src
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        return MCDPGEventNames.create()
    }

    override fun receiveCommand(root: MCDPGRNPreviewView, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        val playerManager = root.playerManager
        // Commands are skipped entirely when the view has no player manager, including the
        // tracking report in the commander.
        if (playerManager != null) MCDPGPlayerManagerCommander.handleCommand(
            root,
            playerManager,
            commandId ?: "",
            args
        )
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    private companion object {
        /**
         * Component name that JavaScript uses to require this native view.
         */
        const val REACT_CLASS = "RNMCDPGPreview"
    }
}
