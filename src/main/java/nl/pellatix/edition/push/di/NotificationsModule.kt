/*
 * Dagger module that builds the push-notification layer: one shared PushRepository, the Retrofit
 * API it talks to, the permissions repository, and thin use cases on top. The API is made from the
 * "bff_services" base URL, the builder's Moshi parser and an authenticated OkHttp client. It
 * reaches PushRepositoryImpl through the "push-section-datasource" qualifier. The repository, API
 * and permissions repository are singletons. The mapper and every use case are unscoped, so each
 * injection gets a new wrapper around the same repository. Its other inputs, such as the
 * CoroutineScope, token repository and local storage, must be bound by other modules in the graph.
 */
package nl.pellatix.edition.push.di

import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository
import nl.pellatix.edition.push.data.PushSectionsDtoMapper
import nl.pellatix.edition.push.domain.usecase.DisableAllPushNotificationsUseCase
import nl.pellatix.edition.push.domain.usecase.FetchPushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.domain.usecase.GetSubscriptionStateUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.push.remote.BffPushNotificationApi
import nl.pellatix.edition.push.repository.PushRepository
import nl.pellatix.edition.push.repository.PushPermissionsRepositoryImpl
import nl.pellatix.edition.push.repository.PushRepositoryImpl
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Because of DisableInstallInCheck, Hilt does not require an InstallIn here, so these bindings
 * only exist once some component or module includes this one.
 */
@Module
@DisableInstallInCheck
abstract class NotificationsModule {
  /**
   * The class is abstract and never instantiated, so the provider functions live in the companion
   * object, where Dagger can call them without an instance.
   */
  companion object {
    /**
     * The constructor takes its arguments in a different order from this function's parameters,
     * with the network provider fifth, so keep that order when editing. Singleton scope means
     * every use case below works on this one instance.
     */
    @Provides
    @Singleton
    internal fun providePushRepository(
      localDataSource: PushSectionLocalStorage,
      networkStateRepository: NetworkStateProvider,
      @Named("push-section-datasource") bffPushCategoriesRetrofit: BffPushNotificationApi,
      pushTokenRepository: PushTokenRepository,
      pushSectionsDtoMapper: PushSectionsDtoMapper,
      appScope: CoroutineScope,
    ): PushRepository =
      PushRepositoryImpl(
        localDataSource,
        bffPushCategoriesRetrofit,
        pushTokenRepository,
        pushSectionsDtoMapper,
        networkStateRepository,
        appScope,
      )

    /**
     * The Named value must match the qualifier on the consuming parameter in providePushRepository
     * exactly; otherwise Dagger reports a missing binding at compile time.
     */
    @Provides
    @Named("push-section-datasource")
    @Singleton
    internal fun provideBFFPushCategoriesApi(
      retrofitBuilder: LegacyMoshiRetrofitBuilder,
      @Named("bff_services") bffBaseUrl: HttpUrl,
    ): BffPushNotificationApi {
      // The type is fixed, so the when below always picks bearerWithFallbackClient; to change
      // authentication for this API, change this value.
      val type = AuthType.BearerWithBasicFallback
      // The converter uses the builder's Moshi instance, so bodies are parsed with whatever
      // adapters that instance carries.
      val moshiParser = retrofitBuilder.moshiParser
      // Pick the HTTP client matching the requested authentication type
      val client: OkHttpClient = when (type) {
        // The when is an expression with no else branch, so it compiles only while these three
        // branches cover every AuthType value.
        AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
        AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
        AuthType.None -> retrofitBuilder.noAuthClient
      }
      // Retrofit requires a base URL before build(), and its path must end in a slash or Retrofit
      // throws. The ResultAdapterFactory lets BffPushNotificationApi methods use the return type
      // that factory adapts.
      return Retrofit.Builder()
        .baseUrl(bffBaseUrl)
        .addCallAdapterFactory(ResultAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshiParser))
        .client(client)
        .build()
        .create(BffPushNotificationApi::class.java)
    }
  

    /**
     * The application context keeps this singleton from holding an Activity, and
     * NotificationManagerCompat gives the repository a compat view of notification settings.
     */
    @Provides
    @Singleton
    fun providePushPermissionsRepository(@ApplicationContext context: Context): PushPermissionsRepository =
      PushPermissionsRepositoryImpl(NotificationManagerCompat.from(context))

    /**
     * Unscoped, so each injection point gets its own new mapper.
     */
    @Provides
    fun providePushSectionsDtoMapper() = PushSectionsDtoMapper()

    /**
     * This and the following use-case providers are unscoped: each injection builds a new
     * instance, but all of them delegate to the singleton PushRepository.
     */
    @Provides
    fun provideFetchPushCategoriesUseCase(pushRepository: PushRepository) = FetchPushCategoriesUseCase(pushRepository)

    @Provides
    fun provideGetPushSectionsUseCase(pushRepository: PushRepository) = GetPushSectionsUseCase(pushRepository)

    @Provides
    fun provideGetSubscriptionStateUseCase(pushRepository: PushRepository) = GetSubscriptionStateUseCase(pushRepository)

    @Provides
    fun provideSetPushCategoryEnabledUseCase(pushRepository: PushRepository) = SetPushCategoryEnabledUseCase(pushRepository)

    @Provides
    fun provideUpdatePushCategoriesUseCase(pushRepository: PushRepository) = UpdatePushCategoriesUseCase(pushRepository)

    @Provides
    fun provideDisableAllPushNotificationsUseCase(pushRepository: PushRepository) =
      DisableAllPushNotificationsUseCase(pushRepository)

    /**
     * The two permission use cases depend only on PushPermissionsRepository and never touch
     * PushRepository.
     */
    @Provides
    fun provideHasPushNotificationsPermissionUseCase(pushPermissionsRepository: PushPermissionsRepository) =
      HasPushNotificationsPermissionUseCase(pushPermissionsRepository)

    @Provides
    fun provideUpdatePushNotificationPermissionsUseCase(pushPermissionsRepository: PushPermissionsRepository) =
      UpdatePushNotificationPermissionsUseCase(pushPermissionsRepository)
  }
}
