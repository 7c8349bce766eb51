/*
 * Wraps a DossierApi in a DossierRepository through
 * RepositoryModule.INSTANCE.provideDossierRepository. The get() method resolves the API and calls
 * the static method.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.DossierRepository;
import nl.pellatix.remote.api.DossierApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideDossierRepositoryFactory implements Factory<DossierRepository> {
  private final Provider<DossierApi> apiProvider;

  public RepositoryModule_ProvideDossierRepositoryFactory(Provider<DossierApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DossierRepository provideDossierRepository(DossierApi api) {
    // A null repository from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDossierRepository(api));
  }

  @Override
  public DossierRepository get() {
    // The factory keeps nothing, so each call repeats the module call.
    return provideDossierRepository(apiProvider.get());
  }
}
