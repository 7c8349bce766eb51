/*
 * Registers two debug-menu dependencies in Hilt's application-wide component.
 * provideDebugInteractor gathers the API host, push token, identity, advertising id and brand
 * sources, and takes the package manager and package name from the application Context.
 * provideDebugStorageInteractor wraps the user preferences data source. Neither method is scoped,
 * so each injection gets a new instance.
 */
package nl.pellatix.edition.debug

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.DpgBrand
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.debug.settings.DebugStorageInteractor
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.network.AdvertisementIdProvider
import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * The developer menu: its keys and environment switch (relaunching this app with the other
 * environment's hosts) and its storage switches.
 */
@Module
@InstallIn(SingletonComponent::class)
object DebugMenuModule {

    /**
     * The return type is inferred from the expression body, and Hilt keys the binding by that
     * type. The arguments are passed positionally, with the package name last.
     */
    @Provides
    fun provideDebugInteractor(
        @ApplicationContext context: Context,
        apiHostRepo: ApiHostRepo,
        pushTokenRepository: PushTokenRepository,
        getUserIdUseCase: GetUserIdUseCase,
        getAccessTokenUseCase: GetAccessTokenUseCase,
        advertisementIdProvider: AdvertisementIdProvider,
        dpgBrand: DpgBrand,
    ) = DebugInteractor(
        context.packageManager,
        apiHostRepo,
        pushTokenRepository,
        getUserIdUseCase,
        getAccessTokenUseCase,
        advertisementIdProvider,
        dpgBrand,
        context.packageName,
    )

    @Provides
    fun provideDebugStorageInteractor(userPreferencesDataSource: UserPreferencesDataSource) =
        DebugStorageInteractor(userPreferencesDataSource)
}
