package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.authorisation.OidcRepository;
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository;
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuilders;
import nl.pellatix.edition.ui.marketingposition.analytics.MarketingPositionAnalyticsDelegate;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMarketingPositionRepositoryFactory implements Factory<MarketingPositionRepository> {
  /**
   * Builds MarketingPositionRepository from the temptation builders, OidcRepository and an
   * analytics delegate from a ui package. Arguments pass in the module's order. A null result
   * throws NullPointerException.
   */
  public static MarketingPositionRepository provideMarketingPositionRepository(
      TemptationBuilders temptationBuilders, OidcRepository oidcRepository,
      MarketingPositionAnalyticsDelegate marketingPositionAnalyticsDelegate) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMarketingPositionRepository(temptationBuilders, oidcRepository, marketingPositionAnalyticsDelegate));
  }
}
