package com.pellatix.videoplayer.player.loadcontrol

/**
 * @param minBufferMs default minimum duration of media that the player will attempt
 * to ensure is buffered at all times, in milliseconds.
 * @param targetBufferMs default duration of media that the player will attempt to buffer for
 * playback, in milliseconds.
 */
class BufferConfig(val minBufferMs: Int = 4000, val targetBufferMs: Int = 12000) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BufferConfig) return false
        // Configs are equal when both durations match; hashCode is consistent with this. For the
        // defaults it gives 31*4000+12000 = 136000.
        return minBufferMs == other.minBufferMs && targetBufferMs == other.targetBufferMs
    }

    override fun hashCode(): Int {
        var result = minBufferMs
        result = 31 * result + targetBufferMs
        return result
    }

    override fun toString(): String {
        return "BufferConfig(minBufferMs=$minBufferMs, targetBufferMs=$targetBufferMs)"
    }


}
