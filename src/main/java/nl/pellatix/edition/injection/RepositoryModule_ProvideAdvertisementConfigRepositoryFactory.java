/*
 * Builds an AdvertisementConfigRepository on top of a DynamicFeatureRepository by calling
 * RepositoryModule.INSTANCE.provideAdvertisementConfigRepository. The get() method resolves the
 * feature repository and passes it through the static method.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.AdvertisementConfigRepository;
import nl.pellatix.edition.repositories.DynamicFeatureRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideAdvertisementConfigRepositoryFactory implements Factory<AdvertisementConfigRepository> {
  /**
   * Supplies the DynamicFeatureRepository, which is the only input the advertisement config
   * repository receives here.
   */
  private final Provider<DynamicFeatureRepository> repositoryProvider;

  public RepositoryModule_ProvideAdvertisementConfigRepositoryFactory(Provider<DynamicFeatureRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AdvertisementConfigRepository provideAdvertisementConfigRepository(
      DynamicFeatureRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAdvertisementConfigRepository(repository));
  }

  @Override
  public AdvertisementConfigRepository get() {
    // Each call asks the provider and the module again; this factory keeps no instance.
    return provideAdvertisementConfigRepository(repositoryProvider.get());
  }
}
