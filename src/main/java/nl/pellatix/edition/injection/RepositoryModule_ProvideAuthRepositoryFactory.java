/*
 * Creates an AuthRepository from a NetworkStateProvider and an AuthApi by calling
 * RepositoryModule.INSTANCE.provideAuthRepository. The get() method resolves the network state
 * provider first and the API second, then passes both through the static method with its null
 * check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.network.NetworkStateProvider;
import nl.pellatix.domain.auth.AuthRepository;
import nl.pellatix.remote.api.AuthApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  /**
   * Holds the Provider of the NetworkStateProvider, which becomes the first argument to the module
   * method.
   */
  private final Provider<NetworkStateProvider> providerProvider;

  private final Provider<AuthApi> apiProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(Provider<NetworkStateProvider> providerProvider,
      Provider<AuthApi> apiProvider) {
    this.providerProvider = providerProvider;
    this.apiProvider = apiProvider;
  }

  public static AuthRepository provideAuthRepository(NetworkStateProvider provider, AuthApi api) {
    // A null AuthRepository from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAuthRepository(provider, api));
  }

  @Override
  public AuthRepository get() {
    // Nothing is retained, so every call triggers a fresh module call.
    return provideAuthRepository(providerProvider.get(), apiProvider.get());
  }
}
