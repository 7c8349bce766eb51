/*
 * Hands a SharedPreferences to UtilityModule and returns the ConsentClientFactory that the module
 * builds, stopping with NullPointerException on null.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.viewmodel.ConsentClientFactory;

/**
 * Returns ConsentClientFactory, itself a factory type, built from the default shared
 * preferences.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideConsentClientFactoryFactory implements Factory<ConsentClientFactory> {
  /**
   * The parameter is typed only as SharedPreferences, and both preference factories return that
   * type, so the caller decides which store arrives here.
   */
  public static ConsentClientFactory provideConsentClientFactory(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.provideConsentClientFactory(preferences));
  }
}
