package nl.garnolin.mcdpg.amalia.destination.games.data

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.destination.games.data.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Configuration module for the games destination module.
 * @param bffEnvironment Configuration for the games destination module BFF.
 * @param progressStateCacheAgeInMillis The time in milliseconds after which the progress state cache should be
 * cleared from the local device.
 * @param isFeedbackRequestEnabled Whether a message in the app can be shown to the user so the user can request feedback.
 * @param isPushNotificationSubscriptionEnabled Whether a button in the app can be shown to the user to subscribe to the push
 * notifications for a specific games content.
 * @param isDynamicTouchPointsPreloaded Whether the dynamic touchpoint strings should be pre fetched and preloaded on application start.
 * @param debugForceGameDetailsPushNotificationSubscription Whether the push notification subscription on the game details
 * page should never be hidden and/or prompt the user with explicit opt-in.
 */
public class AmaliaDestinationGamesDataModule(
    internal val bffEnvironment: AmaliaGamesDestinationBffEnvironment,
    internal val progressStateCacheAgeInMillis: Long = DEFAULT_PROGRESS_STATE_CACHE_AGE,
    internal val isFeedbackRequestEnabled: Boolean = false,
    internal val isPushNotificationSubscriptionEnabled: Boolean = false,
    internal val isDynamicTouchPointsPreloaded: Boolean = false,
    @Deprecated("The back-end is going to handle this")
    internal val debugForceGameDetailsPushNotificationSubscription: Boolean = false,
) : AmaliaModule {
    /**
     * The dependency set comes from generated code, not from a hand-kept list.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun provideKoinModules(): List<Module> =
        gamesDestinationDataModule

    /**
     * All wiring happens through the Koin modules and onInstallationCompleted, so there is nothing
     * to set up here.
     */
    override fun install(context: Context) {
        // NO OP
    }

    /**
     * Both use cases are resolved from the Koin context, so this relies on the modules from
     * provideKoinModules already being loaded. The legacy recently-played migration is invoked
     * before the touchpoint preload.
     */
    override fun onInstallationCompleted() {
        with(AmaliaKoinContext.instance.requireKoin("Inject koin instances")) {
            get<RecentlyPlayedGameDatabaseMigrationUsecase>().invoke()
            get<DynamicTouchPointsPreloadUsecase>().invoke()
        }
    }

    companion object {
        /**
         * 4 days × 7 = 28 days, so the default cache age is 2,419,200,000 ms.
         */
        private val DEFAULT_PROGRESS_STATE_CACHE_AGE = (4.toDuration(DurationUnit.DAYS) * 7).inWholeMilliseconds
    }
}
