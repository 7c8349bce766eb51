/*
 * Dagger factory for the ExternalContentViewModel key binding: get and the static provide both
 * delegate to the module's static method.
 */
package nl.pellatix.edition.viewmodel.externalcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails at
    // provision time instead of later.
    return Preconditions.checkNotNullFromProvides(ExternalContentViewModel_HiltModules$KeyModule.provide());
  }
}
