/*
 * Builds the push repository from these six inputs: local section storage, network state, the
 * remote push API, the push token repository, a DTO mapper and an application coroutine scope.
 * Each input is handed unchanged to the notifications module's companion, and this class adds no
 * logic of its own.
 */
package nl.pellatix.edition.push.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import nl.pellatix.common.network.NetworkStateProvider;
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository;
import nl.pellatix.edition.push.data.PushSectionLocalStorage;
import nl.pellatix.edition.push.data.PushSectionsDtoMapper;
import nl.pellatix.edition.push.remote.BffPushNotificationApi;
import nl.pellatix.edition.push.repository.PushRepository;

public abstract class NotificationsModule_Companion_ProvidePushRepository$domain_data_push_notifications_releaseFactory implements Factory<PushRepository> {
  public static PushRepository providePushRepository$domain_data_push_notifications_release(
      PushSectionLocalStorage pushSectionLocalStorage,
      NetworkStateProvider networkStateProvider1, BffPushNotificationApi bffPushNotificationApi,
      PushTokenRepository pushTokenRepository, PushSectionsDtoMapper pushSectionsDtoMapper,
      CoroutineScope applicationScope) {
    // Arguments are passed in their declared order; checkNotNullFromProvides throws
    // NullPointerException if the companion returns null, so a null repository never reaches the
    // code that asked for one.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.providePushRepository$domain_data_push_notifications_release(pushSectionLocalStorage, networkStateProvider1, bffPushNotificationApi, pushTokenRepository, pushSectionsDtoMapper, applicationScope));
  }
}
