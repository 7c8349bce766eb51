/*
 * Creates a NotificationTrackerHelper from the Application and a TrackingManager through
 * AnalyticsModule.INSTANCE. Both dependencies come from providers that are resolved again on each
 * get(), the application first and then the tracking manager. The module's result is checked for
 * null before it is returned.
 */
package nl.pellatix.edition.injection;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.manager.TrackingManager;
import nl.pellatix.edition.domain.push.NotificationTrackerHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideNotificationTrackerHelperFactory implements Factory<NotificationTrackerHelper> {
  // Typed as Application rather than a plain Context, so only the application object can satisfy
  // this dependency.
  private final Provider<Application> applicationProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private AnalyticsModule_ProvideNotificationTrackerHelperFactory(
      Provider<Application> applicationProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public NotificationTrackerHelper get() {
    return provideNotificationTrackerHelper(applicationProvider.get(), trackingManagerProvider.get());
  }

  // Builds a fresh factory around the two providers. Neither provider is resolved at this point.
  public static AnalyticsModule_ProvideNotificationTrackerHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new AnalyticsModule_ProvideNotificationTrackerHelperFactory(applicationProvider, trackingManagerProvider);
  }

  // A null return from the module becomes a NullPointerException here instead of a null helper.
  public static NotificationTrackerHelper provideNotificationTrackerHelper(Application application,
      TrackingManager trackingManager) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideNotificationTrackerHelper(application, trackingManager));
  }
}
