package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.goalalert.FetchGoalFeedRetrofitRepository;
import nl.pellatix.remote.api.FetchGoalFeedApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideGoalAlertFeedRetrofitRepositoryFactory implements Factory<FetchGoalFeedRetrofitRepository> {
  /**
   * Builds the Retrofit-backed repository from FetchGoalFeedApi through the module singleton. A
   * null return throws NullPointerException instead of reaching injection sites.
   */
  public static FetchGoalFeedRetrofitRepository provideGoalAlertFeedRetrofitRepository(
      FetchGoalFeedApi fetchGoalFeedApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertFeedRetrofitRepository(fetchGoalFeedApi));
  }
}
