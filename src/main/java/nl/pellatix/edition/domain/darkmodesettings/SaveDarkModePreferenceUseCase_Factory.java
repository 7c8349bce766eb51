/*
 * Builds SaveDarkModePreferenceUseCase objects from a dark-mode preference repository and a
 * dark-mode settings tracking delegate. Both providers are stored at construction. Each get()
 * reads the repository first and then the delegate, and hands both to newInstance, which calls the
 * use case's constructor. No instance is kept between calls.
 */
package nl.pellatix.edition.domain.darkmodesettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository;
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsTrackingDelegate;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveDarkModePreferenceUseCase_Factory implements Factory<SaveDarkModePreferenceUseCase> {
  private final Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider;

  // Supplies the tracking delegate, a type from the viewmodel package, which the save use case
  // receives alongside the repository.
  private final Provider<DarkModeSettingsTrackingDelegate> darkModeSettingsTrackingDelegateProvider;

  public SaveDarkModePreferenceUseCase_Factory(
      Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider,
      Provider<DarkModeSettingsTrackingDelegate> darkModeSettingsTrackingDelegateProvider) {
    this.darkmodePreferenceRepositoryProvider = darkmodePreferenceRepositoryProvider;
    this.darkModeSettingsTrackingDelegateProvider = darkModeSettingsTrackingDelegateProvider;
  }

  @Override
  public SaveDarkModePreferenceUseCase get() {
    // The repository provider is read before the delegate provider. If the repository lookup
    // throws, the delegate is never requested and no use case is built.
    return newInstance(darkmodePreferenceRepositoryProvider.get(), darkModeSettingsTrackingDelegateProvider.get());
  }

  // Wraps both javax.inject providers with Providers.asDaggerProvider, in the same order the
  // constructor expects.
  public static SaveDarkModePreferenceUseCase_Factory create(
      javax.inject.Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider,
      javax.inject.Provider<DarkModeSettingsTrackingDelegate> darkModeSettingsTrackingDelegateProvider) {
    return new SaveDarkModePreferenceUseCase_Factory(Providers.asDaggerProvider(darkmodePreferenceRepositoryProvider), Providers.asDaggerProvider(darkModeSettingsTrackingDelegateProvider));
  }

  // Passes both dagger.internal providers through unchanged; the repository comes first and the
  // delegate second.
  public static SaveDarkModePreferenceUseCase_Factory create(
      Provider<DarkmodePreferenceRepository> darkmodePreferenceRepositoryProvider,
      Provider<DarkModeSettingsTrackingDelegate> darkModeSettingsTrackingDelegateProvider) {
    return new SaveDarkModePreferenceUseCase_Factory(darkmodePreferenceRepositoryProvider, darkModeSettingsTrackingDelegateProvider);
  }

  // Calls the use case's constructor with already resolved values, in the same order that get()
  // supplies them.
  public static SaveDarkModePreferenceUseCase newInstance(
      DarkmodePreferenceRepository darkmodePreferenceRepository,
      DarkModeSettingsTrackingDelegate darkModeSettingsTrackingDelegate) {
    return new SaveDarkModePreferenceUseCase(darkmodePreferenceRepository, darkModeSettingsTrackingDelegate);
  }
}
