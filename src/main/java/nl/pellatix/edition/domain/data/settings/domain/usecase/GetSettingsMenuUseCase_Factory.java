/*
 * Creates GetSettingsMenuUseCase objects for Dagger from a SettingsMenuRepository provider. get
 * resolves the repository and hands it to newInstance, which invokes the constructor, so each call
 * returns a new use case. create builds the factory and wraps javax.inject providers when it is
 * given them.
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
public final class GetSettingsMenuUseCase_Factory implements Factory<GetSettingsMenuUseCase> {
  private final Provider<SettingsMenuRepository> settingsMenuRepositoryProvider;

  public GetSettingsMenuUseCase_Factory(
      Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    this.settingsMenuRepositoryProvider = settingsMenuRepositoryProvider;
  }

  @Override
  public GetSettingsMenuUseCase get() {
    // The repository provider is consulted on every call, so its scoping decides whether use cases
    // share one repository.
    return newInstance(settingsMenuRepositoryProvider.get());
  }

  public static GetSettingsMenuUseCase_Factory create(
      javax.inject.Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    return new GetSettingsMenuUseCase_Factory(Providers.asDaggerProvider(settingsMenuRepositoryProvider));
  }

  public static GetSettingsMenuUseCase_Factory create(
      Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    return new GetSettingsMenuUseCase_Factory(settingsMenuRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already in hand, without going through a provider.
   */
  public static GetSettingsMenuUseCase newInstance(SettingsMenuRepository settingsMenuRepository) {
    return new GetSettingsMenuUseCase(settingsMenuRepository);
  }
}
