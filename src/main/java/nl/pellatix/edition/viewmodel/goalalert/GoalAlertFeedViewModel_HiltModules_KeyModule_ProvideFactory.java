/*
 * Dagger factory for the GoalAlertFeedViewModel key binding: get and the static provide both
 * delegate to the module's static method.
 */
package nl.pellatix.edition.viewmodel.goalalert;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoalAlertFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails at
    // provision time instead of later.
    return Preconditions.checkNotNullFromProvides(GoalAlertFeedViewModel_HiltModules$KeyModule.provide());
  }
}
