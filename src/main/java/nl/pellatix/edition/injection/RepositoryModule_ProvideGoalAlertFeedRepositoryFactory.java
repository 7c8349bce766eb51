/*
 * Supplies a GoalAlertFeedRepository to the dependency graph. It takes a
 * FetchGoalFeedRetrofitRepository and a PushTokenRepository from their providers and hands both to
 * RepositoryModule.INSTANCE. get() and the static provide method end in the same module call, so
 * code that already holds both dependencies can skip the providers.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.edition.repositories.goalalert.FetchGoalFeedRetrofitRepository;
import nl.pellatix.edition.repositories.goalalert.GoalAlertFeedRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideGoalAlertFeedRepositoryFactory implements Factory<GoalAlertFeedRepository> {
  /**
   * Set once in the constructor and resolved again on every get(); the factory keeps no reference
   * to the objects the providers return.
   */
  private final Provider<FetchGoalFeedRetrofitRepository> fetchGoalFeedRetrofitRepositoryProvider;

  private final Provider<PushTokenRepository> pushTokenRepositoryProvider;

  public RepositoryModule_ProvideGoalAlertFeedRepositoryFactory(
      Provider<FetchGoalFeedRetrofitRepository> fetchGoalFeedRetrofitRepositoryProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider) {
    this.fetchGoalFeedRetrofitRepositoryProvider = fetchGoalFeedRetrofitRepositoryProvider;
    this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
  }

  @Override
  public GoalAlertFeedRepository get() {
    // Java evaluates arguments left to right, so the feed repository is fetched before the push
    // token repository; nothing is cached, so each call asks the module again.
    return provideGoalAlertFeedRepository(fetchGoalFeedRetrofitRepositoryProvider.get(), pushTokenRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideGoalAlertFeedRepositoryFactory create(
      Provider<FetchGoalFeedRetrofitRepository> fetchGoalFeedRetrofitRepositoryProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider) {
    return new RepositoryModule_ProvideGoalAlertFeedRepositoryFactory(fetchGoalFeedRetrofitRepositoryProvider, pushTokenRepositoryProvider);
  }
  public static GoalAlertFeedRepository provideGoalAlertFeedRepository(
      FetchGoalFeedRetrofitRepository fetchGoalFeedRetrofitRepository,
      PushTokenRepository pushTokenRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertFeedRepository(fetchGoalFeedRetrofitRepository, pushTokenRepository));
  }
}
