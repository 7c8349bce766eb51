/*
 * Builds a FeedRepository from a NetworkStateProvider and a FeedApi by calling
 * RepositoryModule.INSTANCE.provideFeedRepository. The get() method resolves the network state
 * provider, then the API, and passes them positionally through the static method.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.network.NetworkStateProvider;
import nl.pellatix.edition.feed.remote.FeedApi;
import nl.pellatix.edition.feed.repository.FeedRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  /**
   * Holds the Provider of the NetworkStateProvider, which is the first argument to
   * provideFeedRepository.
   */
  private final Provider<NetworkStateProvider> providerProvider;

  private final Provider<FeedApi> apiProvider;

  public RepositoryModule_ProvideFeedRepositoryFactory(Provider<NetworkStateProvider> providerProvider,
      Provider<FeedApi> apiProvider) {
    this.providerProvider = providerProvider;
    this.apiProvider = apiProvider;
  }

  public static FeedRepository provideFeedRepository(NetworkStateProvider provider, FeedApi api) {
    // A null FeedRepository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFeedRepository(provider, api));
  }

  @Override
  public FeedRepository get() {
    // Dependencies are resolved in order on every call, and the repository is not cached.
    return provideFeedRepository(providerProvider.get(), apiProvider.get());
  }
}
