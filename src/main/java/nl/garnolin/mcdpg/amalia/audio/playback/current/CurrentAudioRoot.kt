/*
 * Hosts the current-audio page in Compose by pulling a string provider and the playback module
 * from the Koin context, building a theme from the module's premium message colours, and exposing
 * both to CurrentAudioPage through composition locals. While the same view model is passed in, two
 * collectors forward its error events to onError and its dismiss events to controller.close().
 * Taps on the playing item or its series go through openAudioItem and openSeries, which read the
 * view model's state at tap time and call the matching navigation callback.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioThemeProvider
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
internal fun CurrentAudioRoot(
    viewModel: CurrentAudioViewModel,
    controller: MCDPGCurrentAudioPageController,
    onError: (HumanReadableErrorMessage) -> Unit,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit
) {

    val stringProvider: StringProvider = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances").get()
    val module: AmaliaAudioPlaybackModule = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances").get()

    // Not wrapped in remember, so the theme is created again on every recomposition.
    val theme = CurrentAudioThemeProvider.create(
        module.premiumMessageBackground.toComposeColor(),
        module.premiumMessageForeground.toComposeColor()
    )

    // Keyed on viewModel, so both collectors are cancelled and restarted when a different view
    // model is passed. Each collect suspends until its flow ends, so the two separate launch calls
    // let both flows be collected at the same time.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.errorEventFlow.collect { error ->
                onError(error)
            }
        }
        launch {
            viewModel.dismissEventFlow.collect {
                controller.close()
            }
        }
    }

    Box(
        modifier = Modifier.semantics {
            // Makes test tags inside this Box visible as resource IDs to view-based UI test
            // tooling.
            testTagsAsResourceId = true
        }
    ) {
        CompositionLocalProvider(
            LocalCurrentAudioTheme provides theme,
            LocalStringProvider provides stringProvider
        ) {
            CurrentAudioPage(
                viewModel = viewModel,
                pageController = controller,
                openAudioItem = {
                    openAudioItem(
                        model = viewModel,
                        openPodcastEpisodePage = openPodcastEpisodePage,
                        openArticlePage = openArticlePage
                    )
                },
                openSeries = {
                    openSeries(
                        model = viewModel,
                        openSeriesPage = openSeriesPage
                    )
                }
            )
        }
    }
}

internal fun openAudioItem(
    model: CurrentAudioViewModel,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit
) {
    // With no current playable nothing happens, and Radio is ignored too, so only Podcast and
    // Article open a page by mediaId.
    val currentContent = model.getCurrentPlayable() ?: return
    when (currentContent.type) {
        AmaliaAudioPlaybackType.Podcast -> {
            openPodcastEpisodePage(currentContent.mediaId)
        }

        AmaliaAudioPlaybackType.Article -> {
            openArticlePage(currentContent.mediaId)
        }

        AmaliaAudioPlaybackType.Radio -> {
            // Do nothing
        }
    }
}

internal fun openSeries(
    model: CurrentAudioViewModel,
    openSeriesPage: (String) -> Unit
) {
    // A null series ID means no series page is opened.
    val seriesId = model.getPodcastSeriesId() ?: return
    openSeriesPage(seriesId)
}
