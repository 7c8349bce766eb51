package com.pellatix.temptationsdk.data.model

/**
 * Where the app shows a paywall. NoPosition is the paywall that takes the place of the content.
 */
sealed class Position {
    data object Popup : Position()
    data object Toast : Position()
    data object Overlay : Position()
    data object FullScreen : Position()
    data object NoPosition : Position()

    companion object {
        fun from(value: String?): Position = when (value?.lowercase()) {
            "popup" -> Popup
            "toast" -> Toast
            "overlay" -> Overlay
            "fullscreen" -> FullScreen
            else -> NoPosition
        }
    }
}
