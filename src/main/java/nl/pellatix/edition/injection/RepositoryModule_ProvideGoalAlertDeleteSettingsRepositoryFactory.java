/*
 * Combines a DeleteGoalRegistrationRepository and a GoalAlertConfigRepository into a
 * GoalAlertDeleteSettingsRepository through
 * RepositoryModule.INSTANCE.provideGoalAlertDeleteSettingsRepository. The get() method resolves
 * the deletion repository first and the config repository second, then passes both positionally to
 * the static method. That method rejects a null result.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.push.repository.DeleteGoalRegistrationRepository;
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository;
import nl.pellatix.edition.repositories.goalalert.GoalAlertDeleteSettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideGoalAlertDeleteSettingsRepositoryFactory implements Factory<GoalAlertDeleteSettingsRepository> {
  /**
   * Supplies the DeleteGoalRegistrationRepository, which is the first module argument.
   */
  private final Provider<DeleteGoalRegistrationRepository> repositoryProvider;

  /**
   * Supplies the GoalAlertConfigRepository; its different type from the first provider means the
   * compiler catches an accidental swap.
   */
  private final Provider<GoalAlertConfigRepository> repository1Provider;

  public RepositoryModule_ProvideGoalAlertDeleteSettingsRepositoryFactory(Provider<DeleteGoalRegistrationRepository> repositoryProvider,
      Provider<GoalAlertConfigRepository> repository1Provider) {
    this.repositoryProvider = repositoryProvider;
    this.repository1Provider = repository1Provider;
  }

  public static GoalAlertDeleteSettingsRepository provideGoalAlertDeleteSettingsRepository(
      DeleteGoalRegistrationRepository repository, GoalAlertConfigRepository repository1) {
    // The module receives the deletion repository and then the config repository; a null return
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertDeleteSettingsRepository(repository, repository1));
  }

  @Override
  public GoalAlertDeleteSettingsRepository get() {
    // Both providers are asked on each call, left to right, and the combined repository is not
    // stored here.
    return provideGoalAlertDeleteSettingsRepository(repositoryProvider.get(), repository1Provider.get());
  }
}
