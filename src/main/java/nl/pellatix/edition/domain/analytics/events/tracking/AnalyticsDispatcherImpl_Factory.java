/*
 * Builds AnalyticsDispatcherImpl objects from seven injected dependencies: a CIM, Facebook,
 * Firebase and Lorrovia tracker, a config provider, a user-profile SDK integration and a tracking
 * event filter. The constructor or one of the two create overloads stores one provider per
 * dependency. Each get() then pulls a value from every provider and passes them to newInstance,
 * which calls the dispatcher's constructor. The factory resolves no dependency when it is built,
 * and it keeps no instance between calls.
 */
package nl.pellatix.edition.domain.analytics.events.tracking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilter;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookTracker;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker;
import nl.pellatix.edition.integration.UserProfileSdkIntegration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsDispatcherImpl_Factory implements Factory<AnalyticsDispatcherImpl> {
  // The seven provider fields are final and set once in the constructor; none of them is read
  // until get() runs.
  private final Provider<CimTracker> cimTrackerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<FacebookTracker> facebookTrackerProvider;

  // FirebaseTracker lives in this same package, so it needs no import; FirebaseTracker_Factory
  // here builds that type.
  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<LorroviaTracker> lorroviaTrackerProvider;

  private final Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider;

  private final Provider<TrackingEventFilter> trackingEventFilterProvider;

  // Arguments are stored by position, so callers must pass the providers in exactly this order; a
  // mismatch shows up as a type error only where the generic types differ.
  public AnalyticsDispatcherImpl_Factory(Provider<CimTracker> cimTrackerProvider,
      Provider<ConfigProvider> configProvider, Provider<FacebookTracker> facebookTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<LorroviaTracker> lorroviaTrackerProvider,
      Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider,
      Provider<TrackingEventFilter> trackingEventFilterProvider) {
    this.cimTrackerProvider = cimTrackerProvider;
    this.configProvider = configProvider;
    this.facebookTrackerProvider = facebookTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.lorroviaTrackerProvider = lorroviaTrackerProvider;
    this.userProfileSdkIntegrationProvider = userProfileSdkIntegrationProvider;
    this.trackingEventFilterProvider = trackingEventFilterProvider;
  }

  @Override
  public AnalyticsDispatcherImpl get() {
    // Providers are read left to right in constructor order, and a fresh dispatcher is returned on
    // every call, since this factory does not cache. If any provider throws, the later providers
    // are not called and no dispatcher is built.
    return newInstance(cimTrackerProvider.get(), configProvider.get(), facebookTrackerProvider.get(), firebaseTrackerProvider.get(), lorroviaTrackerProvider.get(), userProfileSdkIntegrationProvider.get(), trackingEventFilterProvider.get());
  }

  // This overload accepts javax.inject providers and wraps each one with
  // Providers.asDaggerProvider, so the stored fields always hold dagger.internal.Provider values.
  public static AnalyticsDispatcherImpl_Factory create(
      javax.inject.Provider<CimTracker> cimTrackerProvider,
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<FacebookTracker> facebookTrackerProvider,
      javax.inject.Provider<FirebaseTracker> firebaseTrackerProvider,
      javax.inject.Provider<LorroviaTracker> lorroviaTrackerProvider,
      javax.inject.Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider,
      javax.inject.Provider<TrackingEventFilter> trackingEventFilterProvider) {
    return new AnalyticsDispatcherImpl_Factory(Providers.asDaggerProvider(cimTrackerProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(facebookTrackerProvider), Providers.asDaggerProvider(firebaseTrackerProvider), Providers.asDaggerProvider(lorroviaTrackerProvider), Providers.asDaggerProvider(userProfileSdkIntegrationProvider), Providers.asDaggerProvider(trackingEventFilterProvider));
  }

  // This overload takes providers that are already dagger.internal.Provider and stores them
  // unwrapped.
  public static AnalyticsDispatcherImpl_Factory create(Provider<CimTracker> cimTrackerProvider,
      Provider<ConfigProvider> configProvider, Provider<FacebookTracker> facebookTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<LorroviaTracker> lorroviaTrackerProvider,
      Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider,
      Provider<TrackingEventFilter> trackingEventFilterProvider) {
    return new AnalyticsDispatcherImpl_Factory(cimTrackerProvider, configProvider, facebookTrackerProvider, firebaseTrackerProvider, lorroviaTrackerProvider, userProfileSdkIntegrationProvider, trackingEventFilterProvider);
  }

  // Builds a dispatcher from values already in hand, with no providers involved; get() funnels
  // through here, so any change to the dispatcher's constructor has to be mirrored in this call.
  public static AnalyticsDispatcherImpl newInstance(CimTracker cimTracker,
      ConfigProvider configProvider, FacebookTracker facebookTracker,
      FirebaseTracker firebaseTracker, LorroviaTracker lorroviaTracker,
      UserProfileSdkIntegration userProfileSdkIntegration,
      TrackingEventFilter trackingEventFilter) {
    return new AnalyticsDispatcherImpl(cimTracker, configProvider, facebookTracker, firebaseTracker, lorroviaTracker, userProfileSdkIntegration, trackingEventFilter);
  }
}
