/*
 * Declares the direct events sent to JavaScript as annotated interface methods, and builds React
 * Native's event registration map from those annotations by reflection. MCDPGRNAdView holds an
 * MCDPGEventEmitter under this interface type and calls these methods to fire events. Adding an
 * event therefore means adding one annotated method here.
 */
package nl.garnolin.mcdpg.video.ui.rn.proxy

import com.facebook.react.common.MapBuilder

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.video.ui.rn.annotation.BridgeParameter
import nl.garnolin.mcdpg.video.ui.rn.annotation.EventName
import nl.garnolin.mcdpg.video.ui.rn.annotation.ViewId

interface MCDPGEventNames {

    companion object {
        fun create(): MutableMap<String, Any>? {
            val builder: MapBuilder.Builder<String, Any> = MapBuilder.builder()
            // Only public methods carrying EventName are registered. The companion's create is not
            // on the interface and has no annotation, so it is never picked up.
            for (method in MCDPGEventNames::class.java.methods) {
                val annotation = method.getAnnotation(EventName::class.java)
                annotation?.let {
                    // Each annotated event is registered under its own name
                    builder.put(it.name, MapBuilder.of("registrationName", it.name))
                }
            }
            // For the three methods below, the map holds entries such as "onProgress" to
            // {registrationName: "onProgress"}.
            return builder.build()
        }
    }

    @EventName(name = "onControlClicked")
    fun onControlClicked(@ViewId viewId: Int, @BridgeParameter(name = "data") control: Control)

    @EventName(name = "onStateChanged")
    fun onStateChanged(@ViewId viewId: Int, @BridgeParameter(name = "data") state: ContentState)

    @EventName(name = "onProgress")
    fun onProgress(@ViewId viewId: Int, @BridgeParameter(name = "data") state: Progress)

}
