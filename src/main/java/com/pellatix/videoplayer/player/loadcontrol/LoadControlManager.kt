package com.pellatix.videoplayer.player.loadcontrol

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

/**
 * A process-wide singleton whose load control is built once, from the default config, when the
 * object is initialized.
 */
internal object LoadControlManager {

    private var loadControls = mutableListOf<LoadControl>()
    /**
     * Simple configuration for buffering
     */
    private var bufferConfig: BufferConfig = BufferConfig()
    /**
     * loadControl used to simplify configuration of the player when creating
     */
    private var loadControl: LoadControl = createLoadControlFromConfig()

    /**
     * creates a new LoadControl for the player based on the bufferconfig provided
     */
    private fun createLoadControlFromConfig(): LoadControl {
        // Reads bufferConfig, so bufferConfig must be declared before loadControl.
        val builder = DefaultLoadControl.Builder()
        // The target is passed as the maximum. Playback starts after 1000 ms is buffered, and
        // after 2000 ms following a rebuffer.
        builder.setBufferDurationsMs(
            bufferConfig.minBufferMs,
            bufferConfig.targetBufferMs,
            1000,
            2000
        )
        return builder.build()
    }

    fun getCurrentLoadControl(): LoadControl {
        return loadControl
    }

}
