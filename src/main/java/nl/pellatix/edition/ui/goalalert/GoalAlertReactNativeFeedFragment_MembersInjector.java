/*
 * Fills the one injected field, analyticsDispatcher, of a GoalAlertReactNativeFeedFragment.
 * injectMembers delegates to the static setter, and that setter is the only place the field is
 * written here.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;

@QualifierMetadata
@DaggerGenerated
public final class GoalAlertReactNativeFeedFragment_MembersInjector implements MembersInjector<GoalAlertReactNativeFeedFragment> {
  @Override
  public void injectMembers(GoalAlertReactNativeFeedFragment instance) {
    injectAnalyticsDispatcher(instance, (AnalyticsDispatcher) (Object) null);
  }

  /**
   * The dispatcher type here comes from feature.component.tracking.domain. The field it writes
   * must be non-private and must accept that exact type, because the assignment is direct.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.goalalert.GoalAlertReactNativeFeedFragment.analyticsDispatcher")
  public static void injectAnalyticsDispatcher(GoalAlertReactNativeFeedFragment instance,
      AnalyticsDispatcher analyticsDispatcher) {
    instance.analyticsDispatcher = analyticsDispatcher;
  }
}
