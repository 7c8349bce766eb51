/*
 * Builds a PushRepository through RepositoryModule.INSTANCE from app storage, a network state
 * provider, a push notification API, a PushTokenRepository and a NotificationManagerCompat.
 */
package nl.pellatix.edition.injection;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.network.NetworkStateProvider;
import nl.pellatix.edition.push.remote.BffPushNotificationApi;
import nl.pellatix.edition.push.repository.PushRepository;
import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.local.AppDataStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePushRepositoryFactory implements Factory<PushRepository> {
  public static PushRepository providePushRepository(AppDataStorage appDataStorage,
      NetworkStateProvider networkStateProvider, BffPushNotificationApi bffPushNotificationApi,
      PushTokenRepository pushTokenRepository,
      NotificationManagerCompat notificationManagerCompat) {
    // All five dependencies are passed straight through in declaration order; if the module
    // returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePushRepository(appDataStorage, networkStateProvider, bffPushNotificationApi, pushTokenRepository, notificationManagerCompat));
  }
}
