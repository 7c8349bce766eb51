/*
 * Supplies the view model key string from the key module, either per request through get or
 * directly through the static provide method.
 */
package nl.pellatix.edition.viewmodel.mijnomgeiving;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyEnvironmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // A null from the module method raises NullPointerException here, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(MyEnvironmentViewModel_HiltModules$KeyModule.provide());
  }
}
