/*
 * Produces a MarketingPositionRepository from TemptationBuilders, an OidcRepository and a
 * MarketingPositionAnalyticsDelegate. get() resolves the three through their providers in that
 * order and hands them to RepositoryModule.INSTANCE. create() and the constructor only store the
 * providers. The static provide method serves callers that already have the three instances.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import nl.pellatix.edition.repositories.authorisation.OidcRepository;
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository;
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuilders;
import nl.pellatix.edition.ui.marketingposition.analytics.MarketingPositionAnalyticsDelegate;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMarketingPositionRepositoryFactory implements Factory<MarketingPositionRepository> {
  private final Provider<TemptationBuilders> temptationBuildersProvider;

  private final Provider<OidcRepository> oidcRepositoryProvider;

  /**
   * Provider for the analytics delegate; like the other two fields, it is fixed at construction
   * and queried on each get().
   */
  private final Provider<MarketingPositionAnalyticsDelegate> marketingPositionAnalyticsDelegateProvider;

  public RepositoryModule_ProvideMarketingPositionRepositoryFactory(
      Provider<TemptationBuilders> temptationBuildersProvider,
      Provider<OidcRepository> oidcRepositoryProvider,
      Provider<MarketingPositionAnalyticsDelegate> marketingPositionAnalyticsDelegateProvider) {
    this.temptationBuildersProvider = temptationBuildersProvider;
    this.oidcRepositoryProvider = oidcRepositoryProvider;
    this.marketingPositionAnalyticsDelegateProvider = marketingPositionAnalyticsDelegateProvider;
  }

  @Override
  public MarketingPositionRepository get() {
    // Arguments are resolved left to right, so the builders come first and the analytics delegate
    // last; each call resolves all three again and calls the module afresh.
    return provideMarketingPositionRepository(temptationBuildersProvider.get(), oidcRepositoryProvider.get(), marketingPositionAnalyticsDelegateProvider.get());
  }

  public static RepositoryModule_ProvideMarketingPositionRepositoryFactory create(
      Provider<TemptationBuilders> temptationBuildersProvider,
      Provider<OidcRepository> oidcRepositoryProvider,
      Provider<MarketingPositionAnalyticsDelegate> marketingPositionAnalyticsDelegateProvider) {
    return new RepositoryModule_ProvideMarketingPositionRepositoryFactory(temptationBuildersProvider, oidcRepositoryProvider, marketingPositionAnalyticsDelegateProvider);
  }

  public static MarketingPositionRepository provideMarketingPositionRepository(
      TemptationBuilders temptationBuilders, OidcRepository oidcRepository,
      MarketingPositionAnalyticsDelegate marketingPositionAnalyticsDelegate) {
    // A null from the module causes a NullPointerException rather than a null result.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMarketingPositionRepository(temptationBuilders, oidcRepository, marketingPositionAnalyticsDelegate));
  }
}
