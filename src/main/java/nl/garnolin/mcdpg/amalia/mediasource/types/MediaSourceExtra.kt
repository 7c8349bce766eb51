/*
 * Optional bag of extra data attached to a media source: production info, ad response, clip,
 * podcast episode, recommendations and share info. toMap emits only the parts that are present.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Keep
data class MediaSourceExtra(

    var productionInfo: ProductionInfo? = null,

    var adResponse: AdResponse? = null,

    var clip: Clip? = null,

    var podcastEpisode: MyChannelsPodcastEpisodeData? = null,

    var recommendations: Recommendations? = null,

    var shareInfo: ShareInfo? = null

) : Serializable, Emittable {

    companion object {
        internal const val KEY_PRODUCTION_INFO = "productionInfo"
        /**
         * This key holds the ad response's result, not the whole response. No key exists for
         * shareInfo, so toMap never emits it.
         */
        internal const val KEY_AD_TAG = "adTag"
        internal const val KEY_OMNY_CLIP = "omnyClip"
        internal const val KEY_PODCAST_EPISODE = "podcastEpisode"
        internal const val KEY_RECOS = "recommendations"
    }

    /**
     * Returns an empty map when every field is null. Each present field is nested as its own map.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf<String, Any>().also { result ->

            productionInfo?.toMap()?.let {
                result.put(KEY_PRODUCTION_INFO, it)
            }

            // An adResponse whose result is null is left out entirely.
            adResponse?.result?.toMap()?.let {
                result.put(KEY_AD_TAG, it)
            }

            clip?.toMap()?.let {
                result.put(KEY_OMNY_CLIP, it)
            }

            podcastEpisode?.toMap()?.let {
                result.put(KEY_PODCAST_EPISODE, it)
            }

            recommendations?.toMap()?.let {
                result.put(KEY_RECOS, it)
            }
        }
    }
}
