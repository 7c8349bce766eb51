package com.pellatix.temptationsdk.viewEngine.model

/**
 * Inline style of a view template node. Colours are "#RRGGBB" or "#AARRGGBB", sizes in sp and dp.
 */
data class TStyleClass(
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val textSize: Float? = null,
    val bold: Boolean? = null,
    val padding: Int? = null,
)
