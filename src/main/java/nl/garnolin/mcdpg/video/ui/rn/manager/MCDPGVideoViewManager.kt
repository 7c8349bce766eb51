/*
 * Registers the React Native component that wraps MCDPGRNVideoView and connects its props, events
 * and commands to the view's player. The "mediaSource" prop map is turned into a typed source by
 * RNMCDPGMediaSourceFactory and passed to the view. Null or unparsable input is sent to the
 * player's state machine as an AmaliaInvalidSourceException. Event names come from
 * MCDPGEventNames, and commands go to MCDPGPlayerManagerCommander after the base class has handled
 * them.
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
import nl.garnolin.mcdpg.video.ui.rn.view.MCDPGRNVideoView

class MCDPGVideoViewManager(context: ReactApplicationContext) :
    MCDPGViewGroupManager<MCDPGRNVideoView>(context) {

    @VisibleForTesting
    public override fun createViewInstance(themedReactContext: ThemedReactContext): MCDPGRNVideoView {
        return MCDPGRNVideoView(themedReactContext)
    }

    override fun onDropViewInstance(view: MCDPGRNVideoView) {
        // React Native calls this when the view leaves the hierarchy, so the player's lifetime
        // ends with the view's.
        view.release()
    }

    @ReactProp(name = "playerKey")
    @Deprecated("Player key is property of view")
    fun setPlayerKey(videoView: MCDPGRNVideoView, key: String) {
    }

    @ReactProp(name = "mediaSource")
    fun setMediaSource(videoView: MCDPGRNVideoView, rnMap: ReadableMap?) {
        // A missing or cleared prop counts as an invalid source. It is only reported if the view
        // already has a player manager and state machine.
        if (rnMap == null) {
            videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
            return
        }

        // Any parse failure becomes null, so malformed maps reach the else branch below as
        // AmaliaInvalidSourceException instead of throwing through the bridge.
        val mediaSource = try {
            RNMCDPGMediaSourceFactory.fromHashMap(rnMap.toHashMap())
        } catch (e: Exception) { null }

        // Only these three source types are accepted; null and any other type the factory returns
        // are reported as invalid.
        when (mediaSource) {
            is MyChannelsMediaSource -> setMcMediaSource(videoView, mediaSource)
            is UrlMediaSource -> setUrlMediaSource(videoView, mediaSource)
            is ProductionMediaSource -> setProductionMediaSource(videoView, mediaSource)
            else -> videoView.playerManager?.stateMachine?.onException(AmaliaInvalidSourceException())
        }
    }

    private fun setMcMediaSource(videoView: MCDPGRNVideoView, src: MyChannelsMediaSource) {
        videoView.setSource(src)
    }

    private fun setUrlMediaSource(videoView: MCDPGRNVideoView, src: UrlMediaSource) {
        videoView.setSource(src)
    }

    private fun setProductionMediaSource(videoView: MCDPGRNVideoView, src: ProductionMediaSource) {
        videoView.setSource(src)
    }

    /**
     * JavaScript refers to the native component by this name, so it must match the name used on
     * the JS side.
     */
    override fun getName(): String {
        return "RNMCDPGVideo"
    }

    /**
     * Event registration is derived from the annotations on MCDPGEventNames, so an event is
     * declared in one place.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        return MCDPGEventNames.create()
    }

    override fun receiveCommand(root: MCDPGRNVideoView, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        // A null command id is passed on as an empty string. Views without a player manager skip
        // this step silently.
        root.playerManager?.let { MCDPGPlayerManagerCommander.handleCommand(root, it, commandId.orEmpty(), args) }
    }
}
