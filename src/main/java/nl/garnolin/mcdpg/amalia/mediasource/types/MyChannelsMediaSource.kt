package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.User

/**
 * A MyChannels video by its id; its production info is fetched into extra.
 */
@Keep
data class MyChannelsMediaSource(
    var mcId: String = "",
    var embedType: EmbedType = EmbedType.Video,
    var user: User? = null,
    val contextType: String? = null,
) : VideoAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "mc"
    }

    enum class EmbedType(val value: String) {
        Video("video"),
    }

    var fetchState: NetworkState = NetworkState.Idle

    /**
     * Forgets the fetch, so the production is fetched again (a retry after an error).
     */
    fun reset() {
        fetchState = NetworkState.Idle
    }

    override val uniqueIdentifier: String
        get() = contextType ?: "$TYPE:${embedType.value}:$mcId"

    class Factory {
        fun create(mcId: String): MyChannelsMediaSource = MyChannelsMediaSource(mcId)
    }
}
