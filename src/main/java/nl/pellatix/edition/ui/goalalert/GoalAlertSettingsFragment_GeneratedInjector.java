/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component fill the injected members of a GoalAlertSettingsFragment instance.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoalAlertSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GoalAlertSettingsFragment_GeneratedInjector {
  void injectGoalAlertSettingsFragment(GoalAlertSettingsFragment goalAlertSettingsFragment);
}
