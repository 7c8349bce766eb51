package com.pellatix.temptationsdk.data.model

/**
 * An action of a paywall element: its [type] and, for links, the [url] to open.
 */
data class Action(
    val type: ActionType,
    val url: String? = null,
)
