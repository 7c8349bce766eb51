package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * Where a media source's fetch (production, episode, clip, ad tag) stands.
 */
sealed class NetworkState : Serializable {
    object Idle : NetworkState()
    object Fetching : NetworkState()
    object Ready : NetworkState()
    data class Error(val message: String, val responseCode: Int? = null, val networkError: Boolean = false) : NetworkState()
}
