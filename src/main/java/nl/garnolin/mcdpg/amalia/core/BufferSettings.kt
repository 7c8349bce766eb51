package nl.garnolin.mcdpg.amalia.core

import androidx.annotation.Keep

/**
 * Provides buffer settings.
 *
 * @property target A buffer target value in milliseconds.
 * @property minimum A buffer minimum value in milliseconds.
 */
@Keep
data class BufferSettings(val target: Long = 12000L, val minimum: Long = 4000L) {
    /**
     * An empty companion allows extension members on BufferSettings.Companion.
     */
    companion object
}
