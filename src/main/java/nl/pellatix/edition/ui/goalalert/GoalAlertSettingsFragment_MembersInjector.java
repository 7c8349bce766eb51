/*
 * Fills the one injected field, analyticsDispatcher, of a GoalAlertSettingsFragment. injectMembers
 * delegates to the static setter, which writes the field directly on the given instance.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;

@QualifierMetadata
@DaggerGenerated
public final class GoalAlertSettingsFragment_MembersInjector implements MembersInjector<GoalAlertSettingsFragment> {
  @Override
  public void injectMembers(GoalAlertSettingsFragment instance) {
    injectAnalyticsDispatcher(instance, (AnalyticsDispatcher) (Object) null);
  }

  /**
   * The annotation records the fully qualified field name. Renaming the field or making it private
   * breaks this assignment, because the setter reaches the field by that name.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.goalalert.GoalAlertSettingsFragment.analyticsDispatcher")
  public static void injectAnalyticsDispatcher(GoalAlertSettingsFragment instance,
      AnalyticsDispatcher analyticsDispatcher) {
    instance.analyticsDispatcher = analyticsDispatcher;
  }
}
