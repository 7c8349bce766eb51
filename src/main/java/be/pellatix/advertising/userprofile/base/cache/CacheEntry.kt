/*
 * Pairs a nullable cached string with a millisecond timestamp, stored as JSON.
 */
package be.pellatix.advertising.userprofile.base.cache

import kotlinx.serialization.Serializable

@Serializable
data class CacheEntry(val value: String?, val date: Long)
