/*
 * Turns a LiveFeedApi from its Provider into a LiveFeedRepository through
 * RepositoryModule.INSTANCE.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import nl.pellatix.edition.repositories.LiveFeedRepository;
import nl.pellatix.remote.api.LiveFeedApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideLiveFeedRepositoryFactory implements Factory<LiveFeedRepository> {
  private final Provider<LiveFeedApi> liveFeedApiProvider;

  public RepositoryModule_ProvideLiveFeedRepositoryFactory(Provider<LiveFeedApi> liveFeedApiProvider) {
    this.liveFeedApiProvider = liveFeedApiProvider;
  }

  @Override
  public LiveFeedRepository get() {
    // Each call reads the provider and repeats the module call; no instance is kept between calls.
    return provideLiveFeedRepository(liveFeedApiProvider.get());
  }

  public static LiveFeedRepository provideLiveFeedRepository(LiveFeedApi liveFeedApi) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLiveFeedRepository(liveFeedApi));
  }
}
