/*
 * Builds a MarketingPositionAnalyticsDelegate by passing an AnalyticsDispatcher to
 * AnalyticsModule.INSTANCE, so the delegate receives whatever the dispatcher binding supplies.
 * Each get() resolves the dispatcher provider again before calling the module.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;
import nl.pellatix.edition.ui.marketingposition.analytics.MarketingPositionAnalyticsDelegate;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideMarketingPositionsAnalyticsDelegateFactory implements Factory<MarketingPositionAnalyticsDelegate> {
  // Resolved only inside get(), so creating this factory never builds a dispatcher.
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private AnalyticsModule_ProvideMarketingPositionsAnalyticsDelegateFactory(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public MarketingPositionAnalyticsDelegate get() {
    return provideMarketingPositionsAnalyticsDelegate(analyticsDispatcherProvider.get());
  }

  // Returns a new factory on each call. The provider is stored without being checked or resolved.
  public static AnalyticsModule_ProvideMarketingPositionsAnalyticsDelegateFactory create(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new AnalyticsModule_ProvideMarketingPositionsAnalyticsDelegateFactory(analyticsDispatcherProvider);
  }

  // Takes a ready dispatcher for direct use and applies the same not-null check to the module's
  // result, throwing NullPointerException on null.
  public static MarketingPositionAnalyticsDelegate provideMarketingPositionsAnalyticsDelegate(
      AnalyticsDispatcher analyticsDispatcher) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideMarketingPositionsAnalyticsDelegate(analyticsDispatcher));
  }
}
