/*
 * Dagger factory that builds a TrackingManager from four providers: the analytics dispatcher and
 * the push, CNV and Lorrovia trackers. create wraps the providers and get resolves them and passes
 * the results to newInstance. newInstance is public and static, so the constructor can also be
 * called with already-resolved dependencies.
 */
package nl.pellatix.edition.domain.analytics.dispatcher.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;
import nl.pellatix.edition.domain.analytics.dispatcher.tracker.CnvTracker;
import nl.pellatix.edition.domain.analytics.dispatcher.tracker.PushTracker;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackingManager_Factory implements Factory<TrackingManager> {
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<PushTracker> pushProvider;

  private final Provider<CnvTracker> cnvProvider;

  private final Provider<LorroviaTracker> lorroviaProvider;

  public TrackingManager_Factory(Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<PushTracker> pushProvider, Provider<CnvTracker> cnvProvider,
      Provider<LorroviaTracker> lorroviaProvider) {
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.pushProvider = pushProvider;
    this.cnvProvider = cnvProvider;
    this.lorroviaProvider = lorroviaProvider;
  }

  @Override
  public TrackingManager get() {
    // Each call resolves all four providers and constructs a new TrackingManager; this factory
    // caches nothing, so any sharing depends on how the providers are scoped.
    return newInstance(analyticsDispatcherProvider.get(), pushProvider.get(), cnvProvider.get(), lorroviaProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public static TrackingManager_Factory create(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<PushTracker> pushProvider, Provider<CnvTracker> cnvProvider,
      Provider<LorroviaTracker> lorroviaProvider) {
    return new TrackingManager_Factory(analyticsDispatcherProvider, pushProvider, cnvProvider, lorroviaProvider);
  }

  /**
   * Arguments follow the TrackingManager constructor order: dispatcher, push, CNV, Lorrovia.
   */
  public static TrackingManager newInstance(AnalyticsDispatcher analyticsDispatcher,
      PushTracker push, CnvTracker cnv, LorroviaTracker lorrovia) {
    return new TrackingManager(analyticsDispatcher, push, cnv, lorrovia);
  }
}
