// Stand-in for the Snowplow Android tracker v2+ API (com.snowplowanalytics:snowplow-android-tracker, not served
// at those versions; 1.7.1 with its other packages is). Called members only; events stay in memory, nothing is sent.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Event types that only hold their fields and attached context entities; the stub tracker keeps
 * them in memory.
 */
abstract class Event {
    val entities = mutableListOf<SelfDescribingJson>()

    fun entities(entities: List<SelfDescribingJson>) = apply { this.entities.addAll(entities) }
}

class ScreenView(val name: String) : Event() {
    var type: String? = null

    class Builder {
        private var name = ""
        private var type: String? = null
        private val contexts = mutableListOf<SelfDescribingJson>()
        fun name(name: String) = apply { this.name = name }
        fun type(type: String?) = apply { this.type = type }
        fun contexts(contexts: List<SelfDescribingJson>) = apply { this.contexts.addAll(contexts) }
        fun build() = ScreenView(name).also { it.type = type; it.entities(contexts) }
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

class Structured(val category: String, val action: String) : Event() {
    var label: String? = null
    var property: String? = null
    var value: Double? = null

    class Builder {
        private var category = ""
        private var action = ""
        private var label: String? = null
        private val contexts = mutableListOf<SelfDescribingJson>()
        fun category(category: String) = apply { this.category = category }
        fun action(action: String) = apply { this.action = action }
        fun label(label: String?) = apply { this.label = label }
        fun contexts(contexts: List<SelfDescribingJson>) = apply { this.contexts.addAll(contexts) }
        /**
         * Builds with an empty category and action if they were never set; the real builder
         * refuses empty ones.
         */
        fun build() = Structured(category, action).also { it.label = label; it.entities(contexts) }
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

class SelfDescribing(val schema: String, val data: Any?) : Event()

class DeepLinkReceived(val url: String) : Event() {
    var referrer: String? = null
        private set

    fun referrer(referrer: String?) = apply { this.referrer = referrer }
}
