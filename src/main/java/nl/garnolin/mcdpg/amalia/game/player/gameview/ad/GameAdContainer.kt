/*
 * Lays out the screen shown around a game ad, with a header of game details on top and the ad
 * player below it. GameAdContainer stacks GameInformation and GameAdPlayer in a full-size column.
 * GameAdPlayer wraps GameAd and passes its start, completion and error events on to the caller as
 * GameAdContainerEvent. It keeps the loaded and loading events to itself, using them to show or
 * hide a loading overlay. Colors for the background and text are read from
 * LocalGameContainerColors.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * Ad container for games.
 *
 * Shows a block with game metadata and the corresponding [GameAd] rendering a preroll or rewarded ad.
 *
 * @param stateKey A key passed on to [GameAd] to differentiate between different ad containers.
 * @param gameConfig The configuration of the game.
 * @param adType The [GameAdType] of the ad, either [GameAdType.Preroll] or [GameAdType.Rewarded].
 * @param onEvent Called when one of the events described in [GameAdContainerEvent] occurs.
 */
@Composable
@Suppress("LongMethod")
internal fun GameAdContainer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(LocalGameContainerColors.current.adContainerBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GameInformation(
            title = gameConfig.meta.title,
            thumbnailUrl = gameConfig.meta.thumbnailUrl,
            isPortrait = gameConfig.orientation == AmaliaGameConfig.Orientation.Portrait
        )
        // The weights 1f and 6f split the leftover height 1:7 against 6:7, so the player sits
        // high. For example, 700dp of free space gives 100dp above the player and 600dp below it.
        Spacer(modifier = Modifier.weight(1f))
        GameAdPlayer(
            stateKey = stateKey,
            gameConfig = gameConfig,
            adType = adType,
            onEvent = onEvent
        )
        Spacer(modifier = Modifier.weight(6f))
    }
}

/**
 * Loading indicator for the ad player.
 */
@Composable
private fun AdPlayerLoadingView() {
    // The black background fills the whole 16:9 box, so the ad view drawn beneath it stays hidden
    // while loading.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * An Amalia ad player relying on the [GameAd] composable to render an ad.
 *
 * Renders a leading text for the ad type above the ad player and shows a loading indicator
 * over the player while the ad is loading.
 */
@Composable
private fun GameAdPlayer(stateKey: String, gameConfig: AmaliaGameConfig, adType: GameAdType, onEvent: (GameAdContainerEvent) -> Unit) {
    val adContainerText = LocalGameContainerColors.current.adContainerText
    // Because this when is used as an expression, a new GameAdType value needs its own branch here
    // before the code compiles.
    val text =
        when (adType) {
            GameAdType.Rewarded -> provideString(StringKey.Media.Game.RewardedAdLeadingText)
            GameAdType.Preroll -> provideString(StringKey.Media.Game.PrerollLeadingText)
        }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = adContainerText,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(24.dp))
        // 16 / 9f is float division, about 1.78; plain 16 / 9 would give 1. With a 360dp-wide
        // column the box is 202.5dp tall.
        Box(
            modifier = Modifier.aspectRatio(16 / 9f),
            contentAlignment = Alignment.TopStart
        ) {
            // Starts as true, so the overlay shows until GameAd reports AdLoaded. A later Loading
            // event shows the overlay again.
            var isLoading by remember { mutableStateOf(true) }
            // Only AdStarted, Completed and the two error kinds reach the caller. AdLoaded and
            // Loading just flip isLoading.
            GameAd(stateKey = stateKey, gameConfig = gameConfig, onEvent = { event ->
                when (event) {
                    is GameAdEvent.AdStarted -> onEvent.invoke(GameAdContainerEvent.AdStarted)
                    is GameAdEvent.Completed -> onEvent.invoke(GameAdContainerEvent.Completed)
                    is GameAdEvent.Error.Exception ->
                        onEvent.invoke(GameAdContainerEvent.Error.Exception(event.exception))
                    is GameAdEvent.Error.Generic -> onEvent.invoke(GameAdContainerEvent.Error.Generic)
                    is GameAdEvent.AdLoaded -> isLoading = false
                    is GameAdEvent.Loading -> isLoading = true
                }
            })
            // The overlay is emitted after GameAd in the same Box, so it is drawn on top of the
            // ad.
            if (isLoading) {
                AdPlayerLoadingView()
            }
        }
    }
}

@Composable
private fun UrlImage(url: String, modifier: Modifier = Modifier) {
    // Crossfade fades the image in once it has loaded instead of letting it pop in.
    val model = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .crossfade(true)
        .build()

    // A null contentDescription makes accessibility services skip the image. Crop fills the given
    // size and trims any overflow instead of leaving empty bands.
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun GameInformation(title: String, thumbnailUrl: String, isPortrait: Boolean) {
    val adContainerText = LocalGameContainerColors.current.adContainerText
    Column(
        Modifier
            .wrapContentSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only portrait games get the 40dp top gap and the 72dp thumbnail. Landscape games show
        // just the title, which keeps the header short.
        if (isPortrait) {
            Spacer(Modifier.size(40.dp))
            UrlImage(thumbnailUrl, Modifier.size(72.dp))
        }
        Spacer(Modifier.size(16.dp))
        // The title has no line limit, so a long title wraps and pushes the player down.
        Text(
            text = title,
            color = adContainerText,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
    }
}
