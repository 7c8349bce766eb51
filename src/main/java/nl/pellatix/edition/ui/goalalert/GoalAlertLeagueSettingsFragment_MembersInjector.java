/*
 * Fills the one injected field, analyticsDispatcher, of a GoalAlertLeagueSettingsFragment.
 * injectMembers delegates to the static setter, which other code can also call on its own to set
 * just that field.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;

@QualifierMetadata
@DaggerGenerated
public final class GoalAlertLeagueSettingsFragment_MembersInjector implements MembersInjector<GoalAlertLeagueSettingsFragment> {
  @Override
  public void injectMembers(GoalAlertLeagueSettingsFragment instance) {
    injectAnalyticsDispatcher(instance, (AnalyticsDispatcher) (Object) null);
  }

  /**
   * This setter takes the AnalyticsDispatcher from the domain.analytics.dispatcher package. Its
   * sibling goal-alert injectors take the type from feature.component.tracking.domain, so the two
   * cannot be swapped.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsFragment.analyticsDispatcher")
  public static void injectAnalyticsDispatcher(GoalAlertLeagueSettingsFragment instance,
      AnalyticsDispatcher analyticsDispatcher) {
    instance.analyticsDispatcher = analyticsDispatcher;
  }
}
