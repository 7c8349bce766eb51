/*
 * Produces a GoalAlertSettingsRepository from a FetchSettingsRepository and a
 * GoalAlertConfigRepository, passed in that order to RepositoryModule.INSTANCE. create() wraps the
 * two providers in a factory for the graph. The static provide method lets code that holds ready
 * instances reach the same module call.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import nl.pellatix.edition.repositories.goalalert.FetchSettingsRepository;
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository;
import nl.pellatix.edition.repositories.goalalert.GoalAlertSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideGoalAlertSettingsRepositoryFactory implements Factory<GoalAlertSettingsRepository> {
  private final Provider<FetchSettingsRepository> fetchSettingsRepositoryProvider;

  private final Provider<GoalAlertConfigRepository> goalAlertConfigRepositoryProvider;

  public RepositoryModule_ProvideGoalAlertSettingsRepositoryFactory(
      Provider<FetchSettingsRepository> fetchSettingsRepositoryProvider,
      Provider<GoalAlertConfigRepository> goalAlertConfigRepositoryProvider) {
    this.fetchSettingsRepositoryProvider = fetchSettingsRepositoryProvider;
    this.goalAlertConfigRepositoryProvider = goalAlertConfigRepositoryProvider;
  }

  @Override
  public GoalAlertSettingsRepository get() {
    // Both providers are read in argument order on every call, and nothing is stored, so repeated
    // calls repeat the module call.
    return provideGoalAlertSettingsRepository(fetchSettingsRepositoryProvider.get(), goalAlertConfigRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it only forwards both providers.
   */
  public static RepositoryModule_ProvideGoalAlertSettingsRepositoryFactory create(
      Provider<FetchSettingsRepository> fetchSettingsRepositoryProvider,
      Provider<GoalAlertConfigRepository> goalAlertConfigRepositoryProvider) {
    return new RepositoryModule_ProvideGoalAlertSettingsRepositoryFactory(fetchSettingsRepositoryProvider, goalAlertConfigRepositoryProvider);
  }
  public static GoalAlertSettingsRepository provideGoalAlertSettingsRepository(
      FetchSettingsRepository fetchSettingsRepository,
      GoalAlertConfigRepository goalAlertConfigRepository) {
    // Fails with a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertSettingsRepository(fetchSettingsRepository, goalAlertConfigRepository));
  }
}
