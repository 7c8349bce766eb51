/*
 * Offers a static route to the FeedRepository that RepositoryModule.INSTANCE builds from live
 * feed, live feed section and advertisement configuration sources.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCache;
import nl.pellatix.edition.repositories.FeedRepository;
import nl.pellatix.edition.repositories.LiveFeedRepository;
import nl.pellatix.edition.repositories.LiveFeedSectionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideNonNativeFeedRepositoryFactory implements Factory<FeedRepository> {
  public static FeedRepository provideNonNativeFeedRepository(LiveFeedRepository liveFeedRepository,
      LiveFeedSectionRepository liveFeedSectionRepository,
      AdvertisementConfigurationCache advertisementConfigurationCache) {
    // Arguments go to the module in the order received; a null result raises a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNonNativeFeedRepository(liveFeedRepository, liveFeedSectionRepository, advertisementConfigurationCache));
  }
}
