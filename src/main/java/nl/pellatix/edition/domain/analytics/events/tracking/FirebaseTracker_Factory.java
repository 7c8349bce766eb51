/*
 * Builds FirebaseTracker objects from an event factory, a FirebaseAnalytics instance and a
 * debug-event use case. Providers are stored at construction, and each get() reads all three and
 * passes them to newInstance, which calls the tracker's constructor. Every get() yields a new
 * tracker, because nothing is cached here.
 */
package nl.pellatix.edition.domain.analytics.events.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCase;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<EventFactory> eventFactoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  // The field is named trackDebugEventProvider but supplies a TrackDebugEventUseCase, which
  // newInstance receives as trackDebugEventUseCase.
  private final Provider<TrackDebugEventUseCase> trackDebugEventProvider;

  public FirebaseTracker_Factory(Provider<EventFactory> eventFactoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<TrackDebugEventUseCase> trackDebugEventProvider) {
    this.eventFactoryProvider = eventFactoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.trackDebugEventProvider = trackDebugEventProvider;
  }

  @Override
  public FirebaseTracker get() {
    // The three providers are read in declaration order. An exception from one stops the call
    // before the tracker is constructed.
    return newInstance(eventFactoryProvider.get(), firebaseAnalyticsProvider.get(), trackDebugEventProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider so that both create overloads
  // end with the same field types.
  public static FirebaseTracker_Factory create(
      javax.inject.Provider<EventFactory> eventFactoryProvider,
      javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      javax.inject.Provider<TrackDebugEventUseCase> trackDebugEventProvider) {
    return new FirebaseTracker_Factory(Providers.asDaggerProvider(eventFactoryProvider), Providers.asDaggerProvider(firebaseAnalyticsProvider), Providers.asDaggerProvider(trackDebugEventProvider));
  }

  // Passes dagger.internal providers straight through without wrapping.
  public static FirebaseTracker_Factory create(Provider<EventFactory> eventFactoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<TrackDebugEventUseCase> trackDebugEventProvider) {
    return new FirebaseTracker_Factory(eventFactoryProvider, firebaseAnalyticsProvider, trackDebugEventProvider);
  }

  // Constructs the tracker directly from resolved values; get() relies on this method, so its
  // argument order must match the tracker's constructor.
  public static FirebaseTracker newInstance(EventFactory eventFactory,
      FirebaseAnalytics firebaseAnalytics, TrackDebugEventUseCase trackDebugEventUseCase) {
    return new FirebaseTracker(eventFactory, firebaseAnalytics, trackDebugEventUseCase);
  }
}
