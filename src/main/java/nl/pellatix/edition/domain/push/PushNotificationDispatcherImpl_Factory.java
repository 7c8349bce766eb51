/*
 * Assembles a PushNotificationDispatcherImpl for Dagger from four collaborators: a channel
 * manager, NotificationManagerCompat, a tracking helper and a notification builder. The factory
 * stores one provider per collaborator and resolves all four only when get() is called, then
 * passes them by position to newInstance, which runs the constructor. The two create overloads
 * accept either javax.inject or Dagger providers and end in the same constructor, so callers use
 * whichever provider type they hold.
 */
package nl.pellatix.edition.domain.push;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder;
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationChannelManager;
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PushNotificationDispatcherImpl_Factory implements Factory<PushNotificationDispatcherImpl> {
  // Each provider field is read once per get(), and this factory caches none of the resolved
  // objects.
  private final Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  // Stores the four providers as given with no null checks, so a null one only surfaces as a
  // NullPointerException when get() dereferences it.
  public PushNotificationDispatcherImpl_Factory(
      Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {
    this.pushNotificationChannelManagerProvider = pushNotificationChannelManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pushNotificationTrackerHelperProvider = pushNotificationTrackerHelperProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  @Override
  public PushNotificationDispatcherImpl get() {
    // Java evaluates these arguments left to right, so the channel manager is resolved first and
    // the builder last; if an earlier provider throws, the later ones are never asked and no
    // dispatcher is built.
    return newInstance(pushNotificationChannelManagerProvider.get(), notificationManagerProvider.get(), pushNotificationTrackerHelperProvider.get(), notificationBuilderProvider.get());
  }

  public static PushNotificationDispatcherImpl_Factory create(
      javax.inject.Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider,
      javax.inject.Provider<NotificationManagerCompat> notificationManagerProvider,
      javax.inject.Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider,
      javax.inject.Provider<NotificationBuilder> notificationBuilderProvider) {
    // Each javax.inject provider is adapted separately and keeps its position, so the constructor
    // receives them in the declared order.
    return new PushNotificationDispatcherImpl_Factory(Providers.asDaggerProvider(pushNotificationChannelManagerProvider), Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(pushNotificationTrackerHelperProvider), Providers.asDaggerProvider(notificationBuilderProvider));
  }

  public static PushNotificationDispatcherImpl_Factory create(
      Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {
    return new PushNotificationDispatcherImpl_Factory(pushNotificationChannelManagerProvider, notificationManagerProvider, pushNotificationTrackerHelperProvider, notificationBuilderProvider);
  }

  // Lets callers that already hold all four collaborators build a dispatcher directly, bypassing
  // the providers; get() delegates here so construction stays in one place.
  public static PushNotificationDispatcherImpl newInstance(
      PushNotificationChannelManager pushNotificationChannelManager,
      NotificationManagerCompat notificationManager,
      PushNotificationTrackerHelper pushNotificationTrackerHelper,
      NotificationBuilder notificationBuilder) {
    return new PushNotificationDispatcherImpl(pushNotificationChannelManager, notificationManager, pushNotificationTrackerHelper, notificationBuilder);
  }
}
