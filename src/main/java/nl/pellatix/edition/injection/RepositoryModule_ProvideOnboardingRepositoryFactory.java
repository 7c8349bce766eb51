/*
 * Builds the onboarding repository from the user preferences data source through the module
 * singleton, for injection.
 */
package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.data.datasource.UserPreferencesDataSource;
import nl.pellatix.edition.repositories.push.OnboardingRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class RepositoryModule_ProvideOnboardingRepositoryFactory implements Factory<OnboardingRepository> {
  public static OnboardingRepository provideOnboardingRepository(
      UserPreferencesDataSource userPreferencesDataSource) {
    // A null from the module raises NullPointerException here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOnboardingRepository(userPreferencesDataSource));
  }
}
