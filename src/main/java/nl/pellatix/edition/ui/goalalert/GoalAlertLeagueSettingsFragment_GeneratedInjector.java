/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component fill the injected members of a GoalAlertLeagueSettingsFragment instance.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoalAlertLeagueSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GoalAlertLeagueSettingsFragment_GeneratedInjector {
  void injectGoalAlertLeagueSettingsFragment(
      GoalAlertLeagueSettingsFragment goalAlertLeagueSettingsFragment);
}
