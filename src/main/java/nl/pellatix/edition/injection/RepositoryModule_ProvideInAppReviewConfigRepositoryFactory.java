/*
 * Assembles an InAppReviewConfigRepository from an InAppReviewJulianDaysDataSource, an
 * InAppReviewConfigValuesRepository and an OidcRepository. get() resolves each through its
 * Provider and passes them, in that fixed order, to RepositoryModule.INSTANCE. The static provide
 * method runs the same module call with instances supplied directly.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import nl.pellatix.edition.repositories.InAppReviewConfigRepository;
import nl.pellatix.edition.repositories.InAppReviewConfigValuesRepository;
import nl.pellatix.edition.repositories.InAppReviewJulianDaysDataSource;
import nl.pellatix.edition.repositories.authorisation.OidcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideInAppReviewConfigRepositoryFactory implements Factory<InAppReviewConfigRepository> {
  /**
   * Like the two fields below, set once in the constructor and read on every get().
   */
  private final Provider<InAppReviewJulianDaysDataSource> inAppReviewJulianDaysDataSourceProvider;

  private final Provider<InAppReviewConfigValuesRepository> inAppReviewConfigValuesRepositoryProvider;

  private final Provider<OidcRepository> oidcRepositoryProvider;

  public RepositoryModule_ProvideInAppReviewConfigRepositoryFactory(
      Provider<InAppReviewJulianDaysDataSource> inAppReviewJulianDaysDataSourceProvider,
      Provider<InAppReviewConfigValuesRepository> inAppReviewConfigValuesRepositoryProvider,
      Provider<OidcRepository> oidcRepositoryProvider) {
    this.inAppReviewJulianDaysDataSourceProvider = inAppReviewJulianDaysDataSourceProvider;
    this.inAppReviewConfigValuesRepositoryProvider = inAppReviewConfigValuesRepositoryProvider;
    this.oidcRepositoryProvider = oidcRepositoryProvider;
  }

  @Override
  public InAppReviewConfigRepository get() {
    // Arguments are evaluated left to right, so the data source is obtained first and the OIDC
    // repository last; a provider that throws stops the call before the module runs.
    return provideInAppReviewConfigRepository(inAppReviewJulianDaysDataSourceProvider.get(), inAppReviewConfigValuesRepositoryProvider.get(), oidcRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideInAppReviewConfigRepositoryFactory create(
      Provider<InAppReviewJulianDaysDataSource> inAppReviewJulianDaysDataSourceProvider,
      Provider<InAppReviewConfigValuesRepository> inAppReviewConfigValuesRepositoryProvider,
      Provider<OidcRepository> oidcRepositoryProvider) {
    return new RepositoryModule_ProvideInAppReviewConfigRepositoryFactory(inAppReviewJulianDaysDataSourceProvider, inAppReviewConfigValuesRepositoryProvider, oidcRepositoryProvider);
  }
  public static InAppReviewConfigRepository provideInAppReviewConfigRepository(
      InAppReviewJulianDaysDataSource inAppReviewJulianDaysDataSource,
      InAppReviewConfigValuesRepository inAppReviewConfigValuesRepository,
      OidcRepository oidcRepository) {
    // The module result is checked for null, and a NullPointerException is thrown if it is
    // missing.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInAppReviewConfigRepository(inAppReviewJulianDaysDataSource, inAppReviewConfigValuesRepository, oidcRepository));
  }
}
