/*
 * create wraps this handler in a java.lang.reflect.Proxy for RNPellatixVideoEvents, so every call
 * on that interface lands in invoke. invoke takes the event name from @EventName, copies each
 * @MCParameter argument into a map under its annotation name, and sends the map to the @ViewId tag
 * through RCTEventEmitter. Calls whose method lacks @EventName send nothing, and every path
 * returns 0.
 */
package com.pellatix.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.pellatix.annotations.EventName
import com.pellatix.annotations.MCParameter
import com.pellatix.annotations.ViewId
import com.pellatix.extensions.put
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Turns calls on RNPellatixVideoEvents into React Native events, using the method and parameter
 * annotations.
 */
class RNEventProxy(private var reactContext: ReactContext) : InvocationHandler {

    private val _tag = RNEventProxy::class.java.simpleName
    /**
     * Fetched once, at construction, and reused for every event.
     */
    private val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)

    override fun invoke(proxy: Any, method: Method?, args: Array<out Any>?): Any? {
        if (method == null) return 0

        var eventName: String? = null
        if (method.annotations.isNotEmpty()) {
            for (annotation in method.annotations) {
                if (annotation is EventName) {
                    eventName = annotation.name
                    break
                }
            }
        }

        if (eventName == null) {
            return 0
        }

        // viewId stays 0 when no parameter carries @ViewId. A @ViewId argument of -1 suppresses
        // the event entirely.
        var viewId = 0
        val eventParam = Arguments.createMap()

        // parameterAnnotations has one entry per parameter, so position indexes args directly;
        // args is null for methods that take no arguments.
        if (args != null && method.parameterAnnotations.isNotEmpty()) {
            for (position in method.parameterAnnotations.indices) {
                val parameters = method.parameterAnnotations[position]
                if (parameters.isNotEmpty()) {
                    method.parameterAnnotations[position].forEach { annotation ->
                        if (annotation is MCParameter) {
                            eventParam.put(annotation.name, args[position])
                        }
                        if (annotation is ViewId) {
                            // The cast relies on each @ViewId parameter being declared as Int, as
                            // every one in RNPellatixVideoEvents is.
                            viewId = args[position] as Int
                        }
                    }
                }
            }
        }

        if (viewId == -1) return 0

        eventEmitter.receiveEvent(viewId, eventName, eventParam)
        return 0

    }

    companion object {
        fun create(reactContext: ReactContext): RNPellatixVideoEvents {
            return Proxy.newProxyInstance(
                reactContext.javaClass.classLoader, arrayOf(RNPellatixVideoEvents::class.java),
                RNEventProxy(reactContext)
            ) as RNPellatixVideoEvents
        }
    }
}
