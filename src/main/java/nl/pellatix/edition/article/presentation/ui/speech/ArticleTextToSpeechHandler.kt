/*
 * Collects the view model's text-to-speech events for as long as this composable stays composed.
 * Each event's article details go to the audio launcher, which starts autoplaying, tracked audio
 * in the embedded article playback mode.
 */
package nl.pellatix.edition.article.presentation.ui.speech

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.pellatix.edition.article.presentation.ArticleViewModel

@Composable
internal fun ArticleTextToSpeechHandler(
    viewModel: ArticleViewModel,
) {
    // Keyed on Unit, so collection starts once on entering composition, survives recomposition and
    // is cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        viewModel.textToSpeechEvent.collect { enabled ->
            val audioLauncher = MCDPGAudioLauncher.create()
            audioLauncher.launchArticleAudioMetadata(
                MCDPGArticleAudioMetadata(
                    enabled.articleUrn,
                    enabled.title,
                    enabled.imageUrl,
                    enabled.articleUrl,
                    false,
                ),
                autoPlay = true,
                playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed,
                shouldTrack = true,
            )
        }
    }
}
