/*
 * Title and image come from the clip fetched into extra, and there is never a subtitle.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.NetworkState

/**
 * An Omny Studio clip; the clip is fetched into extra.
 */
@Keep
data class OmnyMediaSource(
    val clipId: String,
    val organizationId: String,
) : AudioAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "omny"
    }

    var fetchState: NetworkState = NetworkState.Idle

    /**
     * The organisation is part of the key, so "o1" and "c9" give "omny:o1:c9" and equal clip ids
     * under two organisations stay distinct.
     */
    override val uniqueIdentifier: String
        get() = "$TYPE:$organizationId:$clipId"

    override fun isMetaDataAvailable(): Boolean = extra?.clip != null

    override val title: String?
        get() = extra?.clip?.title

    override val subtitle: String?
        get() = null

    override val imageUrl: String?
        get() = extra?.clip?.imageUrl
}
