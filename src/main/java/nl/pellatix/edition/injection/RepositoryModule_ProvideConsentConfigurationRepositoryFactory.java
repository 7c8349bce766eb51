/*
 * Creates a ConsentConfigurationRepository from SharedPreferences via
 * RepositoryModule.INSTANCE.provideConsentConfigurationRepository. The get() method fetches the
 * preferences and routes them through the static method, which applies the not-null check.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.ConsentConfigurationRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideConsentConfigurationRepositoryFactory implements Factory<ConsentConfigurationRepository> {
  /**
   * The SharedPreferences provider is queried only inside get().
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoryModule_ProvideConsentConfigurationRepositoryFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static ConsentConfigurationRepository provideConsentConfigurationRepository(
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideConsentConfigurationRepository(preferences));
  }

  @Override
  public ConsentConfigurationRepository get() {
    // Each call reaches the module again; this factory holds no instance.
    return provideConsentConfigurationRepository(preferencesProvider.get());
  }
}
