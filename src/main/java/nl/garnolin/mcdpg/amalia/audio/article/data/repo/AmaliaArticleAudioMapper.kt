/*
 * Turns two kinds of network response into an AmaliaArticleAudio, and that audio into a
 * player-ready AmaliaAudioPlayable. Both DTO mappers pass their disclaimer through
 * mapDisclaimerToDomain, so a disclaimer survives only when it is complete. Neither mapper throws
 * when required fields are missing; each returns null and leaves it to the caller to turn that
 * into a failure. The class holds no state, so one instance can serve any number of calls.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudio
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioUrnDto
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaTtsDisclaimerResponse
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable.Disclaimer
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters

internal class AmaliaArticleAudioMapper {
    /**
     * Returns null in three cases: metadata exists without an articleUrn, data is null, or
     * metadata itself is null.
     */
    fun mapAudioItemDtoToDomain(dto: AmaliaAudioItemResponse): AmaliaArticleAudio? {
        // metadata is present but does not have an articleUrn
        // => No need to even try mapping the data since audio cannot be associated with an article
        if (dto.metadata != null && dto.metadata?.articleUrn == null) return null

        val data = dto.data ?: return null
        // A null metadata passes the early check above, but the articleUrn elvis still returns
        // null, so this result is never built without a URN.
        return AmaliaArticleAudio(
            articleUrn = dto.metadata?.articleUrn ?: return null,
            title = data.title,
            audioUrl = data.audioUrl,
            duration = data.durationMs,
            descriptionHtml = data.desc,
            isPremium = data.contentAccessCategory.isPremium(),
            shareUrl = dto.shareInfo?.url,
            imageUrl = data.imageUrl,
            disclaimer = mapDisclaimerToDomain(data.ttsDisclaimer)
        )
    }

    /**
     * Of the clip's fields, only audioUrl is required. Title and description default to "" and
     * duration to 0. The URN, premium flag, share URL and image come from the caller's metadata,
     * not the clip.
     */
    internal fun mapUrnDtoToDomain(
        metadata: MCDPGArticleAudioMetadata,
        dto: ArticleAudioUrnDto
    ): AmaliaArticleAudio? {
        val clip = dto.clip ?: return null
        return AmaliaArticleAudio(
            articleUrn = metadata.articleUrn,
            title = clip.title ?: "",
            audioUrl = clip.audioUrl ?: return null,
            duration = clip.durationMs ?: 0,
            descriptionHtml = clip.descriptionHtml ?: "",
            isPremium = metadata.isPremium,
            shareUrl = metadata.shareUrl,
            imageUrl = metadata.imageUrl,
            disclaimer = mapDisclaimerToDomain(clip.ttsDisclaimer)
        )
    }

    /**
     * Empty strings count as missing, but whitespace-only strings do not. For example, message
     * "x", label "" and link "y" make the label null, so no disclaimer is returned.
     */
    fun mapDisclaimerToDomain(disclaimer: AmaliaTtsDisclaimerResponse?): Disclaimer? {
        if (disclaimer == null) return null
        val message = disclaimer.message?.takeIf { it.isNotEmpty() }
        val moreInfoLabel = disclaimer.moreInfoButtonLabel?.takeIf { it.isNotEmpty() }
        val moreInfoUrl = disclaimer.moreInfoButtonLink?.takeIf { it.isNotEmpty() }
        // All three parts are required for a disclaimer
        if (message == null || moreInfoLabel == null || moreInfoUrl == null) return null
        return Disclaimer(
            message = message,
            moreInfoText = moreInfoLabel,
            moreInfoUrl = moreInfoUrl
        )
    }

    /**
     * The articleUrn serves as media id, tracking id and auth check id alike. Share info is built only when a share
     * URL exists, and it reuses the audio title.
     */
    fun toPlayable(
        audio: AmaliaArticleAudio,
        aggregateContentId: String?,
        trackingParameters: AmaliaAudioTrackingParameters
    ): AmaliaAudioPlayable {
        // Article audio is mapped as on-demand and non-placeholder, so isLive and
        // isPremiumPlaceholder are fixed to false. It has no subtitle, and publicationTimestamp is
        // 0. queueId stays null when no aggregateContentId is given.
        return AmaliaAudioPlayable(
            mediaId = audio.articleUrn,
            queueId = aggregateContentId,
            trackingId = audio.articleUrn,
            authCheckId = audio.articleUrn,
            url = audio.audioUrl,
            imageUrl = audio.imageUrl,
            title = audio.title,
            subtitle = null,
            isPremium = audio.isPremium,
            isLive = false,
            publicationTimestamp = 0,
            shareInfo = audio.shareUrl?.let { ShareInfo(url = it, title = audio.title) },
            descriptionHtml = audio.descriptionHtml,
            isPremiumPlaceholder = false,
            disclaimer = audio.disclaimer,
            typeData = AmaliaAudioPlayableTypeData.Article,
            trackingParameters = trackingParameters
        )
    }
}
