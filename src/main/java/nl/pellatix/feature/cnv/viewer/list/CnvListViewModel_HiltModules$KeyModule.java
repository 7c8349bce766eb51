/*
 * Adds the CnvListViewModel class name to the ViewModelComponent key set, which Hilt's view model
 * factory checks to decide which view models it builds.
 */
package nl.pellatix.feature.cnv.viewer.list;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn({ViewModelComponent.class})
public final class CnvListViewModel_HiltModules$KeyModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Lookup is by this exact fully qualified class name.
    return "nl.pellatix.feature.cnv.viewer.list.CnvListViewModel";
  }
}
