package be.pellatix.advertising.banner.view

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.PropertyEvent
import be.pellatix.advertising.banner.base.communication.ReactMessageTransformer
import be.pellatix.advertising.banner.base.model.RNEvent
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.StringAdConfigBuilder

import com.facebook.react.uimanager.ThemedReactContext

import org.json.JSONObject

/**
 * The React Native ad view ("Ad", [AdViewManager]): its `properties` are a slot's ad config, which
 * the [AdManager] loads into an ad container held as this view's only child. Each ad response goes
 * to JavaScript as an "onEvent" or "onFailure" event of this view.
 */
class Ad(
    private val reactContext: ThemedReactContext,
    private val adManager: AdManager,
    private val adConfigBuilder: StringAdConfigBuilder = StringAdConfigBuilder(),
    private val reactMessageTransformer: ReactMessageTransformer = ReactMessageTransformer(),
) : FrameLayout(reactContext), AdResponseListener {

    fun load(properties: HashMap<String, Any?>) {
        removeAllViews()
        val config = try {
            adConfigBuilder.build(reactContext, JSONObject(properties as Map<*, *>).toString(), null, null, emptyMap(), emptyMap())
        } catch (e: Exception) {
            warn("Ad properties are no ad config: ${e.message}")
            null
        }
        addView(adManager.load(reactContext, reactContext.currentActivity as LifecycleOwner, config, this, properties["slotName"] as? String))
    }

    override fun onAdResponse(adResponse: AdResponse) {
        val event = when (adResponse) {
            is AdResponse.Failure -> RNEvent.Failure(adResponse)
            is AdResponse.Event -> RNEvent.Event(adResponse)
        }
        val message = reactMessageTransformer.transformRNEventToReactMessage(event)
        PropertyEvent.propertyCallback(message.eventName, this, message.arguments)
    }

    fun destroy() {
        removeAllViews()
    }
}
