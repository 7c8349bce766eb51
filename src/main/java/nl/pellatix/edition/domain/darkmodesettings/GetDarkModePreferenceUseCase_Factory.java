/*
 * Builds GetDarkModePreferenceUseCase objects from a single dark-mode preference repository. The
 * provider is stored once, and each get() reads it and passes the result to newInstance.
 */
package nl.pellatix.edition.domain.darkmodesettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetDarkModePreferenceUseCase_Factory implements Factory<GetDarkModePreferenceUseCase> {
  private final Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider;

  public GetDarkModePreferenceUseCase_Factory(
      Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider) {
    this.darkmodePreferenceRepositoryProvider = darkmodePreferenceRepositoryProvider;
  }

  @Override
  public GetDarkModePreferenceUseCase get() {
    // Produces a new use case on every call. Whether the repository is shared between those use
    // cases depends only on the injected provider.
    return newInstance(darkmodePreferenceRepositoryProvider.get());
  }

  // Wraps the javax.inject provider with Providers.asDaggerProvider. The other overload accepts a
  // dagger.internal.Provider as it is.
  public static GetDarkModePreferenceUseCase_Factory create(
      javax.inject.Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider) {
    return new GetDarkModePreferenceUseCase_Factory(Providers.asDaggerProvider(darkmodePreferenceRepositoryProvider));
  }

  public static GetDarkModePreferenceUseCase_Factory create(
      Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider) {
    return new GetDarkModePreferenceUseCase_Factory(darkmodePreferenceRepositoryProvider);
  }

  // Direct constructor call taking a repository already in hand, with no provider lookup.
  public static GetDarkModePreferenceUseCase newInstance(
      DarkmodePreferenceRepository darkmodePreferenceRepository) {
    return new GetDarkModePreferenceUseCase(darkmodePreferenceRepository);
  }
}
