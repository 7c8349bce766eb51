/*
 * Builds playback-history records for audio playables, choosing both the history key and the
 * stored source-type string from the playable's type. toHistoryEntity calls getKey, which picks
 * one AmaliaPlayerHistoryKeyProvider method for each type, and fills the remaining fields straight
 * from the playable.
 */
package nl.garnolin.mcdpg.amalia.player.audio.mapping

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType

internal class AudioPlayableHistoryMapper(
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
) {

    /**
     * Null title, subtitle and image become empty strings. lastModified is the current wall-clock
     * time in milliseconds, so every call gets a new timestamp.
     */
    fun toHistoryEntity(playable: AmaliaAudioPlayable): HistoryEntity {
        return HistoryEntity(
            key = getKey(playable),
            mediaId = playable.mediaId,
            sourceType = playable.getSourceType(),
            title = playable.title.orEmpty(),
            subtitle = playable.subtitle.orEmpty(),
            poster = playable.imageUrl.orEmpty(),
            lastModified = System.currentTimeMillis(),
            isPremium = playable.isPremium,
        )
    }

    /**
     * Podcast, Radio and Article each use their own key-provider method, so the same mediaId is
     * keyed by a different method depending on its type. The when has no else branch, so any new
     * playback type must be added here before the code compiles.
     */
    fun getKey(playable: AmaliaAudioPlayable): String {
        val mediaId = playable.mediaId
        return when (playable.type) {
            AmaliaAudioPlaybackType.Podcast -> playerHistoryKeyProvider.getKeyPodcast(mediaId)
            AmaliaAudioPlaybackType.Radio -> playerHistoryKeyProvider.getKeyRadio(mediaId)
            AmaliaAudioPlaybackType.Article -> playerHistoryKeyProvider.getKeyArticle(mediaId)
        }
    }

    /**
     * Each type maps to a fixed string, for example Article becomes "article_audio". Changing
     * these strings changes the sourceType written into every new HistoryEntity.
     */
    private fun AmaliaAudioPlayable.getSourceType(): String = when (type) {
        AmaliaAudioPlaybackType.Podcast -> SOURCE_TYPE_PODCAST
        AmaliaAudioPlaybackType.Radio -> SOURCE_TYPE_RADIO
        AmaliaAudioPlaybackType.Article -> SOURCE_TYPE_ARTICLE_AUDIO
    }

    companion object {
        private const val SOURCE_TYPE_PODCAST = "podcast"
        private const val SOURCE_TYPE_RADIO = "radio"
        private const val SOURCE_TYPE_ARTICLE_AUDIO = "article_audio"
    }
}
