/*
 * Supplies a PrivacyWallIntegration from AnalyticsModule.INSTANCE. That call takes no inputs, so
 * one shared, stateless factory object serves every request.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvidePrivacyWallIntegrationFactory implements Factory<PrivacyWallIntegration> {
  @Override
  public PrivacyWallIntegration get() {
    return providePrivacyWallIntegration();
  }

  // Hands out the single holder instance. Calling get() on it still invokes the module every time.
  public static AnalyticsModule_ProvidePrivacyWallIntegrationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws a NullPointerException if the module returns null.
  public static PrivacyWallIntegration providePrivacyWallIntegration() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.providePrivacyWallIntegration());
  }

  // Holder class that the JVM initialises on first access, so the shared factory is created only
  // once.
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvidePrivacyWallIntegrationFactory INSTANCE = new AnalyticsModule_ProvidePrivacyWallIntegrationFactory();
  }
}
