/*
 * Creates a FetchSettingsRepository from a FetchSettingsApi and a PushTokenRepository via
 * RepositoryModule.INSTANCE.provideFetchSettingsRepository. The get() method resolves the API
 * first and the token repository second, then delegates to the static method. Graph lookups and
 * direct callers therefore pass the same not-null check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.edition.repositories.goalalert.FetchSettingsRepository;
import nl.pellatix.remote.api.FetchSettingsApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideFetchSettingsRepositoryFactory implements Factory<FetchSettingsRepository> {
  private final Provider<FetchSettingsApi> apiProvider;

  /**
   * Supplies the PushTokenRepository that is passed after the API.
   */
  private final Provider<PushTokenRepository> repositoryProvider;

  public RepositoryModule_ProvideFetchSettingsRepositoryFactory(Provider<FetchSettingsApi> apiProvider,
      Provider<PushTokenRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchSettingsRepository provideFetchSettingsRepository(FetchSettingsApi api,
      PushTokenRepository repository) {
    // Throws a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFetchSettingsRepository(api, repository));
  }

  @Override
  public FetchSettingsRepository get() {
    // Each call resolves both providers and calls the module again; nothing is held between calls.
    return provideFetchSettingsRepository(apiProvider.get(), repositoryProvider.get());
  }
}
