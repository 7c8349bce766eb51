/*
 * Derives playback, access, metadata and analytics values from any AmaliaMediaSource, including a
 * null one, by switching on its concrete subtype. Production and MyChannels sources read a
 * ProductionInfo, which MyChannels keeps under its extra, while URL and radio sources use their
 * own fields and podcast and Omny sources read their extra. Many helpers build on
 * getProductionInfo, getChannel or getShow rather than repeating the type switch. The functions
 * keep no state, so callers may use them in any order.
 */
package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastShow
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ProductionInfoMeta
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.User
import nl.garnolin.mcdpg.amalia.model.subtitles.Subtitles

/**
 * Returned by getMediaUri for every source.
 */
private const val NOT_SET = "not-set"
/**
 * 10 * 1000 = 10,000 ms; used for both rewind and forward on non-radio audio.
 */
private const val DEFAULT_AUDIO_SKIP_MS = 10 * 1000L

/**
 * Radio is always live; a null source, an unlisted type, or a missing productionInfo or live flag
 * all give false.
 */
internal fun AmaliaMediaSource?.isLive(): Boolean {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.live ?: false
        is MyChannelsMediaSource -> this.extra?.productionInfo?.live ?: false
        is UrlMediaSource -> this.isLive
        is RadioMediaSource -> true
        else -> false
    }
}

/**
 * Needs an exact, case-sensitive match on "authenticated"; a missing productionInfo compares null
 * and gives false.
 */
internal fun AmaliaMediaSource?.isAuthContent(): Boolean {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.authLevel == "authenticated"
        is MyChannelsMediaSource -> this.extra?.productionInfo?.authLevel == "authenticated"
        is RadioMediaSource -> false
        is UrlMediaSource -> false
        else -> false
    }
}

/**
 * Same lookup as isAuthContent, matching "subscribed" instead.
 */
internal fun AmaliaMediaSource?.isSubscribedContent(): Boolean {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.authLevel == "subscribed"
        is MyChannelsMediaSource -> this.extra?.productionInfo?.authLevel == "subscribed"
        is RadioMediaSource -> false
        is UrlMediaSource -> false
        else -> false
    }
}

/**
 * Anything that is not a production or MyChannels source, null included, counts as free. A
 * production or MyChannels source with no auth level gives false here, while getAuthLevel reports
 * "free" for it.
 */
internal fun AmaliaMediaSource?.isFreeContent(): Boolean {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.authLevel == "free"
        is MyChannelsMediaSource -> this.extra?.productionInfo?.authLevel == "free"
        is RadioMediaSource -> true
        is UrlMediaSource -> true
        else -> true
    }
}

/**
 * Falls back to "free" whenever no auth level can be read.
 */
internal fun AmaliaMediaSource?.getAuthLevel(): String {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.authLevel ?: "free"
        is MyChannelsMediaSource -> this.extra?.productionInfo?.authLevel ?: "free"
        is RadioMediaSource -> "free"
        is UrlMediaSource -> "free"
        else -> "free"
    }
}

/**
 * The when has no else branch, so it compiles only while these three types cover every
 * AudioAmaliaMediaSource; a new audio subtype needs a branch here.
 */
internal fun AudioAmaliaMediaSource.isPremiumContent(): Boolean {
    return when (this) {
        is MyChannelsPodcastMediaSource -> this.isPremium
        is OmnyMediaSource -> false
        is RadioMediaSource -> false
    }
}

/**
 * The literal stands on the left, so a null playerSkin simply compares false.
 */
internal fun AmaliaMediaSource?.isZiggoSkin(): Boolean {
    return when (this) {
        is ProductionMediaSource -> "ziggo" == productionInfo?.playerSkin
        is MyChannelsMediaSource -> "ziggo" == this.extra?.productionInfo?.playerSkin
        is RadioMediaSource -> false
        is UrlMediaSource -> false
        else -> false
    }
}

/**
 * Central lookup that getPlaybackOptions, getVideoBody, getOrigin, getClickout, getSubtitles and
 * getShareUrl all go through; only production and MyChannels sources can return non-null.
 */
internal fun AmaliaMediaSource?.getProductionInfo(): ProductionInfo? {
    return when (this) {
        is ProductionMediaSource -> {
            this.productionInfo
        }
        is MyChannelsMediaSource -> {
            this.extra?.productionInfo
        }
        is RadioMediaSource -> {
            null
        }
        is UrlMediaSource -> {
            null
        }
        else -> {
            null
        }
    }
}

internal fun AmaliaMediaSource?.getUser(): User? {
    return if (this is ProductionMediaSource) {
        this.user
    } else if (this is MyChannelsMediaSource) {
        this.user
    } else {
        null
    }
}

/**
 * URL sources prefer thumbnailImage and otherwise wrap the thumbnail string in an Image whose src
 * and baseUrl are the same value.
 */
internal fun AmaliaMediaSource?.getThumbnail(): Image? {
    return when (this) {
        is ProductionMediaSource -> {
            this.productionInfo?.image
        }
        is MyChannelsMediaSource -> {
            this.extra?.productionInfo?.image
        }
        is UrlMediaSource -> {
            this.thumbnailImage ?: this.thumbnail?.let { Image(src = it, baseUrl = it) }
        }
        is RadioMediaSource -> {
            // A radio source always yields an Image: a null thumbnail becomes "" for both src and
            // baseUrl.
            this.thumbnail.orEmpty().let {
                Image(src = it, baseUrl = it)
            }
        }
        else -> {
            null
        }
    }
}

internal fun AmaliaMediaSource?.getOmnyClip(): Clip? {
    return if (this is OmnyMediaSource) {
        this.extra?.clip
    } else {
        null
    }
}

internal fun AmaliaMediaSource?.getMyChannelsPodcastEpisode(): MyChannelsPodcastEpisodeData? {
    return if (this is MyChannelsPodcastMediaSource) {
        this.extra?.podcastEpisode
    } else {
        null
    }
}

/**
 * Read through the episode, so a missing extra or episode gives null as well.
 */
internal fun AmaliaMediaSource?.getMyChannelsPodcastShow(): MyChannelsPodcastShow? {
    return if (this is MyChannelsPodcastMediaSource) {
        this.extra?.podcastEpisode?.show
    } else {
        null
    }
}

/**
 * -1L marks an unknown duration; a URL source returns its own duration unchanged.
 */
internal fun AmaliaMediaSource?.getDuration(): Long {
    return when (this) {
        is UrlMediaSource -> this.duration
        is MyChannelsMediaSource -> this.extra?.productionInfo?.durationMs ?: -1L
        is ProductionMediaSource -> this.productionInfo?.durationMs ?: -1L
        else -> -1L
    }
}

/**
 * Ad sources always report ads enabled; production and MyChannels sources default to false when
 * the flag is absent.
 */
internal fun AmaliaMediaSource?.isAdsEnabled(): Boolean {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.adsEnabled ?: false
        is MyChannelsMediaSource -> this.extra?.productionInfo?.adsEnabled ?: false
        is AdMediaSource -> true
        is UrlMediaSource -> false
        is RadioMediaSource -> false
        is OmnyMediaSource -> false
        else -> false
    }
}

internal fun AmaliaMediaSource?.getChannel(): ProductionInfoMeta? {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.channel
        is MyChannelsMediaSource -> this.extra?.productionInfo?.channel
        else -> null
    }
}

internal fun AmaliaMediaSource?.getShow(): ProductionInfoMeta? {
    return when (this) {
        is ProductionMediaSource -> this.productionInfo?.show
        is MyChannelsMediaSource -> this.extra?.productionInfo?.show
        else -> null
    }
}

internal fun AmaliaMediaSource?.getPlaybackOptions(): PlaybackOptions? {
    return getProductionInfo()?.options
}

/**
 * Empty map when there is no production info; otherwise exactly the keys "title" and "id".
 */
internal fun AmaliaMediaSource?.getVideoBody(): HashMap<String, String> {
    return hashMapOf<String, String>().apply {
        getProductionInfo()?.let {
            put("title", it.title)
            put("id", it.id)
        }
    }
}

/**
 * Empty map when there is no channel; a missing title is sent as "".
 */
internal fun AmaliaMediaSource?.getChannelBody(): HashMap<String, String> {
    return hashMapOf<String, String>().apply {
        getChannel()?.let {
            put("title", it.title.orEmpty())
            put("id", it.id.toString())
        }
    }
}

internal fun AmaliaMediaSource?.getShowBody(): HashMap<String, String> {
    return hashMapOf<String, String>().apply {
        getShow()?.let {
            put("id", it.id.toString())
            put("title", it.title.orEmpty())
        }
    }
}

/**
 * x?.or(false) keeps true or false as it is and leaves null as null, so each of the three keys can
 * hold a null value whenever options exist.
 */
internal fun AmaliaMediaSource?.getPlayerOptionsBody(): HashMap<String, Any?> {
    return hashMapOf<String, Any?>().apply {
        getPlaybackOptions()?.let {
            put("automute", it.autoMute?.or(false))
            put("autoplay", it.autoPlay?.or(false))
            put("sticky", it.sticky?.or(false))
        }
    }
}

/**
 * "" when no origin is known, so isBrandedContent is then false.
 */
internal fun AmaliaMediaSource?.getOrigin(): String {
    return getProductionInfo()?.origin ?: ""
}

internal fun AmaliaMediaSource?.isBrandedContent(): Boolean {
    return getOrigin() == "origin_branded_content"
}

/**
 * Only production and MyChannels sources qualify; null and every other type give false.
 */
internal fun AmaliaMediaSource?.isAnalyticsEnabled(): Boolean {
    return this is ProductionMediaSource || this is MyChannelsMediaSource
}

/**
 * Radio uses its name, other sources their production info, clip or episode title, each falling
 * back to "".
 */
internal fun AmaliaMediaSource?.getTitle(): String {
    return when (this) {
        is ProductionMediaSource -> getProductionInfo()?.title.orEmpty()
        is MyChannelsMediaSource -> getProductionInfo()?.title.orEmpty()
        is OmnyMediaSource -> getOmnyClip()?.title.orEmpty()
        is MyChannelsPodcastMediaSource -> getMyChannelsPodcastEpisode()?.title.orEmpty()
        is RadioMediaSource -> this.name
        else -> ""
    }
}

/**
 * The show title acts as the subtitle line; sources without a show give null.
 */
internal fun AmaliaMediaSource?.getSubtitle(): String? {
    return when (this) {
        is MyChannelsMediaSource -> getShow()?.title
        is ProductionMediaSource -> getShow()?.title
        is MyChannelsPodcastMediaSource -> getMyChannelsPodcastShow()?.title
        else -> null
    }
}

internal fun AudioAmaliaMediaSource?.getPodcastDescription(): String? {
    return if (this is MyChannelsPodcastMediaSource) {
        this.extra?.podcastEpisode?.description
    } else {
        null
    }
}

/**
 * Branches are tried in order, so a RadioMediaSource, which isPremiumContent treats as an audio
 * source, returns its thumbnail before the general audio branch could use imageUrl.
 */
internal fun AmaliaMediaSource?.getPoster(): String? {
    return when (this) {
        is MyChannelsMediaSource -> getProductionInfo()?.image?.buildUrl()
        is ProductionMediaSource -> getProductionInfo()?.image?.buildUrl()
        is UrlMediaSource -> this.thumbnail
        is RadioMediaSource -> this.thumbnail
        is AudioAmaliaMediaSource -> this.imageUrl
        else -> null
    }
}

/**
 * A null source is neither audio nor video.
 */
internal fun AmaliaMediaSource?.isAudio(): Boolean {
    return this is AudioAmaliaMediaSource
}

internal fun AmaliaMediaSource?.isVideo(): Boolean {
    return this is VideoAmaliaMediaSource
}

/**
 * Radio is checked before isAudio because it is an audio source too; for example, a podcast gets
 * 10,000 ms, while radio, video and null get 0.
 */
internal fun AmaliaMediaSource?.getRewindMs(): Long {
    return when {
        this is RadioMediaSource -> 0L
        isAudio() -> DEFAULT_AUDIO_SKIP_MS
        else -> 0L
    }
}

/**
 * Mirrors getRewindMs: radio 0, other audio 10,000 ms, everything else 0.
 */
internal fun AmaliaMediaSource?.getForwardMs(): Long {
    return when {
        this is RadioMediaSource -> 0L
        isAudio() -> DEFAULT_AUDIO_SKIP_MS
        else -> 0L
    }
}

/**
 * With the Ziggo skin, each call builds a new ZiggoUsecase wrapping the source's own usecase, or a
 * default embed usecase when that is null; without it, the source's usecase or the default is
 * returned directly.
 */
internal fun AmaliaMediaSource?.getUsecase(): PlayerUsecase {
    return if (isZiggoSkin()) {
        val usecase = this?.usecase
        ZiggoUsecase().apply {
            clientUsecase = usecase ?: EmbedUsecase.createDefault()
        }
    } else {
        this?.usecase ?: EmbedUsecase.createDefault()
    }
}

internal fun AmaliaMediaSource?.isSupportingRecommendations(): Boolean {
    return this is MyChannelsMediaSource
}

/**
 * isSupportingRecommendations gives the compiler no smart cast, so the explicit null check is what
 * allows extra to be read; sources other than MyChannels get null even if they carry
 * recommendations.
 */
internal fun AmaliaMediaSource?.getLoadedRecommendations(): Recommendations? {
    return if (isSupportingRecommendations() && this != null) {
        this.extra?.recommendations
    } else {
        null
    }
}

/**
 * Limited to MyChannels and production sources; for them the clickout comes from production info
 * and may still be null.
 */
internal fun AmaliaMediaSource?.getClickout(): Clickout? {
    return if (this is MyChannelsMediaSource || this is ProductionMediaSource) {
        getProductionInfo()?.clickout
    } else {
        null
    }
}

/**
 * Each branch may produce null, and the trailing orEmpty turns that into "", as it does for a
 * production source without info.
 */
internal fun AmaliaMediaSource?.getContentId(): String {
    return when (this) {
        is MyChannelsMediaSource -> mcId
        is ProductionMediaSource -> productionInfo?.id
        is MyChannelsPodcastMediaSource -> id
        is OmnyMediaSource -> clipId
        is RadioMediaSource -> id
        else -> ""
    }.orEmpty()
}

/**
 * Builds a list of at most one element, empty when there are no subtitles; this@getSubtitles is
 * needed because inside apply, this is the list.
 */
internal fun AmaliaMediaSource?.getSubtitles(): List<Subtitles> {
    return arrayListOf<Subtitles>().apply {
        when (this@getSubtitles) {
            is MyChannelsMediaSource -> {
                getProductionInfo()?.subtitles?.let(::add)
            }
            is ProductionMediaSource -> {
                getProductionInfo()?.subtitles?.let(::add)
            }
            else -> Unit
        }
    }
}

/**
 * Non-null only when production info exists and carries a share URL.
 */
internal fun AmaliaMediaSource?.getShareUrl(): String? {
    return getProductionInfo()?.shareUrl
}

/**
 * Returns the same constant whatever the source, null included.
 */
internal fun AmaliaMediaSource?.getMediaUri(): String {
    return NOT_SET
}
