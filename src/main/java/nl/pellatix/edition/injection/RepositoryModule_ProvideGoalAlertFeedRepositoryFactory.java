package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.edition.repositories.goalalert.FetchGoalFeedRetrofitRepository;
import nl.pellatix.edition.repositories.goalalert.GoalAlertFeedRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideGoalAlertFeedRepositoryFactory implements Factory<GoalAlertFeedRepository> {
  /**
   * Forwards both dependencies to the module singleton. A null result throws NullPointerException,
   * so injected GoalAlertFeedRepository values are never null.
   */
  public static GoalAlertFeedRepository provideGoalAlertFeedRepository(
      FetchGoalFeedRetrofitRepository fetchGoalFeedRetrofitRepository,
      PushTokenRepository pushTokenRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertFeedRepository(fetchGoalFeedRetrofitRepository, pushTokenRepository));
  }
}
