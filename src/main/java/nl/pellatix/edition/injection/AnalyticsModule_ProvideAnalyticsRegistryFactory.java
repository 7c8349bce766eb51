/*
 * Supplies an AnalyticsRegistry from AnalyticsModule.INSTANCE. That call needs no inputs, so a
 * single stateless factory object is shared by every caller.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.analytics.AnalyticsRegistry;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsRegistryFactory implements Factory<AnalyticsRegistry> {
  @Override
  public AnalyticsRegistry get() {
    return provideAnalyticsRegistry();
  }

  // Returns the same holder instance on every call instead of allocating one. Each get() on it
  // still calls the module method again.
  public static AnalyticsModule_ProvideAnalyticsRegistryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsRegistry provideAnalyticsRegistry() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsRegistry());
  }

  // The JVM initialises this nested class only on first use, which happens through create, so the
  // shared factory is built exactly once.
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideAnalyticsRegistryFactory INSTANCE = new AnalyticsModule_ProvideAnalyticsRegistryFactory();
  }
}
