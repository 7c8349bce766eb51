/*
 * Adds the fully qualified view model class name as one string to the set of view model keys that
 * Hilt collects in the view-model component.
 */
package nl.pellatix.edition.viewmodel.mijnomgeiving;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ViewModelComponent.class)
public final class MyEnvironmentViewModel_HiltModules$KeyModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    return "nl.pellatix.edition.viewmodel.mijnomgeiving.MyEnvironmentViewModel";
  }
}
