package be.pellatix.advertising.banner.base.communication

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.model.RNEvent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * One message to JavaScript: the event name ("onEvent" or "onFailure") and its arguments.
 */
class ReactMessage(val eventName: String, val arguments: WritableMap)

/**
 * Turns an ad response, wrapped as an [RNEvent], into the message the React Native ad view and the
 * interstitial module hand to JavaScript: the response's type and text, plus its code for a
 * failure and the new size for a size change.
 */
class ReactMessageTransformer(private val createMap: () -> WritableMap = Arguments::createMap) {

    internal fun transformRNEventToReactMessage(event: RNEvent): ReactMessage {
        val response: AdResponse = when (event) {
            is RNEvent.Failure -> event.errorMessage
            is RNEvent.Event -> event.event
        }
        val arguments = createMap().apply {
            putString("type", response::class.java.simpleName)
            putString("message", response.toString())
            if (response is AdResponse.Failure) putInt("code", response.code)
            if (response is AdResponse.Event.AdChangedSize) {
                putInt("width", response.widthDp)
                putInt("height", response.heightDp)
            }
        }
        return ReactMessage(event.eventName, arguments)
    }
}
