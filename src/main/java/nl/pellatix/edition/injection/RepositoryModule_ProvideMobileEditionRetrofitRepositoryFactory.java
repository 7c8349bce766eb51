/*
 * Exposes a static call that builds a MobileEditionRetrofitRepository from a FetchMobileEditionApi
 * via RepositoryModule.INSTANCE.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.eom.MobileEditionRetrofitRepository;
import nl.pellatix.remote.api.FetchMobileEditionApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMobileEditionRetrofitRepositoryFactory implements Factory<MobileEditionRetrofitRepository> {
  public static MobileEditionRetrofitRepository provideMobileEditionRetrofitRepository(
      FetchMobileEditionApi fetchMobileEditionApi) {
    // Rejects a null module result with a NullPointerException; the API is taken as a plain
    // instance, so the caller decides how often it is built.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMobileEditionRetrofitRepository(fetchMobileEditionApi));
  }
}
