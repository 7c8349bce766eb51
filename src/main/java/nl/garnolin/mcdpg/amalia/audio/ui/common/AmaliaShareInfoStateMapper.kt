/*
 * Looks up share information for an audio source, but only when the Share feature is registered.
 * Only a MyChannelsPodcastMediaSource can carry it, and any other source gives null without a
 * report. On such a source, a missing extra or missing share info is sent to the monitor as an
 * illegal state, and null is still returned.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiFeature
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry

class AmaliaShareInfoStateMapper(
    private val featureRegistry: AmaliaModuleFeatureRegistry<AmaliaAudioUiFeature>,
    private val monitor: Monitor
) {
    fun getCurrentShareInfo(audioAmaliaMediaSource: AudioAmaliaMediaSource): ShareInfo? =
        when (featureRegistry.contains(AmaliaAudioUiFeature.Share)) {
            false -> null
            true -> getMyChannelSource(audioAmaliaMediaSource)?.let { source ->
                source.extra?.shareInfo
                    .also { reportExceptionIfNull(it) }
            }
        }

    private fun getMyChannelSource(audioAmaliaMediaSource: AudioAmaliaMediaSource) =
        audioAmaliaMediaSource as? MyChannelsPodcastMediaSource

    private fun reportExceptionIfNull(shareInfo: ShareInfo?) {
        shareInfo ?: monitor.sendException(
            AmaliaIllegalStateException("Share info is expected. Cannot be null.")
        )
    }
}
