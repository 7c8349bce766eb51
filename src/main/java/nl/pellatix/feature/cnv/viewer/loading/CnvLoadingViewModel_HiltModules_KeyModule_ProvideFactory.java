/*
 * Exposes the loading view model key as a Dagger Factory of String; the instance method get and
 * the static provide both return the module's constant name.
 */
package nl.pellatix.feature.cnv.viewer.loading;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CnvLoadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Throws a NullPointerException if the module ever returned null, so a null key is never added
    // to the set.
    return Preconditions.checkNotNullFromProvides(CnvLoadingViewModel_HiltModules$KeyModule.provide());
  }
}
