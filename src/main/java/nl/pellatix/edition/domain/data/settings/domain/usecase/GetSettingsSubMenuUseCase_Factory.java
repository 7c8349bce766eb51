/*
 * Creates GetSettingsSubMenuUseCase objects for Dagger from a SettingsMenuRepository provider, in
 * the same way as the main menu use case factory. create builds the factory, get resolves the
 * repository, and newInstance calls the constructor, which gives a new use case on each call.
 */
package nl.pellatix.edition.domain.data.settings.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSettingsSubMenuUseCase_Factory implements Factory<GetSettingsSubMenuUseCase> {
  private final Provider<SettingsMenuRepository> settingsMenuRepositoryProvider;

  public GetSettingsSubMenuUseCase_Factory(
      Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    this.settingsMenuRepositoryProvider = settingsMenuRepositoryProvider;
  }

  @Override
  public GetSettingsSubMenuUseCase get() {
    // The repository is requested anew on each get, and nothing is cached here.
    return newInstance(settingsMenuRepositoryProvider.get());
  }

  public static GetSettingsSubMenuUseCase_Factory create(
      javax.inject.Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    // This overload wraps its javax.inject.Provider argument with Providers.asDaggerProvider,
    // while the other overload stores the provider directly.
    return new GetSettingsSubMenuUseCase_Factory(Providers.asDaggerProvider(settingsMenuRepositoryProvider));
  }

  public static GetSettingsSubMenuUseCase_Factory create(
      Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    return new GetSettingsSubMenuUseCase_Factory(settingsMenuRepositoryProvider);
  }

  public static GetSettingsSubMenuUseCase newInstance(
      SettingsMenuRepository settingsMenuRepository) {
    return new GetSettingsSubMenuUseCase(settingsMenuRepository);
  }
}
