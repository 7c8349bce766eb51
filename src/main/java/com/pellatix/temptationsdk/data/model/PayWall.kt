package com.pellatix.temptationsdk.data.model

/**
 * A paywall ready to show: where it goes and its rendered view.
 */
data class PayWall(
    val position: Position,
    val view: TemptationView,
)
