/*
 * Creates a GoalAlertConfigRepository backed by SharedPreferences by calling
 * RepositoryModule.INSTANCE.provideGoalAlertConfigRepository. The get() method fetches the
 * preferences and routes them through the static method.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideGoalAlertConfigRepositoryFactory implements Factory<GoalAlertConfigRepository> {
  /**
   * The preferences are resolved lazily, only when get() is invoked.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoryModule_ProvideGoalAlertConfigRepositoryFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static GoalAlertConfigRepository provideGoalAlertConfigRepository(SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoalAlertConfigRepository(preferences));
  }

  @Override
  public GoalAlertConfigRepository get() {
    // Every call repeats the module call; this factory caches nothing.
    return provideGoalAlertConfigRepository(preferencesProvider.get());
  }
}
