/*
 * Pairs cached AdSettings with the timestamp recorded when they were cached.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.serialization.Serializable

@Serializable
data class AdSettingsCacheData(
    val value: AdSettings,
    val cacheTimestamp: Long,
)
