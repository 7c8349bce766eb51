/*
 * Supplies a LiveFeedSectionRepository built by RepositoryModule.INSTANCE from a
 * LiveFeedSectionApi, which get() obtains from a Provider on every call.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import nl.pellatix.edition.repositories.LiveFeedSectionRepository;
import nl.pellatix.remote.api.LiveFeedSectionApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideLiveFeedSectionRepositoryFactory implements Factory<LiveFeedSectionRepository> {
  private final Provider<LiveFeedSectionApi> liveFeedSectionApiProvider;

  public RepositoryModule_ProvideLiveFeedSectionRepositoryFactory(
      Provider<LiveFeedSectionApi> liveFeedSectionApiProvider) {
    this.liveFeedSectionApiProvider = liveFeedSectionApiProvider;
  }

  @Override
  public LiveFeedSectionRepository get() {
    return provideLiveFeedSectionRepository(liveFeedSectionApiProvider.get());
  }

  /**
   * Same as calling the constructor; it only wraps the given provider.
   */
  public static RepositoryModule_ProvideLiveFeedSectionRepositoryFactory create(
      Provider<LiveFeedSectionApi> liveFeedSectionApiProvider) {
    return new RepositoryModule_ProvideLiveFeedSectionRepositoryFactory(liveFeedSectionApiProvider);
  }
  public static LiveFeedSectionRepository provideLiveFeedSectionRepository(
      LiveFeedSectionApi liveFeedSectionApi) {
    // Rejects a null module result with a NullPointerException, so callers never see null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLiveFeedSectionRepository(liveFeedSectionApi));
  }
}
