package com.pellatix.temptationsdk.data.model

/**
 * An action of a paywall element: its [type], for links the [url] to open, and the [analytics] the
 * paywall's data gives the element, reported when it is tapped.
 */
data class Action(
    val type: ActionType,
    val url: String? = null,
    val analytics: Map<String, Any?>? = null,
)
