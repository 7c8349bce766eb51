/*
 * Dagger factory for the LiveFeedViewModel key binding: both get and the static provide delegate
 * to the module's static method.
 */
package nl.pellatix.edition.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails at
    // provision time.
    return Preconditions.checkNotNullFromProvides(LiveFeedViewModel_HiltModules$KeyModule.provide());
  }
}
