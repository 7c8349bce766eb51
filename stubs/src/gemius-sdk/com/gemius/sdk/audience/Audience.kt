// Stand-in for the Gemius SDK's audience events (com.gemius.sdk.audience, not served). Called members
// only: an event keeps its parameters; sendEvent sends nothing.
package com.gemius.sdk.audience

import android.content.Context

class AudienceConfig private constructor() {
    var scriptIdentifier: String? = null
    var hitCollectorHost: String? = null

    companion object {
        private val singleton = AudienceConfig()

        @JvmStatic
        fun getSingleton(): AudienceConfig = singleton
    }
}

open class BaseEvent(context: Context) {
    enum class EventType { FULL_PAGEVIEW }

    var eventType: EventType? = null
    val extraParameters = mutableMapOf<String, String>()

    fun addExtraParameter(key: String, value: String) {
        extraParameters[key] = value
    }

    fun sendEvent() = Unit
}

class AudienceEvent(context: Context) : BaseEvent(context)
