package com.pellatix.videoplayer.player

/**
 * The resize modes of AspectRatioFrameLayout: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom.
 */
object ResizeMode {
    /**
     * A known mode keeps its value; any other value falls back to fit (0).
     */
    fun toResizeMode(ordinal: Int): Int = if (ordinal in 0..4) ordinal else 0
}
