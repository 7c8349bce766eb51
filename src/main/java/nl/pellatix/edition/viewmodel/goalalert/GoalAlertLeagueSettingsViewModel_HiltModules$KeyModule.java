/*
 * Module installed in the activity-retained component that contributes the
 * GoalAlertLeagueSettingsViewModel class name as one entry of Hilt's view model key set.
 */
package nl.pellatix.edition.viewmodel.goalalert;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class GoalAlertLeagueSettingsViewModel_HiltModules$KeyModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    return "nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel";
  }
}
