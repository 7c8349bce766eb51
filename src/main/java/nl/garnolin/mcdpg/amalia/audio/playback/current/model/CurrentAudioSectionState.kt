/*
 * Bundles playback, progress, queue, podcast-series and control values into one immutable
 * snapshot. The body properties are computed once when the object is built from queueItems and
 * queueItemsIndex, and copy() recomputes them.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

data class CurrentAudioSectionState(
    val shareInfo: ShareInfo?,
    val queueItems: List<CurrentAudioQueueItem>,
    val queueItemsIndex: Int,
    val contentId: String?,
    val isPlaying: Boolean,
    val currentSpeed: String,
    val progressFraction: Float?,
    val progressTime: AmaliaAccessibleDuration?,
    val remainingDuration: AmaliaAccessibleDuration?,
    val descriptionHtml: String?,
    val disclaimer: AmaliaAudioPlayable.Disclaimer?,
    val controls: List<CurrentAudioControl>,
    val typeTag: CurrentAudioTypeTag,
    val showSeekbar: Boolean,
    val isPremiumPlaceholder: Boolean,
    val episodeNumber: Int?,
    val publishDate: String?,
    val podcastSeriesName: String?,
    val podcastSeriesImage: String?,
    val podcastSeriesEpisodeCount: Int?,
    val isSeriesFavorited: Boolean,
    val isSeriesFollowed: Boolean,
) {
    /**
     * getOrNull yields null for any out-of-range index, so the title and image then fall back to
     * empty strings.
     */
    val currentItem: CurrentAudioQueueItem? = queueItems.getOrNull(queueItemsIndex)
    val currentItemTitle = currentItem?.title ?: ""
    val currentItemImage = currentItem?.imageUrl ?: ""
    /**
     * Items after the current one: index 1 of three items gives only the last item, and index -1
     * gives the whole list; queueItemsIndex must not exceed queueItems.size or subList throws.
     */
    val nextItems: List<CurrentAudioQueueItem> = queueItems.subList(queueItemsIndex + 1, queueItems.size)
}
