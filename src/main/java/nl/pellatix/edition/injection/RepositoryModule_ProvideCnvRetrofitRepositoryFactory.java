/*
 * Wraps a FetchCnvApi in a CnvRetrofitRepository by calling
 * RepositoryModule.INSTANCE.provideCnvRetrofitRepository. The get() method resolves the API and
 * delegates to the static method.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.cnv.CnvRetrofitRepository;
import nl.pellatix.remote.api.FetchCnvApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideCnvRetrofitRepositoryFactory implements Factory<CnvRetrofitRepository> {
  private final Provider<FetchCnvApi> apiProvider;

  public RepositoryModule_ProvideCnvRetrofitRepositoryFactory(Provider<FetchCnvApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static CnvRetrofitRepository provideCnvRetrofitRepository(FetchCnvApi api) {
    // A null result is rejected with a NullPointerException before it is injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCnvRetrofitRepository(api));
  }

  @Override
  public CnvRetrofitRepository get() {
    // The API is obtained from its provider on each call, and the repository is not cached.
    return provideCnvRetrofitRepository(apiProvider.get());
  }
}
