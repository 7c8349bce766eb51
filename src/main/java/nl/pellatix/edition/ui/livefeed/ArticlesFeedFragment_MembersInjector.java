/*
 * Fills the single analyticsDispatcher field of an ArticlesFeedFragment. injectMembers delegates
 * to the static setter, which assigns the field directly on the instance.
 */
package nl.pellatix.edition.ui.livefeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;

@QualifierMetadata
@DaggerGenerated
public final class ArticlesFeedFragment_MembersInjector implements MembersInjector<ArticlesFeedFragment> {
  @Override
  public void injectMembers(ArticlesFeedFragment instance) {
    injectAnalyticsDispatcher(instance, (AnalyticsDispatcher) (Object) null);
  }

  /**
   * Takes the AnalyticsDispatcher from domain.analytics.dispatcher, the same type
   * GoalAlertLeagueSettingsFragment receives. The field must be non-private for this assignment.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.livefeed.ArticlesFeedFragment.analyticsDispatcher")
  public static void injectAnalyticsDispatcher(ArticlesFeedFragment instance,
      AnalyticsDispatcher analyticsDispatcher) {
    instance.analyticsDispatcher = analyticsDispatcher;
  }
}
