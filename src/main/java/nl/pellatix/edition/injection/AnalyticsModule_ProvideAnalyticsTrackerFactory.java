/*
 * Supplies an AnalyticsTracker built by AnalyticsModule.INSTANCE from a Context that is taken from
 * its provider on every get() call.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  // Held as a provider, so the Context is looked up lazily, only when a tracker is requested.
  private final Provider<Context> contextProvider;

  private AnalyticsModule_ProvideAnalyticsTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(contextProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsTrackerFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsTrackerFactory(contextProvider);
  }

  // Delegates to the module and turns a null result into a NullPointerException before it reaches
  // any caller.
  public static AnalyticsTracker provideAnalyticsTracker(Context context) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsTracker(context));
  }
}
