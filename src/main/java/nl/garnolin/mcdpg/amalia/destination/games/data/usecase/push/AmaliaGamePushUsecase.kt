/*
 * Exposes push-notification subscription for games identified by a URN string, gated on the
 * module's enabled flag. Reads go through getPushStateFlow, which yields a single Disabled state
 * when the flag is off and otherwise wraps the provider's subscription flow in
 * IsSubscribedMapFlow. Subscribe and unsubscribe wrap the URN in MCDPGTagUrn, run only through
 * runIfPushEnabled, and convert the provider's result with toAmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGamePushUsecase(
  private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
  private val module: AmaliaDestinationGamesDataModule
) {

  fun getPushStateFlow(gameUrn: String): Flow<AmaliaGamePushState> {
    return when {
      module.isPushNotificationSubscriptionEnabled -> {
        isSubscribed(gameUrn)
      }
      else -> {
        flowOf(AmaliaGamePushState.Disabled)
      }
    }
  }

  /**
   * Skips the enabled check, so it never yields Disabled; getPushStateFlow is the path that adds
   * that check.
   */
  fun isSubscribed(gameUrn: String): Flow<AmaliaGamePushState> {
    return IsSubscribedMapFlow(
      pushSubscriptionProvider.isSubscribedFlow(
        MCDPGTagUrn(gameUrn)
      )
    )
  }

  suspend fun subscribe(gameUrn: String): AmaliaResult<Unit> {
    return runIfPushEnabled {
      toAmaliaResult(
        pushSubscriptionProvider.subscribe(
          MCDPGPushSubscriptionNamespace.Games,
          MCDPGTagUrn(gameUrn)
        )
      )
    }
  }

  suspend fun unsubscribe(gameUrn: String): AmaliaResult<Unit> {
    return runIfPushEnabled {
      toAmaliaResult(
        pushSubscriptionProvider.unsubscribe(MCDPGTagUrn(gameUrn))
      )
    }
  }

  /**
   * The flag is read on every call, and when it is off the block never runs, so the provider is
   * not contacted and the failure carries the shared exception object.
   */
  suspend fun runIfPushEnabled(
    block: suspend () -> AmaliaResult<Unit>
  ): AmaliaResult<Unit> {
    return when {
      module.isPushNotificationSubscriptionEnabled -> {
        block()
      }
      else -> {
        AmaliaResult.Failure(AmaliaGamePushDisabledException)
      }
    }
  }

  /**
   * A Success maps to Success(Unit), so any data in the provider's result is dropped.
   */
  fun toAmaliaResult(result: MCDPGPushSubscriptionResult<*>): AmaliaResult<Unit> {
    return when (result) {
      is MCDPGPushSubscriptionResult.Success -> {
        AmaliaResult.Success(Unit)
      }
    }
  }
}
