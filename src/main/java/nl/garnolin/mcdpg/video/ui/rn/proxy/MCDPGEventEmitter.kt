package nl.garnolin.mcdpg.video.ui.rn.proxy

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.video.ui.rn.annotation.BridgeParameter
import nl.garnolin.mcdpg.video.ui.rn.annotation.EventName
import nl.garnolin.mcdpg.video.ui.rn.annotation.ViewId

/**
 * Turns calls on [MCDPGEventNames] into React Native direct events (written from its caller, MCDPGRNAdView): the
 * method's @EventName is the event, the @ViewId argument its target view, each @BridgeParameter argument a key of
 * the payload (an Emittable as its map, anything else as its string form).
 */
class MCDPGEventEmitter private constructor(reactContext: ReactContext) : InvocationHandler {

    private val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val eventName = method.getAnnotation(EventName::class.java)?.name ?: return null
        var viewId = 0
        val payload = Arguments.createMap()
        method.parameterAnnotations.forEachIndexed { position, annotations ->
            annotations.forEach { annotation ->
                when (annotation) {
                    is ViewId -> viewId = args?.get(position) as Int
                    is BridgeParameter -> when (val value = args?.get(position)) {
                        is Emittable -> payload.putMap(annotation.name, Arguments.makeNativeMap(value.toMap()))
                        null -> payload.putNull(annotation.name)
                        else -> payload.putString(annotation.name, value.toString())
                    }
                }
            }
        }
        eventEmitter.receiveEvent(viewId, eventName, payload)
        return null
    }

    companion object {
        fun create(reactContext: ReactContext): MCDPGEventNames =
            Proxy.newProxyInstance(
                MCDPGEventNames::class.java.classLoader,
                arrayOf(MCDPGEventNames::class.java),
                MCDPGEventEmitter(reactContext),
            ) as MCDPGEventNames
    }
}
