/*
 * Builds a FetchGoalFeedRetrofitRepository from a FetchGoalFeedApi by delegating to
 * RepositoryModule.INSTANCE. The API is looked up through a Provider on each request.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.goalalert.FetchGoalFeedRetrofitRepository;
import nl.pellatix.remote.api.FetchGoalFeedApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideGoalAlertFeedRetrofitRepositoryFactory implements Factory<FetchGoalFeedRetrofitRepository> {
  private final Provider<FetchGoalFeedApi> fetchGoalFeedApiProvider;

  public RepositoryModule_ProvideGoalAlertFeedRetrofitRepositoryFactory(
      Provider<FetchGoalFeedApi> fetchGoalFeedApiProvider) {
    this.fetchGoalFeedApiProvider = fetchGoalFeedApiProvider;
  }

  @Override
  public FetchGoalFeedRetrofitRepository get() {
    // The API provider is queried on every call, so whatever lifetime that provider gives the API
    // carries through to this result.
    return provideGoalAlertFeedRetrofitRepository(fetchGoalFeedApiProvider.get());
  }

  public static RepositoryModule_ProvideGoalAlertFeedRetrofitRepositoryFactory create(
      Provider<FetchGoalFeedApi> fetchGoalFeedApiProvider) {
    return new RepositoryModule_ProvideGoalAlertFeedRetrofitRepositoryFactory(fetchGoalFeedApiProvider);
  }
  public static FetchGoalFeedRetrofitRepository provideGoalAlertFeedRetrofitRepository(
      FetchGoalFeedApi fetchGoalFeedApi) {
    // A null return from the module ends in a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertFeedRetrofitRepository(fetchGoalFeedApi));
  }
}
