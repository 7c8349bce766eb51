/*
 * Dagger factory for NotificationTrackerHelper: it holds providers for the Application and the
 * TrackingManager, resolves both in get, and builds the helper through the static newInstance.
 */
package nl.pellatix.edition.domain.push;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.manager.TrackingManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationTrackerHelper_Factory implements Factory<NotificationTrackerHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<TrackingManager> trackerProvider;

  public NotificationTrackerHelper_Factory(Provider<Application> applicationProvider,
      Provider<TrackingManager> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NotificationTrackerHelper get() {
    // Every call resolves both providers and returns a new helper; this factory itself keeps no
    // instance.
    return newInstance(applicationProvider.get(), trackerProvider.get());
  }

  public static NotificationTrackerHelper_Factory create(
      Provider<Application> applicationProvider, Provider<TrackingManager> trackerProvider) {
    // Stores the providers without resolving them; a TrackingManager is built only when get runs.
    return new NotificationTrackerHelper_Factory(applicationProvider, trackerProvider);
  }

  public static NotificationTrackerHelper newInstance(Application application,
      TrackingManager tracker) {
    return new NotificationTrackerHelper(application, tracker);
  }
}
