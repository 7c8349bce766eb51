package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The ad tag fetched for a media source.
 */
@Keep
data class AdResponse(
    var result: Ad? = null,
    var state: NetworkState = NetworkState.Idle,
) : Serializable
