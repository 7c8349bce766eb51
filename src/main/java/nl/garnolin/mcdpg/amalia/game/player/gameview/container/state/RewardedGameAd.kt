/*
 * Hosts a rewarded ad in the ad container and turns its events into two callbacks: one when the ad
 * starts, and one carrying whether the reward was granted or rejected.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

@Composable
internal fun RewardedGameAd(
    stateKey: String,
    config: AmaliaGameConfig,
    onAdStarted: () -> Unit,
    onAdReward: (TransmittableGameEvent.AdBreakEnded.Type) -> Unit
) {
    GameAdContainer(
        stateKey = stateKey,
        gameConfig = config,
        adType = GameAdType.Rewarded,
        onEvent = remember(onAdStarted, onAdReward) {
            fun(event: GameAdContainerEvent) {
                when (event) {
                    // Only a completed ad grants the reward, and an error event of any kind
                    // reports it as rejected.
                    GameAdContainerEvent.Completed -> {
                        onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
                    }
                    is GameAdContainerEvent.Error -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
                    GameAdContainerEvent.AdStarted -> onAdStarted()
                }
            }
        }
    )
}
