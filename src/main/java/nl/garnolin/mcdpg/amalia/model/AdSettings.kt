package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The IMA settings the ad API gives (older SDK).
 */
@Keep
data class AdSettings(
    val maxNumberOfAds: Int = 8,
    val startTimer: Long = 5000,
    val maxRedirects: Int = 4,
    val loadVideoTimeout: Long = 8000,
) : Serializable
