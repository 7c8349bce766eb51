/*
 * Hosts the ad's Android view inside Compose. A view model is resolved per state key from the
 * Amalia Koin scope and given the game config. That model is bound to the created view, receives
 * its play and volume clicks, and has its event stream forwarded to the caller.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Amalia Game Ad
 *
 * Composable that wraps the [GameAdView] and binds it to the [GameAdViewModel].
 */
@Composable
internal fun GameAd(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    onEvent: (GameAdEvent) -> Unit,
    model: GameAdViewModel = koinViewModel(
        key = stateKey,
        scope = AmaliaKoinScopeProvider.get()
    ) {
        // The game config reaches the view model as a Koin construction parameter; because the
        // view model is keyed by stateKey, a new key yields a separate instance.
        parametersOf(gameConfig)
    }
) {
    // Collection restarts only when stateKey changes, cancelling the earlier collector, so onEvent
    // receives events from the model for the current key.
    LaunchedEffect(key1 = stateKey) {
        model.events.collect { gameAdEvent ->
            onEvent(gameAdEvent)
        }
    }

    // Recreate the ad view whenever the state key or game config changes
    key(stateKey, gameConfig) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                GameAdView(context).apply {
                    // Binding runs once per created view inside the factory, so a view rebuilt by
                    // the surrounding key block is bound again.
                    model.bindView(this)
                    setOnTogglePlayListener {
                        model.togglePlay()
                    }
                    setOnToggleVolumeListener {
                        model.toggleVolume()
                    }
                }
            },
            update = { adView ->
                adView.updateState(model.state)
            }
        )
    }
}
