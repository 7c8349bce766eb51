/*
 * Gives a SearchComposeRepository made by RepositoryModule.INSTANCE from a NetworkStateProvider
 * and a BffSearchApi.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.network.NetworkStateProvider;
import nl.pellatix.edition.search.remote.BffSearchApi;
import nl.pellatix.edition.search.repository.SearchComposeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSearchComposeRepositoryFactory implements Factory<SearchComposeRepository> {
  public static SearchComposeRepository provideSearchComposeRepository(
      NetworkStateProvider networkStateProvider, BffSearchApi bffSearchApi) {
    // Both inputs are forwarded as given; a null from the module is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchComposeRepository(networkStateProvider, bffSearchApi));
  }
}
