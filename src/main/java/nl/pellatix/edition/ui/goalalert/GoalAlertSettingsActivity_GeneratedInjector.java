/*
 * Declares a Hilt entry point, installed in the activity component, whose single method lets that
 * component fill the injected members of a GoalAlertSettingsActivity.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoalAlertSettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GoalAlertSettingsActivity_GeneratedInjector {
  void injectGoalAlertSettingsActivity(GoalAlertSettingsActivity goalAlertSettingsActivity);
}
