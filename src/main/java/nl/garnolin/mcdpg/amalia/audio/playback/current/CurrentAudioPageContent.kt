/*
 * Renders the full-screen page for the currently playing audio item: a blurred, crossfading
 * artwork background, a toolbar with a close button and an optional share button, and the item
 * detail section below it. Theme colors come from LocalCurrentAudioTheme and are used by both the
 * background and the toolbar. The page keeps no state of its own. It reads state only for the
 * artwork URL and the share info, and passes the whole state object and nearly every callback
 * straight on to CurrentAudioItemDetail.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.CurrentAudioItemDetail
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioColors
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.image.crossfade.CrossfadeBlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Stateless layout: every user interaction leaves through one of these lambdas, and the toolbar
 * itself only calls close and onShareClick.
 */
@Suppress("LongParameterList")
@Composable
internal fun CurrentAudioPageContent(
    state: CurrentAudioSectionState,
    premiumIconRes: Int,
    liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (ShareInfo?) -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    openUrl: (String) -> Unit,
    setItemIndex: (Int) -> Unit,
    openAudioItem: () -> Unit,
    canOpenSeries: Boolean,
    openSeries: () -> Unit,
    close: () -> Unit,
    setIsSeriesFavorited: (isFavorited: Boolean) -> Unit,
    setIsSeriesFollowed: (isFollowed: Boolean) -> Unit,
    isFavoriteFeatureEnabled: Boolean,
    isPushNotificationFeatureEnabled: Boolean,
) {
    // Local helper that layers content over the artwork; its state parameter shadows the outer
    // one, but the only call passes that same object.
    @SuppressWarnings("MagicNumber")
    @Composable
    fun Background(colors: CurrentAudioColors, state: CurrentAudioSectionState, content: @Composable () -> Unit) {
        // The box is filled with initialPageBackground, so that color is painted beneath the whole
        // image layer.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.initialPageBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            // The page content is passed into the crossfading image rather than placed beside it,
            // so it draws on top of the blurred artwork.
            CrossfadeBlurredImage(
                imageUrl = state.currentItemImage,
                modifier = Modifier.fillMaxSize(),
                overlayColor = colors.backgroundImageFade,
                blurRadius = 8f,
                blurProportion = 40f,
                foreground = content,
            )
        }
    }

    // Resolved once here and handed to Background explicitly, so the background and toolbar share
    // the same color set.
    val colors = LocalCurrentAudioTheme.current.colors
    // Everything in this lambda becomes the image's foreground, so the toolbar and detail draw
    // above the blurred artwork.
    Background(colors, state) {
        // Stacks the toolbar above the detail section from the top-left corner, with no extra
        // spacing between them.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The toolbar spans the full width and paints colors.toolbar over the artwork behind
            // it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.toolbar),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // minimumInteractiveComponentSize grows the tap target to the Material minimum
                // even if the chevron drawable is smaller; tapping it only calls close.
                Image(
                    painter = painterResource(R.drawable.mcdpg_ic_chevron_down),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .clickable(onClick = { close() }),
                )
                // The weighted spacer takes all leftover width, which pushes the share icon to the
                // far right. When the share icon is hidden, the spacer simply fills the row.
                Spacer(modifier = Modifier.weight(1f))
                // The share button is composed only when showShareIcon is true. state.shareInfo
                // may be null and is passed on as it is, since the callback accepts ShareInfo?.
                if (showShareIcon) {
                    Image(
                        painter = painterResource(R.drawable.mcdpg_ic_share),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .clickable(onClick = { onShareClick(state.shareInfo) }),
                    )
                }
            }
            // Receives the full state and every remaining callback and flag unchanged, so seeking,
            // playback controls, queue, speed, series actions and feature toggles are all handled
            // inside the detail section.
            CurrentAudioItemDetail(
                state = state,
                premiumIconRes = premiumIconRes,
                liveIconRes = liveIconRes,
                onSeek = onSeek,
                onSeekFinished = onSeekFinished,
                onQueueClick = onQueueClick,
                onControlClick = onControlClick,
                onSpeedClick = onSpeedClick,
                setItemIndex = setItemIndex,
                actions = actions,
                activeActions = activeActions,
                openUrl = openUrl,
                openAudioItem = openAudioItem,
                canOpenSeries = canOpenSeries,
                openSeries = openSeries,
                setIsSeriesFavorited = setIsSeriesFavorited,
                setIsSeriesFollowed = setIsSeriesFollowed,
                isFavoriteFeatureEnabled = isFavoriteFeatureEnabled,
                isPushNotificationFeatureEnabled = isPushNotificationFeatureEnabled,
            )
        }
    }
}
